/*
 * Hosts the driver's car-management screen: a two-tab indicator over a ViewPager. Each page is a
 * DriverCarChildFG filtered by one status type. initView binds the views and applies the immersive
 * status bar to the title bar. afterCreated then calls initTab, which builds the two parallel
 * lists (titles and fragments), the indicator adapter and the pager adapter, and binds the
 * indicator to the pager so both stay in step.
 */
package com.evnorix.recyclingcarproject.ui.fg_driver;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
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

public class DriverCarManageFG extends BaseFG {

    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private TextView tvRight;
    private MagicIndicator indicator;
    /**
     * Tab labels. They match fragments by index, so the title at position i names the page at
     * position i.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Child pages, built once in initTab. The pager adapter returns these same instances rather
     * than creating new ones.
     */
    private List<DriverCarChildFG> fragments = new ArrayList<>();
    private ViewPager viewPager;

    /**
     * Uses an empty arguments Bundle, because this screen needs no parameters.
     */
    public static DriverCarManageFG newInstance() {
        Bundle bundle = new Bundle();
        DriverCarManageFG fragment = new DriverCarManageFG();
        fragment.setArguments(bundle);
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
        initTab();
    }

    private void initView(View view) {
        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        indicator = (MagicIndicator) view.findViewById(R.id.indicator);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // Lays the title bar out below the status bar and switches the status bar icons to a dark
        // color, so they show on a light background.
        ImmersionBar.with(this)
                .titleBar(rlTitle)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * The order of adds matters: index 0 is "pending tow" with type 1, and index 1 is "completed"
     * with type 2. The title list, the fragment list and the server's status codes must line up.
     */
    private void initTab() {
        titles.add("待拖车");
        titles.add("已完成");
        fragments.add(DriverCarChildFG.newInstance(1));
        fragments.add(DriverCarChildFG.newInstance(2));
        CommonNavigator commonNavigator = new CommonNavigator(baseContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each tab is styled the same way. Only the text differs by index.
                SimplePagerTitleView titleView = new SimplePagerTitleView(baseContext);
                titleView.setText(titles.get(index));
                titleView.setNormalColor(getResources().getColor(R.color.textColor333));
                titleView.setSelectedColor(getResources().getColor(R.color.main));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.getPaint().setFakeBoldText(true);
                int padding = WUtils.dp2px(3);
                titleView.setPadding(padding, padding, padding, padding);
                // Half the screen width per tab, so the two tabs together fill the width.
                titleView.setWidth(WUtils.getScreenWidth(baseContext) / 2);
                titleView.setGravity(Gravity.CENTER);
                // A tap updates the indicator directly and also moves the pager. The pager helper
                // then keeps the two in step for swipes.
                titleView.setOnClickListener(v -> {
                    commonNavigator.onPageSelected(index);
                    viewPager.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(baseContext);
                // MODE_EXACTLY draws a fixed 28dp line under the selected tab, however wide the
                // title is.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(WUtils.dp2px(3));
                indicator.setLineWidth(WUtils.dp2px(28));
                indicator.setColors(getResources().getColor(R.color.main));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so swiping moves the
        // underline.
        ViewPagerHelper.bind(indicator, viewPager);
        // Uses the child fragment manager, so the pages are owned by this fragment and not by the
        // activity.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // A limit equal to the page count (2) keeps both pages alive. Switching tabs then does not
        // recreate a page or reload its list.
        viewPager.setOffscreenPageLimit(fragments.size());

    }

}
