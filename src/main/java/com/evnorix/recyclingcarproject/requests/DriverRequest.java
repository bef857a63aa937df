/*
 * Fetches the driver's own data from the shared Retrofit service and passes each result to an
 * MvpCallBack: profile information, KPI history for a year, and a paged list of the driver's cars.
 * Each method holds the Activity weakly, calls one API method, applies the RxManage transformer
 * and subscribes an anonymous BaseResourceObserver. A response code equal to HttpConst.ResultOk
 * gives onSuccess and any other code gives onFailure, while a transport error gives onFailure with
 * an empty code. onFinally follows each delivered outcome. The class keeps no state between calls.
 */
package com.evnorix.recyclingcarproject.requests;

import android.app.Activity;

import com.evnorix.recyclingcarproject.api.retorfitUtil.BaseResourceObserver;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RetrofitManager;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RxManage;
import com.evnorix.recyclingcarproject.bean.DriverCarManageBean;
import com.evnorix.recyclingcarproject.bean.DriverHistoryBean;
import com.evnorix.recyclingcarproject.bean.DriverInfoBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.HttpConst;

import java.lang.ref.WeakReference;
import java.util.List;

/*个人中心*/
public class DriverRequest {

    /*获取司机信息 不列表*/
    public void getDriverInfo(final Activity activity, final MvpCallBack<HttpResult<DriverInfoBean>> callBack) {
        // A weak reference keeps the pending call from holding the screen. If the Activity is null
        // or collected, the finishing check is skipped and results are delivered.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // The subscription is not stored, so a started request always runs to completion from this
        // class's point of view.
        RetrofitManager.INSTANCE.getApiService()
                .API_GetDriverInfo()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<DriverInfoBean>>() {
                    @Override
                    public void onMyError(Throwable e, String error_msg) {
                        if (callBack != null) {
                            // Errors skip the Activity check and carry an empty code, which
                            // separates them from server-side failures, whose code is never empty.
                            callBack.onFailure("", error_msg);
                            callBack.onFinally(false, error_msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<DriverInfoBean> userInfoBeanHttpResult) {
                        // The base class's onNext runs before the checks, so it acts even on
                        // results that are then dropped.
                        super.onNext(userInfoBeanHttpResult);
                        // A finishing Activity silences the response completely, including
                        // onFinally.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        if (userInfoBeanHttpResult.code == HttpConst.ResultOk) {
                            callBack.onSuccess(userInfoBeanHttpResult, userInfoBeanHttpResult.msg);
                        } else {
                            // Any code other than ResultOk is reported as text, for example code 7
                            // as onFailure("7", msg).
                            callBack.onFailure(String.valueOf(userInfoBeanHttpResult.code), userInfoBeanHttpResult.msg);
                        }
                        // Computed with the same comparison as the branch, so the flag matches
                        // whichever of onSuccess or onFailure ran.
                        callBack.onFinally(userInfoBeanHttpResult.code == HttpConst.ResultOk, userInfoBeanHttpResult.msg);
                    }
                });
    }
    /*查询司机历史KPI*/
    public void getDriverHistoryKPI(String year, final Activity activity, final MvpCallBack<HttpResult<List<DriverHistoryBean>>> callBack) {
        // year is forwarded unchanged. Delivery follows the same rules as getDriverInfo.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // The response payload is a list passed on as received; an OK response with an empty list
        // still goes to onSuccess.
        RetrofitManager.INSTANCE.getApiService()
                .API_GetDriverHistoryKPI(year)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<DriverHistoryBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String error_msg) {
                        if (callBack != null) {
                            callBack.onFailure("", error_msg);
                            callBack.onFinally(false, error_msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<DriverHistoryBean>> userInfoBeanHttpResult) {
                        super.onNext(userInfoBeanHttpResult);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        if (userInfoBeanHttpResult.code == HttpConst.ResultOk) {
                            callBack.onSuccess(userInfoBeanHttpResult, userInfoBeanHttpResult.msg);
                        } else {
                            callBack.onFailure(String.valueOf(userInfoBeanHttpResult.code), userInfoBeanHttpResult.msg);
                        }
                        callBack.onFinally(userInfoBeanHttpResult.code == HttpConst.ResultOk, userInfoBeanHttpResult.msg);
                    }
                });
    }
    /*查询司机的车辆*/
    public void getDriverCarManage(String page, String status, final Activity activity, final MvpCallBack<HttpResult<PageBean<DriverCarManageBean>>> callBack) {
        // page and status are forwarded in this order. Both are Strings, so swapping them compiles
        // silently. Delivery follows the same rules as getDriverInfo.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // No check is made here on page or status, so an empty or null value goes to the server as
        // given.
        RetrofitManager.INSTANCE.getApiService()
                .API_GetDriverCarManage(page, status)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<DriverCarManageBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String error_msg) {
                        if (callBack != null) {
                            callBack.onFailure("", error_msg);
                            callBack.onFinally(false, error_msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PageBean<DriverCarManageBean>> userInfoBeanHttpResult) {
                        super.onNext(userInfoBeanHttpResult);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        if (userInfoBeanHttpResult.code == HttpConst.ResultOk) {
                            // The PageBean stays inside the HttpResult, so the callback reads the
                            // page data from it.
                            callBack.onSuccess(userInfoBeanHttpResult, userInfoBeanHttpResult.msg);
                        } else {
                            callBack.onFailure(String.valueOf(userInfoBeanHttpResult.code), userInfoBeanHttpResult.msg);
                        }
                        callBack.onFinally(userInfoBeanHttpResult.code == HttpConst.ResultOk, userInfoBeanHttpResult.msg);
                    }
                });
    }



}
