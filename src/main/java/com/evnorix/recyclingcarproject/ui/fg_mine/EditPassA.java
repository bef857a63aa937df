/*
 * Changes the password. The tvSure handler checks the three fields in order: original password,
 * new password, then confirmation. The first empty field or a mismatch shows a toast and stops.
 * Only when all checks pass does submit send the original and new passwords through
 * LoginRequest.resetPass, and the activity closes only if that call reports success.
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
 * 修改密码
 */
public class EditPassA extends BaseA {

    private EditText etPass;
    private EditText etNewPass;
    private EditText etPassPro;
    private TextView tvCancel;
    private TextView tvSure;

    public static void enterThis(Context context) {
        Intent intent = new Intent(context, EditPassA.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_edit_pass);
        initView();
    }

    private void initView() {
        initTitle("修改密码");
        etPass = findViewById(R.id.et_pass);
        etNewPass = findViewById(R.id.et_new_pass);
        etPassPro = findViewById(R.id.et_pass_pro);
        tvCancel = findViewById(R.id.tv_cancel);
        tvSure = findViewById(R.id.tv_sure);
        // Cancel just closes the screen without sending anything.
        tvCancel.setOnClickListener(v -> finish());
        tvSure.setOnClickListener(v -> {
            String pass = etPass.getText().toString();
            if (TextUtils.isEmpty(pass)) {
                showToast("请输入原密码");
                return;
            }
            String newPass = etNewPass.getText().toString();
            if (TextUtils.isEmpty(newPass)) {
                showToast("请输入新密码");
                return;
            }
            String newPassPro = etPassPro.getText().toString();
            if (TextUtils.isEmpty(newPassPro)) {
                showToast("请再次输入新密码");
                return;
            }
            // Compared exactly, so a new password "abc" with a confirmation of "abd" stops here.
            // The original password is not compared with the new one.
            if (!newPass.equals(newPassPro)) {
                showToast("两次新密码输入不一致");
                return;
            }
            submit(pass, newPass);
        });
    }

    private void submit(String pass, String newPass) {
        // The server message is handled only in onFinally, which covers both outcomes; onSuccess
        // and onFailure are left empty.
        new LoginRequest().resetPass(pass, newPass,this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // The message is shown on success as well as on failure, so its text comes from
                // the server reply.
                showToast(msg);
                if (isSuccess) {
                    finish();
                }
            }
        });
    }
}
