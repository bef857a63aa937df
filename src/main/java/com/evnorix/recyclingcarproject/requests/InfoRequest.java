/*
 * Sends the Info-section server calls: the user's info list, one car's detail, a paged car list,
 * and three uploads (completion picture, owner details, drive-card details). Each method takes an
 * Observable from RetrofitManager's API service, applies the RxManage transformer, and subscribes
 * a BaseResourceObserver that turns the reply into MvpCallBack calls. A reply whose code equals
 * HttpConst.ResultOk goes to onSuccess, any other reply or an error goes to onFailure, and
 * onFinally follows with the outcome. The class has no fields, so calls share no state and need no
 * order.
 */
package com.evnorix.recyclingcarproject.requests;

import android.app.Activity;

import com.evnorix.recyclingcarproject.api.retorfitUtil.BaseResourceObserver;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RetrofitManager;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RxManage;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.InfoCarDetailBean;
import com.evnorix.recyclingcarproject.bean.InfoCarListBean;
import com.evnorix.recyclingcarproject.bean.InformationBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.HttpConst;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Each method builds its own observer with its own Activity reference and callback, so one
 * instance can serve any number of requests at once.
 */
public class InfoRequest {

    /**
     * The request takes no arguments, so nothing here says which user is asked for; the reply
     * carries a list of InformationBean.
     */
    public void getUserInfo(Activity activity, final MvpCallBack<HttpResult<List<InformationBean>>> callBack) {
        // The observer captures only this weak reference, so a pending reply does not keep a
        // closed Activity reachable.
        WeakReference<Activity> reference = new WeakReference<>(activity);
        // The value returned by subscribeWith is dropped, so this class keeps no handle to the
        // request once it is started.
        RetrofitManager.INSTANCE.getApiService().API_GetInfoUserInfo()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<InformationBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        // An error is reported with an empty code string, which tells it apart
                        // from a server rejection, whose numeric code is passed as text. This path
                        // does not check the Activity, so the callback fires even after the screen
                        // is finishing.
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }

                    }

                    @Override
                    public void onNext(HttpResult<List<InformationBean>> userInfoBean) {
                        // The base observer's onNext runs first, so whatever it does happens even
                        // for replies dropped by the checks below.
                        super.onNext(userInfoBean);
                        // A reply for a finishing Activity is dropped with no callback at all, not
                        // even onFinally. If the Activity was already collected, get() returns
                        // null, the check fails, and the reply is still delivered.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // Only the envelope code decides success; the payload is not inspected.
                        // Example: a code equal to ResultOk gives onSuccess(result, msg) then
                        // onFinally(true, msg); a code of 500 gives onFailure("500", msg) then
                        // onFinally(false, msg).
                        if (userInfoBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(userInfoBean, userInfoBean.msg);
                        } else {
                            // String concatenation turns the int code into the code string, e.g.
                            // 403 becomes "403".
                            callBack.onFailure(userInfoBean.code + "", userInfoBean.msg);
                        }
                        // The same comparison is recomputed, so the flag always matches the branch
                        // just taken, and on this path onFinally always comes after onSuccess or
                        // onFailure.
                        callBack.onFinally(userInfoBean.code == HttpConst.ResultOk, userInfoBean.msg);
                    }
                });
    }

    /**
     * The id string is forwarded unchanged; reply handling is the same as in getUserInfo, only the
     * payload type differs.
     */
    public void getCarDetail(String id, Activity activity, final MvpCallBack<HttpResult<InfoCarDetailBean>> callBack) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        // The id is the only request parameter; an empty or unknown id is left to the server,
        // whose code then drives onFailure.
        RetrofitManager.INSTANCE.getApiService().API_GetInfoCarDetail(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<InfoCarDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }

                    }

                    @Override
                    public void onNext(HttpResult<InfoCarDetailBean> userInfoBean) {
                        super.onNext(userInfoBean);
                        // The early return leaves a finishing screen with no onFinally, so any
                        // loading state it started is not cleared by this request.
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
     * Status and page number are sent as strings without validation. The whole page wrapper is
     * handed to onSuccess.
     */
    public void getCarList(String status, String page, Activity activity, final MvpCallBack<HttpResult<PageBean<InfoCarListBean>>> callBack) {
        // The reference is taken before the request starts, so it points at the screen that asked
        // for this page.
        WeakReference<Activity> reference = new WeakReference<>(activity);
        // Status and page go straight into API_InfoCarList; to load another page, call again with
        // a new page string.
        RetrofitManager.INSTANCE.getApiService().API_InfoCarList(status, page)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<InfoCarListBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }

                    }

                    @Override
                    public void onNext(HttpResult<PageBean<InfoCarListBean>> userInfoBean) {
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
     * Sends the completion picture value for the record id. The value is a single String, so the
     * caller must prepare it in the form the API expects.
     */
    public void addCarCompletePic(String carPicComplete, String id, Activity activity, final MvpCallBack<HttpResult> callBack) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_AddCompleteCarPic(carPicComplete, id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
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
     * The four Strings are passed in this order to API_AddOwnerInfo; since all share one type, a
     * swapped pair would compile without error.
     */
    public void addOwnerInfo(String ownerName, String ownerAddress, String ownerIdcard, String id, Activity activity, final MvpCallBack<HttpResult> callBack) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        // ownerIdcard and the other values are sent as given, with no trimming or format check
        // here.
        RetrofitManager.INSTANCE.getApiService().API_AddOwnerInfo(ownerName, ownerAddress, ownerIdcard, id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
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
     * Fifteen String values are forwarded by position, from carNumber to id; with every parameter
     * a String, a swap compiles silently, so this list must keep the order of
     * API_AddDriveCardInfo.
     */
    public void addDriveCardInfo(String carNumber, String carTypeId, String carUserName, String carUserAddress, String useType,
                                 String brandModel, String vin, String engineNumber, String registrationTime, String faTime,
                                 String powerType, String loadNum, String quality, String size, String id, Activity activity, final MvpCallBack<HttpResult> callBack) {
        WeakReference<Activity> reference = new WeakReference<>(activity);
        // Dates such as registrationTime and faTime, and numeric values such as loadNum, quality
        // and size, travel as the caller's strings; no parsing or formatting is done here.
        RetrofitManager.INSTANCE.getApiService().API_AddDriveCardInfo(carNumber, carTypeId, carUserName, carUserAddress, useType,
                brandModel, vin, engineNumber, registrationTime, faTime, powerType, loadNum, quality, size, id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }

                    }

                    @Override
                    public void onNext(HttpResult userInfoBean) {
                        super.onNext(userInfoBean);
                        // As in the other methods, a finishing Activity gets neither the result
                        // nor onFinally, while a collected one still gets both.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // A code other than ResultOk, say 400, yields onFailure("400", msg) then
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
}
