/*
 * Hosts order management: a title bar with an add button and a two-page pager that switches
 * between regular collection orders and order-based collection orders. onCreateView inflates the
 * layout and binds views through initView. afterCreated then calls initTab to build the titles,
 * the page fragments and the MagicIndicator navigator, and binds the navigator to the ViewPager so
 * title taps and swipes stay in sync. titleList and fragmentList are read by the same index, so
 * their orders must match.
 */
package com.evnorix.recyclingcarproject.ui.fg_order;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.CreateCarOrderA;
import com.evnorix.recyclingcarproject.ui.fg_order.normal.NormalCollectFG;
import com.evnorix.recyclingcarproject.ui.fg_order.order.OrderCollectFG;
import com.evnorix.recyclingcarproject.widget.OrderTitleView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 订单管理
 */

public class OrderManageFG extends BaseFG {

    private LinearLayout llTitle;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private ImageView ivAdd;

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static OrderManageFG newInstance() {
        Bundle args = new Bundle();
        OrderManageFG fragment = new OrderManageFG();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_order_manage, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        initTab();
    }

    private void initView(View view) {
        llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
        indicator = (MagicIndicator) view.findViewById(R.id.indicator);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        initImmersionBar(true, llTitle);

        ivAdd = view.findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(v -> {
            // The add button starts a new collection order, passing empty strings for both
            // enterThis arguments.
            CreateCarOrderA.enterThis(baseContext,"","");
        });
    }

    private void initTab() {
        List<String> titleList = new ArrayList<>();//标题集合
        List<Fragment> fragmentList = new ArrayList<>();//fragment
        titleList.add("常规收车订单");
        titleList.add("订单收车订单");
        fragmentList.add(NormalCollectFG.newInstance());
        fragmentList.add(OrderCollectFG.newInstance());

        CommonNavigator commonNavigator = new CommonNavigator(baseContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // The navigator asks for one title per index below getCount, and each title reads
                // titleList at the same index the pager uses in fragmentList.
                SimplePagerTitleView titleView = new OrderTitleView(baseContext);
                titleView.setText(titleList.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setGravity(Gravity.CENTER);
                titleView.setOnClickListener(v -> {
                    // A tap updates the navigator's selection at once and moves the pager, which
                    // also reports the change through the ViewPagerHelper binding.
                    commonNavigator.onPageSelected(index);
                    viewPager.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // With a null indicator no underline is drawn, and selection is shown only by the
                // title views themselves.
                return null;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selected events to the indicator, so swiping moves
        // the highlighted title.
        ViewPagerHelper.bind(indicator, viewPager);
        // Uses the child fragment manager because the pages are nested in this fragment; each
        // position returns the same fragment instance from fragmentList.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }
        });
        // With the limit equal to the page count, both pages stay alive when switching instead of
        // being destroyed and rebuilt on each swipe.
        viewPager.setOffscreenPageLimit(fragmentList.size());
    }

}
