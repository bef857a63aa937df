/*
 * Shows a two-tab list of cars, titled "未成交" and "已成交", each tab a BusinessCarManageChildFG page
 * in a ViewPager with a MagicIndicator tab strip bound to it. initView runs from onCreateView and
 * finds the views, and initTab runs from afterCreated to build the titles, pages and adapters. The
 * header's right-hand text opens AddCarA. A RESULT_OK activity result or an outside call to
 * refreshData asks every child page to reload.
 */
package com.evnorix.recyclingcarproject.ui.fg_business_car_manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
 * 车辆管理
 */
public class BusinessCarManageFG extends BaseFG {
    private MagicIndicator indicator;
    private RelativeLayout rlTitle;
    private ViewPager viewPager;
    private TextView tvRight;

    /**
     * The arguments bundle is empty, so the fragment takes no parameters.
     */
    public static BusinessCarManageFG newInstance() {
        Bundle args = new Bundle();
        BusinessCarManageFG fragment = new BusinessCarManageFG();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forwards to each child page in tab order; before initTab has filled the list, the loop runs
     * zero times.
     */
    public void refreshData() {
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).refreshData();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout supplies the title bar, right-hand text, indicator and pager that initView
        // looks up.
        View view = inflater.inflate(R.layout.common_indicator_fg, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {

        // initTab uses indicator and viewPager, so initView must already have assigned them; it
        // also appends to titles and fragments, so running it a second time would add duplicate
        // tabs.
        initTab();
    }

    private void initView(View view) {
        rlTitle = view.findViewById(R.id.rl_title);
        tvRight = view.findViewById(R.id.tv_right);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewPager);
        initImmersionBar(true, rlTitle);
        tvRight.setText("添加车辆");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(v->{
            // Opens the add-car screen with an empty string as its second argument.
            AddCarA.enterThis(baseContext,"");
        });
    }

    /**
     * Parallel lists: titles[i] labels fragments[i], so both must keep the same length and order.
     */
    private List<String> titles = new ArrayList<>();
    private List<BusinessCarManageChildFG> fragments = new ArrayList<>();

    private void initTab() {
        titles.add("未成交");
        titles.add("已成交");

        // Each child page is created with its tab index, 0 or 1.
        fragments.add(BusinessCarManageChildFG.newInstance(0));
        fragments.add(BusinessCarManageChildFG.newInstance(1));
        CommonNavigator navigator = new CommonNavigator(baseContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(baseContext);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.textColor333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                int padding = WUtils.dp2px(3);
                simplePagerTitleView.setPadding(padding, padding, padding, padding);
                // Each title gets half the screen width, which fits exactly the two tabs; for
                // example, a 1080px screen gives 540px per title.
                simplePagerTitleView.setWidth(WUtils.getScreenWidth(baseContext) / 2);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the indicator at once and switches the page; swipes are synced
                        // separately by the ViewPagerHelper binding below.
                        navigator.onPageSelected(index);
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(baseContext);
                // MODE_EXACTLY draws the line at the fixed 28dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(WUtils.dp2px(3));
                indicator.setLineWidth(WUtils.dp2px(28));
                indicator.setColors(getResources().getColor(R.color.main));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        ViewPagerHelper.bind(indicator, viewPager);

        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After the fragment is restored, the manager may hand back an existing page
                // instance instead of the one from getItem; writing it back into fragments keeps
                // refreshData aimed at the pages actually on screen.
                BusinessCarManageChildFG fg = (BusinessCarManageChildFG) super.instantiateItem(container, position);
                fragments.set(position, fg);
                return fg;
            }
        });
        // The limit equals the page count (2), so both pages stay alive while the other is shown.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads every page, whatever the requestCode.
        if (Activity.RESULT_OK== resultCode){
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).refreshData();
            }
        }
    }
}
