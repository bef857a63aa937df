/*
 * Sends the Leader-section server calls: the user's info, a year's history, tear, pre and car
 * details, team and operator drop-down lists, a tear price lookup, the allocate submission and a
 * paged car list. Every method follows one path: a new Observable from RetrofitManager's API
 * service, the RxManage transformer, then a BaseResourceObserver that maps the reply onto
 * MvpCallBack. A code equal to HttpConst.ResultOk goes to onSuccess, any other code to onFailure
 * with the code as text, an error to onFailure with an empty code, and onFinally follows each
 * reported outcome. The class keeps no fields, so requests are independent and may be issued in
 * any order.
 */
package com.evnorix.recyclingcarproject.requests;

import android.app.Activity;

import com.evnorix.recyclingcarproject.api.retorfitUtil.BaseResourceObserver;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RetrofitManager;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RxManage;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.LeaderCarDetailBean;
import com.evnorix.recyclingcarproject.bean.LeaderCarManageBean;
import com.evnorix.recyclingcarproject.bean.LeaderHistoryBean;
import com.evnorix.recyclingcarproject.bean.LeaderOperatorBean;
import com.evnorix.recyclingcarproject.bean.LeaderPreDetailBean;
import com.evnorix.recyclingcarproject.bean.LeaderTearDetailBean;
import com.evnorix.recyclingcarproject.bean.LeaderUserInfoBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.TearGroupDropBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.HttpConst;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Each call owns its observer, weak Activity reference and callback, so one instance can be reused
 * across screens and requests.
 */
public class LeaderRequest {

