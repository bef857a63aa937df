/*
 * Retrofit converter that unwraps the server's standard result envelope. The body is read once as
 * text, parsed into HttpResult to inspect its code, and parsed again into the requested type only
 * when that code is ResultOk. Any other code becomes an ApiException, which reaches the observer's
 * onError. Session-expired codes also trigger a redirect to login, throttled through the shared
 * MyApp.lastTime.
 */
package com.evnorix.recyclingcarproject.api.retorfitUtil.GsonConverter;

import android.content.Context;

import com.google.gson.Gson;
import com.evnorix.recyclingcarproject.MyApp;
import com.evnorix.recyclingcarproject.api.retorfitUtil.except.ApiException;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.constant.HttpConst;
import com.evnorix.recyclingcarproject.utils.WUtils;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final Type type;
    /**
     * Static, so the context given to the three-argument constructor is shared by every instance
     * and replaced by each such construction.
     */
    private static Context baseContext;

    public CustomResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    public CustomResponseBodyConverter(Gson gson, Type type, Context baseContext) {
        this.gson = gson;
        this.type = type;
        CustomResponseBodyConverter.baseContext = baseContext;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        // A response body can be consumed only once, so it is kept as a string for both parses;
        // the finally below closes it whether the method returns or throws.
        String response = value.string();
        long time;
        try {
            HttpResult res = gson.fromJson(response, HttpResult.class);
            //部分接口无需data字段，只能通过code来判断
            if (res != null && res.code == HttpConst.ResultOk) {
                return gson.fromJson(response, type);
            }

            if (HttpConst.ResultCodeReLogin != res.code &&
                    HttpConst.ResultCodeInvalid != res.code) {
                throw new ApiException(res.code, res.msg);
            } else {

                // 短时间内只跳转一次登录页
                time = System.currentTimeMillis();
                // Allows one redirect per 500 ms: with lastTime 1000 and another failure at 1300,
                // the gap is 300, so no second redirect happens, though the exception is still
                // thrown.
                if (time - MyApp.lastTime > 500) {
                    WUtils.exitToLogin();
                    MyApp.lastTime = time;
                }
                throw new ApiException(res.code, res.msg);
            }
        } finally {
            if (value != null) {
                value.close();
            }
        }

    }
}
