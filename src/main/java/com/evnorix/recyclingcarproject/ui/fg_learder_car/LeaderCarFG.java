/*
 * Builds a three-tab screen in which a MagicIndicator tab strip and a ViewPager show three
 * LeaderCarChildFG pages, created with the arguments 0, 1 and 2. The fragment views are found in
 * initView during onCreateView, and initTab in afterCreated then fills the titles and fragments
 * lists and wires the navigator, pager adapter and page listener to them. The fragments list is
 * shared state: refreshData forwards to every entry, and the right-hand title text reads the
 * editMode of the entry on screen. The text is set when an EventBus "cancelEdit" string arrives,
 * when tab 0 is tapped and when page 0 is selected.
 */
package com.evnorix.recyclingcarproject.ui.fg_learder_car;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class LeaderCarFG extends BaseFG {
    private RelativeLayout rlTitle;
    private TextView tvRight;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    /**
     * Parallel to fragments: tab i shows titles.get(i), and page i is fragments.get(i), so both
     * lists must keep the same order and length.
     */
    private List<String> titles = new ArrayList<>();
    private List<LeaderCarChildFG> fragments = new ArrayList<>();

    public static LeaderCarFG newInstance() {
        Bundle args = new Bundle();

        LeaderCarFG fragment = new LeaderCarFG();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forwards the refresh to every child page; the list holds the instances the pager is actually
     * showing because instantiateItem writes them back.
     */
    public void refreshData() {
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).refreshData();
        }
    }

    /**
     * EventBus handler for plain String events; any string other than "cancelEdit" is ignored.
     */
    @Subscribe
    public void cancelEdit(String value) {
        if ("cancelEdit".equals(value)) {
            int currentItem = viewPager.getCurrentItem();
            // Shows "取消" in the main color while the current page is in edit mode, and "批量分配" in
            // the default text color otherwise.
            tvRight.setTextColor(getResources().getColor(fragments.get(currentItem).editMode ? R.color.main : R.color.textColor333));
            tvRight.setText(fragments.get(currentItem).editMode ? "取消" : "批量分配");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching, since the fragment framework adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.common_indicator_fg, container, false);
        initView(inflate);
        return inflate;
    }

    @Override
    protected void afterCreated() {
        // initTab uses indicator and viewPager, so it relies on initView having already run in
        // onCreateView.
        initTab();
    }

    private void initView(View inflate) {
        rlTitle = inflate.findViewById(R.id.rl_title);
        initImmersionBar(true, rlTitle);
        tvRight = inflate.findViewById(R.id.tv_right);
        indicator = inflate.findViewById(R.id.indicator);
        viewPager = inflate.findViewById(R.id.viewPager);
        // Starts GONE; the handlers below change only its text and color.
        tvRight.setVisibility(View.GONE);
        tvRight.setOnClickListener(v -> {
        });
    }

    private void initTab() {
        titles.add("待分配");
        titles.add("进行中");
        titles.add("已完成");


        // Added in the same order as titles, so the tab at index 0 maps to the child created with
        // 0, and so on.
        fragments.add(LeaderCarChildFG.newInstance(0));
        fragments.add(LeaderCarChildFG.newInstance(1));
        fragments.add(LeaderCarChildFG.newInstance(2));

        CommonNavigator navigator = new CommonNavigator(baseContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(baseContext);
                titleView.setText(titles.get(i));
                titleView.setNormalColor(getResources().getColor(R.color.textColor333));
                titleView.setSelectedColor(getResources().getColor(R.color.main));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // Fake bold draws the text heavier without needing a bold typeface.
                titleView.getPaint().setFakeBoldText(true);
                int padding = WUtils.dp2px(3);
                titleView.setPadding(padding, padding, padding, padding);
                // Each tab gets a third of the screen width so the three titles fill the strip
                // evenly.
                titleView.setWidth(WUtils.getScreenWidth(baseContext) / 3);
                titleView.setGravity(Gravity.CENTER);
                // A tap moves the navigator highlight and the pager together; only tab 0 also
                // updates the right-hand text from that page's editMode.
                titleView.setOnClickListener(v -> {
                    navigator.onPageSelected(i);
                    viewPager.setCurrentItem(i);
                    switch (i) {
                        case 0:
                            tvRight.setTextColor(getResources().getColor(fragments.get(i).editMode ? R.color.main : R.color.textColor333));
                            tvRight.setText(fragments.get(i).editMode ? "取消" : "批量分配");
                            break;

                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(baseContext);
                // MODE_EXACTLY keeps the underline at the fixed 28dp width set below instead of
                // stretching it to the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(WUtils.dp2px(3));
                indicator.setLineWidth(WUtils.dp2px(28));
                indicator.setColors(getResources().getColor(R.color.main));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // Lets swipes on the pager move the indicator and its highlighted title.
        ViewPagerHelper.bind(indicator, viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter can return a fragment that the child FragmentManager
                // already holds, for example after recreation, instead of calling getItem. Storing
                // it back keeps fragments pointing at the live page, so refreshData and the
                // editMode reads do not reach a detached copy.
                LeaderCarChildFG fg = (LeaderCarChildFG) super.instantiateItem(container, position);
                fragments.set(position, fg);
                return fg;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only selecting page 0 refreshes the right-hand text; other pages leave it as it
                // was.
                switch (i) {
                    case 0:
                        tvRight.setTextColor(getResources().getColor(fragments.get(i).editMode ? R.color.main : R.color.textColor333));
                        tvRight.setText(fragments.get(i).editMode ? "取消" : "批量分配");
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // With a limit of 3 every page stays alive, so a child's state such as editMode is not
        // lost when the user swipes away.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

}
