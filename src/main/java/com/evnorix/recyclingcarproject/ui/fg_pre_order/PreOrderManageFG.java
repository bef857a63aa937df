/*
 * Builds a two-page screen whose tabs switch between child lists created with index 0 and 1, plus
 * a title-bar button that filters both lists. onCreateView inflates the layout and runs initView,
 * which finds the views, styles the title bar and wires the filter button. afterCreated runs
 * initTab, which depends on indicator and viewPager having already been found by initView. initTab
 * fills the shared titles and fragments fields and gives them to both a MagicIndicator navigator
 * and a FragmentPagerAdapter. A filter picked in the dialog is sent as a type string to each
 * PreOrderChildFG held by the child fragment manager.
 */
package com.evnorix.recyclingcarproject.ui.fg_pre_order;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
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

public class PreOrderManageFG extends BaseFG {
    private RelativeLayout rlTitle;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private TextView tvTitle;
    private TextView tvRight;

    /**
     * Filled in initTab and read by the navigator and the pager adapter;
     * titles and fragments must stay the same length and in the same order.
     */
    private List<String> titles = new ArrayList<>();
    private List<PreOrderChildFG> fragments = new ArrayList<>();

    /**
     * Attaches an empty Bundle, so the fragment reads no arguments.
     */
    public static PreOrderManageFG newInstance() {

        Bundle args = new Bundle();

        PreOrderManageFG fragment = new PreOrderManageFG();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain rl_title, tv_title, tv_right, indicator and viewPager, since
        // initView looks each one up by id.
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
        // Sets dark status-bar icons and offsets rlTitle below the status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(rlTitle)
                .init();
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvRight = (TextView) view.findViewById(R.id.tv_right);
        indicator = (MagicIndicator) view.findViewById(R.id.indicator);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);

        tvTitle.setText("车辆管理");
        // 15dp is converted to pixels and used as left and right padding only.
        int p = WUtils.dp2px(15);
        tvRight.setPadding(p, 0, p, 0);
        // setBounds is required because setCompoundDrawables draws a drawable only within its
        // bounds, and it has none of its own.
        Drawable drawable = getResources().getDrawable(R.drawable.img_arrow_down0);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvRight.setCompoundDrawables(null, null, drawable, null);
        tvRight.setText("全部");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setOnClickListener(v -> {
            // The list is rebuilt on every click, and each option's position in it decides the
            // label and type code chosen below.
            List<String> list = new ArrayList<>();
            list.add("全部");
            list.add("精拆");
            list.add("粗拆");
            SelectSingleDialog singleDialog = new SelectSingleDialog(baseContext, "拆解方式", list);
            singleDialog.setOnSelectResultListener((position, result) -> {
                // Defaults to "all", so a position outside 0 to 2 sends "all" and leaves the label
                // as it was.
                String type = "all";
                switch (position) {
                    case 0:
                        tvRight.setText("全部");
                        type = "all";
                        break;
                    case 1:
                        tvRight.setText("精拆");
                        type = "1";
                        break;
                    case 2:
                        tvRight.setText("粗拆");
                        type = "2";
                        break;
                }
                // Walks the fragments the child manager holds now, not the fragments list, so a
                // page not yet added gets no call.
                for (Fragment f : getChildFragmentManager().getFragments()) {
                    if (f instanceof PreOrderChildFG) {
                        ((PreOrderChildFG) f).changeSelectType(type);
                    }
                }
            });
            singleDialog.show();
        });
    }

    /**
     * Appends to the fields without clearing them first, so a second call would add a second pair
     * of titles and fragments.
     */
    private void initTab() {
        titles.add("待预处理");
        titles.add("已预处理");
        // The index passed to each child matches the position of its title.
        fragments.add(PreOrderChildFG.newInstance(0));
        fragments.add(PreOrderChildFG.newInstance(1));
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
                titleView.setNormalColor(getResources().getColor(R.color.textColor333));
                titleView.setSelectedColor(getResources().getColor(R.color.main));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.getPaint().setFakeBoldText(true);
                int p = WUtils.dp2px(3);
                titleView.setPadding(p, p, p, p);
                // Each title is half the screen width, so the two titles together fill the row.
                titleView.setWidth(WUtils.getScreenWidth(baseContext) / 2);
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
                LinePagerIndicator indicator = new LinePagerIndicator(baseContext);
                // MODE_EXACTLY draws the line at the fixed 28dp width set below, whatever the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(WUtils.dp2px(3));
                indicator.setLineWidth(WUtils.dp2px(28));
                indicator.setColors(getResources().getColor(R.color.main));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // Forwards the pager's scroll and page-selected events to the indicator, so swiping also
        // moves the highlight.
        ViewPagerHelper.bind(indicator, viewPager);
        // Uses the child fragment manager, and getItem hands back the instances built above rather
        // than new ones.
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
        // With a limit of 2, equal to the page count, the other page stays attached while one is
        // shown.
        viewPager.setOffscreenPageLimit(fragments.size());
    }
}
