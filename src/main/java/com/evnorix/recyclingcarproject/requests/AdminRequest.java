/*
 * Fetches admin data (user info, KPI detail, sale detail and a combined summary) from the shared
 * Retrofit service and hands each result to an MvpCallBack. Every method follows one path: it
 * keeps a WeakReference to the calling Activity, calls one API method, applies the RxManage
 * transformer and subscribes an anonymous BaseResourceObserver. A response whose code equals
 * HttpConst.ResultOk goes to onSuccess, any other code goes to onFailure, and a transport error
 * goes to onFailure with an empty code. The class has no fields, so calls are independent and may
 * overlap in any order.
 */
package com.evnorix.recyclingcarproject.requests;

import android.app.Activity;

import com.evnorix.recyclingcarproject.api.retorfitUtil.BaseResourceObserver;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RetrofitManager;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RxManage;
import com.evnorix.recyclingcarproject.bean.AdminUserInfoBean;
import com.evnorix.recyclingcarproject.bean.AllBean;
import com.evnorix.recyclingcarproject.bean.BusinessKPIDetailBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.SaleResultBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.HttpConst;

import java.lang.ref.WeakReference;

public class AdminRequest {
    /* * 姓名 头像 权限
     * @param activity
     * @param callBack*/
    public void getUserInfo(final Activity activity, final MvpCallBack<HttpResult<AdminUserInfoBean>> callBack) {
        // Only a weak reference is held, so the pending request does not keep the screen in
        // memory. If null is passed, or the Activity has been collected, get() returns null and
        // results are still delivered.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // The value subscribeWith returns is not stored, so nothing here can cancel a sent
        // request. The finishing check in onNext is the only thing that stops delivery to a closed
        // screen.
        RetrofitManager.INSTANCE.getApiService()
                .API_AdminUserInfo()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<AdminUserInfoBean>>() {
                    @Override
                    public void onMyError(Throwable e, String error_msg) {
                        if (callBack != null) {
                            callBack.onFailure("", error_msg);
                            // onFinally comes after onFailure with false, so cleanup shared by
                            // both outcomes belongs there.
                            callBack.onFinally(false, error_msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<AdminUserInfoBean> userInfoBeanHttpResult) {
                        // The base class's onNext runs before any check below, so its work happens
                        // even when the result is then dropped.
                        super.onNext(userInfoBeanHttpResult);
                        // A finishing Activity gets nothing, not even onFinally. A caller that
                        // waits on onFinally gets no signal in that case.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        // A null callback is allowed. The request is still sent and its response
                        // is ignored.
                        if (callBack == null) {
                            return;
                        }
                        if (userInfoBeanHttpResult.code == HttpConst.ResultOk) {
                            // The whole HttpResult is passed, not just its data, so callers read
                            // the payload and any extra fields from it.
                            callBack.onSuccess(userInfoBeanHttpResult, userInfoBeanHttpResult.msg);
                        } else {
                            // Non-OK codes are turned into text: a response with code 5 arrives as
                            // onFailure("5", msg).
                            callBack.onFailure(String.valueOf(userInfoBeanHttpResult.code), userInfoBeanHttpResult.msg);
                        }
                        // The flag repeats the comparison above, so it is true exactly when
                        // onSuccess was called.
                        callBack.onFinally(userInfoBeanHttpResult.code == HttpConst.ResultOk, userInfoBeanHttpResult.msg);
                    }
                });
    }

    /* * 查询业务KPI数据
     * @param activity
     * @param callBack*/
    public void getBusinesskpi(String startMonth, String endMonth, final Activity activity, final MvpCallBack<HttpResult<BusinessKPIDetailBean>> callBack) {
        // startMonth and endMonth are passed to the API unchanged and in this order. Delivery
        // follows the same rules as getUserInfo.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_AdminBusinessKPIDetail(startMonth, endMonth)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<BusinessKPIDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String error_msg) {
                        if (callBack != null) {
                            callBack.onFailure("", error_msg);
                            callBack.onFinally(false, error_msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<BusinessKPIDetailBean> userInfoBeanHttpResult) {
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

    /* * 卖超的查询,卖亏，卖亏预警
     * @param activity
     * @param callBack*/
    public void getSaleDetail(String type, String startMonth, String endMonth, final Activity activity, final MvpCallBack<HttpResult<SaleResultBean>> callBack) {
        // type, startMonth and endMonth go to the API in that order. All three are Strings, so an
        // out-of-order call still compiles. Delivery matches getUserInfo.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_AdminSaleDetail(type, startMonth, endMonth)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<SaleResultBean>>() {
                    @Override
                    public void onMyError(Throwable e, String error_msg) {
                        if (callBack != null) {
                            callBack.onFailure("", error_msg);
                            callBack.onFinally(false, error_msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<SaleResultBean> userInfoBeanHttpResult) {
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

    /**
     * Takes no filters. Delivery matches getUserInfo: on a finishing Activity the response is
     * dropped, but errors still reach the callback.
     */
    public void getAll(final Activity activity, final MvpCallBack<HttpResult<AllBean>> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_AdminAll()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<AllBean>>() {
                    @Override
                    public void onMyError(Throwable e, String error_msg) {
                        if (callBack != null) {
                            callBack.onFailure("", error_msg);
                            callBack.onFinally(false, error_msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<AllBean> userInfoBeanHttpResult) {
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
}
