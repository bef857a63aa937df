/*
 * Hosts two tabs, in progress and completed, each a NormalCollectChildFG created with type 0 or 1
 * and paged by a ViewPager under a MagicIndicator title bar. initView binds the views and hides
 * the title row. afterCreated then calls initTab, which builds parallel title and fragment lists.
 * initTab feeds the titles to a CommonNavigator and the fragments to a FragmentPagerAdapter, then
 * binds the indicator to the pager so swipes and tab taps stay in step.
 */
package com.evnorix.recyclingcarproject.ui.fg_order.normal;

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

public class NormalCollectFG extends BaseFG {
    private MagicIndicator indicator;
    private RelativeLayout rlTitle;
    private TextView tvRight;
    private ViewPager viewPager;

    public static NormalCollectFG newInstance() {
        // No arguments are stored; the empty Bundle only makes getArguments return a non-null
        // value.
        Bundle args = new Bundle();
        NormalCollectFG fragment = new NormalCollectFG();
        fragment.setArguments(args);
        return fragment;
    }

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
        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        // The title row of the shared common_indicator_fg layout is hidden for this screen.
        rlTitle.setVisibility(View.GONE);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        indicator = (MagicIndicator) view.findViewById(R.id.indicator);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
    }

    private void initTab() {
        // titles and fragments are parallel lists. Index 0 is the in-progress tab with type 0,
        // index 1 the completed tab with type 1, and both adapters take their counts from these
        // lists.
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        titles.add("进行中");
        titles.add("已完成");
        fragments.add(NormalCollectChildFG.newInstance(0));
        fragments.add(NormalCollectChildFG.newInstance(1));

        CommonNavigator navigator = new CommonNavigator(baseContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(baseContext);
                titleView.setText(titles.get(index));
                titleView.setSelectedColor(baseContext.getColor(R.color.main));
                titleView.setNormalColor(baseContext.getColor(R.color.textColor333));
                titleView.getPaint().setFakeBoldText(true);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Each title takes half the screen width, so the two tabs together span the full
                // width.
                titleView.setWidth(WUtils.getScreenWidth(baseContext) / 2);
                titleView.getPaint().setFakeBoldText(true);
                titleView.setGravity(Gravity.CENTER);
                // A tap moves the indicator to this tab at once and switches the pager to the
                // matching page.
                titleView.setOnClickListener(view -> {
                    navigator.onPageSelected(index);
                    viewPager.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(baseContext);
                // MODE_EXACTLY draws the underline at the fixed 28dp width set below rather than
                // at the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(WUtils.dp2px(3));
                indicator.setLineWidth(WUtils.dp2px(28));
                indicator.setColors(getResources().getColor(R.color.main));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator, so a swipe also moves
        // the highlight.
        ViewPagerHelper.bind(indicator, viewPager);
        // Uses the child fragment manager because the pages are nested inside this fragment.
        // getItem hands back the instances built above.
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
        // A limit equal to the page count (2) keeps both child fragments alive. Both tabs
        // therefore load their first page up front and keep their lists when tabs are switched.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

}
