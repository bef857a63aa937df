/*
 * Bottom sheet for entering free text. Submit hands the text, with index 0, to the
 * OnDialogSelectListener if one is set and then closes, while the close icon dismisses without
 * reporting. The d_implementation layout and the bottom window setup come through
 * BaseBottomDialog, which runs initDialog after the views exist.
 */
package com.evnorix.recyclingcarproject.widget;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.callback.OnDialogSelectListener;

public class ImplementationDialog extends BaseBottomDialog {
    private ImageView ivClose;
    private EditText etContent;
    private TextView tvSubmit;

    /**
     * Hides the inherited mListener; the submit button calls only this one.
     */
    private OnDialogSelectListener mListener;

    public void setOnDialogSelectListener(OnDialogSelectListener listener) {
        this.mListener = listener;
    }

    public ImplementationDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        initView();
    }

    private void initView() {
        ivClose = findViewById(R.id.iv_close);
        etContent = findViewById(R.id.et_content);
        tvSubmit = findViewById(R.id.tv_submit);

        tvSubmit.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSelect(0, etContent.getText().toString());
            }
            dismiss();
        });
        ivClose.setOnClickListener(v -> dismiss());
    }

    @Override
    public int layoutId() {
        return R.layout.d_implementation;
    }
}
