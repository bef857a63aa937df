/*
 * Fetches vehicle data from the shared Retrofit service and reports each outcome through an
 * MvpCallBack: the car status, dropdown lists of car types and scrap types, one car's detail, and
 * a paged car list. Each method holds the calling Activity only weakly, calls one API method,
 * applies the RxManage transformer and subscribes an anonymous BaseResourceObserver. A response
 * whose code equals HttpConst.ResultOk goes to onSuccess, any other code goes to onFailure with
 * the code as text, and a transport error goes to onFailure with an empty code. Whenever a
 * callback is reached, onFinally follows. No state is shared between methods.
 */
package com.evnorix.recyclingcarproject.requests;

import android.app.Activity;

import com.evnorix.recyclingcarproject.api.retorfitUtil.BaseResourceObserver;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RetrofitManager;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RxManage;
import com.evnorix.recyclingcarproject.bean.CarDetailBean;
import com.evnorix.recyclingcarproject.bean.CarListBean;
import com.evnorix.recyclingcarproject.bean.CarTypeBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.ScrapBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.HttpConst;

import java.lang.ref.WeakReference;
import java.util.List;

/*车辆管理*/
public class CarRequest {

    /*获取车辆状态*/
    public void getCarStatus(final Activity activity, final MvpCallBack<HttpResult> callBack) {
        // The weak reference keeps a long request from holding the screen in memory. A null
        // Activity makes get() return null, so the finishing check below is skipped and results
        // always reach the callback.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // The subscription returned here is not kept, so the request cannot be cancelled from this
        // class.
        RetrofitManager.INSTANCE.getApiService()
                .API_GetCarStatus()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String error_msg) {
                        if (callBack != null) {
                            // An empty code marks a failure with no server response. This branch
                            // does not look at the Activity, so it runs even when the screen is
                            // finishing.
                            callBack.onFailure("", error_msg);
                            callBack.onFinally(false, error_msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult userInfoBeanHttpResult) {
                        // The base onNext runs first, so whatever it does happens even when the
                        // result is discarded just below.
                        super.onNext(userInfoBeanHttpResult);
                        // The result is dropped only if the Activity is still reachable and
                        // finishing. In that case neither onSuccess, onFailure nor onFinally is
                        // called.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        if (userInfoBeanHttpResult.code == HttpConst.ResultOk) {
                            callBack.onSuccess(userInfoBeanHttpResult, userInfoBeanHttpResult.msg);
                        } else {
                            // Any code other than ResultOk lands here. For example, code 3 becomes
                            // onFailure("3", msg), with the server's message unchanged.
                            callBack.onFailure(String.valueOf(userInfoBeanHttpResult.code), userInfoBeanHttpResult.msg);
                        }
                        // The boolean is the same test as the branch above, so onFinally(true,
                        // ...) always follows onSuccess and onFinally(false, ...) follows
                        // onFailure.
                        callBack.onFinally(userInfoBeanHttpResult.code == HttpConst.ResultOk, userInfoBeanHttpResult.msg);
                    }
                });
    }
    /*获取车辆类型*/
    public void getCarType(final Activity activity, final MvpCallBack<HttpResult<List<CarTypeBean>>> callBack) {
        // Same delivery as getCarStatus, but the payload is typed as a list. No check is made here
        // for a null or empty list in an OK response; that is left to the callback.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_GetCarTypeDrop()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<CarTypeBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String error_msg) {
                        if (callBack != null) {
                            // Like every error branch here, this sends onFailure then onFinally,
                            // skipping both only when the callback is null.
                            callBack.onFailure("", error_msg);
                            callBack.onFinally(false, error_msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<CarTypeBean>> userInfoBeanHttpResult) {
                        super.onNext(userInfoBeanHttpResult);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            // With a null callback the request is still sent and the response is
                            // ignored.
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

    /*获取报废车类型*/
    public void getScrapType(final Activity activity, final MvpCallBack<HttpResult<List<ScrapBean>>> callBack) {
        // Takes no arguments. The payload is a list, as in getCarType, and is passed on without
        // inspection.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_GetScrapDrop()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<ScrapBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String error_msg) {
                        if (callBack != null) {
                            callBack.onFailure("", error_msg);
                            callBack.onFinally(false, error_msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<ScrapBean>> userInfoBeanHttpResult) {
                        // Runs the base handling first, as in getCarStatus.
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
    /*获取车辆详情*/
    public void getCarDetail(String carId,String type, final Activity activity, final MvpCallBack<HttpResult<CarDetailBean>> callBack) {
        // carId comes before type in both this signature and the API call. Both are Strings, so
        // swapping them compiles without complaint.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // carId and type are passed to the API exactly as given, with no empty or null check.
        RetrofitManager.INSTANCE.getApiService()
                .API_GetCarDetail(carId,type)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<CarDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String error_msg) {
                        if (callBack != null) {
                            callBack.onFailure("", error_msg);
                            callBack.onFinally(false, error_msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<CarDetailBean> userInfoBeanHttpResult) {
                        // As in the other methods, a finishing Activity silences every callback
                        // for this response.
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
    /*车辆列表*/
    public void getCarList(String customerId, String isUser, String desire,
                           String orderId, String batchId, String status,
                           String page, final Activity activity, final MvpCallBack<HttpResult<PageBean<CarListBean>>> callBack) {
        // Seven String filters are forwarded by position in the order customerId, isUser, desire,
        // orderId, batchId, status, page. A mixed-up order still compiles, so keep this call
        // matched to the API method. No filter is checked or defaulted here.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // All seven filters, page included, go to the API as given. page is a String, so no paging
        // arithmetic happens here.
        RetrofitManager.INSTANCE.getApiService()
                .API_GetCarList(customerId, isUser, desire,orderId,
                        batchId,  status,page)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<CarListBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String error_msg) {
                        if (callBack != null) {
                            callBack.onFailure("", error_msg);
                            callBack.onFinally(false, error_msg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PageBean<CarListBean>> userInfoBeanHttpResult) {
                        super.onNext(userInfoBeanHttpResult);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        if (userInfoBeanHttpResult.code == HttpConst.ResultOk) {
                            // The PageBean is handed over whole inside the HttpResult, so paging
                            // fields are read by the caller.
                            callBack.onSuccess(userInfoBeanHttpResult, userInfoBeanHttpResult.msg);
                        } else {
                            callBack.onFailure(String.valueOf(userInfoBeanHttpResult.code), userInfoBeanHttpResult.msg);
                        }
                        // onFinally is reached after either branch, so a caller can end a list
                        // refresh there whatever the code.
                        callBack.onFinally(userInfoBeanHttpResult.code == HttpConst.ResultOk, userInfoBeanHttpResult.msg);
                    }
                });
    }



}
