/*
 * Settings screen whose rows open other screens, show and clear the app cache, and check for
 * updates. Clicks on the delete-account and logout rows go through a confirmation dialog.
 * Confirming either one calls exitLogin and then WUtils.exitToLogin; for deletion this happens
 * only after the server reports success. The update check runs only once both storage permissions
 * are granted. If a newer version exists, confirming the dialog posts the VersionBean on the
 * default EventBus, where another component handles the upgrade.
 */
package com.evnorix.recyclingcarproject.ui.fg_mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.base.BaseA;
import com.evnorix.recyclingcarproject.bean.HttpResult;
import com.evnorix.recyclingcarproject.bean.VersionBean;
import com.evnorix.recyclingcarproject.callback.MvpCallBack;
import com.evnorix.recyclingcarproject.requests.LoginRequest;
import com.evnorix.recyclingcarproject.ui.common.CommonWebA;
import com.evnorix.recyclingcarproject.utils.DataCleanManager;
import com.evnorix.recyclingcarproject.utils.WUtils;
import com.evnorix.recyclingcarproject.widget.SimpleDialog;
import com.permissionx.guolindev.PermissionX;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SettingA extends BaseA {
    private TextView tvEditPass;
    private TextView tvServerAgreement;
    private TextView tvPrivacyAgreement;
    private TextView tvFeedback;
    private TextView tvAboutUs;
    private LinearLayout llCache;
    private TextView tvCache;
    private LinearLayout llVersion;
    private TextView tvVersion;
    private LinearLayout tvDelete;
    private TextView tvExit;

    /**
     * Builds a plain intent with no flags, so the given context is expected to be an Activity or
     * one that can start activities.
     */
    public static void enterThis(Context context) {
        context.startActivity(new Intent(context, SettingA.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_setting);
        initView();
    }

    /**
     * Runs after setContentView in onCreate, because every findViewById lookup resolves against
     * the a_setting layout.
     */
    private void initView() {
        initTitle("设置");
        tvEditPass = (TextView) findViewById(R.id.tv_edit_pass);
        tvServerAgreement = (TextView) findViewById(R.id.tv_server_agreement);
        tvPrivacyAgreement = (TextView) findViewById(R.id.tv_privacy_agreement);
        tvFeedback = (TextView) findViewById(R.id.tv_feedback);
        tvAboutUs = (TextView) findViewById(R.id.tv_about_us);
        llCache = (LinearLayout) findViewById(R.id.ll_cache);
        tvCache = (TextView) findViewById(R.id.tv_cache);
        llVersion = (LinearLayout) findViewById(R.id.ll_version);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        tvDelete = (LinearLayout) findViewById(R.id.tv_delete);
        tvExit = (TextView) findViewById(R.id.tv_exit);

        tvEditPass.setOnClickListener(v -> EditPassA.enterThis(baseContext));
        // The two agreement rows open the same web screen and differ only in title and the final
        // int argument (1 here, 2 for privacy).
        tvServerAgreement.setOnClickListener(v -> CommonWebA.enterThis(baseContext, "服务协议", "", 1));
        tvPrivacyAgreement.setOnClickListener(v -> CommonWebA.enterThis(baseContext, "隐私协议", "", 2));
        tvFeedback.setOnClickListener(v -> FeedbackA.enterThis(baseContext));
        tvAboutUs.setOnClickListener(v -> AboutA.enterThis(baseContext));
        // The label text stands in for the current cache size. If it reads exactly "0K", a toast
        // is shown and nothing is cleared. Otherwise the cache is cleared and measured again. The
        // "cleared" toast, which quotes the old label, appears only when the new total is "0K",
        // but the label is always refreshed.
        llCache.setOnClickListener(v -> {
            String size = tvCache.getText().toString();
            if ("0K".equals(size)) {
                showToast("暂无缓存");
                return;
            }
            DataCleanManager.clearAllCache(baseContext);
            // If measuring throws, the stack trace is printed and the label keeps its previous
            // text.
            try {
                String totalCacheSize = DataCleanManager.getTotalCacheSize(baseContext);
                if ("0K".equals(totalCacheSize)) {
                    showToast("已清除缓存" + size);
                }
                tvCache.setText(totalCacheSize);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Fills the cache label once when the screen opens; on an exception the layout's default
        // text stays.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(baseContext);
            tvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // deleteAccount runs only from the dialog's result listener, so dismissing the warning
        // sends no request.
        tvDelete.setOnClickListener(v -> {
            SimpleDialog simpleDialog = new SimpleDialog(baseContext, "确定要注销账号?\n该操作不可撤销,请谨慎操作!");
            simpleDialog.setShowTop("警告");
            simpleDialog.setResultListener(SettingA.this::deleteAccount);
            simpleDialog.show();
        });
        tvExit.setOnClickListener(v -> {
            SimpleDialog simpleDialog = new SimpleDialog(baseContext, "确定要退出登录?");
            // exitLogin fires its request without waiting, and navigation to login happens at
            // once.
            simpleDialog.setResultListener(() -> {
                exitLogin();
                WUtils.exitToLogin();
            });
            simpleDialog.show();
        });

        // The version row asks for storage permissions first; if any is denied, nothing further
        // happens and no message is shown.
        llVersion.setOnClickListener(v -> initPermission());

        tvVersion.setText(WUtils.getAppVersionName());
    }

    private void initPermission() {
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PermissionX.init(this)
                .permissions(permissionList)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        getVersion();
                    }
                });
    }

    /**
     * All handling lives in onFinally: the server's info is always toasted, and only on success is
     * the session ended the same way as a logout.
     */
    private void deleteAccount() {
        new LoginRequest().deleteAccount(this, new MvpCallBack<HttpResult>() {
            @Override
            public void onFinally(boolean isSuccess, String info) {
                showToast(info);
                if (isSuccess) {
                    exitLogin();
                    WUtils.exitToLogin();
                }
            }

            @Override
            public void onFailure(String code, String info) {
            }

            @Override
            public void onSuccess(HttpResult result, String info) {
            }
        });
    }

    /**
     * When WUtils.shouldUpdate accepts the server version, a dialog shows version and changelog.
     * With must equal to 1, the flag passed to the dialog and setCancelable are both false, so the
     * user cannot back out. For any other value of must, the dialog can be dismissed.
     */
    private void getVersion() {
        new LoginRequest().getVersion(this, new MvpCallBack<HttpResult<VersionBean>>() {
            @Override
            public void onSuccess(HttpResult<VersionBean> result, String info) {
                VersionBean data = result.data;
                if (WUtils.shouldUpdate(data.version)) {
                    SimpleDialog simpleDialog = new SimpleDialog(baseContext, "版本号:" + data.version + "\n更新内容:" + data.log, data.must != 1);
                    simpleDialog.setCancelable(data.must != 1);
                    simpleDialog.setShowTop("发现新版本,是否立即升级?");
                    simpleDialog.setResultListener(() -> EventBus.getDefault().post(data));
                    simpleDialog.show();
                } else {
                    showToast("已是最新版本");
                }
            }

            @Override
            public void onFinally(boolean isSuccess, String info) {
                // Only failures are toasted here; the success path, including the "latest version"
                // toast, is handled in onSuccess.
                if (!isSuccess) {
                    showToast(info);
                }
            }

            @Override
            public void onFailure(String code, String info) {
            }
        });
    }

    /**
     * Passes a null callback, so the logout response is ignored by this screen.
     */
    private void exitLogin() {
        new LoginRequest().exitLogin(this, null);
    }
}
