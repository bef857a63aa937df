/*
 * Wraps backend endpoints, one public method each, in the same RxJava pipeline: get the call from
 * RetrofitManager's API service, apply RxManage's shared transformer, then subscribe a
 * BaseResourceObserver that turns the outcome into MvpCallBack calls. A transport error reaches
 * onMyError and becomes onFailure with an empty code. A parsed HttpResult is split on code ==
 * HttpConst.ResultOk into onSuccess or onFailure, and each is followed by onFinally with the same
 * flag. A WeakReference to the calling Activity lets onNext drop results once that Activity is
 * finishing. A few methods also write data to SpUtil or post it on EventBus, and some accept a
 * null callback.
 */
package com.evnorix.recyclingcarproject.requests;

import android.app.Activity;

import com.evnorix.recyclingcarproject.api.retorfitUtil.BaseResourceObserver;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RetrofitManager;
import com.evnorix.recyclingcarproject.api.retorfitUtil.RxManage;
import com.evnorix.recyclingcarproject.bean.AdminRuleBean;
import com.evnorix.recyclingcarproject.bean.DocBean;
import com.evnorix.recyclingcarproject.bean.DriveCardBackBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.IdCardBean;
import com.evnorix.recyclingcarproject.bean.InfoTabBean;
import com.evnorix.recyclingcarproject.bean.InformationDetailBean;
import com.evnorix.recyclingcarproject.bean.InformationListBean;
import com.evnorix.recyclingcarproject.bean.LicenseBean;
import com.evnorix.recyclingcarproject.bean.LoginBean;
import com.evnorix.recyclingcarproject.bean.PageBean;
import com.evnorix.recyclingcarproject.bean.RuleBean;
import com.evnorix.recyclingcarproject.bean.UploadFileBean;
import com.evnorix.recyclingcarproject.bean.UserInfoBean;
import com.evnorix.recyclingcarproject.bean.VersionBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.HttpConst;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.utils.SpUtil;
import com.evnorix.recyclingcarproject.utils.WUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.MultipartBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The class has no fields, so one instance can serve any number of requests at once. Each call
 * builds its own WeakReference and observer and returns nothing, so a request started here cannot
 * be cancelled through this class.
 */
public class LoginRequest {

    /**
     * 注册
     */
    public void register(String mobile, String smsCode, String password, String factoryNum, Activity activity, MvpCallBack<String> mvpCallBack) {
        // Only a weak reference is kept, so the pending request does not keep the Activity alive.
        // The reference is raw, so each use must cast it back to Activity.
        final WeakReference ref = new WeakReference(activity);
        // The request starts when subscribeWith runs. subscribeWith returns the observer, but that
        // value is dropped here, so nothing disposes the subscription when the Activity goes away.
        RetrofitManager.INSTANCE.getApiService()
                .API_Register(mobile, smsCode, password, factoryNum)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    // onMyError does not look at the Activity at all. Errors still reach the
                    // callback while the Activity is finishing or after it has been collected.
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        // A transport failure passes an empty string as the code. This tells it
                        // apart from a server rejection, which onNext reports as the numeric code
                        // in text form.
                        mvpCallBack.onFailure("", errorMsg);
                        mvpCallBack.onFinally(false, errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        // The base observer's onNext runs first on every response, before the
                        // finishing check below. Its work is therefore never skipped for a
                        // finishing Activity.
                        super.onNext(httpResult);
                        // The result is dropped only when the Activity is still reachable and
                        // finishing. If the Activity has already been collected, ref.get() is null
                        // and the callbacks below still run. When the result is dropped, neither
                        // onFailure nor onFinally is called, so a caller that waits for onFinally
                        // hears nothing more.
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (httpResult.code == HttpConst.ResultOk) {
                            // Registration passes an empty string instead of the HttpResult, so on
                            // success the caller gets only the server's msg.
                            mvpCallBack.onSuccess("", httpResult.msg);

                        } else {
                            // The numeric code is turned into the string code argument: for
                            // example, code 401 arrives as "401". msg is passed on unchanged in
                            // both branches.
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        // onFinally always comes after onSuccess or onFailure and repeats the same
                        // comparison. Its flag is true exactly when onSuccess ran, and it carries
                        // the same msg.
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });

    }

