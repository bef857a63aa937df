/*
 * Bottom wheel picker offering the current year and the hundred years before it. initDialog looks
 * up the views, builds the list from the device clock and starts the wheel on its last entry,
 * which is the current year. Confirming passes the wheel index and the entry, still ending in 年,
 * to the optional callback and then closes.
 */
package com.evnorix.recyclingcarproject.widget;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 步骤：1.config，2.show
 */
public class SelectYearDialog extends BaseBottomDialog {
    private TextView tvCancel, tvSure;
    private WheelView loop;


    private List<String> yearData = new ArrayList<>();
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
    private int currentYear;
    private OnItemClickCallback mListener;

    public SelectYearDialog(Context context) {
        super(context);
    }


    public void setOnSelectResultListener(OnItemClickCallback mListener){
        this.mListener = mListener;
    }

    @Override
    protected void initDialog() {
        initView();

        currentYear = Integer.parseInt(dateFormat.format(new Date()));

        //初始化
        for (int i = currentYear - 100; i < currentYear + 1; i++) {
            yearData.add(i + "年");
        }


        ArrayWheelAdapter adapter = new ArrayWheelAdapter(yearData);
        loop.setAdapter(adapter);//设置显示数据
        loop.setItemsVisibleCount(10);//显示条目
        // The last index, size - 1 = 100, holds the current year.
        loop.setCurrentItem( yearData.size() - 1);
        loop.setTextColorCenter(getContext().getColor(R.color.textColor333));
        loop.setTextColorOut(getContext().getColor(R.color.textColor333));
        loop.setCyclic(false);
        loop.setTextSize(18);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        loop = findViewById(R.id.loop);
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });


        tvSure.setOnClickListener(v -> {
            if (mListener != null){
                // The string keeps its 年 suffix, unlike the year-month pickers, which strip it.
                mListener.onItemCallback(loop.getCurrentItem(),yearData.get(loop.getCurrentItem()));
            }
            dismiss();
        });
    }

    @Override
    protected int layoutId() {
        return R.layout.d_select_year;
    }
}
