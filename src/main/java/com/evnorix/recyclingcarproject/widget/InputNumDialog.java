/*
 * Centred dialog that asks for a number and passes it to an OnDialogSelectListener. Views are
 * looked up in initView before the click handlers are attached, which works because BaseDialog
 * calls initDialog after setting the d_input_num layout. Cancel and the close icon only dismiss.
 */
package com.evnorix.recyclingcarproject.widget;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.callback.OnDialogSelectListener;

public class InputNumDialog extends BaseDialog {
    private ImageView ivClose;
    private EditText etNum;
    private TextView tvCancel;
    private TextView tvSubmit;

    private OnDialogSelectListener mListener;

    public InputNumDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnDialogSelectListener(OnDialogSelectListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void initDialog() {
        initView();
        // With no listener set, submit closes the dialog without reading the field. Example: "42"
        // gives onSelect(42, ""), while "4.2" or an empty field keeps the dialog open.
        tvSubmit.setOnClickListener(v -> {
            if (mListener != null) {
                // The field must hold a decimal integer within int range; otherwise the dialog
                // stays open. The number is passed as the index, and the text argument is always "".
                int num;
                try {
                    num = Integer.parseInt(etNum.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                mListener.onSelect(num, "");
            }
            dismiss();
        });
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });
        ivClose.setOnClickListener(v -> dismiss());
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        etNum = findViewById(R.id.et_num);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSubmit = findViewById(R.id.tv_submit);
    }

    @Override
    public int layoutId() {
        return R.layout.d_input_num;
    }
}
