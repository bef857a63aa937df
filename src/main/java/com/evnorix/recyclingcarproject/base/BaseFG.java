/*
 * Base fragment for immersive-status-bar pages that ties EventBus registration to the fragment's
 * view: it registers in onViewCreated and unregisters in onDestroyView, so events arrive only
 * while the view exists. After registering it caches the host activity in baseContext and then
 * calls afterCreated, the subclass's setup hook.
 */
package com.evnorix.recyclingcarproject.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseFG extends ImmersionFragment {

    public Activity baseContext;
public void showToast(String msg){
    UIUtils.showCenterToast(msg);
}
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The host activity is read at view creation, so baseContext stays null before that point.
        baseContext = this.getActivity();

        afterCreated();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected boolean useImmersionBar() {
        return true;
    }

    /**
     * Unlike the no-argument version, this one passes a header view as the title bar so it is kept
     * clear of the status bar.
     */
    protected void initImmersionBar(boolean darkfont,View view) {

        ImmersionBar
                .with(this)
                .statusBarDarkFont(darkfont)
                .statusBarColor(R.color.transparent)
                .titleBar(view)
                .navigationBarColor(R.color.white)
                .init();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar
                .with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.transparent)
                .navigationBarColor(R.color.white)
                .init();
    }

    /**
     * Runs on each view creation, after registration and after baseContext is set, so subclasses
     * can use it here.
     */
    protected abstract void afterCreated();


    @Subscribe
    public void getEventBus(String content) {
    }
}
