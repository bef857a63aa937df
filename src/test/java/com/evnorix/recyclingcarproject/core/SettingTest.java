/*
 * Robolectric tests of the settings screen reached from the Mine tab: password change, feedback,
 * the about page, cache clearing, the version update download, logout and account deletion. Each
 * test enters with a seeded account and opens SettingA through settings, then checks both the
 * screens and the stub server's store. yes confirms the showing SimpleDialog, and login drives a
 * fresh LoginA. code calls the server directly over HTTP to read the envelope code that a given
 * token gets. The test and the app share the token and cached objects through SpUtil, so test
 * reads see what the app wrote.
 */
package com.evnorix.recyclingcarproject.core;

import androidx.core.content.FileProvider;
import com.arialyy.aria.core.scheduler.TaskSchedulers;
import org.robolectric.util.ReflectionHelpers;
import java.util.Map;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.constant.HttpConst;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.bean.LoginBean;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.fg_mine.AboutA;
import com.evnorix.recyclingcarproject.ui.fg_mine.EditPassA;
import com.evnorix.recyclingcarproject.ui.fg_mine.FeedbackA;
import com.evnorix.recyclingcarproject.ui.fg_mine.SettingA;
import com.evnorix.recyclingcarproject.ui.login.LoginA;
import com.evnorix.recyclingcarproject.utils.SpUtil;
import com.evnorix.recyclingcarproject.widget.SimpleDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.StubServer;
import stubserver.Store;

public class SettingTest extends CoreTest {

    private static SettingA settings(MainActivity main) {
        openMine(main);
        // SettingA is reached from the settings icon on the Mine tab and returned as the activity
        // that the icon started.
        click(main, R.id.iv_setting);
        return follow(main, SettingA.class);
    }

    /** Confirms the latest SimpleDialog. */
    private static void yes() {
        // Both the type and isShowing are required, so a dialog that is already dismissed is never
        // clicked.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SimpleDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
    }

    /** Tries to log in on a fresh LoginA; returns it (finishing when it worked). */
    private static LoginA login(String phone, String password) {
        // Dropping the stored token means this attempt starts logged out instead of reusing the
        // session that enter created.
        SpUtil.getInstance().deleteData(SP_Params.token);
        LoginA login = Robolectric.buildActivity(LoginA.class).setup().get();
        type(login, R.id.et_tel, phone);
        type(login, R.id.et_pass, password);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        // A failed attempt leaves the activity open with a toast, which the caller waits for.
        click(login, R.id.tv_login);
        return login;
    }

    /** The envelope code the server answers a call with this token. */
    private static String code(String path, String token) throws IOException {
        // A GET on /v1/path of the stub server carrying only the token header, outside the app's
        // own client.
        HttpURLConnection c = (HttpURLConnection) new URL(StubServer.start() + "/v1/" + path).openConnection();
        c.setRequestProperty("token", token);
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // Keeps the digits after a leading {"code": — for example {"code":1,"msg":…} gives 1; a
        // body that does not start that way comes back unchanged.
        return body.replaceAll("^\\{\"code\":(\\d+).*", "$1");
    }

    @Test
    public void changingThePasswordNeedsTheOldOneAndThenOnlyTheNewOneLogsIn() {
        SettingA settings = settings(enter("13800000007", "业务员"));
        click(settings, R.id.tv_edit_pass);
        EditPassA edit = follow(settings, EditPassA.class);
        // A wrong old password with matching new fields tests the old-password check on its own.
        type(edit, R.id.et_pass, "wrong-old");
        type(edit, R.id.et_new_pass, "87654321");
        type(edit, R.id.et_pass_pro, "87654321");
        click(edit, R.id.tv_sure);
        waitToast("原密码错误");
        assertFalse(edit.isFinishing());
        type(edit, R.id.et_pass, PASSWORD);
        click(edit, R.id.tv_sure);
        waitToast("密码修改成功");
        assertTrue(edit.isFinishing());

        // The old password must now fail; the toast is the only result waited for, and the
        // returned LoginA goes unused.
        login("13800000007", PASSWORD);
        waitToast("密码错误");
        LoginA login = login("13800000007", "87654321");
        // The new password logs in, which finishes the login screen.
        waitUntil(login::isFinishing);
    }

    @Test
    public void feedbackIsKeptByTheServer() {
        SettingA settings = settings(enter("13800000014", "信息录入员"));
        click(settings, R.id.tv_feedback);
        FeedbackA feedback = follow(settings, FeedbackA.class);
        type(feedback, R.id.et_remark, "扫码后希望直接显示车辆信息");
        click(feedback, R.id.tv_submit);
        waitUntil(feedback::isFinishing);
        // Index 0: the stored feedback is expected as the table's first row, holding the typed
        // content and the sender's user id.
        assertEquals("扫码后希望直接显示车辆信息", Store.table("feedback").get(0).get("content"));
        assertEquals(Store.user("13800000014").id, Store.table("feedback").get(0).get("user_id"));
    }

