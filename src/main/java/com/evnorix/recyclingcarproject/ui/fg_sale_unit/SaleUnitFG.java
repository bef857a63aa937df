/*
 * Hosts three SaleUnitChildFG tabs in a ViewPager under a MagicIndicator title bar, plus a header
 * add button whose label and target follow the current tab. Indexes 0, 1 and 2 map to the type
 * strings "1", "3" and "2". The same mapping appears in titles, in fragments, in the tvRight click
 * switch and in onPageSelected, so all four must change together. initView binds the views and the
 * header button, then afterCreated calls initTab to build the titles, indicator and pager adapter.
 */
package com.evnorix.recyclingcarproject.ui.fg_sale_unit;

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

//销售单位管理父FG
public class SaleUnitFG extends BaseFG {

    /**
     * Tab labels; their order must match the order of fragments.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * One child list per tab, created in initTab and handed to the pager adapter by index.
     */
    private List<SaleUnitChildFG> fragments = new ArrayList<>();
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private TextView tvRight;
    private MagicIndicator indicator;
    private ViewPager viewPager;

    /**
     * The arguments bundle is empty and carries no settings.
     */
    public static SaleUnitFG newInstance() {
        SaleUnitFG fragment = new SaleUnitFG();
        Bundle bundle = new Bundle();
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
        initImmersionBar(true, rlTitle);
        tvTitle.setText("销售单位管理");
        // The default label matches tab 0, which the pager shows first; onPageSelected changes it
        // as the user switches tabs.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加拆车件销售单位");
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Opens EditSaleUnitA with no existing unit (null) and the type of the current tab, e.g.
        // the second tab passes "3".
        tvRight.setOnClickListener(v -> {
            int pos = viewPager.getCurrentItem();
            switch (pos) {
                case 0:
                    EditSaleUnitA.enterThis(baseContext,null,"1");
                    break;
                case 1:
                    EditSaleUnitA.enterThis(baseContext, null, "3");
                    break;
                case 2:
                    EditSaleUnitA.enterThis(baseContext, null, "2");
                    break;

            }
        });
    }

    /**
     * Appends to titles and fragments, so it must run only once per view; afterCreated is its only
     * caller here.
     */
    private void initTab() {
        titles.add("拆车件销售单位");
        titles.add("固废销售单位");
        titles.add("整体废钢销售单位");

        // The types "1", "3" and "2" line up with the titles above, which is why the second tab is
        // type "3".
        fragments.add(SaleUnitChildFG.newInstance("1"));
        fragments.add(SaleUnitChildFG.newInstance("3"));
        fragments.add(SaleUnitChildFG.newInstance("2"));

        CommonNavigator navigator = new CommonNavigator(baseContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count follows titles and the pager count follows fragments, and both
                // lists hold three entries.
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView view = new SimplePagerTitleView(baseContext);
                view.setText(titles.get(index));
                view.setNormalColor(getResources().getColor(R.color.textColor333));
                view.setSelectedColor(getResources().getColor(R.color.main));
                view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                view.getPaint().setFakeBoldText(true);
                int p = WUtils.dp2px(3);
                view.setPadding(p, p, p, p);
                // Each title takes a third of the screen width, one share for each of the three
                // tabs.
                view.setWidth(WUtils.getScreenWidth(baseContext) / 3);
                view.setGravity(Gravity.CENTER);
                // Tapping a title moves both the indicator and the pager to that index.
                view.setOnClickListener(v -> {
                    navigator.onPageSelected(index);
                    viewPager.setCurrentItem(index);
                });
                return view;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(baseContext);
                // MODE_EXACTLY draws the underline at the fixed 28dp width set below, not at the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(WUtils.dp2px(3));
                indicator.setLineWidth(WUtils.dp2px(28));
                indicator.setColors(getResources().getColor(R.color.main));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // Keeps the indicator in step with pager swipes and selections.
        ViewPagerHelper.bind(indicator, viewPager);
        // getChildFragmentManager is used because the tab fragments are nested inside this
        // fragment.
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
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The label is chosen from the pager's current item, with the same index order as
                // the click switch in initView.
                int pos = viewPager.getCurrentItem();
                switch (pos) {
                    case 0:
                        tvRight.setText("添加拆车件销售单位");
                        break;
                    case 1:
                        tvRight.setText("添加固废销售单位");
                        break;
                    case 2:
                        tvRight.setText("添加整钢销售单位");
                        break;

                }
            }
        });
        // A limit equal to the tab count keeps all three child lists alive, so switching tabs does
        // not tear down their loaded pages or filters.
        viewPager.setOffscreenPageLimit(fragments.size());
        /*
        设置预加载界面数量
         */
    }
}
