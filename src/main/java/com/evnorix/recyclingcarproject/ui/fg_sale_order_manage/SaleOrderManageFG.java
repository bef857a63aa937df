/*
 * Builds a three-page order screen, with an add button that opens the create screen matching the
 * page currently shown. onCreateView inflates the layout and runs initView, which wires the title
 * bar and the add button. afterCreated runs initTab, which builds local lists of three titles and
 * three fragments. It then gives those lists to a MagicIndicator navigator and a
 * FragmentPagerAdapter. The order of those fragments has to match the page indexes the add button
 * switches on.
 */
package com.evnorix.recyclingcarproject.ui.fg_sale_order_manage;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseFG;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.fix.FixOrderManageFG;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.tear.TearOrderManageFG;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.total.TotalOrderManageFG;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.CreateFixSaleOrderA;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.CreateTearSaleOrderA;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.CreateTotalSaleOrderA;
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

public class SaleOrderManageFG extends BaseFG {
    private LinearLayout llTitle;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private ImageView ivAdd;

    /**
     * Attaches an empty Bundle, so the fragment reads no arguments.
     */
    public static SaleOrderManageFG newInstance() {
        Bundle args = new Bundle();
        SaleOrderManageFG fragment = new SaleOrderManageFG();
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

    /**
     * The lists are local and final so the two anonymous adapters below can capture them, and they
     * are built anew on every call.
     */
    private void initTab() {
        final List<String> titles = new ArrayList<>();
        final List<Fragment> fragments = new ArrayList<>();
        titles.add("拆车件订单");
        titles.add("固废订单");
        titles.add("整体废钢订单");
        // Positions 0, 1 and 2 line up with the cases in initView's add-button switch, so
        // reordering these requires reordering those cases too.
        fragments.add(TearOrderManageFG.newInstance());
        fragments.add(FixOrderManageFG.newInstance());
        fragments.add(TotalOrderManageFG.newInstance());
        CommonNavigator navigator = new CommonNavigator(baseContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Title colors and padding are not set here, unlike the titles in
                // PreOrderManageFG.
                SimplePagerTitleView titleView = new OrderTitleView(baseContext);
                titleView.setText(titles.get(index));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setGravity(Gravity.CENTER);
                // Highlights the tab at once through the navigator, then moves the pager to the
                // same page.
                titleView.setOnClickListener(v -> {
                    navigator.onPageSelected(index);
                    viewPager.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Supplies no indicator to the navigator.
                return null;
            }
        });
        indicator.setNavigator(navigator);
        // Forwards the pager's scroll and page-selected events to the indicator, so swiping also
        // moves the highlight.
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // With a limit of 3, equal to the page count, all pages stay attached.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private void initView(View view) {
        llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
        // Offsets llTitle below the status bar and sets dark status-bar icons.
        ImmersionBar.with(this)
                .titleBar(llTitle)
                .statusBarDarkFont(true)
                .init();
        indicator = (MagicIndicator) view.findViewById(R.id.indicator);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        ivAdd = (ImageView) view.findViewById(R.id.iv_add);
        ivAdd.setOnClickListener(v -> {
            // Reads the page at click time: 0 opens CreateTearSaleOrderA, 1 opens
            // CreateFixSaleOrderA, and 2 opens CreateTotalSaleOrderA. Any other index does
            // nothing.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    CreateTearSaleOrderA.enterThis(baseContext);
                    break;
                case 1:
                    CreateFixSaleOrderA.enterThis(baseContext);
                    break;
                case 2:
                    CreateTotalSaleOrderA.enterThis(baseContext);
                    break;
            }
        });
    }
}
