/*
 * Sends the scheduling-side requests through the shared Retrofit API service and reports each
 * result to an MvpCallBack. The requests cover a paged car list, car allocation, company and
 * driver lists, a car detail, user info and yearly history. Each method wraps the caller's
 * Activity in a WeakReference, calls one API method, applies RxManage's transformer and subscribes
 * an anonymous BaseResourceObserver. Errors reach onFailure with an empty code. Responses are
 * judged only by comparing code with HttpConst.ResultOk, then onSuccess or onFailure runs,
 * followed by onFinally. The class keeps no fields, so calls are independent and may overlap.
 */
package com.evnorix.recyclingcarproject.requests;

import android.app.Activity;

import com.evnorix.recyclingcarproject.api.retorfitUtil.BaseResourceObserver;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RetrofitManager;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RxManage;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.ScheduleCarDetailBean;
import com.evnorix.recyclingcarproject.bean.ScheduleCarListBean;
import com.evnorix.recyclingcarproject.bean.ScheduleCompanyBean;
import com.evnorix.recyclingcarproject.bean.ScheduleDriverBean;
import com.evnorix.recyclingcarproject.bean.ScheduleHistoryBean;
import com.evnorix.recyclingcarproject.bean.ScheduleUserInfo;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.HttpConst;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Every result, including errors, reaches the caller only through the callback passed to each
 * method. No subscription is kept, so nothing here can stop a request once started.
 */
public class ScheduleRequest {
    /**
     * status, select and page pass through unchecked. For example, page "2" is sent as that
     * exact string.
     */
    public void getCarList(String status,String select,String page,Activity activity,MvpCallBack<HttpResult<PageBean<ScheduleCarListBean>>> callBack) {

        // Only a weak reference is kept, so a request that outlives its screen does not retain the
        // Activity.
        WeakReference<Activity> reference=new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_SchduleCarList(status,select,page)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<ScheduleCarListBean>>>() {

                    @Override
                    public void onMyError(Throwable e, String error) {
                        // The null check matters because a null callback is allowed. Without it, a
                        // failed request would throw a NullPointerException inside the observer.
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            // Both calls run for every error, in this order, so onFinally(false,
                            // error) always follows onFailure("", error).
                            callBack.onFinally(false, error);
                        }
                    }


                    @Override
                    public void onNext(HttpResult<PageBean<ScheduleCarListBean>>httpResult) {
                        super.onNext(httpResult);

                        // Skips callbacks for a screen being torn down. The error path above has
                        // no such guard, so a failing request can still call back into a finishing
                        // screen.
                        if (reference.get()!=null&&reference.get().isFinishing()){
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // For example, if the code equals ResultOk, onSuccess receives the whole
                        // HttpResult including the PageBean. onFinally then gets true with the
                        // same msg.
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
     * The five values go to API_ScheduleAllocate positionally, so their order must match the
     * service. driverId and companyId are sent separately, and nothing here checks that they
     * agree. The result is a raw HttpResult with only code and msg.
     */
    public void allocate(String type,String carId,String driverId,String companyId,String price,Activity activity,MvpCallBack<HttpResult> callBack) {

        WeakReference<Activity> reference=new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_ScheduleAllocate(type,carId,driverId,companyId,price)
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
                        // A rejected allocation turns the server's code into the failure code
                        // string. A request that never got a response reports an empty code
                        // instead, which lets the caller tell the two apart.
                        boolean isSuccess = httpResult.code == HttpConst.ResultOk;
                        if (isSuccess) {
                            callBack.onSuccess(httpResult, httpResult.msg);
                        } else {
                            callBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        // Runs after either branch, so UI state changed before calling allocate
                        // can be restored here whatever the outcome.
                        callBack.onFinally(httpResult.code == HttpConst.ResultOk ? true : false, httpResult.msg);
                    }
                });
    }
    /**
     * Fetches the company list with no filter. The list is delivered as received, with no null or
     * empty check.
     */
    public void getScheduleCompanyList(Activity activity,MvpCallBack<HttpResult<List<ScheduleCompanyBean>>> callBack) {

        WeakReference<Activity> reference=new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_ScheduleCompanyList()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<ScheduleCompanyBean>>>() {

                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }


                    @Override
                    public void onNext(HttpResult<List<ScheduleCompanyBean>>httpResult) {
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
     * orgId picks whose drivers are listed and is forwarded to API_ScheduleDriverList without any
     * check here.
     */
    public void getScheduleDriverList(String orgId,Activity activity,MvpCallBack<HttpResult<List<ScheduleDriverBean>>> callBack) {

        WeakReference<Activity> reference=new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_ScheduleDriverList(orgId)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<ScheduleDriverBean>>>() {

                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }


                    @Override
                    public void onNext(HttpResult<List<ScheduleDriverBean>>httpResult) {
                        super.onNext(httpResult);

                        // Only a live, finishing Activity blocks delivery. If the reference has
                        // already been cleared, the callback still fires.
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
     * Fetches one car's scheduling detail by id. This method adds no checks of its own, so an
     * unknown id is reported only through the code and msg the server returns.
     */
    public void getScheduleCarDetail(String id,Activity activity,MvpCallBack<HttpResult<ScheduleCarDetailBean>> callBack) {

        WeakReference<Activity> reference=new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_ScheduleCarDetail(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<ScheduleCarDetailBean>>() {

                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }


                    @Override
                    public void onNext(HttpResult<ScheduleCarDetailBean>httpResult) {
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
     * Takes no request arguments; nothing passed here identifies which user's info comes back.
     */
    public void getScheduleUserInfo(Activity activity,MvpCallBack<HttpResult<ScheduleUserInfo>> callBack) {

        WeakReference<Activity> reference=new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_ScheduleUserInfo()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<ScheduleUserInfo>>() {

                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }


                    @Override
                    public void onNext(HttpResult<ScheduleUserInfo>httpResult) {
                        super.onNext(httpResult);

                        // Like every onNext here, the finishing check comes before the
                        // null-callback check. Either one alone ends handling without calling
                        // onFinally.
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
     * year is passed as-is to API_ScheduleHistoryKPI. The list in the result is not checked, so it
     * may be empty on success.
     */
    public void getScheduleHistory(String year,Activity activity,MvpCallBack<HttpResult<List<ScheduleHistoryBean>>> callBack) {

        WeakReference<Activity> reference=new WeakReference<>(activity);
        RetrofitManager.INSTANCE.getApiService().API_ScheduleHistoryKPI(year)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<ScheduleHistoryBean>>>() {

                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }


                    @Override
                    public void onNext(HttpResult<List<ScheduleHistoryBean>>httpResult) {
                        // super.onNext runs before the guards, so the base observer sees every
                        // response even when the caller is not notified.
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
                        // The flag is true exactly when code equals ResultOk, matching the branch
                        // chosen above.
                        callBack.onFinally(httpResult.code == HttpConst.ResultOk ? true : false, httpResult.msg);
                    }
                });
    }
}
