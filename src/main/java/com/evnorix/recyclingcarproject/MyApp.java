package com.evnorix.recyclingcarproject;

import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;

public class MyApp extends Application {

    public static MyApp mInstance;
    //上次因登录失效跳转登录页的时间
    public static long lastTime;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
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
