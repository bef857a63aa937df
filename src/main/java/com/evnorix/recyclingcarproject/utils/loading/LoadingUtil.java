/*
 * A single shared instance holds the current wait dialog, so showing a new one replaces the last.
 */
package com.evnorix.recyclingcarproject.utils.loading;

import android.app.Activity;

/**
 * 加载弹窗，同一时间只显示一个
 */
public class LoadingUtil {

    public static final LoadingUtil INSTANCE = new LoadingUtil();

    private WaitDialog dialog;

    private LoadingUtil() {
    }

    public void showLoading(Activity activity, String msg) {
        dismissLoading();
        // This check runs after dismissing. A finishing activity still loses its old dialog but
        // gets no new one.
        if (activity.isFinishing()) {
            return;
        }
        dialog = WaitDialog.setDialog(activity, msg, null);
    }

    public void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
