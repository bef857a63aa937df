/*
 * Bottom picker with year and month wheels that reports the choice as two number strings.
 * setEndYear may move the last year offered and must be called before initDialog builds the lists;
 * with no end year set, the current year is used. initDialog looks up the views, builds 101 years
 * and 12 months, and starts the wheels near today. Confirming strips the 年 and 月 suffixes before
 * calling the optional callback, while cancel only closes.
 */
package com.evnorix.recyclingcarproject.widget;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.evnorix.recyclingcarproject.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 步骤：1.config，2.show
 */
public class SelectYearMonthDialog extends BaseBottomDialog {
    private TextView tvCancel, tvSure;
    private WheelView loopYear, loopMonth;
    private onSelectResultCallback mListener;


    private List<String> yearData = new ArrayList<>();
    private List<String> monthData = new ArrayList<>();
    private SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
    private SimpleDateFormat monthFormat = new SimpleDateFormat("MM");
    private int currentYear;
    private int currentMonth;

    /**
     * -1 marks that no end year was given; initDialog then replaces it with the current year.
     */
    private int endYear = -1;

    public SelectYearMonthDialog(Context context) {
        super(context);
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public void setOnSelectResultListener(onSelectResultCallback mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void initDialog() {
        initView();

        currentYear = Integer.parseInt(yearFormat.format(new Date()));
        currentMonth = Integer.parseInt(monthFormat.format(new Date()));

        // The list runs from endYear-100 up to endYear, so endYear moves both
        // bounds; endYear equal to Y gives 101 entries.
        if (endYear == -1) {
            endYear = currentYear;
        }

        //初始化
        for (int i = endYear - 100; i < endYear + 1; i++) {
            yearData.add(i + "年");
        }


        // Month labels are not zero-padded: they run from 1月 to 12月.
        for (int i = 0; i < 12; i++) {
            monthData.add((i + 1) + "月");
        }


        ArrayWheelAdapter yearAdapter = new ArrayWheelAdapter(yearData);
        loopYear.setAdapter(yearAdapter);//设置显示数据
        loopYear.setItemsVisibleCount(10);//显示条目
        // Starts on the current year, or on the end year when that comes first.
        loopYear.setCurrentItem(Math.min(yearData.size() - 1, currentYear - (endYear - 100)));
        loopYear.setTextColorCenter(getContext().getColor(R.color.textColor333));
        loopYear.setTextColorOut(getContext().getColor(R.color.textColor333));
        loopYear.setCyclic(false);
        loopYear.setTextSize(18);

        ArrayWheelAdapter monthAdapter = new ArrayWheelAdapter(monthData);
        loopMonth.setAdapter(monthAdapter);//设置显示数据
        loopMonth.setItemsVisibleCount(10);//显示条目
        // Months are stored 1 to 12, so the current month minus one is its index.
        loopMonth.setCurrentItem(currentMonth - 1);
        loopMonth.setTextColorCenter(getContext().getColor(R.color.textColor333));
        loopMonth.setTextColorOut(getContext().getColor(R.color.textColor333));
        loopMonth.setCyclic(false);
        loopMonth.setTextSize(18);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        loopYear = findViewById(R.id.loop_year);
        loopMonth = findViewById(R.id.loop_month);
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });


        tvSure.setOnClickListener(v -> {
            if (mListener != null) {
                // The month string is unpadded, for example "3" rather than "03".
                mListener.onResult(yearData.get(loopYear.getCurrentItem()).replace("年", ""), monthData.get(loopMonth.getCurrentItem()).replace("月", ""));
            }
            dismiss();
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.d_select_year_month;
    }

    /**
     * Receives year and month as plain digits with the suffixes removed.
     */
    public interface onSelectResultCallback {
        void onResult(String year, String month);
    }
}
