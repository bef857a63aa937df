/*
 * Base RxJava observer for Retrofit calls that turns any failure into a short user-facing message
 * and a code string, then hands both to the subclass through onMyError. The requestHandle method
 * picks the message by exception type, while onError picks the code. Both onNext and onError post
 * the "exitToLogin" string on the default EventBus when the result code is ResultCodeInvalid or
 * ResultCodeReLogin, so any subscriber can send the user back to login.
 */
package com.evnorix.recyclingcarproject.api.retorfitUtil;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.evnorix.recyclingcarproject.api.retorfitUtil.except.ApiException;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.constant.HttpConst;
import com.evnorix.recyclingcarproject.utils.LogUtil;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseResourceObserver<T> extends DisposableObserver<T> {
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 完成
     */
    @Override
    public void onComplete() {
    }


    /**
     * 请求出错
     *
     * @param e
     */

    @Override

    public void onError(Throwable e) {


        // The message is worked out from the original exception; only that text and a code, not
        // the exception itself, reach onMyError.
        String s = requestHandle(e);
        Log.i("tag", s);
        String code;
        if (e instanceof ApiException) {
            int i = ((ApiException) e).getCode();
            // Only an ApiException carries a server result code, so for code 1002 the subclass
            // later receives new Throwable("1002").
            code = "" + i;
            if (i == HttpConst.ResultCodeInvalid || i == HttpConst.ResultCodeReLogin) {
                EventBus.getDefault().post("exitToLogin");
            }
        } else {
            e.printStackTrace();
            // Every other failure, whether network, parsing or unknown, is reported with the code
            // "-1".
            code = "-1";
        }
        onMyError(new Throwable(code), s);
    }


    /* 请求数据
     *
     * @param o
     */

    @Override

    public void onNext(T o) {

        // The base only checks the session code and passes the value nowhere; if T is not an
        // HttpResult the cast throws and the catch just logs it, so such results skip the check.
        try {
            //会话超时  自动跳转登录页
            HttpResult httpResultBase = (HttpResult) o;
            if ((HttpConst.ResultCodeInvalid == (httpResultBase.code) ||
                    HttpConst.ResultCodeReLogin == (httpResultBase.code))) {
                EventBus.getDefault().post("exitToLogin");
            }
        } catch (Exception e) {
            LogUtil.e(e.getLocalizedMessage());
        }

    }

    // 错误处理
    public abstract void onMyError(Throwable throwable, String msg);

    /**
     * Exception types are tested in order and the first match wins; an ApiException yields the
     * server's own message, and anything unrecognised falls to the generic failure text.
     */
    private String requestHandle(Throwable e) {
        String errorMsg = "";
        if (e instanceof HttpException) {       //HTTP错误
            ((HttpException) e).code();
            errorMsg = "服务器错误";
        } else if (e instanceof ApiException) {   //服务器返回的错误
            ApiException resultException = (ApiException) e;
            errorMsg = resultException.getMsg();
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {   //解析错误
            errorMsg = "解析错误";     //均视为解析错误
        } else if (e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {   //连接错误
            errorMsg = "连接失败，请检查网络";
        } else if (e instanceof NumberFormatException) {
            errorMsg = "数字格式化异常";
        } else {   //未知错误
            errorMsg = "请求失败";
        }
        return errorMsg;

    }
}
