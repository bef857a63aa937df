/*
 * Keeps clicked links inside this view with a plain WebViewClient. Each progress change from its
 * WebChromeClient goes to the callback last set, if any.
 */
package com.evnorix.recyclingcarproject.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在页面内打开链接，并回调加载进度（0-100）
 */
public class MyWebView extends WebView {

    private OnWebProgressCallBack callBack;

    public MyWebView(Context context) {
        // Delegating here means both constructors install the two clients.
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // While no callback is set, progress updates are dropped, and they aren't replayed
                // once one is set.
                if (callBack != null) {
                    callBack.onProgress(newProgress);
                }
            }
        });
    }

    //显示接口返回的 html 文本
    public void loadText(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void setOnWebProgressCallBack(OnWebProgressCallBack callBack) {
        this.callBack = callBack;
    }

    public interface OnWebProgressCallBack {
        void onProgress(int progress);
    }
}
