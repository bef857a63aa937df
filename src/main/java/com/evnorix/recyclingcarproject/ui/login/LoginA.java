/*
 * Login screen for phone and password. A stored token skips it and goes straight to identity
 * selection. On start it also asks the server whether registration is open, which decides if the
 * register link is shown. Below the form, a checkbox carries the agreement text with two tappable
 * links. Login is only sent once the checkbox is ticked and both fields are filled. A successful
 * login stores the returned token and moves on to `SelectIdentityA`.
 */
package com.evnorix.recyclingcarproject.ui.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.AdminRuleBean;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.LoginBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.requests.LoginRequest;
import com.evnorix.recyclingcarproject.ui.common.CommonWebA;
import com.evnorix.recyclingcarproject.utils.SpUtil;

public class LoginA extends BaseA {
    private TextView tvTitle, titleLogin, titleRegister, tvForget, tvLogin;
    private EditText etTel, etPass;
    private CheckBox cbAgreement;

    public static void enterThis(Context context) {
        Intent intent = new Intent(context, LoginA.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_login);
        // An existing token counts as already logged in, so the identity selection screen opens
        // and this activity finishes.
        if (SpUtil.getInstance().getObject(SP_Params.token) != null) {
            SelectIdentityA.enterThis(baseContext);
            finish();
        }
        initTitle("登录");
        initView();
        initImmersionBar(true, tvTitle);
        setToolBarVisible(false);
        initAgreement();
        getRule();

    }

    private void getRule() {
        new LoginRequest().getAdminRule(this, new MvpCallBack<HttpResult<AdminRuleBean>>() {
            @Override
            public void onSuccess(HttpResult<AdminRuleBean> data, String msg) {
                // The register link stays visible only when `pa_open_zhu` is exactly "1"; any
                // other value, or null, hides it.
                titleRegister.setVisibility("1".equals(data.data.pa_open_zhu) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onFinally(boolean isSuccess, String msg) {

            }
        });
    }

    private void initAgreement() {
        // Span bounds come from the lengths of the text parts. The prefix has 7 characters and
        // each title has 6, so the service link covers 7–13, "和" sits at 13, and the privacy link
        // covers 14–20.
        SpannableString spannableString = new SpannableString("请先阅读并同意" + "《服务协议》" + "和" + "《隐私政策》");
        // Below API 23 no spans are added, so the text shows without links or colour.
        if (Build.VERSION.SDK_INT >= 23) {
            spannableString.setSpan(new AgreementClick(false), "请先阅读并同意".length(), ("请先阅读并同意" + "《服务协议》").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AgreementClick(true), ("请先阅读并同意" + "《服务协议》" + "和").length(), ("请先阅读并同意" + "《服务协议》" + "和" + "《隐私政策》").length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            spannableString.setSpan(new ForegroundColorSpan(baseContext.getResources().getColor(R.color.main)), ("请先阅读并同意").length(), ("请先阅读并同意" + "《服务协议》").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(baseContext.getResources().getColor(R.color.main)), ("请先阅读并同意" + "《服务协议》" + "和").length(), ("请先阅读并同意" + "《服务协议》" + "和" + "《隐私政策》").length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        }
        // 要加这句,不然不能点击
        cbAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        cbAgreement.setText(spannableString);
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        titleLogin = (TextView) findViewById(R.id.tv_title_login);
        titleRegister = (TextView) findViewById(R.id.tv_title_register);
        etTel = (EditText) findViewById(R.id.et_tel);
        etPass = (EditText) findViewById(R.id.et_pass);
        tvForget = (TextView) findViewById(R.id.tv_forget);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        cbAgreement = (CheckBox) findViewById(R.id.cb_agreement);
        titleRegister.setOnClickListener(v -> {
            RegisterA.enterThis(baseContext);
        });
        tvForget.setOnClickListener(v -> {
            ForgetA.enterThis(baseContext);
        });
        tvLogin.setOnClickListener(v -> {
            // The agreement check comes first, so an unticked box blocks login even when both
            // fields are filled.
            if (!cbAgreement.isChecked()) {
                showToast("请先阅读并同意《服务协议》和《隐私政策》");
                return;
            }
            String phone = etTel.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                showToast("请输入手机号");
                return;
            }
            String pass = etPass.getText().toString();
            if (TextUtils.isEmpty(pass)) {
                showToast("请输入密码");
                return;
            }
            login(phone, pass);
        });
    }

    private void login(String phone, String pass) {
        // Logs in with the "pwd" type and an empty fourth argument, alongside the phone and
        // password.
        new LoginRequest().login("pwd", phone, pass, "", this, new MvpCallBack<HttpResult<LoginBean>>() {
            @Override
            public void onSuccess(HttpResult<LoginBean> data, String msg) {
                // The token is saved before leaving, so the check in `onCreate` skips this screen
                // next time.
                SpUtil.getInstance().putObject(SP_Params.token, data.data.token);
                SelectIdentityA.enterThis(baseContext);
                finish();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == Const.registerCode) {
            String phone = data.getStringExtra("phone");
            String pass = data.getStringExtra("pass");
            String factory = data.getStringExtra("factory");


        }
    }


    @Override
    protected boolean useImmersionBar() {
        return false;
    }

    /**
     * 设置点击事件
     */
    public class AgreementClick extends ClickableSpan {

        private boolean privacy = false;

        /**
         * `privacy` picks which agreement the span opens.
         */
        AgreementClick(boolean privacy) {
            this.privacy = privacy;
        }

        @Override
        public void onClick(View view) {
            // Opens the common web screen with the matching title and type number: 2 for the
            // privacy policy, 1 for the service agreement.
            if (privacy) {
                CommonWebA.enterThis(baseContext, "隐私政策", "", 2);
            } else {
                CommonWebA.enterThis(baseContext, "服务协议", "", 1);
            }
        }


        @Override
        public void updateDrawState(TextPaint ds) {
            // Does not call the parent method, so no link colour or underline is applied. The
            // colour comes only from the `ForegroundColorSpan` set in `initAgreement`.
            ds.setUnderlineText(false);

        }
    }
}
