/*
 * Base for dialogs that slide up from the bottom of the screen. onCreate sets the subclass's
 * layout and makes the window transparent, full width and bottom aligned, with the
 * bottomDialogStyle animations. Only then does it call initDialog, so subclasses can look up their
 * views there. Subclasses supply layoutId and initDialog and may use showToast for centred
 * messages.
 */
package com.evnorix.recyclingcarproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.callback.OnDialogResultListener;
import com.evnorix.recyclingcarproject.utils.UIUtils;

public abstract class BaseBottomDialog extends Dialog {
    /**
     * Set through setOnDialogResultListener; subclasses that declare their own mListener hide this
     * field.
     */
    protected OnDialogResultListener mListener = null;

    public BaseBottomDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnDialogResultListener(OnDialogResultListener listener) {
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        initWindow(getWindow());
        initDialog();
    }

    protected abstract int layoutId();

    protected abstract void initDialog();

    protected void showToast(String content) {
        UIUtils.showCenterToast(content);
    }

    void initWindow(Window window) {
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlb = window.getAttributes();
            wlb.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlb.height = WindowManager.LayoutParams.WRAP_CONTENT;
            wlb.gravity = Gravity.BOTTOM;
            window.setWindowAnimations(R.style.bottomDialogStyle);
            window.setAttributes(wlb);
        }
    }
}
