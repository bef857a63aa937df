/*
 * Shows a consent dialog on the first launch and goes straight to the login screen once consent
 * has been given. A string flag in SpUtil under SP_Params.isAppStart records the consent.
 * MyApp.initThree() runs only on the consent path, before LoginA starts. Every exit path finishes
 * this activity: agree, refuse, cancel, or the already-consented branch.
 */
package com.evnorix.recyclingcarproject.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.evnorix.recyclingcarproject.MyApp;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.ui.common.CommonWebA;
import com.evnorix.recyclingcarproject.ui.login.LoginA;
import com.evnorix.recyclingcarproject.utils.SpUtil;
import com.evnorix.recyclingcarproject.utils.SpannableStringUtils;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Only the exact string "1" counts as accepted consent. An absent key or any other value
        // falls through to the dialog.
        if (TextUtils.equals(SpUtil.getInstance().getString(SP_Params.isAppStart), "1")) {
            MyApp.initThree();
            LoginA.enterThis(this);
            // Finishing removes the splash from the back stack, so Back from the login screen does
            // not return here.
            finish();
        } else {
            Dialog dialog = new Dialog(SplashActivity.this);
            // Inflating with no parent leaves the root without layout params, which is why
            // addContentView below supplies WRAP_CONTENT for both dimensions.
            View dialogView = LayoutInflater.from(MyApp.getContext()).inflate(R.layout.dialog_user_agreement, null);
            TextView tvAgree = dialogView.findViewById(R.id.tv_agree);
            TextView tvRefuse = dialogView.findViewById(R.id.tv_refuse);
            TextView tvAgreementText = dialogView.findViewById(R.id.tv_agreement);
            // Builds the notice as one styled string. The two bracketed agreement titles get click
            // spans that open CommonWebA, with type 1 for the service agreement and type 2 for the
            // privacy policy.
            tvAgreementText.setText(SpannableStringUtils.getBuilder("")
                    .append("请你务必审慎阅读、充分理解‘服务协议’和‘隐私政策’各条款，" +
                            "包括但不限于：为了向你提供内容分享等服务、" +
                            "我们需要你的手机设备信息、操作日志等个人信息。\n" +
                            "你可以阅读").setForegroundColor(ContextCompat.getColor(SplashActivity.this, R.color.black))
                    .append("《服务协议》").setForegroundColor(ContextCompat.getColor(SplashActivity.this, R.color.main))
                    .setBackgroundColor(ContextCompat.getColor(SplashActivity.this, R.color.white))
                    .setClickSpan(new SpannableStringUtils.Clickable(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonWebA.enterThis(SplashActivity.this, "服务协议", "", 1);
                        }
                    }))
                    .append("和").setForegroundColor(ContextCompat.getColor(SplashActivity.this, R.color.black))
                    .append("《隐私政策》").setForegroundColor(ContextCompat.getColor(SplashActivity.this, R.color.main))
                    .setBackgroundColor(ContextCompat.getColor(SplashActivity.this, R.color.white))
                    .setClickSpan(new SpannableStringUtils.Clickable(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonWebA.enterThis(SplashActivity.this, "隐私政策", "", 2);
                        }
                    }))
                    .append("了解详细信息。如你同意，请点击‘同意’开始接受我们的服务。")
                    .setForegroundColor(ContextCompat.getColor(SplashActivity.this, R.color.black))
                    .create());
            // Without LinkMovementMethod the TextView ignores ClickableSpan taps, so both
            // agreement links would do nothing.
            tvAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
            // Agreeing runs the deferred initialisation and then stores "1". Because of the stored
            // flag, the next launch takes the first branch and skips this dialog.
            tvAgree.setOnClickListener(view -> {
                MyApp.initThree();
                SpUtil.getInstance().putString(SP_Params.isAppStart, "1");
                dialog.dismiss();
                LoginA.enterThis(this);
                finish();
            });
            // Refusing stores nothing, so the dialog appears again on every launch until the user
            // agrees.
            tvRefuse.setOnClickListener(view -> {
                dialog.dismiss();
                finish();
            });
            dialog.addContentView(dialogView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Dismissing by Back or by an outside tap also finishes the activity, so the bare
            // splash layout is never left on screen.
            dialog.setOnCancelListener(d -> finish());
            dialog.show();
        }
    }
}
