/*
 * Shows sales orders in four swipeable tabs, each a TotalOrderManageChildFG page created with its
 * own status argument ("1", "2", "3" or "all"). onCreateView inflates a shared tab layout and
 * initView stores the tab strip and pager in fields, hiding the layout's title bar. initTab, run
 * from afterCreated, reads those fields, so it must run only after onCreateView has set them. It
 * fills the MagicIndicator strip and the ViewPager from two parallel lists. Title clicks move the
 * pager, and ViewPagerHelper.bind makes pager swipes move the strip, so the two stay in step.
 */
package com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.total;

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

public class TotalOrderManageFG extends BaseFG {
    private RelativeLayout rlTitle;
    private TextView tvTitle;
    private TextView tvRight;
    private MagicIndicator indicator;
    private ViewPager viewPager;

    public TotalOrderManageFG() {
        // Required empty public constructor
    }
    /**
     * Always attaches an empty Bundle, so the fragment carries no arguments of its own.
     */
    public static TotalOrderManageFG newInstance() {
        Bundle bundle=new Bundle();
        TotalOrderManageFG fragment=new TotalOrderManageFG();
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This layout also holds a title bar, which initView hides because this screen shows only
        // the tab strip.
        View view = inflater.inflate(R.layout.common_indicator_fg, container, false);
        initView(view);
        return view;
    }

    @Override
    protected void afterCreated() {
        // Uses indicator and viewPager, which are null until initView has run inside onCreateView.
        initTab();
    }

    /**
     * titles and fragments are parallel lists: index i names page i, and both adapters read their
     * sizes as the tab count, so a new tab must be added to both lists at the same position.
     */
    private void initTab() {
        List<String> titles = new ArrayList<>();;
        List<Fragment> fragments = new ArrayList<>();;
        titles.add("已订购");
        titles.add("已销售");
        titles.add("已出库");
        titles.add("全部");

        // Each child gets the status code it lists by, in the same order as the titles above.
        fragments.add(TotalOrderManageChildFG.newInstance("1"));
        fragments.add(TotalOrderManageChildFG.newInstance("2"));
        fragments.add(TotalOrderManageChildFG.newInstance("3"));
        fragments.add(TotalOrderManageChildFG.newInstance("all"));

        CommonNavigator navigator = new CommonNavigator(baseContext);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Builds the title with baseContext and ignores the context argument.
                SimplePagerTitleView twoLineTextView = new SimplePagerTitleView(baseContext);
                twoLineTextView.setText(titles.get(position));
                twoLineTextView.setSelectedColor(baseContext.getColor(R.color.main));
                twoLineTextView.setNormalColor(baseContext.getColor(R.color.textColor333));
                twoLineTextView.getPaint().setFakeBoldText(true);
                twoLineTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                // One quarter of the screen width per title, so the four tabs fill one row; on a
                // 1080 px wide screen each title is 270 px.
                twoLineTextView.setWidth(WUtils.getScreenWidth(baseContext) / 4);
                twoLineTextView.getPaint().setFakeBoldText(true);
                twoLineTextView.setGravity(Gravity.CENTER);
                // A click updates the strip's highlight at once and also moves the pager to the
                // same index.
                twoLineTextView.setOnClickListener(view -> {
                    navigator.onPageSelected(position);
                    viewPager.setCurrentItem(position);
                });
                return twoLineTextView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(baseContext);
                // MODE_EXACTLY draws the underline at the fixed 28 dp width set below instead of
                // the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(WUtils.dp2px(3));//线高
                indicator.setLineWidth(WUtils.dp2px(28));
                indicator.setColors(getResources().getColor(R.color.main));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // Forwards the pager's scroll and page-selected events to the strip, so swiping also moves
        // the highlight.
        ViewPagerHelper.bind(indicator, viewPager);

        // Returns the prebuilt instances from the list; the child fragment manager is used because
        // the pages live inside this fragment.
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments.get(i);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        };
        viewPager.setAdapter(adapter);
        // A limit of 4 with 4 pages keeps every page alive, so switching tabs does not rebuild a
        // page or reload its list.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private void initView(View view) {
        rlTitle = view.findViewById(R.id.rl_title);
        tvTitle = view.findViewById(R.id.tv_title);
        tvRight = view.findViewById(R.id.tv_right);

        rlTitle.setVisibility(View.GONE);

        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.viewPager);
    }
}
