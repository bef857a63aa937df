/*
 * Sends the pretreatment-side requests through the shared Retrofit API service and reports each
 * outcome to an MvpCallBack. The requests cover user info, yearly history, a handling detail, a
 * FeiJsonBean list, submitting a handling record, a car detail and a paged car list. Every method
 * follows one pattern: wrap the calling Activity in a WeakReference, call one API method, apply
 * RxManage's shared transformer, and subscribe an anonymous BaseResourceObserver. Errors go to
 * onFailure with an empty code. In onNext the response code is compared with HttpConst.ResultOk to
 * choose onSuccess or onFailure, and onFinally follows.
 */
package com.evnorix.recyclingcarproject.requests;

import android.app.Activity;

import com.evnorix.recyclingcarproject.api.retorfitUtil.BaseResourceObserver;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RetrofitManager;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RxManage;
import com.evnorix.recyclingcarproject.bean.FeiJsonBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.PreCarDetailBean;
import com.evnorix.recyclingcarproject.bean.PreHandleDetailBean;
import com.evnorix.recyclingcarproject.bean.PreHistoryBean;
import com.evnorix.recyclingcarproject.bean.PreManageBean;
import com.evnorix.recyclingcarproject.bean.PreUserInfoBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.HttpConst;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Keeps no fields, so one instance can issue any number of overlapping requests. Results reach
 * callers only through the callback, because the value returned by subscribeWith is discarded and
 * nothing here can cancel a request in flight.
 */
public class PreRequest {
    /**
     * Takes no request parameters. The Activity is used only to suppress delivery once it is
     * finishing. callBack may be null, in which case the request still runs but nobody is told the
     * result.
     */
    public void getUserInfo(Activity activity,MvpCallBack<HttpResult<PreUserInfoBean>> callBack) {

        // Held weakly so the pending request does not keep the Activity alive. If the Activity has
        // been collected, get() returns null and the finishing check below lets delivery continue.
        WeakReference<Activity> reference=new WeakReference<>(activity);
        // compose comes before subscribeWith so the RxManage transformer wraps the API call before
        // the observer is attached.
        RetrofitManager.INSTANCE.getApiService().API_PreUserInfo()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PreUserInfoBean>>() {

                    // Reached for failures surfaced by BaseResourceObserver, with error as the
                    // message text. Unlike onNext, this path does not check whether the Activity
                    // is finishing.
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            // The empty code lets callers tell a failure with no server response
                            // apart from a server-reported one, whose code arrives as a numeric
                            // string.
                            callBack.onFailure("", error);
                            // Comes after onFailure so callers can put shared cleanup in one
                            // place. On this path its flag is always false.
                            callBack.onFinally(false, error);
                        }
                    }


