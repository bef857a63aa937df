/*
 * Shows sales results for one year and month, split over three swipeable tabs that each hold a
 * SaleResultFG for type 1, 2 or 3. initView takes the current year and month and calls initTab to
 * build the titles, the fragments and the MagicIndicator/ViewPager pairing. It then gives every
 * fragment its first date range. Picking another month in SelectYearMonthDialog updates the label
 * and the shared currentYear/currentMonth, then refreshData pushes the new range to every fragment
 * so each reloads.
 */
package com.evnorix.recyclingcarproject.ui.fg_all;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.utils.GetDay;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.SelectYearMonthDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SaleResultA extends BaseA {
    private TextView tvYear;
    private MagicIndicator indicator;
    private ViewPager viewPager;
    private List<String> titles=new ArrayList<>();
    private List<SaleResultFG> fragments=new ArrayList<>();
    /**
     * "MM" pads single-digit months, so month 3 becomes "03" and the range strings take the form
     * year-03-01 to year-03-<last day>.
     */
    private SimpleDateFormat yearFormat=new SimpleDateFormat("yyyy");
    private SimpleDateFormat monthFormat=new SimpleDateFormat("MM");
    /**
     * Shared by the dialog callback and both range builders; both are fed to Integer.parseInt, so
     * they must stay numeric.
     */
    private String currentYear;
    private String currentMonth;
    private RelativeLayout rlTitle;

    public static void enterThis(Context context) {
        Intent intent = new Intent(context, SaleResultA.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_sale_result);
        initView();
    }


    private void initView() {
        setToolBarVisible(false);
        rlTitle=findViewById(R.id.rl_title);
        tvYear=findViewById(R.id.tv_year);
        indicator=findViewById(R.id.indicator);
        viewPager=findViewById(R.id.viewPager);
        currentYear=yearFormat.format(new Date());
        currentMonth=monthFormat.format(new Date());
        tvYear.setText(currentYear+"年"+currentMonth+"月");
        // The dialog listener changes state before calling refreshData, so the fragments get the
        // newly picked year and month.
        tvYear.setOnClickListener(v -> {
            SelectYearMonthDialog dialog=new SelectYearMonthDialog(baseContext);
            dialog.setOnSelectResultListener((year, month) -> {
                currentYear=year;
                currentMonth=month;
                tvYear.setText(year+"年"+month+"月");
                refreshData();
            });
            dialog.show();
        });

        initImmersionBar(true,rlTitle);
        initTab();
        // Runs after initTab because the list is empty before it. It sets the fields directly
        // instead of calling refreshData, because SaleResultFG.getData uses mAdapter, which is
        // null until the fragment's afterCreated; the fragment's own first load then reads these
        // fields.
        for (int i = 0; i < fragments.size(); i++) {
            // The end day comes from GetDay.getDaysByYearMonth for the parsed year and month,
            // appended after year-month-.
            fragments.get(i).startMonth=currentYear+"-"+currentMonth+"-01";
            fragments.get(i).endMonth=currentYear+"-"+currentMonth+"-"+ GetDay.getDaysByYearMonth(Integer.parseInt(currentYear),Integer.parseInt(currentMonth));
        }

    }

    /**
     * Builds the same start/end pair as initView for the current selection and has each fragment
     * reload with it.
     */
    private void refreshData(){
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).refreshData(currentYear+"-"+currentMonth+"-01",currentYear+"-"+currentMonth+"-"+
                    GetDay.getDaysByYearMonth(Integer.parseInt(currentYear),Integer.parseInt(currentMonth)));
        }
    }



    /**
     * FragmentPagerAdapter tags the fragments it adds as "android:switcher:<pager id>:<position>",
     * so after the activity is recreated this returns the restored instance and the list points at
     * the fragments the pager really shows. A restored fragment keeps its own arguments, and the
     * type passed here is used only for a new one.
     */
    private SaleResultFG findOrCreate(int index, int type) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index);
        return restored instanceof SaleResultFG ? (SaleResultFG) restored : SaleResultFG.newInstance(type);
    }

    private void initTab() {
        titles.add("拆车件业绩");
        titles.add("固废业绩");
        titles.add("整体废钢业绩");

        // Position 0 gets type 1, position 1 type 2 and position 2 type 3, matching the order of
        // the titles.
        fragments.add(findOrCreate(0, 1));
        fragments.add(findOrCreate(1, 2));
        fragments.add(findOrCreate(2, 3));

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
                titleView.getPaint().setFlags(Paint.FAKE_BOLD_TEXT_FLAG);
                int dp = WUtils.dp2px(3);
                titleView.setPadding(dp, dp, dp, dp);
                // Each title takes a third of the screen width, so the three titles fill one row.
                titleView.setWidth(WUtils.getScreenWidth(baseContext) / 3);
                titleView.setGravity(Gravity.CENTER);

                // Updates the navigator's selection and moves the pager, keeping both in step when
                // a title is tapped.
                titleView.setOnClickListener(v -> {
                    navigator.onPageSelected(index);
                    viewPager.setCurrentItem(index);
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(baseContext);
                // MODE_EXACTLY draws the underline at the fixed 28dp width set below instead of
                // stretching it to the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(WUtils.dp2px(3));
                indicator.setLineWidth(WUtils.dp2px(28));
                indicator.setColors(getResources().getColor(R.color.main));
                return indicator;
            }
        });
        indicator.setNavigator(navigator);
        // Binding lets swipes in the pager move the indicator as well.
        ViewPagerHelper.bind(indicator, viewPager);

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // With the limit equal to the fragment count (3), the pager keeps all three pages alive
        // once created instead of destroying off-screen ones.
        viewPager.setOffscreenPageLimit(fragments.size());
    }
}
