/*
 * Collects a phone number, a verification code, a password entered twice and a factory number,
 * checks them locally, and submits them through LoginRequest.register. Tapping tvCode requests a
 * code through getCode, and on success hands tvCode to CountDownUtil. initView must run before
 * initImmersionBar and initAgreement, because both use views that initView looks up. After a
 * successful registration the screen opens RegisterCheckA and finishes itself, while unsuccessful
 * outcomes reported to onFinally appear as toasts.
 */
package com.evnorix.recyclingcarproject.ui.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.requests.LoginRequest;
import com.evnorix.recyclingcarproject.ui.common.CommonWebA;
import com.evnorix.recyclingcarproject.utils.CountDownUtil;

/**
 * @类描述 注册
 */
public class RegisterA extends BaseA {

    private RelativeLayout rlTitle;
    private TextView tvTitleLogin;
    private TextView tvTitleRegister;
    private EditText etTel;
    private EditText etCode;
    private TextView tvCode;
    private EditText etPass;
    private EditText etPass2;
    private EditText etFactory;
    private CheckBox cbAgreement;
    private TextView tvRegister;
    private TextView tvLogin;
    private ImageView ivBack;


    public static void enterThis(Activity activity) {
        // Started for a result under Const.registerCode, so the calling activity receives it in
        // onActivityResult when this screen finishes.
        activity.startActivityForResult(new Intent(activity, RegisterA.class), Const.registerCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_register);
        // The order matters: rlTitle and cbAgreement stay null until initView has run
        // findViewById.
        initView();
        initImmersionBar(true, rlTitle);
        initAgreement();
    }

