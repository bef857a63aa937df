/*
 * Detects the soft keyboard from changes in the visible window height, checked on each global
 * layout of the activity's decor view. setListener only constructs an instance, whose constructor
 * registers the layout callback that keeps it alive.
 */
package com.evnorix.recyclingcarproject.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘弹出和收起的监听：根据窗口可见高度的变化判断
 */
public class SoftKeyBoardListener {

    private final View rootView;
    private final OnSoftKeyBoardChangeListener listener;
    /**
     * Height last accepted as the baseline; it stays 0 until the first layout, which only records
     * a baseline.
     */
    private int visibleHeight;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this::onLayout);
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    private void onLayout() {
        Rect rect = new Rect();
        rootView.getWindowVisibleDisplayFrame(rect);
        int height = rect.height();
        if (visibleHeight == 0) {
            visibleHeight = height;
            return;
        }
        // Example: 1920 then 1100 gives 820 and a show of 820 px, and the baseline becomes 1100; a
        // later 1920 gives -820 and a hide of 820.
        int change = visibleHeight - height;
        // 变化超过 200px 才认为是软键盘
        if (change > 200) {
            listener.keyBoardShow(change);
            // The baseline moves only on a reported change, so shifts of 200 px or less add up
            // against the old height until they cross the threshold.
            visibleHeight = height;
        } else if (change < -200) {
            listener.keyBoardHide(-change);
            visibleHeight = height;
        }
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
