/*
 * Hosts the two car record tabs: a MagicIndicator title strip above a ViewPager holding two
 * InfoChildFG pages, for page type 0 and page type 1. onCreateView binds the views. afterCreated
 * calls initTab, which fills the parallel fragments and titles lists, builds the navigator, binds
 * it to the pager and sets the pager adapter. refreshData passes the reload on to every child, so
 * both lists start over together. The fragments list is kept pointing at the instances the
 * FragmentManager actually attached, which is what lets refreshData reach the pages on screen.
 */
package com.evnorix.recyclingcarproject.ui.fg_info;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * @Comments: 信息录入FG
 */
public class InfoFG extends BaseFG {

    private TextView tvTitle;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * Entry i here, entry i of titles and tab i must describe the same page. The indicator counts
     * titles, while the pager counts fragments.
     */
    private List<InfoChildFG> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();


    public static InfoFG newInstance() {
        Bundle bundle = new Bundle();
        InfoFG fg = new InfoFG();
        fg.setArguments(bundle);
        return fg;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.f_info, container, false);
        initView(view);
        return view;
    }

    /**
     * Each child's refreshData uses that child's own views, so this call depends on the pages
     * already having been created.
     */
    public void refreshData() {
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).refreshData();
        }
    }

    @Override
    protected void afterCreated() {
        initTab();
    }

    private void initTab() {
        // The int becomes the child's pageType and is sent with each of its list requests.
        fragments.add(InfoChildFG.newInstance(0));
        fragments.add(InfoChildFG.newInstance(1));
        titles.add("待录入");
        titles.add("已录入");

        CommonNavigator navigator = new CommonNavigator(baseContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(baseContext);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.textColor333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                int padding = WUtils.dp2px(3);
                simplePagerTitleView.setPadding(padding, padding, padding, padding);
                // Each title takes half the screen width, so the two tabs fill it, for example 540
                // px each on a 1080 px screen.
                simplePagerTitleView.setWidth(WUtils.getScreenWidth(baseContext) / 2);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                // Moves the indicator at once and then switches the pager. When the user swipes
                // instead, ViewPagerHelper keeps the indicator in step.
                simplePagerTitleView.setOnClickListener(v -> {
                    navigator.onPageSelected(index);
                    viewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(baseContext);
                // MODE_EXACTLY draws a line of fixed length, set to 28 dp below, instead of
                // matching the title width.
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
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // The FragmentManager can hand back an already attached or restored fragment without
            // calling getItem. Storing that instance keeps refreshData aimed at the fragment
            // actually shown.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                InfoChildFG fg = (InfoChildFG) super.instantiateItem(container, position);
                fragments.set(position, fg);
                return fg;
            }
        });
        // A limit equal to the page count keeps both pages created, so neither list is torn down
        // and reloaded when the user switches tabs.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewPager);

        initImmersionBar(true, tvTitle);
    }
}
