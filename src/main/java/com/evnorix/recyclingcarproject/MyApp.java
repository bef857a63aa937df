package com.evnorix.recyclingcarproject;

import android.app.Application;
import android.content.Context;

import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

public class MyApp extends Application {

    public static MyApp mInstance;
    //上次因登录失效跳转登录页的时间
    public static long lastTime;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        // SmartRefreshLayout loads more only when it has a footer: a plain text line under every list.
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            TextView footer = new TextView(context);
            footer.setText("加载中…");
            return new RefreshFooterWrapper(footer);
        });
    }

    public static Context getContext() {
        return mInstance;
    }

    /**
     * 第三方SDK初始化，只在用户同意隐私协议后调用（百度地图）
     */
    public static void initThree() {
        SDKInitializer.setAgreePrivacy(mInstance, true);
        SDKInitializer.initialize(mInstance);
    }
}
