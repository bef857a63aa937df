/*
 * Centered confirm dialog showing a title, an optional top hint and yes/no buttons. Set the text,
 * gravity and listener before the first show, because onCreate reads those fields once when it
 * inflates the layout and sizes the window. Yes notifies the optional listener and closes only
 * when the cancel button is shown; no always closes.
 */
package com.evnorix.recyclingcarproject.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;

public class SimpleDialog extends Dialog {
    private Button yes, no;
    private TextView tv_title;
    private TextView tv_top;
    private String title;
    private String topStr;
    private String yesStr;
    private String noStr;
    private boolean showCancel = true;//是否显示取消按钮
    private boolean showTop = true;//是否显示顶部提示，默认显示
    private int titleGravity = Gravity.CENTER;


    public SimpleDialog(Context context, String title) {
        super(context);
        this.title = title;
    }

    public SimpleDialog(Context context, String title, boolean showCanle) {
        super(context);
        this.title = title;
        this.showCancel = showCanle;
    }

    /**
     * Stores the hint text for tv_top; it takes effect only if called before onCreate runs.
     */
    public void setShowTop(String topStr) {
        this.topStr = topStr;
        this.showTop = true;
    }

    public void setGravity(int gravity) {
        this.titleGravity = gravity;
    }

    public void setYesStr(String yesStr) {
        this.yesStr = yesStr;
    }

    private resultListener listener;

    /**
     * Only the yes button reports back through this interface; the no button just closes.
     */
    public interface resultListener {
        void onYesClick();
    }

    public void setResultListener(resultListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.d_simple);

        yes = (Button) findViewById(R.id.yes);
        no = (Button) findViewById(R.id.no);
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        tv_title.setText(title);
        tv_top = findViewById(R.id.tv_top);
        tv_title.setGravity(titleGravity);

        if (!TextUtils.isEmpty(yesStr)) {
            yes.setText(yesStr);
        }


        if (!TextUtils.isEmpty(noStr)) {
            no.setText(noStr);
        }


        Window win = this.getWindow();
        if (win != null) {
            WindowManager.LayoutParams lq = win.getAttributes();
            // A fully transparent window background, so only the layout's own drawing shows.
            win.setBackgroundDrawable(new ColorDrawable(0));
            if (lq != null) {
                lq.height = ViewGroup.LayoutParams.MATCH_PARENT;
                lq.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                lq.gravity = Gravity.CENTER;
                win.setAttributes(lq);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                win.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                int vis = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                win.addFlags(vis);
            }
            // These values replace the width and height set just above, so the window ends up full
            // width and as tall as its content.
            WindowManager.LayoutParams attributes = win.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            win.setAttributes(attributes);
        }
        initEvent();

        // This runs after initEvent, but the yes handler reads showCancel at click time, so both
        // stay in step.
        if (!showCancel) {
            no.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(topStr)) {
            tv_top.setVisibility(View.VISIBLE);
            tv_top.setText(topStr);
        }

        // This line decides the final visibility of tv_top. Because showTop stays true by default,
        // the hint view stays visible even when no text was set.
        tv_top.setVisibility(showTop ? View.VISIBLE : View.GONE);

    }

    private void initEvent() {
        yes.setOnClickListener(v -> {
            if (listener != null) {
                listener.onYesClick();
            }
            // Dismissal depends on showCancel: without a cancel button the dialog stays open after
            // yes, and closing is left to the listener or the caller.
            if (isShowing() && showCancel) {
                dismiss();
            }
        });

        no.setOnClickListener(v -> {
            dismiss();
        });

    }


}
