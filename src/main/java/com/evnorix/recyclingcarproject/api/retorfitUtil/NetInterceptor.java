package com.evnorix.recyclingcarproject.api.retorfitUtil;

import android.util.Log;

import com.evnorix.recyclingcarproject.MyApp;
import com.evnorix.recyclingcarproject.api.network.NetUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Only when the network is up is the response rewritten to be cacheable for 90 seconds; otherwise
 * the request passes through unchanged.
 */
public class NetInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        //先判断是否有网络
        if (NetUtils.isNetworkConnected(MyApp.getContext())) {
            Log.e("netlog", "print");
            Response proceed = chain.proceed(request);
            return proceed.newBuilder().removeHeader("Pragma").header("Cache-Control", "public, max-age=" + 90).build();
        }

        return chain.proceed(request);
    }
}
