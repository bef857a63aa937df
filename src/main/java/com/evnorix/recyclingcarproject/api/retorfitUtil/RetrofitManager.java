/*
 * Builds one shared Retrofit ApiService on first use and returns it to every caller. Each request
 * passes through the application interceptors in the order they are added: toApiHost may redirect
 * the host, then addToken adds the saved login token. After that the request reaches
 * NetInterceptor as a network interceptor. Response bodies are decoded by
 * CustomResponseBodyConverter, request bodies by Gson, and the RxJava2 adapter lets ApiService
 * methods return RxJava types.
 */
package com.evnorix.recyclingcarproject.api.retorfitUtil;

import com.evnorix.recyclingcarproject.api.ApiService;
import com.evnorix.recyclingcarproject.api.retorfitUtil.GsonConverter.CustomResponseBodyConverter;
import com.evnorix.recyclingcarproject.bean.LoginBean;
import com.evnorix.recyclingcarproject.constant.HttpConst;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.utils.SpUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    public static final RetrofitManager INSTANCE = new RetrofitManager();

    private ApiService apiService;

    private RetrofitManager() {
    }

    /**
     * No OkHttp cache: NetInterceptor marks every response cacheable for 90 s, which would keep
     * lists stale after edits.
     */
    public synchronized ApiService getApiService() {
        // The method's lock means threads racing on the first call build a single client and all
        // receive the same instance.
        if (apiService == null) {
            // Order matters: the host is rewritten before the token header is added, and
            // NetInterceptor sees the final request only when it actually goes to the network.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(RetrofitManager::toApiHost)
                    .addInterceptor(RetrofitManager::addToken)
                    .addNetworkInterceptor(new NetInterceptor())
                    .build();
            apiService = new Retrofit.Builder()
                    .baseUrl(HttpConst.baseApiIp)
                    .client(client)
                    .addConverterFactory(new ResultConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }

    /**
     * The setting: when the system property api.host is set (e.g. http://127.0.0.1:8080), every
     * request goes to that scheme, host and port; unset, requests go where ApiService says.
     */
    private static Response toApiHost(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // HttpUrl.parse returns null for text it cannot read as an http or https URL, including
        // the empty default, and the request then passes through unchanged.
        HttpUrl host = HttpUrl.parse(System.getProperty("api.host", ""));
        if (host != null) {
            HttpUrl url = request.url().newBuilder().scheme(host.scheme()).host(host.host()).port(host.port()).build();
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }

    //每个请求带上登录时保存的 token
    private static Response addToken(Interceptor.Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // Read from SharedPreferences on every request, so a login or logout takes effect on the
        // next call without rebuilding the client.
        LoginBean.TokenBean token = (LoginBean.TokenBean) SpUtil.getInstance().getObject(SP_Params.token);
        // getObject gives null when nothing is stored or the stored value cannot be read, and the
        // request then carries no token header; header() replaces rather than duplicates an
        // existing one.
        if (token != null) {
            builder.header("token", token.access_token);
        }
        return chain.proceed(builder.build());
    }

    /**
     * Responses go through CustomResponseBodyConverter (code check); request bodies as Gson would.
     */
    private static class ResultConverterFactory extends Converter.Factory {
        private final Gson gson = new Gson();
        private final GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson);

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Every response type goes to CustomResponseBodyConverter with its full generic type,
            // and it shares the same Gson instance as request encoding.
            return new CustomResponseBodyConverter<>(gson, type);
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Delegates to the stock Gson factory, so request bodies are written as JSON.
            return gsonFactory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