                    @Override
                    public void onNext(HttpResult<PreUserInfoBean>httpResult) {
                        // The base handling runs first, even when the callback ends up skipped
                        // below.
                        super.onNext(httpResult);

                        // A finishing Activity makes the method return before any callback, so
                        // neither onSuccess, onFailure nor onFinally fires for that response.
                        if (reference.get()!=null&&reference.get().isFinishing()){
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // Only the code decides success; msg and the payload pass along untouched.
                        // For example, a code of 500 that differs from ResultOk yields
                        // onFailure("500", msg).
                        boolean isSuccess = httpResult.code == HttpConst.ResultOk;
                        if (isSuccess) {
                            callBack.onSuccess(httpResult, httpResult.msg);
                        } else {
                            callBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        // Repeats the isSuccess comparison, so the flag always matches the branch
                        // taken above, and it always runs after that branch.
                        callBack.onFinally(httpResult.code == HttpConst.ResultOk ? true : false, httpResult.msg);
                    }
                });
    }
    /**
     * year goes unchanged to API_PreHistory. Only code is checked, and the list is passed on as
     * received, so callers must handle empty or absent data themselves.
     */
    public void getHistory(String year,Activity activity,MvpCallBack<HttpResult<List<PreHistoryBean>>> callBack) {

        WeakReference<Activity> reference=new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_PreHistory(year)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<PreHistoryBean>>>() {

                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }


                    @Override
                    public void onNext(HttpResult<List<PreHistoryBean>>httpResult) {
                        super.onNext(httpResult);

                        if (reference.get()!=null&&reference.get().isFinishing()){
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        boolean isSuccess = httpResult.code == HttpConst.ResultOk;
                        if (isSuccess) {
                            // The whole HttpResult is handed over, not just its list, so callers
                            // read code, msg and data from one object.
                            callBack.onSuccess(httpResult, httpResult.msg);
                        } else {
                            callBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        callBack.onFinally(httpResult.code == HttpConst.ResultOk ? true : false, httpResult.msg);
                    }
                });
    }
    /**
     * id is forwarded to API_PreDetail without a null or blank check. The response carries a
     * single PreHandleDetailBean rather than a list.
     */
    public void getPreDetail(String id,Activity activity,MvpCallBack<HttpResult<PreHandleDetailBean>> callBack) {

        WeakReference<Activity> reference=new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_PreDetail(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PreHandleDetailBean>>() {

                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }


                    @Override
                    public void onNext(HttpResult<PreHandleDetailBean>httpResult) {
                        super.onNext(httpResult);

                        if (reference.get()!=null&&reference.get().isFinishing()){
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        boolean isSuccess = httpResult.code == HttpConst.ResultOk;
                        if (isSuccess) {
                            callBack.onSuccess(httpResult, httpResult.msg);
                        } else {
                            callBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        callBack.onFinally(httpResult.code == HttpConst.ResultOk ? true : false, httpResult.msg);
                    }
                });
    }
    /**
     * Takes no parameters. The FeiJsonBean list is delivered inside the full HttpResult, exactly
     * as received.
     */
    public void getDangerList(Activity activity,MvpCallBack<HttpResult<List<FeiJsonBean>>> callBack) {

        WeakReference<Activity> reference=new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_PreDangerList()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<FeiJsonBean>>>() {

                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }


                    @Override
                    public void onNext(HttpResult<List<FeiJsonBean>>httpResult) {
                        super.onNext(httpResult);

                        if (reference.get()!=null&&reference.get().isFinishing()){
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        boolean isSuccess = httpResult.code == HttpConst.ResultOk;
                        if (isSuccess) {
                            callBack.onSuccess(httpResult, httpResult.msg);
                        } else {
                            callBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        callBack.onFinally(httpResult.code == HttpConst.ResultOk ? true : false, httpResult.msg);
                    }
                });
    }
    /**
     * The six strings go to API_PreHandle positionally, in the order date, imgUrl,
     * pretreatmentList, feiJson, remarks, id. Swapping two of them still compiles but sends the
     * wrong values. pretreatmentList and feiJson are plain strings, so any encoding they need is
     * the caller's job.
     */
    public void addPreHandle(String date,String imgUrl,String pretreatmentList,
                             String feiJson,String remarks,String id,
                             Activity activity,MvpCallBack<HttpResult> callBack) {

        WeakReference<Activity> reference=new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_PreHandle(date,imgUrl,pretreatmentList,feiJson,remarks,id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {

                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }


                    @Override
                    public void onNext(HttpResult httpResult) {
                        super.onNext(httpResult);

                        if (reference.get()!=null&&reference.get().isFinishing()){
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        boolean isSuccess = httpResult.code == HttpConst.ResultOk;
                        if (isSuccess) {
                            callBack.onSuccess(httpResult, httpResult.msg);
                        } else {
                            // A rejected submission reports the server code as a string, so a
                            // caller can show msg while still branching on the code.
                            callBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        callBack.onFinally(httpResult.code == HttpConst.ResultOk ? true : false, httpResult.msg);
                    }
                });
    }
    /**
     * Looks up one car by id through API_PreCarDetail. Apart from the endpoint and the
     * PreCarDetailBean payload, it behaves like getPreDetail.
     */
    public void getCarDetail(String id,Activity activity,MvpCallBack<HttpResult<PreCarDetailBean>> callBack) {

        WeakReference<Activity> reference=new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_PreCarDetail(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PreCarDetailBean>>() {

                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }


                    @Override
                    public void onNext(HttpResult<PreCarDetailBean>httpResult) {
                        super.onNext(httpResult);

                        if (reference.get()!=null&&reference.get().isFinishing()){
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        boolean isSuccess = httpResult.code == HttpConst.ResultOk;
                        if (isSuccess) {
                            callBack.onSuccess(httpResult, httpResult.msg);
                        } else {
                            callBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        callBack.onFinally(httpResult.code == HttpConst.ResultOk ? true : false, httpResult.msg);
                    }
                });
    }
    /**
     * status, type and page are strings forwarded as given. This method does not check that
     * the page value is numeric or positive.
     */
    public void getCarManage(String status,String type,String page,Activity activity,MvpCallBack<HttpResult<PageBean<PreManageBean>>> callBack) {

        WeakReference<Activity> reference=new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_PreCarManage(status,type,page)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<PreManageBean>>>() {

                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }


                    @Override
                    public void onNext(HttpResult<PageBean<PreManageBean>>httpResult) {
                        super.onNext(httpResult);

                        if (reference.get()!=null&&reference.get().isFinishing()){
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        boolean isSuccess = httpResult.code == HttpConst.ResultOk;
                        if (isSuccess) {
                            callBack.onSuccess(httpResult, httpResult.msg);
                        } else {
                            callBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        callBack.onFinally(httpResult.code == HttpConst.ResultOk ? true : false, httpResult.msg);
                    }
                });
    }
}
