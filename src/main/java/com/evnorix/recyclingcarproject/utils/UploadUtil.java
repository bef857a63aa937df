/*
 * Uploads local files as multipart parts named "file" through LoginRequest.uploadFile and returns
 * the server's URL to a listener. The list version chains single uploads: each success callback
 * starts the next one, so uploads run one at a time. A failure stops the chain without calling the
 * list listener.
 */
package com.evnorix.recyclingcarproject.utils;

import android.app.Activity;
import android.content.Context;

import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.UploadFileBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.LoginRequest;
import com.evnorix.recyclingcarproject.utils.loading.LoadingUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传本地文件（upload/local），回调服务器返回的地址。context 可为 null。
 */
public class UploadUtil {

    public static void uploadFile(Context context, String path, onPostResultListener listener) {
        File file = new File(path);
        // The whole file is sent as application/octet-stream under its own name; OkHttp reads it
        // when the body is written, not here.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        // A null context casts to null, but a Context that is not an Activity throws
        // ClassCastException here.
        new LoginRequest().uploadFile(part, (Activity) context, new MvpCallBack<HttpResult<UploadFileBean>>() {
            @Override
            public void onSuccess(HttpResult<UploadFileBean> data, String msg) {
                listener.onResult(data.data.url);
            }

            @Override
            public void onFailure(String code, String msg) {
                // 上传失败后续提交不会进行，关掉调用方打开的加载框
                LoadingUtil.INSTANCE.dismissLoading();
                UIUtils.showCenterToast(msg);
            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
            }
        });
    }

    /**
     * 按顺序逐个上传，全部成功后按原顺序回调地址列表；空列表直接回调空列表
     */
    public static void uploadFile(Context context, List<String> paths, onMultiPostResultListener listener) {
        uploadNext(context, paths, new ArrayList<>(), listener);
    }

    private static void uploadNext(Context context, List<String> paths, List<String> urls, onMultiPostResultListener listener) {
        // urls grows by one for each finished upload, so its size is also the index of the next
        // path: for three paths, after two uploads paths.get(2) is sent, and when it returns, size
        // 3 ends the chain with all URLs in order.
        if (urls.size() == paths.size()) {
            listener.onResult(urls);
            return;
        }
        // The next upload starts only from inside the previous one's success callback, so paths
        // must stay unchanged while the chain runs.
        uploadFile(context, paths.get(urls.size()), url -> {
            urls.add(url);
            uploadNext(context, paths, urls, listener);
        });
    }

    public interface onPostResultListener {
        void onResult(String url);
    }

    public interface onMultiPostResultListener {
        void onResult(List<String> urls);
    }
}
