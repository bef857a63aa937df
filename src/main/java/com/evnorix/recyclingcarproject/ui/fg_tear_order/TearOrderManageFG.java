/*
 * Builds the dismantling work-order screen: a title bar with a filter button on the right, plus a
 * two-tab pager of TearOrderChildFG pages (indexes 0 and 1) linked to a MagicIndicator tab strip.
 * initView runs from onCreateView and wires the filter button. initTab runs from afterCreated and
 * fills titles and fragments, which both the tab-strip adapter and the pager adapter read. Picking
 * a filter sends one type string to every page in fragments, so that list has to hold the pages
 * the pager actually shows.
 */
package com.evnorix.recyclingcarproject.ui.fg_tear_order;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.evnorix.recyclingcarproject.widget.SelectSingleDialog;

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
 * 工单管理 -- 拆解工单 -- 首页
 */
public class TearOrderManageFG extends BaseFG {

    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private TextView tvRight;

    private MagicIndicator indicator;
    private ViewPager viewPager;

    /**
     * titles and fragments are filled side by side in initTab, so index N in each list belongs to
     * the same tab, and both adapters take their counts from these lists.
     */
    private List<String> titles = new ArrayList<>();
    private List<TearOrderChildFG> fragments = new ArrayList<>();

    /**
     * The argument Bundle is empty, and this class never reads any arguments back.
     */
    public static TearOrderManageFG newInstance() {
        Bundle args = new Bundle();
        TearOrderManageFG fragment = new TearOrderManageFG();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The shared indicator layout supplies the rl_title, tv_title, tv_right, indicator and
        // viewPager views that initView looks up.
        View view = inflater.inflate(R.layout.common_indicator_fg, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        initTab();
    }

    private void initView(View view) {
        rlTitle = view.findViewById(R.id.rl_title);
        tvTitle = view.findViewById(R.id.tv_title);
        tvRight = view.findViewById(R.id.tv_right);
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewPager);

        initImmersionBar(true,rlTitle);
        tvTitle.setText("车辆管理");
        int padding = WUtils.dp2px(15);
        tvRight.setPadding(padding,0,padding,0);
        // The arrow gets explicit bounds from its minimum size because setCompoundDrawables draws
        // a drawable only within the bounds it already has.
        Drawable rightDrawable = getResources().getDrawable(R.drawable.img_arrow_down0);
        rightDrawable.setBounds(0,0,rightDrawable.getMinimumWidth(),rightDrawable.getMinimumHeight());
        tvRight.setCompoundDrawables(null,null,rightDrawable,null);
        tvRight.setText("全部");
        tvRight.setVisibility(View.VISIBLE);
        // The options are rebuilt on every tap, and the dialog's index is matched against their
        // order here: 0 is 全部, 1 is 精拆 and 2 is 粗拆.
        tvRight.setOnClickListener(v->{
            List<String> dataList = new ArrayList<>();
            dataList.add("全部");
            dataList.add("精拆");
            dataList.add("粗拆");
            SelectSingleDialog dialog = new SelectSingleDialog(baseContext, "拆解方式", dataList);
            dialog.setOnSelectResultListener((index, result) -> {
                // selecttype starts as "all", so index 0 or any index other than 1 or 2 sends
                // "all". For example, picking 粗拆 (index 2) changes the label and sends "2".
                String selecttype = "all";
                switch (index) {
                    case 1:
                        tvRight.setText("精拆");
                        selecttype = "1";
                        break;
                    case 2:
                        tvRight.setText("粗拆");
                        selecttype = "2";
                        break;
                    case 0:
                        tvRight.setText("全部");
                        break;
                }
                // Every page gets the same type, including the one off screen, so switching tabs
                // keeps the chosen filter.
                for (int i = 0; i < fragments.size(); i++) {
                    fragments.get(i).changeSelectType(selecttype);
                }
            });
            dialog.show();
        });
    }

    private void initTab() {
        titles.add("待拆解");
        titles.add("已完成");

        fragments.add(TearOrderChildFG.newInstance(0));
        fragments.add(TearOrderChildFG.newInstance(1));

        CommonNavigator commonNavigator = new CommonNavigator(baseContext);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                // Each title is 16sp fake-bold text, grey when normal and in the main colour when
                // selected, and half the screen wide. A 1080px screen gives 540px per tab, so the
                // two tabs fill the row.
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(baseContext);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.textColor333));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.main));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                simplePagerTitleView.getPaint().setFakeBoldText(true);
                int padding = WUtils.dp2px(3);
                simplePagerTitleView.setPadding(padding, padding, padding, padding);
                simplePagerTitleView.setWidth(WUtils.getScreenWidth(baseContext) / 2);
                simplePagerTitleView.setGravity(Gravity.CENTER);
                // A tap updates the strip first and then moves the pager. Swipes take the reverse
                // path through ViewPagerHelper.bind.
                simplePagerTitleView.setOnClickListener(v -> {
                    commonNavigator.onPageSelected(position);
                    viewPager.setCurrentItem(position);
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(baseContext);
                // MODE_EXACTLY keeps the underline at a fixed 28dp by 3dp, whatever the width of
                // the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(WUtils.dp2px(3));
                indicator.setLineWidth(WUtils.dp2px(28));
                indicator.setColors(getResources().getColor(R.color.main));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator so the underline
        // follows swipes.
        ViewPagerHelper.bind(indicator, viewPager);

        // instantiateItem stores the instance the pager actually shows back in fragments, so
        // changeSelectType reaches the pages the pager shows.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TearOrderChildFG fg = (TearOrderChildFG) super.instantiateItem(container, position);
                fragments.set(position, fg);
                return fg;
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);
        // The offscreen limit equals the page count (2), so both pages stay alive and both react
        // to changeSelectType straight away.
        viewPager.setOffscreenPageLimit(fragments.size());
    }
}
