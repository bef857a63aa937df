/*
 * Swaps two views with a slide: the outgoing view plays left_out, and when it ends it is hidden,
 * the incoming view is shown and plays right_in, and an optional EditText gets focus. The views
 * are held through weak references, and animations load from the application context, so the
 * helper holds no strong reference to the views or the activity.
 */
package com.evnorix.recyclingcarproject.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import com.evnorix.recyclingcarproject.R;

import java.lang.ref.WeakReference;

/**
 * 描述：左边出右边进
 */
public class LeftOutRightInUtils {
    private WeakReference<View> out;
    private WeakReference<View> in;
    private WeakReference<EditText> editText;

    private Context mContext;

    public LeftOutRightInUtils(Context context, View out, View in) {
        mContext=context.getApplicationContext();
        this.out = new WeakReference<View>(out);
        this.in = new WeakReference<View>(in);
    }
    public LeftOutRightInUtils(Context context, View out, View in,EditText editText) {
        mContext=context.getApplicationContext();
        this.out = new WeakReference<View>(out);
        this.in = new WeakReference<View>(in);
        this.editText=new WeakReference<EditText>(editText);
    }

    public void startAnimation() {
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.left_out);
        out.get().startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The swap happens only once left_out has finished, so the outgoing view stays
                // visible for its whole slide.
                out.get().setVisibility(View.GONE);//隐藏左边块使右边块呈现
                in.get().setVisibility(View.VISIBLE);
                Animation anim2 = AnimationUtils.loadAnimation(mContext, R.anim.right_in);
                in.get().startAnimation(anim2);
                // The editText field is set only by the four-argument constructor, so focus is
                // requested only when that constructor was used.
                if (editText!=null){
                    editText.get().requestFocus();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
