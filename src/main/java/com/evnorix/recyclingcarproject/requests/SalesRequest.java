/*
 * Starts the sales-side backend requests, one public method per endpoint, and reports each outcome
 * to an MvpCallBack. Every method wraps the given Activity in a WeakReference, gets the Retrofit
 * service from RetrofitManager.INSTANCE, applies the RxManage transformer and subscribes a
 * BaseResourceObserver at once, so calling a method is what sends the request. Failures surfaced
 * by the observer arrive in onMyError and are passed on with an empty code string. A parsed
 * response reaches onNext and is split on HttpConst.ResultOk into onSuccess or onFailure, and
 * onFinally follows either branch. The class has no fields, so the methods share no state and can
 * be called in any order.
 */
package com.evnorix.recyclingcarproject.requests;

import android.app.Activity;

import com.evnorix.recyclingcarproject.api.retorfitUtil.BaseResourceObserver;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RetrofitManager;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RxManage;
import com.evnorix.recyclingcarproject.bean.ContractBean;
import com.evnorix.recyclingcarproject.bean.ContractDetailBean;
import com.evnorix.recyclingcarproject.bean.FixOrderDetailBean;
import com.evnorix.recyclingcarproject.bean.FixOrderManageBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.PartDetailBean;
import com.evnorix.recyclingcarproject.bean.SaleFixBean;
import com.evnorix.recyclingcarproject.bean.SaleHistoryBean;
import com.evnorix.recyclingcarproject.bean.SalePartBean;
import com.evnorix.recyclingcarproject.bean.SaleTotalBean;
import com.evnorix.recyclingcarproject.bean.SaleUnitBean;
import com.evnorix.recyclingcarproject.bean.SaleUserInfoBean;
import com.evnorix.recyclingcarproject.bean.TearOrderDetailBean;
import com.evnorix.recyclingcarproject.bean.TearOrderManageBean;
import com.evnorix.recyclingcarproject.bean.TotalOrderChildBean;
import com.evnorix.recyclingcarproject.bean.TotalOrderDetailBean;
import com.evnorix.recyclingcarproject.bean.UnitDetailBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.HttpConst;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 销售部-
 */

public class SalesRequest {

