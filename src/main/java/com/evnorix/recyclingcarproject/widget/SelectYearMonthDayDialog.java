/*
 * Bottom picker with three non-cyclic wheels for year, month and day that reports the choice as
 * three number strings. initDialog first looks up the views and hooks year and month changes. It
 * then fills a 40-year list around the current year and 12 padded months, starts both wheels on
 * today's year and month, and finally builds the day list for that pair. Confirming strips the 年,
 * 月 and 日 suffixes before calling the optional callback.
 */
package com.evnorix.recyclingcarproject.widget;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.utils.GetDay;
import com.evnorix.recyclingcarproject.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 步骤：1.config，2.show
 */
public class SelectYearMonthDayDialog extends BaseBottomDialog {
    private TextView tvCancel, tvSure;
    private WheelView loopYear, loopMonth, loopDay;
    private onSelectResultCallback mListener;


    private List<String> yearData = new ArrayList<>();
    private List<String> monthData = new ArrayList<>();
    private List<String> dayData = new ArrayList<>();
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    private SimpleDateFormat dayFormat = new SimpleDateFormat("dd");
    private int currentYear;
    private int currentMonth;

    /**
     * Counts the years from the current year onward while the list is built; that count equals the
     * current year's index.
     */
    private int yearIndex;

    public SelectYearMonthDayDialog(Context context) {
        super(context);
    }


    public void setOnSelectResultListener(onSelectResultCallback mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void initDialog() {
        initView();

        currentYear = Integer.parseInt(yearFormat.format(new Date()));
        currentMonth = Integer.parseInt(monthFormat.format(new Date()));


        //初始化
        for (int i = currentYear - 20; i < currentYear + 20; i++) {
            if (currentYear <= i) {
                yearIndex += 1;
            }
            yearData.add(i + "年");

        }


        for (int i = 1; i <= 12; i++) {
            monthData.add((i < 10 ? "0" + i : i) + "月");
        }

        LogUtil.d("获取currentYear=" + currentYear + ",yearIndex=" + yearIndex);


        ArrayWheelAdapter yearAdapter = new ArrayWheelAdapter(yearData);
        loopYear.setAdapter(yearAdapter);//设置显示数据
        loopYear.setItemsVisibleCount(10);//显示条目
        loopYear.setCurrentItem(yearIndex);
        loopYear.setTextColorCenter(getContext().getColor(R.color.textColor333));
        loopYear.setTextColorOut(getContext().getColor(R.color.textColor333));
        loopYear.setCyclic(false);
        loopYear.setTextSize(18);

        ArrayWheelAdapter monthAdapter = new ArrayWheelAdapter(monthData);
        loopMonth.setAdapter(monthAdapter);//设置显示数据
        loopMonth.setItemsVisibleCount(10);//显示条目
        // Months are stored 1 to 12, so the month number minus one is its index.
        loopMonth.setCurrentItem(currentMonth - 1);
        loopMonth.setTextColorCenter(getContext().getColor(R.color.textColor333));
        loopMonth.setTextColorOut(getContext().getColor(R.color.textColor333));
        loopMonth.setCyclic(false);
        loopMonth.setTextSize(18);

        loopDay.setItemsVisibleCount(10);//显示条目

        loopDay.setTextColorCenter(getContext().getColor(R.color.textColor333));
        loopDay.setTextColorOut(getContext().getColor(R.color.textColor333));
        loopDay.setCyclic(false);
        loopDay.setTextSize(18);

        // This must run after both adapters and current items are set, because it reads the year
        // and month wheels to size the day list.
        initDayAdapter();
    }

    /**
     * Parses the selected year and month back out of their labels, then makes one padded entry per
     * day up to the count GetDay returns for that pair. A fresh adapter replaces the old one and
     * the wheel jumps to the last day, so any earlier day choice is lost on each year or month
     * change.
     */
    private void initDayAdapter() {
        dayData.clear();
        int year = Integer.parseInt(yearData.get(loopYear.getCurrentItem()).replace("年", ""));
        int month = Integer.parseInt(monthData.get(loopMonth.getCurrentItem()).replace("月", ""));
        for (int j = 1; j <= GetDay.getDaysByYearMonth(year, month); j++) {
            dayData.add((j < 10 ? "0" + j : j) + "日");
        }
        ArrayWheelAdapter dayAdapter = new ArrayWheelAdapter(dayData);
        loopDay.setAdapter(dayAdapter);
        loopDay.setCurrentItem( dayData.size() - 1);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        loopYear = findViewById(R.id.loop_year);
        loopMonth = findViewById(R.id.loop_month);
        loopDay = findViewById(R.id.loop_day);
        // The day list is rebuilt on year and month changes.
        loopYear.setOnItemSelectedListener(index -> initDayAdapter());
        loopMonth.setOnItemSelectedListener(index -> initDayAdapter());
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });


        tvSure.setOnClickListener(v -> {
            if (mListener != null) {
                // Month and day keep their padding, so the callback gets strings such as "03" and
                // "07".
                mListener.onResult(yearData.get(loopYear.getCurrentItem()).replace("年", ""), monthData.get(loopMonth.getCurrentItem()).replace("月", ""),dayData.get(loopDay.getCurrentItem()).replace("日", ""));
            }
            dismiss();
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.d_select_year_month_day;
    }

    public interface onSelectResultCallback {
        void onResult(String year, String month,String day);
    }
}
