/*
 * Wraps the dismantling endpoints of the shared Retrofit API service, with one public method per
 * call that passes its arguments through unchanged and reports back through an MvpCallBack. Every
 * method takes the same path: it gets the service from RetrofitManager.INSTANCE, applies
 * RxManage's shared transformer and subscribes a BaseResourceObserver. That observer's two
 * overrides turn a transport error or a reply code into onFailure or onSuccess, and onFinally
 * always follows. The class keeps no state, so a new instance per call behaves the same as a
 * shared one. The Activity argument is used only to check, when a reply arrives, whether that
 * screen is finishing.
 */
package com.evnorix.recyclingcarproject.requests;

import android.app.Activity;

import com.evnorix.recyclingcarproject.api.retorfitUtil.BaseResourceObserver;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RetrofitManager;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RxManage;
import com.evnorix.recyclingcarproject.bean.CarTearDetailBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.TearCarDetailBean;
import com.evnorix.recyclingcarproject.bean.TearFixTypeBean;
import com.evnorix.recyclingcarproject.bean.TearHistoryBean;
import com.evnorix.recyclingcarproject.bean.TearOrderChildBean;
import com.evnorix.recyclingcarproject.bean.TearPartTypeBean;
import com.evnorix.recyclingcarproject.bean.TearUserInfoBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.HttpConst;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Stateless holder of request methods. The dispatch pattern is described once on getUserInfo, and
 * the other methods repeat it with only the endpoint and payload type changed.
 */