    /**
     * 获取部件列表返回
     */
    public void getPartList(String select, String carType, final String sparePartsType, String page, final Activity activity,
                            final MvpCallBack<HttpResult<PageBean<SalePartBean>>> callBack) {
        // The Activity is held only weakly, so the pending observer does not keep it reachable,
        // and onNext reads it back to decide whether delivery is still wanted. A null Activity is
        // accepted: get() then returns null and the result is delivered as usual.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // The chain runs when subscribeWith is called, so the request is on its way before
        // getPartList returns and the callback fires later. The observer returned by subscribeWith
        // is not stored, so nothing in this class can cancel the request afterwards. The finishing
        // check in onNext is what cuts delivery short.
        RetrofitManager.INSTANCE.getApiService()
                .API_PartList(select, carType, sparePartsType, page)
                .compose(RxManage.INSTANCE.<HttpResult<PageBean<SalePartBean>>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<SalePartBean>>>() {
                    // Called for failures that BaseResourceObserver reports, with error as the
                    // text it prepared. The Activity is not consulted on this path, so a failure
                    // is delivered even while the screen is finishing.
                    @Override
                    public void onMyError(Throwable e, String error) {
                        // callBack may be null when the caller does not care about the result, and
                        // this check keeps a failed request from throwing inside the observer.
                        if (callBack != null) {
                            // The empty code string marks a failure that came through onMyError
                            // rather than from a parsed response. Callers can tell the two apart
                            // by it: a dropped connection gives onFailure("", error), while a
                            // response with code 500, if that differs from HttpConst.ResultOk,
                            // gives onFailure("500", msg).
                            callBack.onFailure("", error);
                            // onFinally comes after onFailure and carries false, the same order
                            // onNext uses. Cleanup placed in onFinally therefore runs after the
                            // specific callback on both the error path and the response path.
                            callBack.onFinally(false, error);
                        }
                    }

                    // Receives the parsed HttpResult, and its code field alone decides which
                    // callback fires.
                    @Override
                    public void onNext(HttpResult<PageBean<SalePartBean>> baseBean) {
                        // The base-class handling runs before any of the checks below, so it
                        // happens even when the screen is finishing or no callback was given.
                        super.onNext(baseBean);
                        // Delivery is skipped only when the Activity is still reachable and
                        // finishing. If it has already been collected, get() returns null and the
                        // result is still delivered.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            // When this return is taken, none of onSuccess, onFailure or onFinally
                            // is called. A caller waiting on onFinally hears nothing for this
                            // request.
                            return;
                        }
                        // This is checked after the Activity test, so with a null callBack the
                        // base onNext still runs and the method then ends without delivering
                        // anything.
                        if (callBack == null) {
                            return;
                        }
                        // Success is decided by an exact match with HttpConst.ResultOk. Any other
                        // code, including one the app has no constant for, goes to onFailure.
                        if (baseBean.code == HttpConst.ResultOk) {
                            // onSuccess receives the whole HttpResult rather than its payload, so
                            // the caller unwraps the PageBean of SalePartBean items itself. msg is
                            // passed alongside as the second argument.
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            // The numeric code is turned into its decimal text, so a code of 2
                            // reaches the caller as "2", and callers compare codes as strings.
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        // For each delivered response onFinally is called once, after the branch
                        // above. Its flag repeats the same comparison, so it is true exactly when
                        // onSuccess was the callback just made.
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 获取二手车拆解单位列表
     */
    public void getSaleUnitList(String prov, String city, String select, String type, String userId, String page,
                                Activity activity, MvpCallBack<HttpResult<PageBean<SaleUnitBean>>> callBack) {
        // The delivery rules are the same as in getPartList: the Activity is held weakly, failures
        // go to onFailure and then onFinally, and only code 1 counts as success. prov, city and
        // select are passed through as given, so an empty filter is whatever the service makes
        // of it.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // Six arguments go to API_SaleUnitList in the order prov, city, select, type, userId,
        // page. All of them are strings, so the caller formats the page number, for example
        // String.valueOf(2) for page 2.
        RetrofitManager.INSTANCE.getApiService()
                .API_SaleUnitList(prov, city, select, type, userId, page)
                .compose(RxManage.INSTANCE.<HttpResult<PageBean<SaleUnitBean>>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<SaleUnitBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        // The callBack null check keeps a failed list request from throwing when
                        // no listener was given.
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PageBean<SaleUnitBean>> baseBean) {
                        super.onNext(baseBean);
                        // A list that arrives for a screen that is still referenced but finishing
                        // is never handed to callBack, and no onFinally follows.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // Success depends only on code. If a rejected response still carries a
                        // page, the caller gets just the code text and msg through onFailure.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        // The flag equals the outcome of the branch above, so onFinally(true, msg)
                        // always follows an onSuccess and never an onFailure.
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 拆件列表
     */
    public void getFixList(Activity activity, MvpCallBack<HttpResult<List<SaleFixBean>>> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // API_FixList takes no parameters and yields a plain List rather than a PageBean. Each
        // call fetches the whole list, and calling again repeats the full request.
        RetrofitManager.INSTANCE.getApiService()
                .API_FixList()
                .compose(RxManage.INSTANCE.<HttpResult<List<SaleFixBean>>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<SaleFixBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        // A network failure reaches callBack even when the screen is finishing,
                        // because this path has no Activity check.
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<SaleFixBean>> baseBean) {
                        super.onNext(baseBean);
                        // A response that arrives after the Activity has been collected is still
                        // delivered, because get() returns null and the finishing test is skipped.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // The List sits inside baseBean. On success the caller reads it from the
                        // HttpResult handed to onSuccess, and an empty list arrives the same way
                        // as a full one.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 钢厂汇总
     */
    public void getTotalGang(Activity activity, MvpCallBack<HttpResult<SaleTotalBean>> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // No arguments are sent, and the service answers with one SaleTotalBean aggregate, so
        // there is no paging or filtering at this layer.
        RetrofitManager.INSTANCE.getApiService()
                .API_TotalGang()
                .compose(RxManage.INSTANCE.<HttpResult<SaleTotalBean>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<SaleTotalBean>>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            // As in every method here, a transport failure carries an empty code
                            // string, which keeps it apart from a server code such as "500".
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<SaleTotalBean> baseBean) {
                        super.onNext(baseBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // The aggregate is delivered only on an exact HttpConst.ResultOk match.
                        // Any other code leaves the caller with the code text and msg and no
                        // SaleTotalBean.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 部件详情
     */
    public void getPartDetail(String partId, Activity activity, final MvpCallBack<HttpResult<PartDetailBean>> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // partId is forwarded with no null or empty check, so a blank id reaches the service and
        // the service's response decides the outcome.
        RetrofitManager.INSTANCE.getApiService()
                .API_PartDetail(partId)
                .compose(RxManage.INSTANCE.<HttpResult<PartDetailBean>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PartDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PartDetailBean> baseBean) {
                        super.onNext(baseBean);
                        // Stopping here means a detail screen that is closing never gets its
                        // PartDetailBean, and it also gets no onFinally.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // onSuccess receives the HttpResult wrapping a PartDetailBean. Whether
                        // that bean is filled in is not checked here, only the code.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            // A rejected lookup, for example one for an unknown partId, arrives as
                            // onFailure with the server's code as text, provided the service
                            // reports it with a code other than HttpConst.ResultOk.
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 创建配件批发单
     */
    public void addParOrder(String orderPrice, String orderType, String needTime, String takeType, String consigneeInfo, String companyName, String name,
                            String phone, String prov, String city, String area, String address, String isAdd, String payPriceImgUrl,
                            String sparePartsInfo, String num, Activity activity, final MvpCallBack<HttpResult> callBack) {
        // Sixteen String parameters are passed positionally in the order the service method
        // declares. Swapping two adjacent arguments still compiles, so the order has to be kept in
        // step with API_AddPartOrder. The multi-value fields (payPriceImgUrl, sparePartsInfo) are sent
        // as single strings, and any joining must be done by the caller.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // Each call sends a separate request, and this method keeps no record of earlier
        // submissions, so calling it twice with the same data sends the order twice.
        RetrofitManager.INSTANCE.getApiService()
                .API_AddPartOrder(orderPrice, orderType, needTime, takeType, consigneeInfo, companyName, name, phone, prov, city,
                        area, address, isAdd, payPriceImgUrl, sparePartsInfo, num)
                .compose(RxManage.INSTANCE.<HttpResult>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        // On this path the method cannot tell whether the server recorded the
                        // order. The caller receives onFailure with an empty code and decides what
                        // to do next.
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    // The raw HttpResult carries no typed payload, so success only tells the
                    // caller that the server answered with HttpConst.ResultOk.
                    @Override
                    public void onNext(HttpResult baseBean) {
                        super.onNext(baseBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // The same code comparison decides both the branch and the onFinally flag
                        // that follows, so the two always agree.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }


    /**
     * 拆件类型列表
     */
    public void getFixTypeList(Activity activity, MvpCallBack<HttpResult> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // The raw HttpResult leaves the payload type open here. Whatever data the service returns
        // reaches onSuccess untyped, and the caller has to cast it.
        RetrofitManager.INSTANCE.getApiService()
                .API_FixTypeList()
                .compose(RxManage.INSTANCE.<HttpResult>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult baseBean) {
                        super.onNext(baseBean);
                        // A finishing Activity suppresses delivery, so a type list fetched for a
                        // closing screen is dropped.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // The type list is passed on only when the code matches
                        // HttpConst.ResultOk. Otherwise the caller gets the code text and msg.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 创建钢厂订单
     */
    public void addGangOrder(String customerId, String contractId, String orderPrice, String orderType, String dayNum, String dayTime,
                             String steelScrapInfo, String remarks,
                             Activity activity, MvpCallBack<HttpResult> callBack) {
        // Eight strings are passed positionally to API_AddGangOrder. As with addParOrder,
        // reordering parameters compiles without complaint, so the order must match the service
        // method.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // The arguments run customerId, contractId, orderPrice, orderType, dayNum, dayTime,
        // steelScrapInfo, remarks. addFixOrder uses the same order with solidWasteInfo in seventh
        // place and a different endpoint.
        RetrofitManager.INSTANCE.getApiService()
                .API_AddGangOrder(customerId, contractId, orderPrice, orderType, dayNum, dayTime, steelScrapInfo, remarks)
                .compose(RxManage.INSTANCE.<HttpResult>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            // A failed submission is reported even if the screen is finishing,
                            // because onMyError does not look at the Activity.
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult baseBean) {
                        super.onNext(baseBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // Success means only that the response code matched HttpConst.ResultOk. No
                        // order id or other data is read from the untyped result here.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 创建拆件批发单
     */
    public void addFixOrder(String customerId, String contractId, String orderPrice, String orderType, String dayNum, String dayTime, String solidWasteInfo,
                            String remarks, Activity activity, MvpCallBack<HttpResult> callBack) {
        // solidWasteInfo is forwarded as a single string. This method does not
        // check the entries it describes.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // Apart from the endpoint and the seventh argument, this call has the same shape as the
        // one in addGangOrder, and its arguments are likewise positional.
        RetrofitManager.INSTANCE.getApiService()
                .API_AddFixOrder(customerId, contractId, orderPrice, orderType, dayNum, dayTime, solidWasteInfo, remarks)
                .compose(RxManage.INSTANCE.<HttpResult>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult baseBean) {
                        super.onNext(baseBean);
                        // Only a still-referenced, finishing Activity stops delivery here. A
                        // collected one lets the outcome reach callBack.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // The raw HttpResult goes to onSuccess as it is, and msg is passed
                        // separately.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 合同列表
     */
    public void getContractList(String type, String companyId, Activity activity,
                                MvpCallBack<HttpResult<List<ContractBean>>> callBack) {
        // type and companyId are sent to the service, and the result is a plain List rather than
        // a PageBean. The caller therefore gets no paging, only the whole list.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // type and companyId are forwarded unchanged, and no check here ties the two together.
        RetrofitManager.INSTANCE.getApiService()
                .API_ContractList(type, companyId)
                .compose(RxManage.INSTANCE.<HttpResult<List<ContractBean>>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<ContractBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<ContractBean>> baseBean) {
                        super.onNext(baseBean);
                        // If the contract screen is finishing when the list arrives, the list is
                        // discarded without any callback.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // An empty list still arrives through onSuccess when the code is
                        // HttpConst.ResultOk, because nothing here looks at the list's size.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 二手车单位详情
     */
    public void getSaleUnitDetail(String companyId, String type, Activity activity,
                                  MvpCallBack<HttpResult<UnitDetailBean>> callBack) {
        // Both companyId and type are forwarded unchanged, and the detail comes back as a
        // single UnitDetailBean.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // companyId comes first and type second, the same order API_SaleUnitDetail takes.
        RetrofitManager.INSTANCE.getApiService()
                .API_SaleUnitDetail(companyId, type)
                .compose(RxManage.INSTANCE.<HttpResult<UnitDetailBean>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<UnitDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<UnitDetailBean> baseBean) {
                        super.onNext(baseBean);
                        // As elsewhere, a detail response for a finishing screen produces no
                        // callback at all, not even onFinally.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // The UnitDetailBean is handed over inside the HttpResult. Only the code
                        // is checked, not the fields of the bean.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 合同详情
     */
    public void contractDetail(String contractId, Activity activity,
                               MvpCallBack<HttpResult<ContractDetailBean>> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // contractId is the only request argument, and it is forwarded without a check.
        RetrofitManager.INSTANCE.getApiService()
                .API_ContractDetail(contractId)
                .compose(RxManage.INSTANCE.<HttpResult<ContractDetailBean>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<ContractDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<ContractDetailBean> baseBean) {
                        super.onNext(baseBean);
                        // A contract detail that arrives for a closing screen is dropped here.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // A ContractDetailBean is delivered only on an exact HttpConst.ResultOk
                        // match. Any other code becomes onFailure with the code as text.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 二手车单位-提交审核
     */
    public void submitSale(String id, String type, Activity activity, MvpCallBack<HttpResult> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // id and type are sent as given. type is not derived from the id here, so the caller
        // supplies both.
        RetrofitManager.INSTANCE.getApiService()
                .API_SubmitSale(id, type)
                .compose(RxManage.INSTANCE.<HttpResult>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            // A transport failure is reported with an empty code string, so the
                            // caller cannot mistake it for a server refusal of the submission.
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult baseBean) {
                        super.onNext(baseBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // A refused submission reaches onFailure with the server's code as text
                        // and msg. This class keeps no unit state, so nothing local changes in
                        // either case.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 二手车单位资料编辑
     */
    public void editSaleUnit(String companyName, String name, String phone, String prov, String city, String area, String address,
                             String id, String type, Activity activity, MvpCallBack<HttpResult> callBack) {
        // Nine String parameters are passed positionally. companyName and name are separate arguments
        // and must not be swapped. type is sent along with the other fields, so the caller
        // decides it on every edit.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // The nine arguments run companyName, name, phone, prov, city, area, address, id, type,
        // with the record identified by id near the end rather than first.
        RetrofitManager.INSTANCE.getApiService()
                .API_EditSaleUnit(companyName, name, phone, prov, city, area, address, id, type)
                .compose(RxManage.INSTANCE.<HttpResult>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult baseBean) {
                        super.onNext(baseBean);
                        // An edit that completes after the screen started finishing is not
                        // reported, so the caller receives neither the outcome nor onFinally.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // The response is untyped, so success only confirms the code. The edited
                        // values are not returned for the caller to refresh from.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 供货历史
     */
    public void getHistory(String year, Activity activity, MvpCallBack<HttpResult<List<SaleHistoryBean>>> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // year is a String forwarded unchanged. The caller formats it, and no range check happens
        // here.
        RetrofitManager.INSTANCE.getApiService()
                .API_SaleHistory(year)
                .compose(RxManage.INSTANCE.<HttpResult<List<SaleHistoryBean>>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<SaleHistoryBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<List<SaleHistoryBean>> baseBean) {
                        super.onNext(baseBean);
                        // History that arrives for a finishing screen is dropped without a
                        // callback.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // The history comes as a plain List of SaleHistoryBean, so a year with no
                        // entries appears as an empty list under onSuccess, not as onFailure.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 基本信息
     */
    public void getUserInfo(Activity activity, MvpCallBack<HttpResult<SaleUserInfoBean>> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // API_SaleUserInfo takes no arguments from this method, so whatever selects which user's
        // information is returned is outside the code shown here.
        RetrofitManager.INSTANCE.getApiService()
                .API_SaleUserInfo()
                .compose(RxManage.INSTANCE.<HttpResult<SaleUserInfoBean>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<SaleUserInfoBean>>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<SaleUserInfoBean> baseBean) {
                        super.onNext(baseBean);
                        // The user information is not delivered to a finishing screen, and the
                        // caller's onFinally is skipped too.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // A SaleUserInfoBean wrapped in HttpResult goes to onSuccess on an exact
                        // HttpConst.ResultOk match.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 添加回访记录
     */
    public void addSaleUnitFollow(String content, String companyId, Activity activity, MvpCallBack<HttpResult> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // content comes first and companyId second, unlike getSaleUnitDetail, where companyId
        // leads. Swapping the two strings would still compile.
        RetrofitManager.INSTANCE.getApiService()
                .API_AddSaleUnitFollow(content, companyId)
                .compose(RxManage.INSTANCE.<HttpResult>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            // A follow-up record that fails to send is reported with an empty
                            // code, so the caller can keep the typed content and offer to resend.
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult baseBean) {
                        super.onNext(baseBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // Success carries no payload, and the record is only confirmed by the code
                        // matching HttpConst.ResultOk.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 零件订单列表
     */
    public void partOrderList(String status, String pageNum, Activity activity, MvpCallBack<HttpResult<PageBean<TearOrderManageBean>>> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // status and pageNum are both strings, and each page is a separate request. Nothing here
        // merges pages, so the caller appends them to its own list.
        RetrofitManager.INSTANCE.getApiService()
                .API_TearParkOrderList(status, pageNum)
                .compose(RxManage.INSTANCE.<HttpResult<PageBean<TearOrderManageBean>>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<TearOrderManageBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PageBean<TearOrderManageBean>> baseBean) {
                        super.onNext(baseBean);
                        // If the order list screen is finishing, the page is dropped and the
                        // caller's loading state gets no onFinally.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // A PageBean of TearOrderManageBean is delivered only when the code
                        // matches. Paging data on a rejected response is never passed on.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 零件订单详情
     */
    public void partOrderDetail(String id, Activity activity, MvpCallBack<HttpResult<TearOrderDetailBean>> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // The order id is forwarded unchanged to API_TearParkOrderDetail.
        RetrofitManager.INSTANCE.getApiService()
                .API_TearParkOrderDetail(id)
                .compose(RxManage.INSTANCE.<HttpResult<TearOrderDetailBean>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<TearOrderDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<TearOrderDetailBean> baseBean) {
                        super.onNext(baseBean);
                        // A detail response for a finishing screen is discarded here.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // onSuccess gets the HttpResult holding a TearOrderDetailBean, and no
                        // field of it is checked here.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 零件取消订单
     */
    public void partOrderCancel(String id, String closeCause, Activity activity, MvpCallBack<HttpResult> callBack) {
        // Cancelling needs both the order id and closeCause. Both are forwarded unchanged, with no
        // check that they belong together.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // The two strings go to API_TearPartOrderCancel in the order id, closeCause.
        RetrofitManager.INSTANCE.getApiService()
                .API_TearPartOrderCancel(id, closeCause)
                .compose(RxManage.INSTANCE.<HttpResult>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult baseBean) {
                        super.onNext(baseBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // Only the code decides whether the cancellation counts as done. The
                        // untyped result is passed to onSuccess as it is.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 零件确认订单
     */
    public void partOrderReturn(String id, String returnCause, Activity activity, MvpCallBack<HttpResult> callBack) {
        // Confirming also takes id and returnCause, in the same order as partOrderCancel.
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // The arguments go in the order id, returnCause, as API_TearPartOrderReturn takes them.
        RetrofitManager.INSTANCE.getApiService()
                .API_TearPartOrderReturn(id, returnCause)
                .compose(RxManage.INSTANCE.<HttpResult>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult baseBean) {
                        super.onNext(baseBean);
                        // A confirmation that completes after the screen starts finishing is not
                        // reported to callBack.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // A refused confirmation reaches onFailure with the server's code as text,
                        // for example "500" if the service uses that code.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 拆件订单列表
     */
    public void fixOrderList(String status, String pageNum, Activity activity, MvpCallBack<HttpResult<PageBean<FixOrderManageBean>>> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // Same paged shape as partOrderList: status and pageNum as strings, one page per request,
        // and the result is a PageBean of FixOrderManageBean.
        RetrofitManager.INSTANCE.getApiService()
                .API_FixOrderList(status, pageNum)
                .compose(RxManage.INSTANCE.<HttpResult<PageBean<FixOrderManageBean>>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<FixOrderManageBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PageBean<FixOrderManageBean>> baseBean) {
                        super.onNext(baseBean);
                        // A page that arrives for a finishing screen is dropped without onFinally.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // The page reaches the caller only inside the HttpResult given to
                        // onSuccess.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 拆件订单详情
     */
    public void fixOrderDetail(String id, Activity activity, MvpCallBack<HttpResult<FixOrderDetailBean>> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // The id is forwarded unchanged, and a FixOrderDetailBean is expected back.
        RetrofitManager.INSTANCE.getApiService()
                .API_FixOrderDetail(id)
                .compose(RxManage.INSTANCE.<HttpResult<FixOrderDetailBean>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<FixOrderDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<FixOrderDetailBean> baseBean) {
                        super.onNext(baseBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // Only the code is checked, so an HttpConst.ResultOk response with an
                        // empty detail still goes to onSuccess.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 拆件取消订单
     */
    public void fixOrderCancel(String id, Activity activity, MvpCallBack<HttpResult> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // Only the id is sent. Unlike partOrderCancel, no cause argument is passed.
        RetrofitManager.INSTANCE.getApiService()
                .API_FixOrderCancel(id)
                .compose(RxManage.INSTANCE.<HttpResult>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult baseBean) {
                        super.onNext(baseBean);
                        // A cancellation finishing after the screen closes produces no callback,
                        // so the caller does not learn its outcome through this path.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // The untyped result confirms the cancellation only through its code.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 拆件确认订单
     */
    public void fixOrderReturn(String id, Activity activity, MvpCallBack<HttpResult> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // As in fixOrderCancel, only the id goes to the service, while partOrderReturn also sends
        // returnCause.
        RetrofitManager.INSTANCE.getApiService()
                .API_FixOrderReturn(id)
                .compose(RxManage.INSTANCE.<HttpResult>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult baseBean) {
                        super.onNext(baseBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // A match with HttpConst.ResultOk leads to onSuccess. Anything else leads
                        // to onFailure with the code as text, and onFinally follows in both cases.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 钢厂订单
     */
    public void gangOrderList(String status, String pageNum, Activity activity, MvpCallBack<HttpResult<PageBean<TotalOrderChildBean>>> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // Same paged shape as the other order lists: status and pageNum as strings, with a
        // PageBean of TotalOrderChildBean coming back.
        RetrofitManager.INSTANCE.getApiService()
                .API_GangOrderList(status, pageNum)
                .compose(RxManage.INSTANCE.<HttpResult<PageBean<TotalOrderChildBean>>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<TotalOrderChildBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<PageBean<TotalOrderChildBean>> baseBean) {
                        super.onNext(baseBean);
                        // A page for a finishing screen is dropped, so neither onSuccess nor
                        // onFinally runs.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // The PageBean is passed on only on an exact code match, and rejected
                        // pages are never handed over.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 钢厂订单详情
     */
    public void gangOrderDetail(String id, Activity activity, MvpCallBack<HttpResult<TotalOrderDetailBean>> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // The id is forwarded unchanged, and a TotalOrderDetailBean is expected back.
        RetrofitManager.INSTANCE.getApiService()
                .API_GangOrderDetail(id)
                .compose(RxManage.INSTANCE.<HttpResult<TotalOrderDetailBean>>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<TotalOrderDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<TotalOrderDetailBean> baseBean) {
                        super.onNext(baseBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // The detail bean is not inspected here; only the code picks the callback.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 钢厂取消订单
     */
    public void gangOrderCancel(String id, Activity activity, MvpCallBack<HttpResult> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // Only the order id is sent, the same as fixOrderCancel.
        RetrofitManager.INSTANCE.getApiService()
                .API_GangOrderCancel(id)
                .compose(RxManage.INSTANCE.<HttpResult>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult baseBean) {
                        super.onNext(baseBean);
                        // A cancellation that completes while the screen is finishing is not
                        // reported to callBack.
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // Success carries no payload, so the caller has to reload the order to see
                        // the change.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

    /**
     * 钢厂确认订单
     */
    public void gangOrderReturn(String id, Activity activity, MvpCallBack<HttpResult> callBack) {
        final WeakReference<Activity> reference = new WeakReference<>(activity);
        // Only the order id is sent to API_GangOrderReturn.
        RetrofitManager.INSTANCE.getApiService()
                .API_GangOrderReturn(id)
                .compose(RxManage.INSTANCE.<HttpResult>rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String error) {
                        if (callBack != null) {
                            // As everywhere here, the failure path calls onFailure and then
                            // onFinally(false, error), with no Activity check.
                            callBack.onFailure("", error);
                            callBack.onFinally(false, error);
                        }
                    }

                    @Override
                    public void onNext(HttpResult baseBean) {
                        super.onNext(baseBean);
                        if (reference.get() != null && reference.get().isFinishing()) {
                            return;
                        }
                        if (callBack == null) {
                            return;
                        }
                        // The same exact comparison with HttpConst.ResultOk chooses the branch
                        // here as in every method of this class.
                        if (baseBean.code == HttpConst.ResultOk) {
                            callBack.onSuccess(baseBean, baseBean.msg);
                        } else {
                            callBack.onFailure(String.valueOf(baseBean.code), baseBean.msg);
                        }
                        // The closing onFinally follows the branch above and mirrors its result,
                        // so callers see one specific callback and then one onFinally for each
                        // delivered response.
                        callBack.onFinally(baseBean.code == HttpConst.ResultOk, baseBean.msg);
                    }
                });
    }

}
