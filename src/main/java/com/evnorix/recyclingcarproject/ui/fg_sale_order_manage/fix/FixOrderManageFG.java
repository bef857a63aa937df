/*
 * Shows a four-tab order screen: a strip of tab titles above a swipeable pager, each page a child
 * fragment created with its own key ("1", "2", "3" and "all"). onCreateView inflates the shared
 * indicator layout, and initView caches the indicator and the pager and hides the title bar.
 * afterCreated then calls initTab, which builds the title list and the fragment list in the same
 * order, so index i of one matches index i of the other. The navigator draws the titles and an
 * underline, ViewPagerHelper keeps them in step with swipes, and a FragmentPagerAdapter serves the
 * prebuilt fragments.
 */
package com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.fix;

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

/**
 * description ：订货管理
 */
public class FixOrderManageFG extends BaseFG {

    private MagicIndicator indicator;
    private ViewPager viewPager;
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private TextView tvRight;


    /**
     * Takes no arguments but still attaches an empty Bundle, so getArguments() on the new instance
     * is non-null.
     */
    public static FixOrderManageFG newInstance() {
        Bundle args = new Bundle();

        FixOrderManageFG fragment = new FixOrderManageFG();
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

    /**
     * Needs indicator and viewPager already set by initView; if this runs before that, both are
     * null. The two lists must keep the same length and order, because titles.get(i) labels the
     * page fragments.get(i).
     */
    private void initTab() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("已订购");
        titles.add("已销售");
        titles.add("已出库");
        titles.add("全部");
        fragments.add(FixOrderManageChildFG.newInstance("1"));
        fragments.add(FixOrderManageChildFG.newInstance("2"));
        fragments.add(FixOrderManageChildFG.newInstance("3"));
        fragments.add(FixOrderManageChildFG.newInstance("all"));
        CommonNavigator navigator = new CommonNavigator(baseContext);
        // The navigator adapter builds one title view for each entry in titles.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(baseContext);
                simplePagerTitleView.setText(titles.get(i));
                simplePagerTitleView.setSelectedColor(baseContext.getColor(R.color.main));
                simplePagerTitleView.setNormalColor(baseContext.getColor(R.color.textColor333));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Each title takes a quarter of the screen width; for example, a 1080 px wide
                // screen gives 270 px per title. The divisor is fixed at 4, independent of
                // titles.size().
                simplePagerTitleView.setWidth(WUtils.getScreenWidth(baseContext) / 4);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap moves the highlight at once, then switches the pager to the same
                        // index.
                        navigator.onPageSelected(i);
                        viewPager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(baseContext);
                // MODE_EXACTLY draws the underline at the fixed 28 dp width set below rather than
                // at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(WUtils.dp2px(3));
                indicator.setLineWidth(WUtils.dp2px(28));
                indicator.setColors(getResources().getColor(R.color.main));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // moves the highlighted title too.
        ViewPagerHelper.bind(indicator, viewPager);

        // The child fragment manager makes the pages owned by this fragment; getItem returns the
        // instances built above rather than new ones.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

        // A limit equal to the page count keeps every page alive once it is created, so switching
        // tabs does not rebuild a child's views.
        viewPager.setOffscreenPageLimit(fragments.size());
    }


    @Override
    protected void afterCreated() {
        initTab();
    }

    private void initView(View view) {
        rlTitle = view.findViewById(R.id.rl_title);
        tvTitle = view.findViewById(R.id.tv_title);
        tvRight = view.findViewById(R.id.tv_right);
        // The shared layout carries a title bar, which this screen hides so that only the
        // indicator and the pager show.
        rlTitle.setVisibility(View.GONE);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewPager);
    }
}
