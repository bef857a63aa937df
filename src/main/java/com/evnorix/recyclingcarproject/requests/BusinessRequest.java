/*
 * Wraps business-side server endpoints in methods that each start one request and report its
 * outcome to a caller-supplied MvpCallBack. Every method follows the same path. It takes the API
 * service from RetrofitManager.INSTANCE, calls one endpoint with its arguments in the given order,
 * composes in RxManage.INSTANCE.rxSchedulerObservableHelper() and subscribes an anonymous
 * BaseResourceObserver. That observer turns a reply into onSuccess or onFailure and then
 * onFinally, and turns an error into onFailure with an empty code and then onFinally(false, ...).
 * The class has no fields, and the only per-request state is a WeakReference to the caller's
 * Activity, used to drop replies once that Activity is finishing.
 */
package com.evnorix.recyclingcarproject.requests;

import android.app.Activity;

import com.evnorix.recyclingcarproject.api.retorfitUtil.BaseResourceObserver;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RetrofitManager;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RxManage;
import com.evnorix.recyclingcarproject.bean.BusinessCarDetailBean;
import com.evnorix.recyclingcarproject.bean.BusinessCarManageBean;
import com.evnorix.recyclingcarproject.bean.BusinessUserInfoBean;
import com.evnorix.recyclingcarproject.bean.CustomerDetailBean;
import com.evnorix.recyclingcarproject.bean.CustomerDropDownBean;
import com.evnorix.recyclingcarproject.bean.CustomerListBean;
import com.evnorix.recyclingcarproject.bean.HistoryKPIBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.IntentionBean;
import com.evnorix.recyclingcarproject.bean.NormalManageBean;
import com.evnorix.recyclingcarproject.bean.NumTypeBean;
import com.evnorix.recyclingcarproject.bean.OrderBatchBean;
import com.evnorix.recyclingcarproject.bean.OrderManageBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.PlanDetailBean;
import com.evnorix.recyclingcarproject.bean.WorkPlanBean;
import com.evnorix.recyclingcarproject.bean.WorkPlanMonthBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.HttpConst;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Holds no state, so one instance can serve any number of requests at once. Each call builds its
 * own WeakReference and observer. The observer returned by subscribeWith is not stored, so nothing
 * in this class can cancel a request after it starts.
 */
