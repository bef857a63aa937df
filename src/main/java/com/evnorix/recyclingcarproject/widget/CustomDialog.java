/*
 * Material bottom sheet with two action rows and a cancel row, built from the dialog_bottom_photo
 * layout. The optional top and bottom strings replace the two action labels when non-empty;
 * otherwise the layout's text stays. Every click goes through onViewClicked, which calls
 * takePictures or fromGallery on the selectListener if one is set and then dismisses, while cancel
 * only dismisses.
 */
package com.evnorix.recyclingcarproject.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evnorix.recyclingcarproject.R;

public class CustomDialog extends BottomSheetDialog {


    /**
     * Optional; with no listener set, the action rows just close the sheet.
     */
    selectListener listener;
    TextView tvTake;
    TextView tvGallery;
    TextView tvCancel;

    private String top;
    private String bottom;

    public CustomDialog(@NonNull Context context) {
        super(context);

    }

    public CustomDialog(@NonNull Context context, String top, String bottom) {
        super(context);
        this.top = top;
        this.bottom = bottom;
    }

    /**
     * Has to run after setContentView, because it looks the rows up in the inflated layout; it
     * routes all three clicks to onViewClicked.
     */
    private void initView() {
        tvTake = (TextView) findViewById(R.id.tv_take);
        tvTake.setOnClickListener(this::onViewClicked);
        tvGallery = (TextView) findViewById(R.id.tv_gallery);
        tvGallery.setOnClickListener(this::onViewClicked);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this::onViewClicked);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_photo);
        initView();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlb = window.getAttributes();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // On API 21 and above the window drops the translucent status bar flag and goes
            // fullscreen, laying out over the whole screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            }
            if (wlb != null) {
                wlb.width = WindowManager.LayoutParams.MATCH_PARENT;
                wlb.height = WindowManager.LayoutParams.WRAP_CONTENT;
                wlb.gravity = Gravity.BOTTOM;
                window.setAttributes(wlb);
            }
        }
        // Labels are applied after initView so that tvTake and tvGallery already exist; null or
        // empty strings keep the layout's labels.
        if (!TextUtils.isEmpty(top)) {
            tvTake.setText(top);
        }
        if (!TextUtils.isEmpty(bottom)) {
            tvGallery.setText(bottom);
        }


    }


    public void setSelectListener(selectListener listener){
        this.listener = listener;
    }
    /**
     * Clicks from any other view id match no case and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_take:
                if (listener != null){
                    listener.takePictures();
                }
                dismiss();
                break;
            case R.id.tv_gallery:
                if (listener != null){
                    listener.fromGallery();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }

    public interface selectListener {
        void takePictures();
        void fromGallery();
    }
}