    private void initView() {
        setToolBarVisible(false);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        tvTitleLogin = (TextView) findViewById(R.id.tv_title_login);
        tvTitleRegister = (TextView) findViewById(R.id.tv_title_register);
        etTel = (EditText) findViewById(R.id.et_tel);
        etCode = (EditText) findViewById(R.id.et_code);
        tvCode = (TextView) findViewById(R.id.tv_code);
        etPass = (EditText) findViewById(R.id.et_pass);
        etPass2 = (EditText) findViewById(R.id.et_pass2);
        etFactory = (EditText) findViewById(R.id.et_factory);
        cbAgreement = (CheckBox) findViewById(R.id.cb_agreement);
        tvRegister = (TextView) findViewById(R.id.tv_register);
        tvLogin = (TextView) findViewById(R.id.tv_login);
        ivBack = (ImageView) findViewById(R.id.iv_back);


        // The login tab, the back icon and the login link all just finish, which returns to the
        // activity that started this screen.
        tvTitleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only checks that the phone field is non-empty before asking the server for a
                // code.
                String sTel = etTel.getText().toString();
                if (TextUtils.isEmpty(sTel)) {
                    showToast("请输入手机号");
                    return;
                }
                getCode(sTel);
            }
        });

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in a fixed order and stop at the first failure with one toast:
                // phone, code, password present, password length, confirmation match, factory
                // number, then agreement ticked.
                String sTel = etTel.getText().toString();
                if (TextUtils.isEmpty(sTel)) {
                    showToast("请输入手机号");
                    return;
                }

                String sCode = etCode.getText().toString();
                if (TextUtils.isEmpty(sCode)) {
                    showToast("请输入验证码");
                    return;
                }

                String sPass = etPass.getText().toString();
                String sPass2 = etPass2.getText().toString();
                if (TextUtils.isEmpty(sPass)) {
                    showToast("请输入密码");
                    return;
                }

                // Bounds are inclusive and count String.length characters: 8 and 20 pass, while 7
                // and 21 are rejected.
                if (sPass.length() < 8 || sPass.length() > 20) {
                    showToast("密码为8-20位字母数字组合");
                    return;
                }

                // sPass2 has no emptiness check of its own; an empty confirmation fails here
                // because sPass is already known to be non-empty.
                if (!sPass.equals(sPass2)) {
                    showToast("两次密码输入不一致");
                    return;
                }


                String sFactory = etFactory.getText().toString();
                if (TextUtils.isEmpty(sFactory)) {
                    showToast("请输入拆车厂编号");
                    return;
                }

                // Checked last, so the user sees field errors before the agreement reminder.
                if (!cbAgreement.isChecked()) {
                    showToast("请先阅读并同意《服务协议》和《隐私政策》");
                    return;
                }

                register(sTel, sCode, sPass, sFactory);
            }
        });
    }

    /**
     * 设置协议
     */
    private void initAgreement() {
        // The span offsets below are rebuilt from the same literal pieces, so editing one piece
        // means editing every occurrence, or the links will cover the wrong characters.
        String string = "请先阅读并同意" + "《服务协议》" + "和" + "《隐私政策》";
        SpannableString spannableStrings = new SpannableString(string);
        // Below API 23 the text is set with no spans, so the two titles are neither coloured nor
        // clickable.
        if (Build.VERSION.SDK_INT >= 23) {
            // The prefix is 7 characters and each bracketed title is 6, so the service span covers
            // 7–13 and the privacy span covers 14–20 of the 20-character text.
            spannableStrings.setSpan(new AgreementClick(false), "请先阅读并同意".length(), ("请先阅读并同意" + "《服务协议》").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStrings.setSpan(new AgreementClick(true), ("请先阅读并同意" + "《服务协议》" + "和").length(), ("请先阅读并同意" + "《服务协议》" + "和" + "《隐私政策》").length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour spans cover the same two ranges as the clickable spans, using
            // R.color.main.
            spannableStrings.setSpan(new ForegroundColorSpan(baseContext.getResources().getColor(R.color.main)), "请先阅读并同意".length(), ("请先阅读并同意" + "《服务协议》").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStrings.setSpan(new ForegroundColorSpan(baseContext.getResources().getColor(R.color.main)), ("请先阅读并同意" + "《服务协议》" + "和").length(), ("请先阅读并同意" + "《服务协议》" + "和" + "《隐私政策》").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // Without LinkMovementMethod, the ClickableSpan onClick handlers on the checkbox text
        // would never fire.
        cbAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        cbAgreement.setText(spannableStrings);
    }

    /**
     * 点击事件
     */
    public class AgreementClick extends ClickableSpan {
        /**
         * Selects the document to open: true opens the privacy policy with 2, and false opens the
         * service agreement with 1.
         */
        private boolean privacy = false;

        AgreementClick(boolean b) {
            privacy = b;
        }

        @Override
        public void onClick(View view) {
            if (privacy) {
                CommonWebA.enterThis(baseContext, "隐私政策", "", 2);
            } else {
                CommonWebA.enterThis(baseContext, "服务协议", "", 1);
            }

        }

        @Override
        public void updateDrawState(TextPaint paint) {
            // Overriding without calling super skips ClickableSpan's default link colour and
            // underline, so the colour comes only from the ForegroundColorSpan.
            paint.setUnderlineText(false);//去除超链接的下划线
        }
    }

    @Override
    protected boolean useImmersionBar() {
        // Returns false to BaseA, while onCreate calls initImmersionBar itself with rlTitle.
        return false;
    }

    /**
     * 注册
     */
    private void register(String phone, String code, String pass, String factory_num) {
        new LoginRequest().register(phone, code, pass, factory_num, this, new MvpCallBack<String>() {
            @Override
            public void onSuccess(String t, String msg) {
                // Finishing after starting RegisterCheckA means that backing out of the check
                // screen does not return to the filled form.
                RegisterCheckA.enterThis(baseContext);
                finish();
            }

            @Override
            public void onFinally(boolean success, String msg) {
                // Errors reach the user only through this toast, because onFailure below does
                // nothing.
                if (!success) {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode(String phone) {
        new LoginRequest().getCode(phone, this, new MvpCallBack<HttpResult>() {
            @Override
            public void onSuccess(HttpResult t, String msg) {

                // The countdown starts only once the server accepts the request, so a failed
                // request leaves tvCode unchanged.
                CountDownUtil.startTime((TextView) tvCode);
            }

            @Override
            public void onFinally(boolean success, String msg) {
                if (!success) {
                    showToast(msg);
                }
            }

            @Override
            public void onFailure(String code, String msg) {

            }
        });
    }
}
