/*
 * Bottom sheet with a CalendarView that turns the tapped date into a zero-padded year-month-day
 * string for an optional listener. Picking a date, tapping the top image or tapping the close icon
 * each dismisses the dialog. Only a date pick notifies the listener, always with 0 as the first
 * argument.
 */
package com.evnorix.recyclingcarproject.widget;

import android.content.Context;
import android.widget.CalendarView;
import android.widget.ImageView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.callback.OnDialogSelectListener;

/**
 * 步骤：1.config，2.show
 */
public class SelectDateDialog extends BaseBottomDialog {
    private CalendarView calendarView;
    private RoundedImageView ivTop;
    private ImageView ivClose;
    private OnDialogSelectListener mListener;

    public SelectDateDialog(Context context) {
        super(context);
    }


    public void setOnDialogSelectListener(OnDialogSelectListener mListener){
        this.mListener = mListener;
    }

    @Override
    protected void initDialog() {
        initView();
    }

    private void initView() {
        calendarView=findViewById(R.id.calendarView);
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            if (mListener != null){
                // CalendarView months are zero-based, hence month + 1; month 2 with day 5 yields
                // the year followed by -03-05.
                mListener.onSelect(0,year + "-"
                        + (month + 1 < 10 ? "0" + (month + 1) : (month + 1)) + "-"
                        + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth));
            }
            dismiss();
        });
        ivTop = findViewById(R.id.iv_top);
        ivClose = findViewById(R.id.iv_close);
        ivTop.setOnClickListener(v -> {
            dismiss();
        });
        ivClose.setOnClickListener(v -> {
            dismiss();

        });
    }

    @Override
    protected int layoutId() {
        return R.layout.d_select_date;
    }
}
