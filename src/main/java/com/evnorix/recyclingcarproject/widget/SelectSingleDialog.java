/*
 * Bottom wheel picker over a caller-supplied list of strings, with an optional title. initDialog
 * first looks up the views and wires the buttons, then fills a non-cyclic wheel from the list.
 * Confirming reports the wheel's index and the list entry at that index to the optional callback
 * and closes; cancel only closes. Set the listener and data before the dialog is shown.
 */
package com.evnorix.recyclingcarproject.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.callback.OnItemClickCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 步骤：1.config，2.show
 */
public class SelectSingleDialog extends BaseBottomDialog {
    private TextView tvCancel, tvSure;
    private WheelView loop;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy");
    private int currentYear;
    private List<String> mData;
    private OnItemClickCallback mListener;
    private TextView tvTitle;
    private String titleStr;

    public SelectSingleDialog(Context context, String titleStr, List<String> mData) {
        super(context);
        this.titleStr = titleStr;
        this.mData = mData;
    }

    public SelectSingleDialog(Context context, List<String> mData) {
        super(context);
        this.mData = mData;
        this.titleStr = "";
    }


    public void setOnSelectResultListener(OnItemClickCallback mListener){
        this.mListener = mListener;
    }

    @Override
    protected void initDialog() {
        initView();

        currentYear = Integer.parseInt(dateFormat.format(new Date()));


        ArrayWheelAdapter adapter = new ArrayWheelAdapter(mData);
        loop.setAdapter(adapter);//设置显示数据
        loop.setItemsVisibleCount(10);//显示条目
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
        tvTitle = findViewById(R.id.tv_title);
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        // Only a non-empty title replaces the layout's text; null and the empty string set by the
        // two-argument constructor both leave it as it is.
        if (!TextUtils.isEmpty(titleStr)){
            tvTitle.setText(titleStr);
        }

        tvSure.setOnClickListener(v -> {
            if (mListener != null){
                // The index and the entry come from the same current item, so mData must be
                // non-empty and must still match what the wheel shows.
                mListener.onItemCallback(loop.getCurrentItem(),mData.get(loop.getCurrentItem()));
            }
            dismiss();
        });
    }

    @Override
    protected int layoutId() {
        // Shares the year picker's layout, so that layout must provide the tv_title view looked up
        // in initView.
        return R.layout.d_select_year;
    }
}
