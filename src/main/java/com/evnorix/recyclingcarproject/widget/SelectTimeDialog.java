/*
 * Bottom picker with two non-cyclic wheels for hour and minute that reports the choice as an
 * "HH:mm" string. initView builds zero-padded lists of 24 hours and 60 minutes, feeds each list to
 * its wheel and wires the buttons. Confirm formats the current items and passes them to the
 * optional listener with 0 as the first argument, then closes; cancel just closes.
 */
package com.evnorix.recyclingcarproject.widget;

import android.content.Context;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.callback.OnDialogSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 步骤：1.config，2.show
 */
public class SelectTimeDialog extends BaseBottomDialog {
    private RoundedImageView ivTop;
    private TextView tvCancel, tvSure;
    private WheelView loopHour;
    private WheelView loopMin;
    private OnDialogSelectListener mListener;

    /**
     * Filled in initView; the confirm handler reads these lists by wheel index.
     */
    private List<String> mHourData = new ArrayList<>();
    private List<String> mMinData = new ArrayList<>();
    /**
     * Kept from the constructor and used to resolve the wheel text colors.
     */
    private Context mContext;

    public SelectTimeDialog(Context context) {
        super(context);
        this.mContext = context;
    }


    public void setOnDialogSelectListener(OnDialogSelectListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void initDialog() {
        initView();
    }

    private void initView() {
        ivTop = findViewById(R.id.iv_top);
        loopHour = findViewById(R.id.loop_hour);
        loopMin = findViewById(R.id.loop_min);


        // Padding keeps each entry two characters wide: 7 becomes "07", while 15 stays "15".
        for (int i = 0; i < 24; i++) {
            mHourData.add((i < 10 ? "0" + i : "" + i));
        }
        for (int i = 0; i < 60; i++) {
            mMinData.add((i < 10 ? "0" + i : i + ""));
        }


        ArrayWheelAdapter hourAdapter = new ArrayWheelAdapter(mHourData);

        loopHour.setAdapter(hourAdapter);//设置显示数据
        loopHour.setItemsVisibleCount(10);//显示条目
        loopHour.setTextColorCenter(mContext.getColor(R.color.textColor333));
        loopHour.setTextColorOut(mContext.getColor(R.color.textColor333));
        loopHour.setCyclic(false);
        loopHour.setTextSize(18);

        ArrayWheelAdapter minAdapter = new ArrayWheelAdapter(mMinData);

        loopMin.setAdapter(minAdapter);//设置显示数据
        loopMin.setItemsVisibleCount(10);//显示条目
        loopMin.setTextColorCenter(mContext.getColor(R.color.textColor333));
        loopMin.setTextColorOut(mContext.getColor(R.color.textColor333));
        loopMin.setCyclic(false);
        loopMin.setTextSize(18);

        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        tvSure.setOnClickListener(v -> {
            if (mListener != null) {
                // Each wheel index maps straight into its list, so hour index 9 and minute index 5
                // give "09:05".
                mListener.onSelect(0, mHourData.get(loopHour.getCurrentItem()) + ":" + mMinData.get(loopMin.getCurrentItem()));
            }
            // The close is skipped when the dialog has already left the screen, for example if the
            // listener dismissed it.
            if (isShowing()) {
                dismiss();
            }

        });


    }

    @Override
    protected int layoutId() {
        return R.layout.d_select_time;
    }
}