    /**
     * Asks for a code for mobile and gives the whole HttpResult to onSuccess. mvpCallBack must be
     * non-null, because neither onMyError nor onNext checks it.
     */
    public void getCode(String mobile, Activity activity, MvpCallBack<HttpResult> mvpCallBack) {
        final WeakReference ref = new WeakReference(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_GetCode(mobile)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        mvpCallBack.onFailure("", errorMsg);
                        mvpCallBack.onFinally(false, errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        // Success depends only on code matching HttpConst.ResultOk. The data field
                        // is never looked at here, so a response with ResultOk and no data still
                        // counts as success.
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });
    }

    /**
     * content and images are sent as given, with no length or empty check in this method.
     */
    public void feedback(String content, String images, Activity activity, MvpCallBack<HttpResult> mvpCallBack) {
        final WeakReference ref = new WeakReference(activity);
        // content and images are passed to API_Feedback as two separate arguments, in that order.
        // Whatever form images takes is built by the caller.
        RetrofitManager.INSTANCE.getApiService()
                .API_Feedback(content, images)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        mvpCallBack.onFailure("", errorMsg);
                        mvpCallBack.onFinally(false, errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });
    }

    /**
     * This overload sends oldPwd and newPwd only and needs a non-null callback. The overload that
     * takes newPwd, mobile and code accepts a null callback.
     */
    public void resetPass(String oldPwd, String newPwd, Activity activity, MvpCallBack<HttpResult> mvpCallBack) {
        final WeakReference ref = new WeakReference(activity);
        // Calls the two-argument API_ResetPass. The other resetPass overload below calls a
        // three-argument API_ResetPass and tolerates a null callback, which this one does not.
        RetrofitManager.INSTANCE.getApiService()
                .API_ResetPass(oldPwd, newPwd)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        mvpCallBack.onFailure("", errorMsg);
                        mvpCallBack.onFinally(false, errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });
    }

    /**
     * 行驶证识别
     */
    public void tellDriveCard(String filePath, boolean isFontPic, Activity activity, MvpCallBack<HttpResult> mvpCallBack) {
        // WUtils.getImgEncodeStr reads and encodes the file on the calling thread, before the Rx
        // chain exists. A large image therefore delays the caller, and any exception thrown there
        // reaches the caller instead of onMyError.
        String b64 = WUtils.getImgEncodeStr(filePath);
        final WeakReference ref = new WeakReference(activity);
        // isFontPic becomes "1" when true and "2" when false. For example, tellDriveCard(path,
        // false, ...) sends the encoded image together with "2".
        RetrofitManager.INSTANCE.getApiService()
                .API_DriveCardTell(b64, isFontPic?"1":"2")
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        mvpCallBack.onFailure("", errorMsg);
                        mvpCallBack.onFinally(false, errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });

    }
    /**
     * 行驶证识别
     */
    public void tellDriveCardBack(String filePath, boolean isFontPic, Activity activity,  MvpCallBack<HttpResult<DriveCardBackBean>> mvpCallBack) {
        // Encodes the image and maps isFontPic the same way tellDriveCard does, but calls
        // API_DriveCardBackTell and types the response as DriveCardBackBean.
        String b64 = WUtils.getImgEncodeStr(filePath);
        final WeakReference ref = new WeakReference(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_DriveCardBackTell(b64, isFontPic?"1":"2")
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<DriveCardBackBean>>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        mvpCallBack.onFailure("", errorMsg);
                        mvpCallBack.onFinally(false, errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult<DriveCardBackBean> httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (httpResult.code == HttpConst.ResultOk) {
                            // onSuccess receives the full HttpResult, so the caller reads the
                            // recognised DriveCardBackBean from its data field.
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });

    }
    /**
     * 身份证识别
     */
    public void tellIdCard(String filePath, boolean isFontPic, Activity activity,  MvpCallBack<HttpResult<IdCardBean>> mvpCallBack) {
        // Follows the same encode-then-send order and the same "1"/"2" mapping as tellDriveCard,
        // but calls API_IDCardTell and types the response as IdCardBean.
        String b64 = WUtils.getImgEncodeStr(filePath);
        final WeakReference ref = new WeakReference(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_IDCardTell(b64, isFontPic?"1":"2")
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<IdCardBean>>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        mvpCallBack.onFailure("", errorMsg);
                        mvpCallBack.onFinally(false, errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult<IdCardBean> httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });

    }

    public void tellLicense(String filePath, Activity activity,  MvpCallBack<HttpResult<LicenseBean>> mvpCallBack) {
        // Unlike the other recognition methods there is no side flag: only the encoded image goes
        // to API_LicenseTell.
        String b64 = WUtils.getImgEncodeStr(filePath);
        final WeakReference ref = new WeakReference(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_LicenseTell(b64)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<LicenseBean>>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        mvpCallBack.onFailure("", errorMsg);
                        mvpCallBack.onFinally(false, errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult<LicenseBean> httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });

    }

    /**
     * Uses the same plain-HttpResult handling as feedback. A null mvpCallBack would throw on
     * either path, because no branch checks it.
     */
    public void editHead(String imgUrl, Activity activity, MvpCallBack<HttpResult> mvpCallBack) {
        final WeakReference ref = new WeakReference(activity);
        // imgUrl goes to API_EditHear exactly as given. Unlike the recognition methods, it is
        // not encoded or wrapped as multipart.
        RetrofitManager.INSTANCE.getApiService()
                .API_EditHear(imgUrl)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        mvpCallBack.onFailure("", errorMsg);
                        mvpCallBack.onFinally(false, errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });
    }

    /**
     * The part goes to API_UploadFile unchanged. Building the MultipartBody.Part, including its
     * form name and media type, is left entirely to the caller.
     */
    public void uploadFile(MultipartBody.Part part, Activity activity, MvpCallBack<HttpResult<UploadFileBean>> mvpCallBack) {
        final WeakReference ref = new WeakReference(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_UploadFile(part)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<UploadFileBean>>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        mvpCallBack.onFailure("", errorMsg);
                        mvpCallBack.onFinally(false, errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult<UploadFileBean> httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (httpResult.code == HttpConst.ResultOk) {
                            // The UploadFileBean in data is handed to the caller only; this method
                            // keeps no copy and writes nothing to SpUtil.
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });
    }


    /**
     * 登录
     */
    public void login(String type, String mobile, String password, String smsCode, Activity activity, MvpCallBack<HttpResult<LoginBean>> mvpCallBack) {
        final WeakReference ref = new WeakReference(activity);
        // All four arguments are sent on every call. This method does not choose between password
        // and smsCode based on type; leaving out the unused one is up to the caller.
        RetrofitManager.INSTANCE.getApiService()
                .API_Login(type, mobile, password, smsCode)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<LoginBean>>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        mvpCallBack.onFailure("", errorMsg);
                        mvpCallBack.onFinally(false, errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult<LoginBean> httpResult) {
                        super.onNext(httpResult);
                        // data is posted on the default EventBus before the finishing check and
                        // before the code is tested. Subscribers therefore receive it for a failed
                        // login and for a finishing Activity too, while the callback might be
                        // skipped.
                        EventBus.getDefault().post(httpResult.data);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });

    }

    /**
     * mvpCallBack may be null. Every callback use below is guarded, so the call can refresh the
     * cached user info without any listener.
     */
    public void getUserInfo(Activity activity, MvpCallBack<HttpResult<UserInfoBean>> mvpCallBack) {
        final WeakReference ref = new WeakReference(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_GetUserInfo()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<UserInfoBean>>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        if (mvpCallBack != null) {
                            mvpCallBack.onFailure("", errorMsg);
                            mvpCallBack.onFinally(false, errorMsg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<UserInfoBean> httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (httpResult.code == HttpConst.ResultOk) {
                            // The UserInfoBean is stored under SP_Params.userInfo before
                            // onSuccess, so a callback that reads the cache already sees the new
                            // value. Failures, and responses dropped for a finishing Activity,
                            // leave the stored value unchanged.
                            SpUtil.getInstance().putObject(SP_Params.userInfo,httpResult.data);
                            if (mvpCallBack != null)
                                mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            if (mvpCallBack != null)
                                mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        if (mvpCallBack != null)
                            mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });
    }

    /**
     * 删除账号
     */
    public void deleteAccount(Activity activity, MvpCallBack<HttpResult> mvpCallBack) {
        // Both paths tolerate a null callback. Even without a listener, the store below still runs
        // when the response succeeds and the Activity is not finishing.
        final WeakReference ref = new WeakReference(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_DeleteAccount()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        if (mvpCallBack != null) {
                            mvpCallBack.onFailure("", errorMsg);
                            mvpCallBack.onFinally(false, errorMsg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (httpResult.code == HttpConst.ResultOk) {
                            // On success, the data of this untyped HttpResult is stored under the
                            // same SP_Params.userInfo key that getUserInfo fills, replacing
                            // whatever object was stored there before.
                            SpUtil.getInstance().putObject(SP_Params.userInfo,httpResult.data);
                            if (mvpCallBack != null)
                                mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            if (mvpCallBack != null)
                                mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        if (mvpCallBack != null)
                            mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });
    }

    /**
     * 获取资讯tab
     */
    public void getInfoTab(Activity activity, MvpCallBack<HttpResult<List<InfoTabBean>>> mvpCallBack) {
        // The callback is required here. The List<InfoTabBean> inside the HttpResult is passed on
        // without any check for null or emptiness.
        final WeakReference ref = new WeakReference(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_GetInformationClassify()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<List<InfoTabBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        mvpCallBack.onFailure("", errorMsg);
                        mvpCallBack.onFinally(false, errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult<List<InfoTabBean>> httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });
    }

    /**
     * 获取资讯列表
     */
    public void getInfoList(String informationClassifyId, String pageNo, Activity activity, MvpCallBack<HttpResult<PageBean<InformationListBean>>> mvpCallBack) {
        // informationClassifyId and pageNo are both strings and are sent as given. Page numbering,
        // such as which value selects the first page, is therefore decided by the caller.
        final WeakReference ref = new WeakReference(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_GetInformationList(informationClassifyId, pageNo)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<PageBean<InformationListBean>>>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        mvpCallBack.onFailure("", errorMsg);
                        mvpCallBack.onFinally(false, errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult<PageBean<InformationListBean>> httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (httpResult.code == HttpConst.ResultOk) {
                            // The PageBean wraps one page of InformationListBean items. To load
                            // more, call again with a different pageNo; no paging state is kept
                            // here.
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });

    }

    /**
     * 获取资讯详情
     */
    public void getInfoDetail(String id, Activity activity, MvpCallBack<HttpResult<InformationDetailBean>> mvpCallBack) {
        // Fetches a single entry by id. An unknown or empty id is reported through onFailure only
        // if the server answers with a code other than ResultOk.
        final WeakReference ref = new WeakReference(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_GetInformationDetail(id)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<InformationDetailBean>>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        mvpCallBack.onFailure("", errorMsg);
                        mvpCallBack.onFinally(false, errorMsg);
                    }

                    @Override
                    public void onNext(HttpResult<InformationDetailBean> httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });

    }

    /**
     * 获取规则，无回调时缓存到本地
     */
    public void getRule(Activity activity, MvpCallBack<HttpResult<RuleBean>> mvpCallBack) {
        final WeakReference ref = new WeakReference(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_GetRule()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<RuleBean>>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        // A failed request never writes to SpUtil, so rule data cached by an
                        // earlier call stays as it was.
                        if (mvpCallBack != null) {
                            mvpCallBack.onFailure("", errorMsg);
                            mvpCallBack.onFinally(false, errorMsg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<RuleBean> httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        // The null-callback branch comes after the finishing check, so a request
                        // from a finishing Activity stores nothing. With a callback, nothing is
                        // cached, so a caller that wants both must store the data itself.
                        if (mvpCallBack == null) {
                            // Without a callback, data is stored under SP_Params.ruleData whatever
                            // the code is, and the method returns without any other effect.
                            SpUtil.getInstance().putObject(SP_Params.ruleData,httpResult.data);
                            return;
                        }
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });
    }

    /**
     * 获取管理员规则，无回调时缓存到本地
     */
    public void getAdminRule(Activity activity, MvpCallBack<HttpResult<AdminRuleBean>> mvpCallBack) {
        final WeakReference ref = new WeakReference(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_GetAdminRule()
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<AdminRuleBean>>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        if (mvpCallBack != null) {
                            mvpCallBack.onFailure("", errorMsg);
                            mvpCallBack.onFinally(false, errorMsg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<AdminRuleBean> httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (mvpCallBack == null) {
                            // Works like getRule, but the data goes under SP_Params.adminRuleData,
                            // so the two rule caches never overwrite each other.
                            SpUtil.getInstance().putObject(SP_Params.adminRuleData,httpResult.data);
                            return;
                        }
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });
    }

    /**
     * 退出登录
     */
    public void exitLogin(Activity activity, MvpCallBack<HttpResult> mvpCallBack) {
        final WeakReference ref = new WeakReference(activity);
        // The token is read now: callers drop it from storage right after this call, before the request goes out.
        LoginBean.TokenBean token = (LoginBean.TokenBean) SpUtil.getInstance().getObject(SP_Params.token);
        // If no TokenBean is stored, null is passed to API_ExitLogin as the token argument.
        // Otherwise the stored TokenBean's access_token string is sent.
        RetrofitManager.INSTANCE.getApiService()
                .API_ExitLogin(token == null ? null : token.access_token)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        // Errors during logout reach the callback only if one was given. Nothing
                        // is retried and nothing in SpUtil is changed on any path of this method.
                        if (mvpCallBack != null) {
                            mvpCallBack.onFailure("", errorMsg);
                            mvpCallBack.onFinally(false, errorMsg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        // With a null callback the response is ignored completely. Unlike getRule,
                        // nothing is cached and no token is cleared here.
                        if (mvpCallBack == null) {
                            return;
                        }
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });
    }

    /**
     * 获取版本更新
     */
    public void getVersion(Activity activity, MvpCallBack<HttpResult<VersionBean>> mvpCallBack) {
        final WeakReference ref = new WeakReference(activity);
        // The only argument is always the fixed string "1", so callers cannot change what is sent
        // for it.
        RetrofitManager.INSTANCE.getApiService()
                .API_GetVersion("1")
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<VersionBean>>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        if (mvpCallBack != null) {
                            mvpCallBack.onFailure("", errorMsg);
                            mvpCallBack.onFinally(false, errorMsg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<VersionBean> httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        if (mvpCallBack == null) {
                            return;
                        }
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });
    }

    /**
     * Sends newPwd, mobile and code. A null callback is allowed, and then both errors and
     * responses are ignored.
     */
    public void resetPass(String newPwd, String mobile, String code, Activity activity, MvpCallBack<HttpResult> mvpCallBack) {
        final WeakReference ref = new WeakReference(activity);
        // Calls the three-argument API_ResetPass with newPwd, mobile and code in that order, which
        // differs from the oldPwd/newPwd pair of the overload above.
        RetrofitManager.INSTANCE.getApiService()
                .API_ResetPass(newPwd, mobile, code)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        if (mvpCallBack != null) {
                            mvpCallBack.onFailure("", errorMsg);
                            mvpCallBack.onFinally(false, errorMsg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        // Returning before the code test means a null callback skips the success
                        // and failure paths alike, matching the null guard in onMyError.
                        if (mvpCallBack == null) {
                            return;
                        }
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });
    }

    /**
     * type is passed to API_GetDoc unchanged. The callback may be null; the request still runs,
     * but its result is thrown away and nothing is cached.
     */
    public void getDoc(String type, Activity activity, MvpCallBack<HttpResult<DocBean>> mvpCallBack) {
        final WeakReference ref = new WeakReference(activity);
        RetrofitManager.INSTANCE.getApiService()
                .API_GetDoc(type)
                .compose(RxManage.INSTANCE.rxSchedulerObservableHelper())
                .subscribeWith(new BaseResourceObserver<HttpResult<DocBean>>() {
                    @Override
                    public void onMyError(Throwable e, String errorMsg) {
                        if (mvpCallBack != null) {
                            mvpCallBack.onFailure("", errorMsg);
                            mvpCallBack.onFinally(false, errorMsg);
                        }
                    }

                    @Override
                    public void onNext(HttpResult<DocBean> httpResult) {
                        super.onNext(httpResult);
                        if (ref.get() != null && ((Activity) ref.get()).isFinishing()) return;
                        // This check comes after the finishing check, so with or without a
                        // callback a finishing Activity gets no calls at all.
                        if (mvpCallBack == null) {
                            return;
                        }
                        if (httpResult.code == HttpConst.ResultOk) {
                            mvpCallBack.onSuccess(httpResult, httpResult.msg);

                        } else {
                            mvpCallBack.onFailure(String.valueOf(httpResult.code), httpResult.msg);
                        }
                        mvpCallBack.onFinally(httpResult.code == HttpConst.ResultOk, httpResult.msg);
                    }
                });
    }
}
