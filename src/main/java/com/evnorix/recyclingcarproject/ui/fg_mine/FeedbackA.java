/*
 * Sends free-text feedback. The submit button rejects an empty remark with a toast, and otherwise
 * passes the text to LoginRequest.feedback. The activity shows the returned message and closes
 * only when the request succeeds.
 */
package com.evnorix.recyclingcarproject.ui.fg_mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.LoginRequest;

/**
 * 意见反馈
 */
public class FeedbackA extends BaseA {

    private TextView tvSubmit;
    private EditText etRemark;

    public static void enterThis(Context context) {
        Intent intent = new Intent(context, FeedbackA.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_feedback);
        initView();
    }

    private void initView() {
        initTitle("意见反馈");
        etRemark = findViewById(R.id.et_remark);
        tvSubmit = findViewById(R.id.tv_submit);
        tvSubmit.setOnClickListener(v -> {
            String remark = etRemark.getText().toString();
            // TextUtils.isEmpty checks only the length, so a remark made only of spaces still gets
            // sent.
            if (TextUtils.isEmpty(remark)) {
                showToast("请输入您的建议");
                return;
            }
            submitRemark(remark);
        });
    }

    private void submitRemark(String remark) {
        // The second argument is always an empty string here.
        new LoginRequest().feedback(remark, "", this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // The message is shown whether or not the request succeeded; on failure the screen
                // stays open so the text can be sent again.
                showToast(msg);
                if (isSuccess) {

                    finish();
                }
            }
        });
    }
}