    @Test
    public void aboutShowsThePlatformContactsCachedAtStart() {
        SettingA settings = settings(enter("13800000014", "信息录入员"));
        waitUntil(() -> SpUtil.getInstance().getObject(SP_Params.adminRuleData) != null); // the start's request has answered
        click(settings, R.id.tv_about_us);
        AboutA about = follow(settings, AboutA.class);
        assertEquals("联系电话：400-000-0000", text(about, R.id.tv_tel));
        assertEquals("联系邮箱：service@recycling.example", text(about, R.id.tv_email));
        assertEquals("备案编号：ICP备00000000号", text(about, R.id.tv_code));
    }

    @Test
    public void clearingTheCacheEmptiesIt() throws IOException {
        MainActivity main = enter("13800000014", "信息录入员");
        // 4096 zero bytes in the cache dir make the shown size non-zero before clearing; the
        // pattern accepts any size from 1K up in the K unit.
        Files.write(new File(main.getCacheDir(), "held.bin").toPath(), new byte[4096]);
        SettingA settings = settings(main);
        assertTrue(text(settings, R.id.tv_cache).matches("[1-9][0-9.]*K"));
        click(settings, R.id.ll_cache);
        // The label updates in place after the tap, with no wait.
        assertEquals("0K", text(settings, R.id.tv_cache));
        assertFalse(new File(main.getCacheDir(), "held.bin").exists());
    }

    @Test
    public void aNewerVersionIsDownloadedWithAriaAndInstalled() throws IOException {
        // INTERNET is granted at install on a device; Robolectric grants what a test names.
        grant(Manifest.permission.INTERNET, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Const keeps the path of the first test's app (class state outlives a Robolectric test); this test's app here.
        Const.DownloadAPKPath = new File(RuntimeEnvironment.getApplication().getFilesDir(), "recyclerCar.apk").getPath();
        // FileProvider's paths and Aria's listeners are JVM-wide: drop those of the earlier tests' apps, whose
        // activities a device would have destroyed.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ReflectionHelpers.<Map<?, ?>>getField(TaskSchedulers.getInstance(), "mObservers").clear();
        // The device has room for the download (Aria checks before it starts).
        ShadowStatFs.registerStats(new File(Const.DownloadAPKPath).getParentFile(), 1000, 1000, 1000);
        SettingA settings = settings(enter("13800000014", "信息录入员"));
        // A server version of 1.0.0 is expected to count as not newer, so only a toast appears.
        Store.S.version.put("version", "1.0.0");
        click(settings, R.id.ll_version);
        waitToast("已是最新版本");

        Store.S.version.put("version", "1.0.1");
        // must set to 1 marks a forced update, which is why the dialog has to be non-cancelable.
        Store.S.version.put("must", 1L);
        click(settings, R.id.ll_version);
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SimpleDialog);
        Dialog update = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(update).isCancelable());
        yes();
        waitToast("开始下载,可在通知栏查看下载进度");
        // The install is an ACTION_VIEW intent with the APK MIME type on the downloaded file's
        // URI.
        Intent install = waitStarted(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("recyclerCar.apk"));
        // The downloaded bytes must match the file the stub server serves, read from a path
        // relative to the working directory.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/recycling.apk")),
                Files.readAllBytes(Paths.get(Const.DownloadAPKPath)));
    }

    @Test
    public void loggingOutReturnsToLoginAndTheOldTokenIsRefused() throws IOException {
        SettingA settings = settings(enter("13800000014", "信息录入员"));
        // The app's own access token is reused for direct calls; while the session is live, it
        // gets code 1.
        String token = ((LoginBean.TokenBean) SpUtil.getInstance().getObject(SP_Params.token)).access_token;
        assertEquals("1", code("User/Info", token));
        click(settings, R.id.tv_exit);
        yes();
        waitStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(LoginA.class.getName()));
        assertNull(SpUtil.getInstance().getObject(SP_Params.token));
        // The server may lag behind the screen, so the direct call is polled until the old token
        // gets HttpConst.ResultCodeInvalid; the checked IOException from code is rethrown
        // unchecked inside the lambda.
        waitUntil(() -> {
            try {
                return String.valueOf(HttpConst.ResultCodeInvalid).equals(code("User/Info", token));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        });
    }

    @Test
    public void aDeletedAccountCannotLogInAgain() {
        SettingA settings = settings(enter("13800000014", "信息录入员"));
        click(settings, R.id.tv_delete);
        yes();
        waitToast("账号已注销");
        waitStarted(i -> i.getComponent() != null && i.getComponent().getClassName().equals(LoginA.class.getName()));
        // Logging in again with the seeded password must now report that the account does not
        // exist.
        login("13800000014", PASSWORD);
        waitToast("账号不存在");
    }
}