    /**
     * The price comes back as a String payload, not a number. carId and takeApartType are sent as
     * given and are not checked here.
     */
    public void getTearPrice(String carId, String takeApartType, Activity activity, final MvpCallBack<HttpResult<String>> callBack) {
        // Only a weak reference reaches the observer, so the pending price lookup does not keep
        // the Activity reachable.
        WeakReference<Activity> reference = new WeakReference<>(activity);
        // Both arguments go straight into API_TearTypePrice; the value returned by subscribeWith
        // is discarded, so no handle to the request is kept.
        RetrofitManager.INSTANCE.getApiService().API_TearTypePrice(carId, takeApartType)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<String>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        // An error gives onFailure with an empty code, then onFinally(false,
                        // message). The Activity is not checked on this path, so both callbacks
                        // fire even if the screen is finishing.
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }

                    }

                    @Override
                    public void onNext(HttpResult<String> userInfoBean) {
                        // The base observer's onNext runs before the checks, so its work happens
                        // even when the reply is then dropped.
                        super.onNext(userInfoBean);
                        // A finishing Activity gets no callback, not even onFinally. A collected
                        // Activity makes get() return null, the check fails, and the reply is
                        // still delivered.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // Success depends only on the envelope code; the price string itself is
                        // not read, so an OK code with no price still reaches onSuccess.
                        if (userInfoBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(userInfoBean, userInfoBean.msg);
                        } else {
                            // The int code is turned into text by concatenation, e.g. 500 becomes
                            // "500", while the error path above uses "".
                            callBack.onFailure(userInfoBean.code + "", userInfoBean.msg);
                        }
                        // The comparison is repeated, so the flag matches the branch taken, and
                        // here onFinally always runs after onSuccess or onFailure.
                        callBack.onFinally(userInfoBean.code == HttpConst.ResultOk, userInfoBean.msg);
                    }
                });
    }

    /**
     * No arguments are sent; the reply's LeaderUserInfoBean is passed to onSuccess inside its
     * envelope.
     */
    public void getUserInfo(Activity activity, final MvpCallBack<HttpResult<LeaderUserInfoBean>> callBack) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        // The handling below is the same as in getTearPrice; only the endpoint and payload type
        // differ.
        RetrofitManager.INSTANCE.getApiService().API_LeaderUserInfo()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<LeaderUserInfoBean>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        // Errors get the empty code and a false onFinally, without any Activity
                        // check.
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }

                    }

                    @Override
                    public void onNext(HttpResult<LeaderUserInfoBean> userInfoBean) {
                        super.onNext(userInfoBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        if (userInfoBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(userInfoBean, userInfoBean.msg);
                        } else {
                            callBack.onFailure(userInfoBean.code + "", userInfoBean.msg);
                        }
                        callBack.onFinally(userInfoBean.code == HttpConst.ResultOk, userInfoBean.msg);
                    }
                });
    }

    /**
     * History is fetched for one year. An empty list with code 1 is still reported through
     * onSuccess.
     */
    public void getHistory(String year, Activity activity, final MvpCallBack<HttpResult<List<LeaderHistoryBean>>> callBack) {
        // The year string is sent unchanged to API_LeaderHistory; no range or format check is made
        // here.
        WeakReference<Activity> reference = new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_LeaderHistory(year)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<LeaderHistoryBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }

                    }

                    @Override
                    public void onNext(HttpResult<List<LeaderHistoryBean>> userInfoBean) {
                        super.onNext(userInfoBean);
                        // Replies for a finishing screen are dropped silently, so a history view
                        // waiting for onFinally gets nothing.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // The list is not looked at, so a list of any size with an OK code is a
                        // success.
                        if (userInfoBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(userInfoBean, userInfoBean.msg);
                        } else {
                            callBack.onFailure(userInfoBean.code + "", userInfoBean.msg);
                        }
                        callBack.onFinally(userInfoBean.code == HttpConst.ResultOk, userInfoBean.msg);
                    }
                });
    }

    /**
     * Tear detail for one id; the id is forwarded unchanged and a rejected id shows up only
     * through the server's code.
     */
    public void getTearDetail(String id, Activity activity, final MvpCallBack<HttpResult<LeaderTearDetailBean>> callBack) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_LeaderTearDetail(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<LeaderTearDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }

                    }

                    // Standard reply mapping: OK code gives onSuccess then onFinally(true); any
                    // other code gives onFailure(code as text) then onFinally(false).
                    @Override
                    public void onNext(HttpResult<LeaderTearDetailBean> userInfoBean) {
                        super.onNext(userInfoBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        if (userInfoBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(userInfoBean, userInfoBean.msg);
                        } else {
                            callBack.onFailure(userInfoBean.code + "", userInfoBean.msg);
                        }
                        callBack.onFinally(userInfoBean.code == HttpConst.ResultOk, userInfoBean.msg);
                    }
                });
    }

    /**
     * Pre detail for one id, handled exactly as getTearDetail apart from endpoint and payload
     * type.
     */
    public void getPreDetail(String id, Activity activity, final MvpCallBack<HttpResult<LeaderPreDetailBean>> callBack) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_LeaderPreDetail(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<LeaderPreDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }

                    }

                    @Override
                    public void onNext(HttpResult<LeaderPreDetailBean> userInfoBean) {
                        // The base onNext runs before the Activity check, as in every method here.
                        super.onNext(userInfoBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        if (userInfoBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(userInfoBean, userInfoBean.msg);
                        } else {
                            callBack.onFailure(userInfoBean.code + "", userInfoBean.msg);
                        }
                        callBack.onFinally(userInfoBean.code == HttpConst.ResultOk, userInfoBean.msg);
                    }
                });
    }

    /**
     * Car detail for one id; replies follow the same OK, failure, finally order as the other
     * detail calls.
     */
    public void getCarDetail(String id, Activity activity, final MvpCallBack<HttpResult<LeaderCarDetailBean>> callBack) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_LeaderCarDetail(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<LeaderCarDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }

                    }

                    @Override
                    public void onNext(HttpResult<LeaderCarDetailBean> userInfoBean) {
                        super.onNext(userInfoBean);
                        // If get() yields a live Activity that is finishing, the method returns
                        // before touching the callback.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        if (userInfoBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(userInfoBean, userInfoBean.msg);
                        } else {
                            callBack.onFailure(userInfoBean.code + "", userInfoBean.msg);
                        }
                        callBack.onFinally(userInfoBean.code == HttpConst.ResultOk, userInfoBean.msg);
                    }
                });
    }

    /**
     * teamType is sent as a single string; any joining of several values must happen before this
     * call.
     */
    public void getGroupDrop(String teamType, Activity activity, final MvpCallBack<HttpResult<List<TearGroupDropBean>>> callBack) {
        // The observer keeps only this weak reference, so a drop-down load does not hold on to the
        // screen.
        WeakReference<Activity> reference = new WeakReference<>(activity);
        // The single teamType string is the only filter sent to API_LeaderGroupDrop.
        RetrofitManager.INSTANCE.getApiService().API_LeaderGroupDrop(teamType)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<TearGroupDropBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }

                    }

                    @Override
                    public void onNext(HttpResult<List<TearGroupDropBean>> userInfoBean) {
                        super.onNext(userInfoBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // Each reply reaches the callback as the whole envelope, so the caller
                        // reads the TearGroupDropBean list from it.
                        if (userInfoBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(userInfoBean, userInfoBean.msg);
                        } else {
                            callBack.onFailure(userInfoBean.code + "", userInfoBean.msg);
                        }
                        callBack.onFinally(userInfoBean.code == HttpConst.ResultOk, userInfoBean.msg);
                    }
                });
    }

    /**
     * Fetches LeaderOperatorBean entries for one id; getPreDrop returns the same bean type from a
     * different endpoint, so callers can share list handling.
     */
    public void getTearDrop(String id, Activity activity, final MvpCallBack<HttpResult<List<LeaderOperatorBean>>> callBack) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_LeaderTearDrop(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<LeaderOperatorBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }

                    }

                    @Override
                    public void onNext(HttpResult<List<LeaderOperatorBean>> userInfoBean) {
                        super.onNext(userInfoBean);
                        // A finishing screen gets no result and no onFinally.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        if (userInfoBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(userInfoBean, userInfoBean.msg);
                        } else {
                            callBack.onFailure(userInfoBean.code + "", userInfoBean.msg);
                        }
                        callBack.onFinally(userInfoBean.code == HttpConst.ResultOk, userInfoBean.msg);
                    }
                });
    }

    /**
     * id is passed through unchanged. The reply handling is identical to getTearDrop.
     */
    public void getPreDrop(String id, Activity activity, final MvpCallBack<HttpResult<List<LeaderOperatorBean>>> callBack) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        // Only the endpoint differs from getTearDrop.
        RetrofitManager.INSTANCE.getApiService().API_LeaderPreDrop(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<LeaderOperatorBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }

                    }

                    @Override
                    public void onNext(HttpResult<List<LeaderOperatorBean>> userInfoBean) {
                        super.onNext(userInfoBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // Example: code equal to ResultOk gives onSuccess(result, msg) then
                        // onFinally(true, msg); code 404 gives onFailure("404", msg) then
                        // onFinally(false, msg).
                        if (userInfoBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(userInfoBean, userInfoBean.msg);
                        } else {
                            callBack.onFailure(userInfoBean.code + "", userInfoBean.msg);
                        }
                        callBack.onFinally(userInfoBean.code == HttpConst.ResultOk, userInfoBean.msg);
                    }
                });
    }

    /**
     * Thirteen String values, from takeApartClass to weight, are forwarded by position; carId and
     * id are separate parameters, and since all share one type, a swap compiles silently, so this
     * list must keep the order of API_LeaderTearAllocate.
     */
    public void allocate(String takeApartClass, String takeApartType, String price, String companyId, String teamId,
                         String yuUserId, String chaiUserId, String carId, String id, String chaiRemarks, String priceType, String priceOne,
                         String weight, Activity activity, final MvpCallBack<HttpResult> callBack) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        // price, priceOne and weight stay as the caller's strings; no number parsing, rounding or
        // check happens before sending.
        RetrofitManager.INSTANCE.getApiService().API_LeaderTearAllocate(takeApartClass, takeApartType, price, companyId, teamId,
                yuUserId, chaiUserId, carId, id, chaiRemarks, priceType, priceOne, weight)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        // A failed submission reports the empty code, so callers cannot tell which
                        // field, if any, caused it.
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }

                    }

                    @Override
                    public void onNext(HttpResult userInfoBean) {
                        super.onNext(userInfoBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // Success rests only on the code; on any other code the submission is
                        // reported through onFailure with that code as text.
                        if (userInfoBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(userInfoBean, userInfoBean.msg);
                        } else {
                            callBack.onFailure(userInfoBean.code + "", userInfoBean.msg);
                        }
                        callBack.onFinally(userInfoBean.code == HttpConst.ResultOk, userInfoBean.msg);
                    }
                });
    }

    /**
     * Status and page number are sent as strings without validation. The whole PageBean is
     * passed to onSuccess, so any paging math is left to the caller.
     */
    public void getCarList(String status, String page, Activity activity, final MvpCallBack<HttpResult<PageBean<LeaderCarManageBean>>> callBack) {
        // The reference is taken before the request, so it belongs to the screen that asked for
        // this page.
        WeakReference<Activity> reference = new WeakReference<>(activity);
        // Status and page go straight into API_LeaderCarManage; loading another page means calling
        // again with a new page string.
        RetrofitManager.INSTANCE.getApiService().API_LeaderCarManage(status, page)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<LeaderCarManageBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }

                    }

                    @Override
                    public void onNext(HttpResult<PageBean<LeaderCarManageBean>> userInfoBean) {
                        super.onNext(userInfoBean);
                        // The early return skips onFinally, so a list waiting to stop a refresh
                        // indicator gets no signal when its screen is finishing.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // The page wrapper is passed untouched on success; an empty page with an
                        // OK code still counts as success.
                        if (userInfoBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(userInfoBean, userInfoBean.msg);
                        } else {
                            callBack.onFailure(userInfoBean.code + "", userInfoBean.msg);
                        }
                        callBack.onFinally(userInfoBean.code == HttpConst.ResultOk, userInfoBean.msg);
                    }
                });
    }
}
