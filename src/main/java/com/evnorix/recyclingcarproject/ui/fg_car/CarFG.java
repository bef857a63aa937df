/*
 * Shows the car dispatch screen as three tabs over a ViewPager, each page a CarChildFG created
 * with its tab index. initView binds the views and wires the right-hand label, then initTab fills
 * titles and fragments, attaches a MagicIndicator navigator and a pager adapter, and keeps every
 * page alive. The label toggles the current page's editMode and shows 取消 while that page is in
 * edit mode, 批量分配 otherwise. It is redrawn from four places: a label click, a tab click, a page
 * selection and a cancelEdit event. The first three act only when page 0 is current.
 */
package com.evnorix.recyclingcarproject.ui.fg_car;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.utils.WUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.Subscribe;

/**
 * 车辆派发
 */
public class CarFG extends BaseFG {

    private RelativeLayout rlTitle;
    private TextView tvRight;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * titles and fragments share indexes: titles.get(i) is the tab text for the page at
     * fragments.get(i), and initTab fills both in that order.
     */
    private List<String> titles = new ArrayList<>();
    private List<CarChildFG> fragments = new ArrayList<>();

    public static CarFG newInstance() {
        Bundle args = new Bundle();
        CarFG fragment = new CarFG();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * EventBus calls this for each posted String while the fragment is subscribed. Only the exact
     * value "cancelEdit" acts, and it redraws the label from the current page's editMode whichever
     * page that is.
     */
    @Subscribe
    public void cancelEdit(String str) {
        if ("cancelEdit".equals(str)) {
            tvRight.setTextColor(getResources().getColor(fragments.get(viewPager.getCurrentItem()).editMode ? R.color.main : R.color.textColor333));
            tvRight.setText(fragments.get(viewPager.getCurrentItem()).editMode ? "取消" : "批量分配");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_indicator_fg, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        // initTab uses indicator and viewPager, so it depends on initView having bound them in
        // onCreateView.
        initTab();
    }

    private void initView(View view) {
        rlTitle = view.findViewById(R.id.rl_title);
        initImmersionBar(true, rlTitle);
        tvRight = view.findViewById(R.id.tv_right);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewPager);

        tvRight.setVisibility(View.VISIBLE);
        // Flips editMode on whichever page is current, but the label is redrawn only when that
        // page is the first one. On pages 1 and 2 the label keeps its earlier text and color.
        tvRight.setOnClickListener(view1 -> {
            int index = viewPager.getCurrentItem();
            fragments.get(index).changeMode(!fragments.get(index).editMode);
            if (index != 0) {
                return;
            }
            tvRight.setTextColor(getResources().getColor(fragments.get(viewPager.getCurrentItem()).editMode ? R.color.main : R.color.textColor333));
            tvRight.setText(fragments.get(viewPager.getCurrentItem()).editMode ? "取消" : "批量分配");
        });
    }

    private void initTab() {
        titles.add("待分配");
        titles.add("待拖车");
        titles.add("已完成");

        // Each page gets the same index as its tab, so fragments.get(0) is the page behind the
        // first title.
        fragments.add(CarChildFG.newInstance(0));
        fragments.add(CarChildFG.newInstance(1));
        fragments.add(CarChildFG.newInstance(2));

        CommonNavigator navigator = new CommonNavigator(baseContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(baseContext);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.textColor333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                int padding = WUtils.dp2px(3);
                simplePagerTitleView.setPadding(padding, padding, padding, padding);
                // Each title takes a third of the screen so the three tabs fill the row, e.g. a
                // 1080 px wide screen gives 360 px per tab.
                simplePagerTitleView.setWidth(WUtils.getScreenWidth(baseContext) / 3);
                simplePagerTitleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                // Moves both the indicator and the pager to tab i. For the first tab it also
                // redraws the label from that page's editMode.
                simplePagerTitleView.setOnClickListener(view -> {
                    navigator.onPageSelected(i);
                    viewPager.setCurrentItem(i);
                    if (i != 0) {
                        return;
                    }
                    tvRight.setTextColor(getResources().getColor(fragments.get(i).editMode ? R.color.main : R.color.textColor333));
                    tvRight.setText(fragments.get(i).editMode ? "取消" : "批量分配");
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(baseContext);
                // MODE_EXACTLY draws the underline at the fixed 28dp width set below, independent
                // of the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(WUtils.dp2px(3));
                indicator.setLineWidth(WUtils.dp2px(28));
                indicator.setColors(getResources().getColor(R.color.main));
                return indicator;
            }
        });

        indicator.setNavigator(navigator);

        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                // Returns the prebuilt instance. instantiateItem stores the instance actually shown
                // back in fragments, so the editMode read through fragments is the state of the
                // page being shown.
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // super may return a fragment that the child FragmentManager already holds for
                // this position, such as one restored after re-creation, rather than the one
                // getItem built. Storing it back keeps fragments pointing at the page actually
                // attached.
                CarChildFG fg = (CarChildFG) super.instantiateItem(container, position);
                fragments.set(position, fg);
                return fg;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Only a switch to the first page redraws the label. Selecting page 1 or 2 leaves
                // its text and color as they were.
                if (index != 0) {
                    return;
                }
                tvRight.setTextColor(getResources().getColor(fragments.get(index).editMode ? R.color.main : R.color.textColor333));
                tvRight.setText(fragments.get(index).editMode ? "取消" : "批量分配");
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // With three pages, a limit of 3 keeps every page attached while swiping, so each page's
        // editMode and list survive tab changes.
        viewPager.setOffscreenPageLimit(fragments.size());
    }
}
