/*
 * Base for dialogs shown in the middle of the screen, following the same order as
 * BaseBottomDialog: subclass layout, window setup, then initDialog once the views exist. The
 * window gets a transparent background, so only the layout's own drawing shows. On API 21 and
 * above the window is made fullscreen and allowed to lay out over the whole screen.
 */
package com.evnorix.recyclingcarproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.evnorix.recyclingcarproject.utils.UIUtils;

public abstract class BaseDialog extends Dialog {

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        initWindow(getWindow());
        initDialog();
    }

    public abstract int layoutId();

    protected abstract void initDialog();

    protected void showToast(String content) {
        UIUtils.showCenterToast(content);
    }

    protected void initWindow(Window window) {
        if (window != null) {
            WindowManager.LayoutParams wlb = window.getAttributes();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (wlb != null) {
                wlb.height = WindowManager.LayoutParams.MATCH_PARENT;
                wlb.width = WindowManager.LayoutParams.WRAP_CONTENT;
                wlb.gravity = Gravity.CENTER;
                window.setAttributes(wlb);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN |
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            }
            // These attributes are applied last, so the window ends up full width and as tall as
            // its content, replacing the earlier match-parent height and wrap-content width; the
            // centre gravity set above is kept.
            WindowManager.LayoutParams layoutParams=window.getAttributes();
            layoutParams.width=WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height=WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }
}
