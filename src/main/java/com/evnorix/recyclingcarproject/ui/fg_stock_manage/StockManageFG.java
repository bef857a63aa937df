/*
 * Builds a stock-management screen with three tabs, each a StockManageChildFG created with index
 * 0, 1 or 2, paged by a ViewPager under a MagicIndicator tab strip. onCreateView inflates the
 * shared indicator layout and looks up the views through initView. The BaseFG hook afterCreated
 * then runs initTab, which relies on indicator and viewPager already being set. initTab wires the
 * navigator, indicator and pager together so that tapping, swiping and the underline stay in step.
 */
package com.evnorix.recyclingcarproject.ui.fg_stock_manage;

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
import androidx.annotation.Nullable;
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

public class StockManageFG extends BaseFG {
    private TextView tvTitle,tvRight;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private RelativeLayout rlTitle;

    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static StockManageFG newInstance() {
        Bundle args = new Bundle();
        StockManageFG fragment = new StockManageFG();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_indicator_fg, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        initTab();
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        rlTitle = view.findViewById(R.id.rl_title);
        // rlTitle must be looked up before this call because it is passed in.
        initImmersionBar(true, rlTitle);
        tvTitle.setText("库存管理");
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewPager);
    }

    private void initTab() {

        // titles and fragments are parallel lists: tab i shows titles.get(i) and pages
        // fragments.get(i), so both must keep the same size and order.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        titles.add("拆车件库存");
        titles.add("固废库存");
        titles.add("整体废钢库存");


        // The index given to StockManageChildFG.newInstance equals the tab's position.
        fragments.add(StockManageChildFG.newInstance(0));
        fragments.add(StockManageChildFG.newInstance(1));
        fragments.add(StockManageChildFG.newInstance(2));

        CommonNavigator navigator = new CommonNavigator(baseContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The context parameter is not used here; baseContext is used for the view and its
                // colours.
                SimplePagerTitleView titleView = new SimplePagerTitleView(baseContext);
                titleView.setText(titles.get(index));
                titleView.setSelectedColor(baseContext.getColor(R.color.main));

                titleView.setNormalColor(baseContext.getColor(R.color.textColor333));
                titleView.getPaint().setFakeBoldText(true);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setGravity(Gravity.CENTER);
                // Tapping a title updates the navigator's selection at once and moves the pager to
                // the same position; index is the position captured for this title.
                titleView.setOnClickListener(view -> {
                    navigator.onPageSelected(index);
                    viewPager.setCurrentItem(index);

                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // This local variable shadows the indicator field, so inside this method the name
                // refers to the line under the selected tab. MODE_EXACTLY draws the line at the
                // fixed 28dp width set below instead of the title's width.
                LinePagerIndicator indicator = new LinePagerIndicator(baseContext);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(WUtils.dp2px(3));
                indicator.setLineWidth(WUtils.dp2px(28));
                indicator.setColors(getResources().getColor(R.color.main));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // bind forwards the pager's scroll and selection events to the indicator, so the underline
        // follows swipes as well as taps.
        ViewPagerHelper.bind(indicator, viewPager);
        // Using the child fragment manager makes this fragment own the pages. getItem returns the
        // prebuilt instance for each position instead of creating a new one.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int pos) {
                return fragments.get(pos);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // With three pages, an offscreen limit of 3 keeps every page alive once created, so
        // switching tabs does not rebuild their views.
        viewPager.setOffscreenPageLimit(fragments.size());
    }
}
