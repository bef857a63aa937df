/*
 * Shows the car management screen as three tabs over a ViewPager, each page a CarManageStatusFG
 * created with its tab index. onCreateView inflates the shared indicator layout and binds views in
 * initView. afterCreated then runs initTab, which fills the tab titles and pages, builds a
 * MagicIndicator navigator whose title clicks move the pager, binds indicator and pager so swipes
 * move the indicator, and keeps all pages in memory.
 */
package com.evnorix.recyclingcarproject.ui.fg_car_manage;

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

/**
 * 车辆管理
 */
public class CarManageFG extends BaseFG {

    private RelativeLayout rlTitle;
    private TextView tvRight;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * titles and fragments share indexes: position i pairs a tab label with the page created by
     * newInstance(i).
     */
    private List<String> titles = new ArrayList<>();
    private List<CarManageStatusFG> fragments = new ArrayList<>();

    public static CarManageFG newInstance() {
        Bundle args = new Bundle();
        CarManageFG fragment = new CarManageFG();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_indicator_fg, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        // initTab uses indicator and viewPager, so it relies on initView having bound them first.
        initTab();
    }

    private void initView(View view) {
        rlTitle = view.findViewById(R.id.rl_title);
        initImmersionBar(true, rlTitle);
        tvRight = view.findViewById(R.id.tv_right);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewPager);
    }

    private void initTab() {
        titles.add("待分派");
        titles.add("进行中");
        titles.add("已完成");

        // The argument is the page type that CarManageStatusFG reads back, following the tab
        // order: 0 for 待分派, 1 for 进行中, 2 for 已完成.
        fragments.add(CarManageStatusFG.newInstance(0));
        fragments.add(CarManageStatusFG.newInstance(1));
        fragments.add(CarManageStatusFG.newInstance(2));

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
                // Width is a third of the screen so three titles fill the row, e.g. a 720 px
                // screen gives 240 px each.
                simplePagerTitleView.setWidth(WUtils.getScreenWidth(baseContext) / 3);
                simplePagerTitleView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
                // Tapping a title updates the navigator at once and moves the pager.
                // ViewPagerHelper.bind below keeps the two in step when the user swipes instead.
                simplePagerTitleView.setOnClickListener(view -> {
                    navigator.onPageSelected(i);
                    viewPager.setCurrentItem(i);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(baseContext);
                // MODE_EXACTLY keeps the underline at the fixed 28dp width rather than following
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(WUtils.dp2px(3));
                indicator.setLineWidth(WUtils.dp2px(28));
                indicator.setColors(getResources().getColor(R.color.main));
                return indicator;
            }
        });

        indicator.setNavigator(navigator);

        ViewPagerHelper.bind(indicator, viewPager);
        // getItem hands out the pages prebuilt in initTab by index, and the count follows
        // fragments, which is 3.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // With three pages, a limit of 3 keeps all of them attached, so switching tabs does not
        // rebuild their lists.
        viewPager.setOffscreenPageLimit(fragments.size());
    }
}
