/*
 * Hosts two tabs of order summaries, in progress and completed, each an OrderCollectChildFG
 * created with status 0 or 1, inside a ViewPager driven by a MagicIndicator tab strip. Tabs and
 * pages are built in afterCreated from two parallel lists, where title i belongs to fragment i.
 * refreshPage forwards a reload to every child, so each tab's list is fetched again from page 1.
 */
package com.evnorix.recyclingcarproject.ui.fg_order.order;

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

public class OrderCollectFG extends BaseFG {

    private TextView tvRight;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private RelativeLayout rlTitle;
    private List<String> titles;
    /**
     * Indexed in step with titles; the navigator counts titles and the pager counts fragments, so
     * both lists must stay the same length.
     */
    private List<OrderCollectChildFG> fragments;

    public static OrderCollectFG newInstance() {
        Bundle args = new Bundle();
        OrderCollectFG fragment = new OrderCollectFG();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Depends on fragments, which initTab creates, and each child's refreshPage needs that child's
     * views and adapter already built.
     */
    public void refreshPage() {
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).refreshPage();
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
        initTab();
    }

    private void initTab() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        titles.add("进行中");
        titles.add("已完成");
        fragments.add(OrderCollectChildFG.newInstance(0));
        fragments.add(OrderCollectChildFG.newInstance(1));

        CommonNavigator commonNavigator = new CommonNavigator(baseContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is a bold 16sp label, colored main when selected and textColor333
                // otherwise.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(baseContext);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setSelectedColor(baseContext.getColor(R.color.main));
                simplePagerTitleView.setNormalColor(baseContext.getColor(R.color.textColor333));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Each title gets half the screen width, e.g. 540 px of a 1080 px screen, so the
                // two tabs fill the strip.
                simplePagerTitleView.setWidth(WUtils.getScreenWidth(baseContext) / 2);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                // A tap updates the strip at once and moves the pager; swipes reach the strip
                // through ViewPagerHelper.bind instead.
                simplePagerTitleView.setOnClickListener(view -> {
                    commonNavigator.onPageSelected(index);
                    viewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(baseContext);
                // MODE_EXACTLY draws the underline at the fixed 28dp width instead of stretching
                // it to the title.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(WUtils.dp2px(3));
                linePagerIndicator.setLineWidth(WUtils.dp2px(28));
                linePagerIndicator.setColors(getResources().getColor(R.color.main));
                return linePagerIndicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Links the pager to the strip so scrolls and page changes move the strip's selection and
        // underline.
        ViewPagerHelper.bind(indicator, viewPager);
        // Pages are served from the prebuilt fragments list rather than being created on demand in
        // getItem.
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
        // With the limit equal to the page count, the pager keeps every tab's page created
        // alongside the current one, so both children load their data up front and stay ready for
        // refreshPage.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private void initView(View view) {
        rlTitle = view.findViewById(R.id.rl_title);
        // Hides the layout's own title bar, so only the tab strip and pager are shown.
        rlTitle.setVisibility(View.GONE);
        tvRight = view.findViewById(R.id.tv_right);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewPager);
    }
}