public class TearRequest {
    /**
     * 车辆拆解-用户信息
     */
    public void getUserInfo(Activity activity, MvpCallBack<HttpResult<TearUserInfoBean>> callBack) {
        // The observer below captures only a WeakReference to the Activity, so this request does
        // not hold the screen itself. The reference is read again when the reply arrives.
        WeakReference<Activity> mweak = new WeakReference<>(activity);
        // The Observer returned by subscribeWith is thrown away, so nothing here can dispose the
        // subscription. The finishing check in onNext is the only thing that stops a late reply
        // from reaching a closing screen.
        RetrofitManager.INSTANCE.getApiService()
                .API_TearUserInfo()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<TearUserInfoBean>>() {
                    // Error path, called with the exception and a text that BaseResourceObserver
                    // prepares. It does not check whether the Activity is finishing, so the
                    // callback still runs for a screen that has closed.
                    @Override
                    public void onMyError(Throwable e, String text) {
                        if (callBack != null) {
                            // The code slot gets an empty string because no server code exists on
                            // this path. That lets callers tell a transport error ("") from a
                            // server rejection, which carries a numeric string.
                            callBack.onFailure("", text);
                            callBack.onFinally(false, text);
                        }
                    }

                    // Called for each parsed reply, whether its code means success or not. The
                    // code is interpreted below, not by the transport.
                    @Override
                    public void onNext(HttpResult<TearUserInfoBean> data) {
                        // The base observer's onNext runs before any filtering, so it sees every
                        // reply even when this method drops the result afterwards.
                        super.onNext(data);
                        // A reply is dropped only when the Activity is still reachable and
                        // finishing. If the reference has been cleared, get() returns null and the
                        // callback still runs.
                        if (mweak.get() != null && mweak.get().isFinishing()) return;
                        // A null callBack is allowed: the request is still sent and its reply is
                        // simply discarded.
                        if (callBack == null) return;
                        // Success depends only on code equalling HttpConst.ResultOk, not on
                        // whether data.data is filled. A code such as 500 that differs from
                        // ResultOk becomes onFailure("500", msg).
                        if (data.code == HttpConst.ResultOk) callBack.onSuccess(data, data.msg);
                        else callBack.onFailure(data.code + "", data.msg);
                        // onFinally always follows onSuccess or onFailure and repeats the same
                        // test. A code equal to ResultOk gives onFinally(true, msg), and any other
                        // code gives onFinally(false, msg).
                        callBack.onFinally(data.code == HttpConst.ResultOk, data.msg);
                    }
                });
    }
    /**
     * 车辆拆解-拆解记录
     */
    public void getHistory(String year, Activity activity,
                           MvpCallBack<HttpResult<List<TearHistoryBean>>> callBack) {
        // year is forwarded unchanged to API_TearHistory, and the whole list comes back in one
        // reply with no paging.
        WeakReference<Activity> mweak = new WeakReference<>(activity);
        // Same dispatch as getUserInfo. onSuccess receives the whole HttpResult, so callers read
        // the list from its data field.
        RetrofitManager.INSTANCE.getApiService()
                .API_TearHistory(year)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<TearHistoryBean>>>() {
                    // A failed history load reports an empty code, the same as every other method
                    // here, so the year that was requested does not appear in the error.
                    @Override
                    public void onMyError(Throwable e, String text) {
                        if (callBack != null) {
                            callBack.onFailure("", text);
                            callBack.onFinally(false, text);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<TearHistoryBean>> data) {
                        super.onNext(data);
                        // A finishing Activity suppresses both the outcome call and onFinally
                        // together, so a caller never sees one without the other.
                        if (mweak.get() != null && mweak.get().isFinishing()) return;
                        if (callBack == null) return;
                        if (data.code == HttpConst.ResultOk) callBack.onSuccess(data, data.msg);
                        else callBack.onFailure(data.code + "", data.msg);
                        callBack.onFinally(data.code == HttpConst.ResultOk, data.msg);
                    }
                });
    }

    /**
     * 车辆拆解-拆解详情
     */
    public void getTearDetail(String id, Activity activity,
                              MvpCallBack<HttpResult<CarTearDetailBean>> callBack) {
        WeakReference<Activity> mweak = new WeakReference<>(activity);
        // id is sent as given, with no empty or null check here.
        RetrofitManager.INSTANCE.getApiService()
                .API_TearDetail(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<CarTearDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String text) {
                        if (callBack != null) {
                            callBack.onFailure("", text);
                            callBack.onFinally(false, text);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<CarTearDetailBean> data) {
                        super.onNext(data);
                        if (mweak.get() != null && mweak.get().isFinishing()) return;
                        if (callBack == null) return;
                        // The payload is a CarTearDetailBean. That is a different type from the
                        // TearCarDetailBean returned by getCarDetail, although both methods take
                        // an id.
                        if (data.code == HttpConst.ResultOk) callBack.onSuccess(data, data.msg);
                        else callBack.onFailure(data.code + "", data.msg);
                        callBack.onFinally(data.code == HttpConst.ResultOk, data.msg);
                    }
                });
    }

    /**
     * 车辆拆解-提交拆解
     */
    public void submitTear(String id, String beforeChaiImgUrl, String overChaiImgUrl, String vinImgUrl, String engineImgUrl, String qiaoImgUrl
            , String fangxiangImgUrl, String biansuImgUrl, String sparePartsJson, String guJson, String chaiOverTime,
                           String remark, Activity activity,
                           MvpCallBack<HttpResult> callBack) {
        WeakReference<Activity> mweak = new WeakReference<>(activity);
        // The twelve String arguments go by position in the same order as this method's
        // parameters, so adding or reordering one must match API_TearOperation exactly.
        // sparePartsJson and guJson are forwarded as text that is already serialized, and this
        // method neither builds nor checks them.
        RetrofitManager.INSTANCE.getApiService()
                .API_TearOperation(id, beforeChaiImgUrl, overChaiImgUrl, vinImgUrl, engineImgUrl, qiaoImgUrl, fangxiangImgUrl, biansuImgUrl,
                        sparePartsJson, guJson, chaiOverTime, remark)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String text) {
                        if (callBack != null) {
                            // For a submit, onFailure with an empty code means no server reply was
                            // parsed. It does not mean the server rejected the submission.
                            callBack.onFailure("", text);
                            callBack.onFinally(false, text);
                        }
                    }

                    @Override
                    public void onNext(HttpResult data) {
                        super.onNext(data);
                        if (mweak.get() != null && mweak.get().isFinishing()) return;
                        if (callBack == null) return;
                        // Here onSuccess means only that code equals ResultOk, and no payload is
                        // checked.
                        if (data.code == HttpConst.ResultOk) callBack.onSuccess(data, data.msg);
                        else callBack.onFailure(data.code + "", data.msg);
                        callBack.onFinally(data.code == HttpConst.ResultOk, data.msg);
                    }
                });
    }
    /**
     * 车辆拆解-拆解信息
     */
    public void getCarDetail(String id, Activity activity,
                             MvpCallBack<HttpResult<TearCarDetailBean>> callBack) {
        WeakReference<Activity> mweak = new WeakReference<>(activity);
        // id is sent unchanged to API_TearCarDetail, and the typed TearCarDetailBean reaches the
        // caller inside the HttpResult.
        RetrofitManager.INSTANCE.getApiService()
                .API_TearCarDetail(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<TearCarDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String text) {
                        if (callBack != null) {
                            callBack.onFailure("", text);
                            callBack.onFinally(false, text);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<TearCarDetailBean> data) {
                        super.onNext(data);
                        if (mweak.get() != null && mweak.get().isFinishing()) return;
                        if (callBack == null) return;
                        if (data.code == HttpConst.ResultOk) callBack.onSuccess(data, data.msg);
                        else callBack.onFailure(data.code + "", data.msg);
                        callBack.onFinally(data.code == HttpConst.ResultOk, data.msg);
                    }
                });
    }
    /**
     * 车辆拆解-车辆管理
     */
    public void getCarManage(String status, String type, String page, Activity activity,
                             MvpCallBack<HttpResult<PageBean<TearOrderChildBean>>> callBack) {
        // status, type and page are sent as strings exactly as given. The caller keeps the paging state
        // and passes each page number in, and the result comes wrapped in PageBean.
        WeakReference<Activity> mweak = new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_TearCarManage(status, type, page)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<TearOrderChildBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String text) {
                        // A failed page load reports onFailure with an empty code and touches no
                        // paging state, because that state lives with the caller.
                        if (callBack != null) {
                            callBack.onFailure("", text);
                            callBack.onFinally(false, text);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PageBean<TearOrderChildBean>> data) {
                        super.onNext(data);
                        // A page requested just before the screen finishes goes through the same
                        // check and is never handed to the callback.
                        if (mweak.get() != null && mweak.get().isFinishing()) return;
                        if (callBack == null) return;
                        if (data.code == HttpConst.ResultOk) callBack.onSuccess(data, data.msg);
                        else callBack.onFailure(data.code + "", data.msg);
                        callBack.onFinally(data.code == HttpConst.ResultOk, data.msg);
                    }
                });
    }

    /**
     * 拆解-拆解类型
     */
    public void getTearPartType(Activity activity, MvpCallBack<HttpResult<List<TearPartTypeBean>>> callBack) {
        WeakReference<Activity> mweak = new WeakReference<>(activity);
        // Takes no arguments besides the Activity and callback, and the whole list of part types
        // arrives in one reply.
        RetrofitManager.INSTANCE.getApiService()
                .API_TearPartType()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<TearPartTypeBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String text) {
                        // If the part-type list fails to load, the caller hears of it through
                        // onFailure and onFinally(false). This method does not retry.
                        if (callBack != null) {
                            callBack.onFailure("", text);
                            callBack.onFinally(false, text);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<TearPartTypeBean>> data) {
                        super.onNext(data);
                        if (mweak.get() != null && mweak.get().isFinishing()) return;
                        if (callBack == null) return;
                        if (data.code == HttpConst.ResultOk) callBack.onSuccess(data, data.msg);
                        else callBack.onFailure(data.code + "", data.msg);
                        callBack.onFinally(data.code == HttpConst.ResultOk, data.msg);
                    }
                });
    }

    /**
     * 车辆拆解-整车物料类型
     */
    public void getFixTypeList(Activity activity, MvpCallBack<HttpResult<List<TearFixTypeBean>>> callBack) {
        WeakReference<Activity> mweak = new WeakReference<>(activity);
        // Uses the same TearFixTypeBean list type as getSystemFixList but calls API_TearFixType
        // with no filter arguments.
        RetrofitManager.INSTANCE.getApiService()
                .API_TearFixType()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<TearFixTypeBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String text) {
                        if (callBack != null) {
                            callBack.onFailure("", text);
                            callBack.onFinally(false, text);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<TearFixTypeBean>> data) {
                        super.onNext(data);
                        if (mweak.get() != null && mweak.get().isFinishing()) return;
                        if (callBack == null) return;
                        if (data.code == HttpConst.ResultOk) callBack.onSuccess(data, data.msg);
                        else callBack.onFailure(data.code + "", data.msg);
                        callBack.onFinally(data.code == HttpConst.ResultOk, data.msg);
                    }
                });
    }

    /**
     * 车辆拆解-系统物料类型
     */
    public void getSystemFixList(String carTypeId, String carId, Activity activity,
                                 MvpCallBack<HttpResult<List<TearFixTypeBean>>> callBack) {
        // carTypeId and carId are both Strings passed by position, so their order must match
        // API_SystemFixList. The result uses the same TearFixTypeBean list type as getFixTypeList.
        WeakReference<Activity> mweak = new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_SystemFixList(carTypeId, carId)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<TearFixTypeBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String text) {
                        // carTypeId and carId are not part of the reported error, so a caller that
                        // wants to retry must keep its own copies.
                        if (callBack != null) {
                            callBack.onFailure("", text);
                            callBack.onFinally(false, text);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<TearFixTypeBean>> data) {
                        super.onNext(data);
                        if (mweak.get() != null && mweak.get().isFinishing()) return;
                        if (callBack == null) return;
                        if (data.code == HttpConst.ResultOk) callBack.onSuccess(data, data.msg);
                        else callBack.onFailure(data.code + "", data.msg);
                        // The same rule holds here as in every method: each reply that passes the
                        // finishing and null checks ends with exactly one onFinally call.
                        callBack.onFinally(data.code == HttpConst.ResultOk, data.msg);
                    }
                });
    }
}