public class BusinessRequest {
    /*商务车辆管理列表*/
    public void getBusinessManageList(String page, String select, String desire, String carStatus, String status, final Activity activity, final MvpCallBack<HttpResult<PageBean<BusinessCarManageBean>>> callBack) {
        // Only a weak reference to the Activity is captured by the observer below, so a pending
        // request does not by itself keep the screen reachable. If activity is null, get() returns
        // null from the start and the finishing check never blocks delivery.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // The filter and paging values are Strings passed through unchanged in the order page,
        // select, desire, carStatus, status. The reply's data is a PageBean of
        // BusinessCarManageBean rows.
        RetrofitManager.INSTANCE.getApiService().API_GetBusinessCarManage(page, select, desire, carStatus, status)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<BusinessCarManageBean>>>() {
                    // This is the error hook, which receives a Throwable and a message from
                    // BaseResourceObserver. Unlike onNext it never consults the Activity
                    // reference, so failure callbacks still run after the screen has started
                    // finishing.
                    @Override
                    public void onMyError(Throwable e, String message) {
                        // The callback parameter may be null, and both the error and the reply
                        // paths guard it before use.
                        if (callBack != null) {
                            // The empty code string marks a failure with no server reply. Callers
                            // can tell it apart from a server rejection, which carries
                            // String.valueOf(result.code) instead.
                            callBack.onFailure("", message);
                            // onFinally follows onFailure, the same order as in onNext, so any
                            // cleanup a caller puts in onFinally runs after its failure handling.
                            callBack.onFinally(false, message);
                        }
                    }

                    // Handles any reply that arrived, whether the server accepted the request or
                    // not, and the code field decides which callback fires.
                    @Override
                    public void onNext(HttpResult<PageBean<BusinessCarManageBean>> result) {
                        // The base class sees every reply first, before the finishing check can
                        // return early, so its handling is never skipped.
                        super.onNext(result);
                        // A reply is dropped only when both conditions hold: the Activity is still
                        // reachable and isFinishing() is true. A collected Activity, for which
                        // get() returns null, does not stop delivery.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            // Returning here skips onSuccess, onFailure and onFinally alike, so a
                            // finishing screen gets no callback at all for this reply.
                            return;
                        }
                        // The callback is checked after the finishing test. With a null callback
                        // the reply is discarded once the base class has seen it.
                        if (callBack == null) return;
                        // Only an exact match with HttpConst.ResultOk counts as success, and every
                        // other code goes to onFailure.
                        if (result.code == HttpConst.ResultOk) {
                            // The whole HttpResult is handed over rather than just its data, so
                            // the caller unwraps the PageBean itself.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            // The numeric code is turned into text. For example, a code of 401, if
                            // that is not HttpConst.ResultOk, arrives as "401" together with the
                            // server's msg.
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        // The comparison is evaluated again so that onFinally gets true exactly
                        // when onSuccess ran above and false when onFailure ran. The msg passes
                        // through in both cases.
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*新增车辆*/
    public void addCar(String customerName, String phone, String bankNum, String bankName, String prov, String city, String area, String address, String isAdd, String carInfo, String customerId, final Activity activity, final MvpCallBack<HttpResult> callBack) {
        // Sends customer, bank, address and car fields in one request, with carInfo as a single
        // String and isAdd and customerId forwarded without inspection. The reply is a raw
        // HttpResult with no typed data.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // Eleven String arguments are forwarded by position to API_AddCar. Because they are all
        // Strings, a reordering is not caught at compile time. For example, city and
        // area could trade places unnoticed.
        RetrofitManager.INSTANCE.getApiService().API_AddCar(customerName, phone, bankNum, bankName, prov, city, area, address, isAdd, carInfo, customerId)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    // Failures that produced no parsed HttpResult arrive here, so no server code
                    // is available and the empty string stands in its place.
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    // Because HttpResult is raw here, onSuccess gets code and msg but no typed
                    // payload.
                    @Override
                    public void onNext(HttpResult result) {
                        super.onNext(result);
                        // This is the same guard as the list request. A finishing Activity
                        // suppresses all three callbacks, but a collected one does not.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        // With no callback there is nothing to report, so the reply is dropped
                        // after the base class has handled it.
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // Success means the server returned HttpConst.ResultOk for the new
                            // car, and nothing else in the result is checked.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        // Each delivered reply fires exactly two callbacks: first onSuccess or
                        // onFailure, then onFinally.
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*新增客户*/
    public void addCustomer(String customerName, String phone, String bankNum, String bankName, String prov, String city, String area, String address, String id, final Activity activity, final MvpCallBack<HttpResult> callBack) {
        // Saves a customer from name, phone, bank and address fields, with id passed last. Nothing
        // here checks it, and its meaning is left to the service.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // Nine String arguments go to API_AddCustomer by position. The prov, city, area and
        // address values must stay in this order.
        RetrofitManager.INSTANCE.getApiService().API_AddCustomer(customerName, phone, bankNum, bankName, prov, city, area, address, id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    // Error callbacks here do not depend on the Activity state and fire whenever a
                    // callback was given.
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        super.onNext(result);
                        // A finishing screen swallows the save's outcome, so neither success nor a
                        // server rejection is reported.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        // A non-OK code means the server turned the save down, and the caller
                        // receives that code as text plus the server's msg.
                        if (result.code == HttpConst.ResultOk) {
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        // The onFinally flag matches the branch just taken because it repeats the
                        // same comparison.
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*编辑车辆信息*/
    public void editCarInfo(String id, String type, String carTypeId, String numberType, String brandModel, String vin, String engineNumber, String scrapType, String isJianxiao, String condition, String desire, String remarks, String carNumber, String phone, String bankNum, String customerId, String bankName, String prov, String city, String area, String address, String customerName, final Activity activity, final MvpCallBack<HttpResult> callBack) {
        // Sends car, owner, bank and address fields together in one call. Nothing here compares
        // them with earlier values, so every field is sent as given, including unchanged ones.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // Twenty-two String arguments are forwarded by position, with the car's id first and
        // address before customerName at the end. A swap between any two compiles silently, so the
        // order must track API_EditCarInfo's parameter list.
        RetrofitManager.INSTANCE.getApiService().API_EditCarInfo(id, type, carTypeId, numberType, brandModel, vin, engineNumber, scrapType, isJianxiao, condition, desire, remarks, carNumber, phone, bankNum, customerId, bankName, prov, city, area, address, customerName)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    // An empty code string tells the caller that no server reply was parsed for
                    // this edit.
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        super.onNext(result);
                        // If the edit screen is finishing, the outcome is dropped, including a
                        // rejection reported by the server.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        // Only HttpConst.ResultOk reports the edit as saved, and any other code
                        // goes to onFailure with its text form.
                        if (result.code == HttpConst.ResultOk) {
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        // onFinally's flag is recomputed from the same code, so it agrees with
                        // whichever of onSuccess or onFailure just ran.
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*客户列表*/
    public void getCustomerList(String keyword, String isMy, String page, final Activity activity, final MvpCallBack<HttpResult<PageBean<CustomerListBean>>> callBack) {
        // Lists customers one page at a time, filtered by keyword and isMy. The reply is a
        // PageBean of CustomerListBean.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // isMy and page are Strings, for example "1" and "2", and are forwarded verbatim. This
        // class does no paging arithmetic and does not check for empty or non-numeric values.
        RetrofitManager.INSTANCE.getApiService().API_GetCustomerList(keyword, isMy, page)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<CustomerListBean>>>() {
                    // A failed page request is reported with an empty code, and the caller keeps
                    // whatever page number it last used.
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PageBean<CustomerListBean>> result) {
                        super.onNext(result);
                        // A reply for a finishing list screen produces no callback, so a late page
                        // does not reach a closing screen.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // Nothing here inspects the page contents, so an OK reply with no rows
                            // still counts as success.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        // onFinally runs after either branch, so the caller can end a refresh or
                        // load-more state in one place.
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*工作小计列表*/
    public void getWorkPlanList(String type, String dateTime, String page, final Activity activity, final MvpCallBack<HttpResult<PageBean<WorkPlanBean>>> callBack) {
        // Fetches a page of work entries for one type and dateTime. Replies carry a PageBean of
        // WorkPlanBean.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // The type, dateTime and page values are forwarded unchanged. Paging is handled entirely
        // by the caller and the server.
        RetrofitManager.INSTANCE.getApiService().API_GetWorkPlanList(type, dateTime, page)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<WorkPlanBean>>>() {
                    // As with every request here, errors skip the Activity check and go straight
                    // to the callback.
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PageBean<WorkPlanBean>> result) {
                        super.onNext(result);
                        // A reply that arrives while the Activity is finishing is dropped without
                        // any callback.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        // The code alone decides the branch, and the paging data inside result is
                        // not examined here.
                        if (result.code == HttpConst.ResultOk) {
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        // The boolean passed to onFinally is true only for HttpConst.ResultOk.
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*工作小计月度数据*/
    public void getWorkPlanMonthList(String type, final Activity activity, final MvpCallBack<HttpResult<WorkPlanMonthBean>> callBack) {
        // Requests the monthly data for one type. The reply is a single WorkPlanMonthBean rather
        // than a page.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // The type string is sent as given. Its values are agreed between the caller and the
        // service, not checked here.
        RetrofitManager.INSTANCE.getApiService().API_GetWorkPlanMonthList(type)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<WorkPlanMonthBean>>() {
                    // The empty code distinguishes an error here from a reply the server sent with
                    // a non-OK code.
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<WorkPlanMonthBean> result) {
                        super.onNext(result);
                        // If the Activity is finishing, the monthly data is dropped before any
                        // callback runs.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // The WorkPlanMonthBean stays inside result, and the caller reads it
                            // from there.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*工作小计删除*/
    public void deleteWorkPlan(String id, final Activity activity, final MvpCallBack<HttpResult> callBack) {
        // Deletes one work entry by id. The reply is a raw HttpResult, so only its code and msg
        // carry information.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // The id is sent without checks. An empty or unknown id still reaches the server, and its
        // answer comes back through the usual code test.
        RetrofitManager.INSTANCE.getApiService().API_DeleteWorkPlan(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        // A failed delete reports an empty code, and the caller cannot tell from
                        // this alone whether the server applied it.
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        super.onNext(result);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        // Success means the server accepted the delete. This class keeps no list
                        // to update, so any refresh is up to the caller.
                        if (result.code == HttpConst.ResultOk) {
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        // onFinally closes the delete in both outcomes.
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*工作计划签到*/
    public void signWorkPlan(String planId, String signAddress, String signRemarks, String signImg, final Activity activity, final MvpCallBack<HttpResult> callBack) {
        // Submits a sign-in for a plan from planId, signAddress, signRemarks and signImg. signImg
        // is a String, so this method uploads no file itself.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // signAddress goes before signRemarks. Swapping them still
        // compiles.
        RetrofitManager.INSTANCE.getApiService().API_WorkPlanSign(planId, signAddress, signRemarks, signImg)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    // A failed sign-in is reported with an empty code and the observer's message.
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        super.onNext(result);
                        // A sign-in reply for a finishing screen produces no callback, even when
                        // the server recorded the sign-in.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // onSuccess receives the raw HttpResult, so only code and msg describe
                            // the sign-in.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*工作计划详情*/
    public void getWorkPlanDetail(String id, final Activity activity, final MvpCallBack<HttpResult<PlanDetailBean>> callBack) {
        // Loads the detail of one plan by id, with the data held as a PlanDetailBean inside
        // HttpResult.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // The id is forwarded as given, and an empty id is not caught here.
        RetrofitManager.INSTANCE.getApiService().API_GetWorkPlanDetail(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PlanDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        // An error leaves the caller without detail data, reported through an
                        // empty code and the message.
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PlanDetailBean> result) {
                        super.onNext(result);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        // Only HttpConst.ResultOk hands the detail to onSuccess. Any other code
                        // reports failure, even if data is present.
                        if (result.code == HttpConst.ResultOk) {
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*增加跟进记录*/
    public void addWorkFollow(String planId, String content, final Activity activity, final MvpCallBack<HttpResult> callBack) {
        // Adds a follow-up entry with content to the plan identified by planId. Here planId comes
        // first, while addFollow takes content first.
        final WeakReference<Activity> reference = new WeakReference(activity);
        RetrofitManager.INSTANCE.getApiService().API_WorkPlanFollowAdd(planId, content)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        // A failed follow-up add is reported with an empty code.
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        super.onNext(result);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            // If the Activity is finishing, the reply is dropped.
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // Success carries no typed data, so the caller learns only that the
                            // entry was accepted, plus msg.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*添加工作计划*/
    public void addWorkPlan(String title, String content, String day, String time, String type, String planType, final Activity activity, final MvpCallBack<HttpResult> callBack) {
        // Creates a work plan from six Strings in the order title, content, day, time, type,
        // planType. type and planType are separate values, and both are forwarded unchanged.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // The day and time are forwarded as Strings in this order. Nothing here compares
        // them or checks their format.
        RetrofitManager.INSTANCE.getApiService().API_AddWorkPlan(title, content, day, time, type, planType)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        // The error branch reports an empty code and ends with onFinally(false,
                        // message).
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        super.onNext(result);
                        // The plan may have been created even when this early return drops the
                        // reply for a finishing screen.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // The caller receives the raw result on success and finds no new
                            // plan's data in it.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*获取客户详情*/
    public void getCustomerDetail(String id, final Activity activity, final MvpCallBack<HttpResult<CustomerDetailBean>> callBack) {
        // Loads one customer's detail by id into a CustomerDetailBean.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // The id goes to API_GetCustomerDetail unchanged.
        RetrofitManager.INSTANCE.getApiService().API_GetCustomerDetail(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<CustomerDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<CustomerDetailBean> result) {
                        super.onNext(result);
                        // The detail is dropped if the Activity is finishing when it arrives.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // The CustomerDetailBean is read by the caller from result.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*商务修改订单状态*/
    public void changeOrderStatus(String orderId, final Activity activity, final MvpCallBack<HttpResult> callBack) {
        // Sends only the order id and no target status, so the resulting status is decided by the
        // service.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // The same orderId sent twice issues two independent requests, since nothing here tracks
        // calls that are in progress.
        RetrofitManager.INSTANCE.getApiService().API_ChangeOrderStatus(orderId)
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
                    public void onNext(HttpResult result) {
                        super.onNext(result);
                        // A status-change reply for a finishing screen gets no callback.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // Success reports that the server accepted the change, and the new
                            // status is not part of the typed result.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*发布批次*/
    public void addBatch(String orderId, String liftType, String prov, String city, String area, String address, String price, String carInfo, String batchCarWeight, final Activity activity, final MvpCallBack<HttpResult> callBack) {
        // Publishes a batch under orderId with lift type, address, price, carInfo and
        // batchCarWeight. Price and weight are Strings, so no number parsing or range check
        // happens here.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // The adjacent area and address are both Strings and go to API_AddBatch by
        // position. Exchanging them compiles but sends each value in the other's slot.
        RetrofitManager.INSTANCE.getApiService().API_AddBatch(orderId, liftType, prov, city, area, address, price, carInfo, batchCarWeight)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        // An error on publishing is reported with an empty code, the same as for
                        // every other request.
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        super.onNext(result);
                        // If the Activity is finishing, the batch reply is dropped.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // Only HttpConst.ResultOk counts as published.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*订单批次列表*/
    public void getOrderBatchList(String orderId, String page, final Activity activity, final MvpCallBack<HttpResult<PageBean<OrderBatchBean>>> callBack) {
        // Lists the batches of one order, one page at a time, as a PageBean of OrderBatchBean.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // Only orderId and page are sent. No page size
        // is passed from here.
        RetrofitManager.INSTANCE.getApiService().API_OrderBatchList(orderId, page)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<OrderBatchBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        // A failed batch page reports an empty code.
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PageBean<OrderBatchBean>> result) {
                        super.onNext(result);
                        // A late page for a finishing screen is discarded.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // An OK reply is passed on even if its page holds no batches.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*客户下拉框*/
    public void getCustomerDropDown(final Activity activity, final MvpCallBack<HttpResult<List<CustomerDropDownBean>>> callBack) {
        // Takes no query arguments and fetches customer options as a plain List of
        // CustomerDropDownBean rather than a PageBean.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // This class caches nothing, so each call issues a new request.
        RetrofitManager.INSTANCE.getApiService().API_GetCustomerDropDown()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<CustomerDropDownBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        // An error leaves the drop-down without data and reports an empty code.
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<CustomerDropDownBean>> result) {
                        super.onNext(result);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        // An OK reply with an empty list still goes to onSuccess, since nothing
                        // here checks the list size.
                        if (result.code == HttpConst.ResultOk) {
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*品类下拉框*/
    public void getNumTypeDrop(final Activity activity, final MvpCallBack<HttpResult<List<NumTypeBean>>> callBack) {
        // Fetches category options as a List of NumTypeBean, following the same pattern as the
        // customer drop-down.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // The call takes no arguments, so repeated calls send the same request.
        RetrofitManager.INSTANCE.getApiService().API_GetNumTypeDrop()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<NumTypeBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<NumTypeBean>> result) {
                        super.onNext(result);
                        // If the Activity is finishing, the options are dropped.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // The List stays inside result for the caller to read.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*意向类型下拉框*/
    public void getIntentionTypeDrop(final Activity activity, final MvpCallBack<HttpResult<List<IntentionBean>>> callBack) {
        // Fetches intention-type options as a List of IntentionBean.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // The service method called is API_GetIntentionDrop, with no parameters.
        RetrofitManager.INSTANCE.getApiService().API_GetIntentionDrop()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<IntentionBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<IntentionBean>> result) {
                        super.onNext(result);
                        // A reply for a finishing screen produces no callback.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // Only HttpConst.ResultOk delivers the options to onSuccess.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*添加客户追踪*/
    public void addFollow(String content, String waitCarId, final Activity activity, final MvpCallBack<HttpResult> callBack) {
        // Records a follow-up note, passing content first and waitCarId second.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // The record is keyed by waitCarId here, whereas addWorkFollow keys it by planId.
        RetrofitManager.INSTANCE.getApiService().API_AddBusinessFollow(content, waitCarId)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        // A failed note reports an empty code and the observer's message.
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        super.onNext(result);
                        // The note may already be saved when this return drops the reply for a
                        // finishing screen.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // Success carries code and msg only.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*商务人员简要信息*/
    public void getBusinessUserInfo(final Activity activity, final MvpCallBack<HttpResult<BusinessUserInfoBean>> callBack) {
        // Sends no id and fetches a BusinessUserInfoBean, so which user's data comes back is
        // decided by the service.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // The request has no parameters.
        RetrofitManager.INSTANCE.getApiService().API_GetBusinessUserInfo()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<BusinessUserInfoBean>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<BusinessUserInfoBean> result) {
                        super.onNext(result);
                        // If the Activity is finishing, the user info is discarded.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // The BusinessUserInfoBean is read from result by the caller.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
    /*历史绩效KPI*/
    public void getBusinessHistoryKPI(String year, final Activity activity, final MvpCallBack<HttpResult<List<HistoryKPIBean>>> callBack) {
        // Loads KPI history for one year as a List of HistoryKPIBean, with one element for each
        // entry the server returns.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // The year is forwarded unchanged.
        RetrofitManager.INSTANCE.getApiService().API_GetBusinessHistoryKPI(year)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<HistoryKPIBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        // An error reports an empty code, and no list is delivered.
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<HistoryKPIBean>> result) {
                        super.onNext(result);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // An OK reply with an empty list is still a success.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }

    /*集货订单列表*/
    public void getOrderCollectList(String status, String page, final Activity activity, final MvpCallBack<HttpResult<PageBean<OrderManageBean>>> callBack) {
        // Lists collection orders filtered by status, returned as a PageBean of OrderManageBean.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // Only status and page are sent and no limit is passed.
        RetrofitManager.INSTANCE.getApiService().API_GetOrderCollectList(status, page)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<OrderManageBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        // A failed page reports an empty code.
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PageBean<OrderManageBean>> result) {
                        super.onNext(result);
                        // A page that arrives for a finishing screen is dropped.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // Rows are not examined here, and the PageBean passes through inside
                            // result.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }

    /*集货普通单列表*/
    public void getNormalCollectList(String status, String page, final Activity activity, final MvpCallBack<HttpResult<PageBean<NormalManageBean>>> callBack) {
        // Has the same shape as getOrderCollectList but calls API_GetNormalCollectList and yields
        // NormalManageBean rows.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // status and page are passed in that order, and since page is a String the caller keeps
        // the page count.
        RetrofitManager.INSTANCE.getApiService().API_GetNormalCollectList(status, page)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<NormalManageBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PageBean<NormalManageBean>> result) {
                        super.onNext(result);
                        // If the Activity is finishing, the reply is dropped.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // An OK reply with no rows still reaches onSuccess.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }

    /*车辆列表*/
    public void getBusinessCarDetail(String id, final Activity activity, final MvpCallBack<HttpResult<List<BusinessCarDetailBean>>> callBack) {
        // Takes one id yet returns a List of BusinessCarDetailBean, so a single id can yield
        // several car entries.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // The id is forwarded as given.
        RetrofitManager.INSTANCE.getApiService().API_GetBusinessCarDetail(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<BusinessCarDetailBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<BusinessCarDetailBean>> result) {
                        super.onNext(result);
                        // A finishing screen gets no car list.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // onSuccess receives the list inside result, and it may hold zero
                            // entries.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }

    /*指定车辆*/
    public void addCarOrder(String customerName, String phone, String bankNum, String bankName, String prov, String city, String area, String address, String remarks, String isAdd, String carInfo, String orderType, String liftType, String contractPrice, String weighAll, String settlementType, String batchPrice, String customerId, String contractOnePrice, String contractUrl, String tiProv, String tiCity, String tiArea, String tiAddress, String introducer, String introducerPhone, String introducerBankNum, String introducerBankName,String isIntroducerAdd, final Activity activity, final MvpCallBack<HttpResult> callBack) {
        // Creates a car order in one request from customer and bank details, car and contract
        // fields, a second address set prefixed ti, and introducer details. isAdd and
        // isIntroducerAdd are two distinct String flags sent in different positions.
        final WeakReference<Activity> reference = new WeakReference(activity);
        // Twenty-nine String arguments are matched to API_AddCarOrder purely by position, ending
        // with introducerBankName and then isIntroducerAdd. Swapping two of them still compiles, for example
        // introducerPhone with introducerBankNum or prov with city. The order here must match
        // the service method exactly.
        RetrofitManager.INSTANCE.getApiService().API_AddCarOrder(customerName, phone, bankNum, bankName, prov, city, area, address, remarks, isAdd, carInfo, orderType, liftType, contractPrice, weighAll, settlementType, batchPrice, customerId, contractOnePrice, contractUrl, tiProv, tiCity, tiArea, tiAddress, introducer, introducerPhone, introducerBankNum, introducerBankName,isIntroducerAdd)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    // A failed order submission reports an empty code and the observer's message.
                    @Override
                    public void onMyError(Throwable e, String message) {
                        if (callBack != null) {
                            callBack.onFailure("", message);
                            callBack.onFinally(false, message);
                        }
                    }

                    @Override
                    public void onNext(HttpResult result) {
                        super.onNext(result);
                        // The order may already exist on the server when this return drops the
                        // reply for a finishing screen.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) return;
                        if (result.code == HttpConst.ResultOk) {
                            // Success reports acceptance through code and msg, and no order data
                            // is typed in the result.
                            callBack.onSuccess(result, result.msg);
                        } else {
                            callBack.onFailure(String.valueOf(result.code), result.msg);
                        }
                        // As in every wrapper here, each delivered reply ends with onFinally
                        // carrying the same success flag and msg.
                        callBack.onFinally(result.code == HttpConst.ResultOk, result.msg);
                    }
                });
    }
}
