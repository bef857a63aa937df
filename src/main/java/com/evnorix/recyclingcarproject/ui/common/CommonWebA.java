/*
 * Shows a titled web view whose content is chosen by the launching intent. With type 0, the url
 * extra is used as an article id and the fetched content is rendered. With any other type, a
 * non-empty url is loaded directly, while an empty one fetches a document keyed by the type
 * number. A progress bar follows page loading and hides at 100.
 */
package com.evnorix.recyclingcarproject.ui.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.DocBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.InformationDetailBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.LoginRequest;
import com.evnorix.recyclingcarproject.widget.webview.MyWebView;

public class CommonWebA extends BaseA {
    private String title;
    private String url;
    private int type;

    private MyWebView webBase;
    private ProgressBar pbWeb;

    /**
     * onCreate reads these three extras back under the same keys, so the names must stay in step.
     */
    public static void enterThis(Context context, String title, String url, int type) {
        Intent intent = new Intent(context, CommonWebA.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_common_web);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        // A missing type defaults to 1, which selects the non-article path.
        type = getIntent().getIntExtra("type", 1);
        initView();
    }

    private void initView() {
        // An empty or missing title falls back to "详情".
        initTitle(TextUtils.isEmpty(title) ? "详情" : title);
        webBase = (MyWebView) findViewById(R.id.web_base);
        pbWeb = (ProgressBar) findViewById(R.id.pb_web);
        // The bar stays visible below 100 and is hidden once loading reports 100.
        webBase.setOnWebProgressCallBack(progress -> {
            pbWeb.setProgress(progress);
            pbWeb.setVisibility(progress == 100 ? View.GONE : View.VISIBLE);
        });
        if (type == 0) {
            getInfoDetail(url);
        } else {
            if (TextUtils.isEmpty(url)) {
                getDetail();
            } else {
                webBase.loadUrl(url);
            }
        }
    }

    private void getInfoDetail(String id) {
        new LoginRequest().getInfoDetail(id, this, new MvpCallBack<HttpResult<InformationDetailBean>>() {
            @Override
            public void onSuccess(HttpResult<InformationDetailBean> data, String msg) {
                // The response's content string is handed to loadText rather than navigated to as
                // a URL.
                webBase.loadText(data.data.content);
            }

            @Override
            public void onFinally(boolean isSuc, String msg) {
                // Errors are shown only here, as a toast when isSuc is false, because onFailure
                // below does nothing.
                if (!isSuc) {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    private void getDetail() {
        // The type number is sent as the document key, e.g. type 2 requests "2".
        new LoginRequest().getDoc(String.valueOf(type), this, new MvpCallBack<HttpResult<DocBean>>() {
            @Override
            public void onSuccess(HttpResult<DocBean> data, String msg) {
                webBase.loadText(data.data.content);
            }

            @Override
            public void onFinally(boolean isSuc, String msg) {
                if (!isSuc) {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }
}
