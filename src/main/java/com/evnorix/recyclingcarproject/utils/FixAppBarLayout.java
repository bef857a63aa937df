/*
 * Acts as an AppBarLayout behavior that stops any fling still moving the app bar on each touch
 * down, then lets the base behavior handle the event. It reaches the running scroller by
 * reflection, reading a private field named mScroller from two classes above its runtime class.
 */
package com.evnorix.recyclingcarproject.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.reflect.Field;

/**
 * @description: 自定义AppBarLayout的Behavior，按下时停止AppBarLayout的惯性滚动。
 */
public class FixAppBarLayout extends AppBarLayout.Behavior {
    private static final String TAG = "AppBarLayoutBehavior";

    public FixAppBarLayout() {
        super();
    }

    public FixAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // If the field is missing or is not an OverScroller, nothing is aborted and the touch
            // goes on as usual.
            Object object = getSuperSuperField(this, "mScroller");
            if (object != null && object instanceof OverScroller) {
                ((OverScroller) object).abortAnimation();
            }
        }
        return super.onInterceptTouchEvent(parent, child, ev);
    }

    private Object getSuperSuperField(Object obj, String fieldName) {
        Object localObject = null;
        try {
            // Counted up from obj's runtime class. Any exception, such as a missing field, is
            // printed and null is returned.
            Field field = obj.getClass().getSuperclass().getSuperclass().getDeclaredField(fieldName);
            field.setAccessible(true);
            localObject = field.get(obj);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return localObject;
    }
}
