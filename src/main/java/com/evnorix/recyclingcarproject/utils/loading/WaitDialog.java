/*
 * Shows a modal loading dialog with a frame-animated spinner and an optional message. The static
 * setDialog builds it with the Custom_Progress theme and the progress_custom layout. It hides or
 * fills in the message, centres and lightly dims the window, shows the dialog and returns it so
 * the caller can dismiss it later. setMessage can change the text afterwards, and the spinner
 * starts once the window gets focus.
 */
package com.evnorix.recyclingcarproject.utils.loading;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;

/**
 * 描述：带动画的Diaog
 */
public class WaitDialog extends Dialog {
    public WaitDialog(Context context) {
        super(context);
    }

    public WaitDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The spinner's AnimationDrawable is started here rather than at creation, because the view
     * has to be attached to a window before the animation can run; this runs on every focus
     * change.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imageView = findViewById(R.id.spinnerImageView);
        AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
        spinner.start();
    }

    /**
     * A null or empty message is ignored and the current text stays; a non-empty one also makes
     * the view visible again if setDialog had hidden it.
     */
    public void setMessage(CharSequence message) {
        if (message != null && message.length() > 0) {
            findViewById(R.id.message).setVisibility(View.VISIBLE);
            TextView txt = findViewById(R.id.message);
            txt.setText(message);
            txt.invalidate();
        }
    }

    /**
     * 创建并显示加载弹窗
     */
    public static WaitDialog setDialog(Context context, CharSequence message, final DialogInterface.OnCancelListener cancelable) {
        WaitDialog dialog = new WaitDialog(context, R.style.Custom_Progress);
        dialog.setTitle("");
        dialog.setContentView(R.layout.progress_custom);
        if (message == null || message.length() == 0) {
            dialog.findViewById(R.id.message).setVisibility(View.GONE);
        } else {
            TextView txt = dialog.findViewById(R.id.message);
            txt.setText(message);
        }
        // The back key cancels the dialog and fires the given listener, but touches outside the
        // dialog do not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelable);
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams lp1 = dialog.getWindow().getAttributes();

        lp1.dimAmount = 0.2f; // 0.0f 完全不暗，即背景是可见的 ， 1.0f 全暗，此时什么也看不到。可以0--1中取任何值。
        dialog.getWindow().setAttributes(lp1);
        dialog.show();
        return dialog;
    }

}
