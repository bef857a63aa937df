/*
 * Runs a once-per-second countdown on a resend-code view: it disables the view, shows the seconds
 * left, then restores it. Each overload builds an RxJava interval, maps the tick index to seconds
 * left, delivers results on the main thread, and ties the subscription to the view's attachment so
 * that detaching the view disposes it. On normal completion the detach listener is removed, the
 * view is re-enabled and its label reset.
 */
package com.evnorix.recyclingcarproject.utils;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CountDownUtil {

    /** Stops the countdown once its view leaves the window, so a closed screen is not kept. */
    private static View.OnAttachStateChangeListener disposeOnDetach(View view, Disposable d) {
        View.OnAttachStateChangeListener listener = new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself before disposing, so a later reattach and detach of
                // the same view does nothing more.
                v.removeOnAttachStateChangeListener(this);
                d.dispose();
            }
        };
        view.addOnAttachStateChangeListener(listener);
        return listener;
    }

    public static void startTime(Button btnGetCode) {
        // The first tick arrives at once because the delay is 0. take(119) lets ticks 0 to 118
        // through, and map turns them into 120 down to 2, after which onComplete resets the
        // button. Example: tick 5 shows "115秒后重发".
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(119)
                .map(aLong -> 120 - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> btnGetCode.setEnabled(false))
                .subscribe(new Observer<Long>() {
                    // Kept so that onComplete can unregister it; otherwise it would stay attached
                    // to the button after the countdown ends.
                    private View.OnAttachStateChangeListener detachListener;

                    @Override
                    public void onSubscribe(Disposable d) {
                        detachListener = disposeOnDetach(btnGetCode, d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        btnGetCode.setText(aLong + "秒后重发");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        btnGetCode.removeOnAttachStateChangeListener(detachListener);
                        btnGetCode.setEnabled(true);
                        btnGetCode.setText("获取验证码");
                    }
                });
    }
    /**
     * Same flow with a shorter run: take(59) and 60 minus the tick show 60 down to 2 before the
     * reset.
     */
    public static void startTime(TextView tvGetCode) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(59)
                .map(aLong -> 60 -aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> tvGetCode.setEnabled(false))
                .subscribe(new Observer<Long>() {
                    private View.OnAttachStateChangeListener detachListener;

                    @Override
                    public void onSubscribe(Disposable d) {
                        detachListener = disposeOnDetach(tvGetCode, d);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvGetCode.setText(aLong+"秒后重发");

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        tvGetCode.removeOnAttachStateChangeListener(detachListener);
                        tvGetCode.setEnabled(true);
                        tvGetCode.setText("获取验证码");
                    }
                });
    }
}
