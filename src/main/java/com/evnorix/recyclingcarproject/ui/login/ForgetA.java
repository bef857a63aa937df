/*
 * Password-reset screen: it requests an SMS code for a phone number, then sends the phone, code
 * and new password to the server. `getCode` and `forget` each wrap one `LoginRequest` call. Input
 * is checked on the client before any request is sent.
 */
package com.evnorix.recyclingcarproject.ui.login;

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
import com.evnorix.recyclingcarproject.utils.CountDownUtil;

public class ForgetA extends BaseA {
    private EditText etTel, etCode, etPass, etPass2;
    private TextView tvCode,tvSure;

    public static void enterThis(Context context){
        Intent intent = new Intent(context,ForgetA.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_forget);
        initView();
    }

    private void initView(){
        initTitle("找回密码");
        etTel = (EditText) findViewById(R.id.et_tel);
        etCode = (EditText) findViewById(R.id.et_code);
        tvCode = (TextView) findViewById(R.id.tv_code);
        etPass = (EditText) findViewById(R.id.et_pass);
        etPass2 = (EditText) findViewById(R.id.et_pass2);
        tvSure = (TextView) findViewById(R.id.tv_sure);

        // Only an empty phone field is rejected before requesting a code; the format is left for
        // the server to check.
        tvCode.setOnClickListener(v -> {
            String phone = etTel.getText().toString();
            if(TextUtils.isEmpty(phone)){
                showToast("请输入手机号");
                return;
            }
            getCode(phone);
        });
        // Checks run in screen order: phone, code, password, confirmation, then whether the two
        // passwords match. The first failure shows its toast and stops.
        tvSure.setOnClickListener(v -> {
            String phone = etTel.getText().toString();
            if(TextUtils.isEmpty(phone)){
                showToast("请输入手机号");
                return;
            }
            String code = etCode.getText().toString();
            if(TextUtils.isEmpty(code)){
                showToast("请输入验证码");
                return;
            }
            String pass = etPass.getText().toString();
            if(TextUtils.isEmpty(pass)){
                showToast("请输入密码");
                return;
            }
            String pass2 = etPass2.getText().toString();
            if(TextUtils.isEmpty(pass2)){
                showToast("请输入确认密码");
                return;
            }

            // Compares exact strings, so different letter case or spaces count as a mismatch.
            if(!pass.equals(pass2)){
                showToast("两次密码输入不一致");
                return;
            }
            // Arguments go in the order `resetPass` takes them: password, phone, code.
            forget(pass,phone,code);
        });
    }

    private void getCode(String phone) {
        new LoginRequest().getCode(phone, this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {
                // The countdown on the code button starts only after the server accepts the
                // request.
                CountDownUtil.startTime(tvCode);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                if (!isSuccess) {
                    showToast(msg);
                }
            }
        });
    }

    private void forget(String pass,String phone,String code){
        new LoginRequest().resetPass(pass, phone, code, this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult data, String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {
                // Both the success toast and closing the screen happen in `onFinally`; `onSuccess`
                // is left empty.
                if(isSuccess){
                    showToast("重置密码成功");
                    finish();
                }else{
                    showToast(msg);
                }
            }
        });
    }

}
