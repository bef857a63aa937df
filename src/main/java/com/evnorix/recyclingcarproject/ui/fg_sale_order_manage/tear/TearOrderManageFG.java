/*
 * Hosts four tear-order list fragments in a ViewPager, with a MagicIndicator tab bar above it; the
 * title bar is hidden. afterCreated calls initTab, which builds two parallel lists of tab titles
 * and child fragments. It then gives the indicator a CommonNavigator that creates one bold,
 * centred title view per title and a fixed-width line marker. Finally it binds the indicator to
 * the pager and gives the pager a FragmentPagerAdapter over the fragments. The navigator counts
 * titles and the pager counts fragments, so the two lists must keep the same length and order.
 */
package com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.tear;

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

public class TearOrderManageFG extends BaseFG {
    private RelativeLayout rlTitle;
    private TextView tvTitle, tvRight;
    private MagicIndicator indicator;
    private ViewPager viewPager;

    /**
     * The bundle is empty because this screen takes no parameters.
     */
    public static TearOrderManageFG newInstance() {
        Bundle args = new Bundle();
        TearOrderManageFG fragment = new TearOrderManageFG();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_indicator_fg, container, false);
        initView(view);
        return view;
    }

    private void initTab() {
        final List<String> titles = new ArrayList<>();
        final List<Fragment> fragments = new ArrayList<>();
        // Title i labels fragment i, so any tab added or reordered here must be matched in the
        // fragment list below.
        titles.add("已订购");
        titles.add("已销售");
        titles.add("已出库");
        titles.add("全部");
        // Each string becomes the child's type filter, which it sends with its page requests.
        fragments.add(TearOrderManageChildFG.newInstance("1"));
        fragments.add(TearOrderManageChildFG.newInstance("2"));
        fragments.add(TearOrderManageChildFG.newInstance("3"));
        fragments.add(TearOrderManageChildFG.newInstance("all"));

        CommonNavigator navigator = new CommonNavigator(baseContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Uses baseContext rather than the context passed in by the navigator.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(baseContext);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setSelectedColor(baseContext.getColor(R.color.main));
                simplePagerTitleView.setNormalColor(baseContext.getColor(R.color.textColor333));
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // A quarter of the screen per title makes the four tabs fill the width, for
                // example 270 px each on a 1080 px screen; the divisor is fixed at 4 and does not
                // follow titles.size().
                simplePagerTitleView.setWidth(WUtils.getScreenWidth(baseContext) / 4 );
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                // Tapping a title updates the navigator's selection and also switches the pager to
                // the matching page.
                simplePagerTitleView.setOnClickListener(view -> {
                    navigator.onPageSelected(index);
                    viewPager.setCurrentItem(index);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(baseContext);
                // MODE_EXACTLY draws the marker at the fixed 28 dp line width instead of the width
                // of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(WUtils.dp2px(3));
                indicator.setLineWidth(WUtils.dp2px(28));
                indicator.setColors(getResources().getColor(R.color.main));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // Sends the pager's scroll and page-selection callbacks to the indicator, so swiping moves
        // the marker.
        ViewPagerHelper.bind(indicator, viewPager);
        // The child fragment manager is used because these pages are nested inside this fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                // Returns the instances built above, so each tab keeps its own type argument.
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // With the limit equal to the page count, all four pages are created up front and none is
        // destroyed when switching tabs, so each keeps the list it has loaded.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    protected void afterCreated() {
        initTab();
    }

    private void initView(View view) {
        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        // The shared layout's title bar is hidden here, leaving only the tabs and pages visible.
        rlTitle.setVisibility(View.GONE);
        indicator = (MagicIndicator) view.findViewById(R.id.indicator);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
    }
}
