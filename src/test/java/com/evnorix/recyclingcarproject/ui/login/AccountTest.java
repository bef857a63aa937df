/*
 * Checks login, registration, password reset, identities, and what happens when a session expires,
 * all against the stub server's Store. openLogin marks the agreement as accepted in preferences
 * before LoginA opens. logIn runs one attempt and gives back either the refusal toast or null once
 * identity selection opens, then clears the token. Clearing it matters because a stored token
 * makes LoginA skip itself, which would spoil the next attempt. Server data such as documents,
 * admin parameters and SMS codes is read or changed straight through Store.
 */
package com.evnorix.recyclingcarproject.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.AppTest;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.common.CommonWebA;
import com.evnorix.recyclingcarproject.utils.SpUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

public class AccountTest extends AppTest {

    private static final String BUSINESS = "13800000007";

    private static LoginA openLogin() {
        SpUtil.getInstance().putString(SP_Params.isAppStart, "1");
        return open(LoginA.class);
    }

    /** Logs in through LoginA; the toast it shows, or null when SelectIdentityA opened. */
    private static String logIn(String phone, String pass) {
        // The toast is reset first, so the wait below reacts to a toast from this attempt and not
        // an old one.
        ShadowToast.reset();
        LoginA login = openLogin();
        type(login, R.id.et_tel, phone);
        type(login, R.id.et_pass, pass);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.tv_login);
        waitUntil(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        // Without finishing, the screen must have shown a toast, and its text is the server's
        // refusal.
        if (!login.isFinishing()) return ShadowToast.getTextOfLatestToast();
        follow(login, SelectIdentityA.class);
        // The token is dropped so the next openLogin shows the login form instead of skipping it.
        SpUtil.getInstance().deleteData(SP_Params.token);
        return null;
    }

    private static String shownHtml(CommonWebA web) {
        WebView view = web.findViewById(R.id.web_base);
        // The page is loaded asynchronously, so the wait stops once the WebView has received its
        // data.
        waitUntil(() -> shadowOf(view).getLastLoadDataWithBaseURL() != null);
        return shadowOf(view).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void agreementLinksShowTheServersDocuments() {
        LoginA login = openLogin();
        TextView line = login.findViewById(R.id.cb_agreement);
        ClickableSpan[] links = ((Spanned) line.getText()).getSpans(0, line.length(), ClickableSpan.class);
        // The first link shows document "1" and the second shows document "2", each in a new web
        // screen.
        links[0].onClick(line);
        assertEquals(Store.S.docs.get("1"), shownHtml(follow(login, CommonWebA.class)));
        links[1].onClick(line);
        assertEquals(Store.S.docs.get("2"), shownHtml(follow(login, CommonWebA.class)));
    }

    @Test
    public void loginShowsTheServersRefusalAndKeepsTheTokenOnSuccess() {
        // Two refusals: a wrong password, then an unknown phone number.
        assertEquals("密码错误", logIn(BUSINESS, "wrong-pass"));
        assertEquals("账号不存在", logIn("13911112222", PASSWORD));

        LoginA login = openLogin();
        type(login, R.id.et_tel, BUSINESS);
        type(login, R.id.et_pass, PASSWORD);
        click(login, R.id.tv_login);
        // Logging in without ticking the agreement is stopped on the device with this toast.
        assertEquals("请先阅读并同意《服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.tv_login);
        waitUntil(login::isFinishing);
        follow(login, SelectIdentityA.class);
        assertNotNull(SpUtil.getInstance().getObject(SP_Params.token));

        // A stored token skips the login screen.
        LoginA again = open(LoginA.class);
        // With a token stored, LoginA finishes at once and opens identity selection.
        assertTrue(again.isFinishing());
        follow(again, SelectIdentityA.class);
    }

    @Test
    public void registerEntryFollowsTheServersSetting() {
        LoginA shown = openLogin();
        waitUntil(() -> shown.findViewById(R.id.tv_title_register).getVisibility() == View.VISIBLE);
        // Turning this admin parameter off hides the register entry on a later login screen.
        Store.S.admin_params.put("pa_open_zhu", "0");
        LoginA hidden = openLogin();
        // The check is that the entry stays hidden, so there is no change to wait for; half a
        // second is simply allowed for the setting to arrive.
        long answered = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > answered);
        assertEquals(View.GONE, hidden.findViewById(R.id.tv_title_register).getVisibility());
    }

    @Test
    public void registeringNeedsTheSmsCodeAndLeavesTheAccountUnderReview() {
        String phone = "13911113333";
        LoginA login = openLogin();
        click(login, R.id.tv_title_register);
        RegisterA register = follow(login, RegisterA.class);
        type(register, R.id.et_tel, phone);
        click(register, R.id.tv_code);
        TextView code = register.findViewById(R.id.tv_code);
        // The countdown text shows that the code request went through, and the stub server then
        // holds a code for the phone.
        waitUntil(() -> code.getText().toString().equals("60秒后重发"));
        assertNotNull(Store.smsCode(phone));

        type(register, R.id.et_pass, "abcd1234");
        type(register, R.id.et_pass2, "abcd1234");
        type(register, R.id.et_factory, "RC001");
        ((CheckBox) register.findViewById(R.id.cb_agreement)).setChecked(true);
        // A code is picked that cannot match the real one: 111111 if the server sent 000000, and
        // 000000 otherwise.
        type(register, R.id.et_code, "000000".equals(Store.smsCode(phone)) ? "111111" : "000000");
        ShadowToast.reset();
        click(register, R.id.tv_register);
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The wrong code is refused with a toast, and the screen stays open.
        assertFalse(register.isFinishing());

        type(register, R.id.et_code, Store.smsCode(phone));
        click(register, R.id.tv_register);
        waitUntil(register::isFinishing);
        follow(register, RegisterCheckA.class);
        // The new account exists but cannot log in yet: the server answers that it is under
        // review.
        assertEquals("账号审核中,请等待审核通过后登录", logIn(phone, "abcd1234"));
    }

    @Test
    public void forgottenPasswordIsReplacedByTheNewOne() {
        LoginA login = openLogin();
        click(login, R.id.tv_forget);
        ForgetA forget = follow(login, ForgetA.class);
        type(forget, R.id.et_tel, BUSINESS);
        click(forget, R.id.tv_code);
        waitUntil(() -> Store.smsCode(BUSINESS) != null);
        type(forget, R.id.et_code, Store.smsCode(BUSINESS));
        type(forget, R.id.et_pass, "newpass99");
        type(forget, R.id.et_pass2, "newpass99");
        click(forget, R.id.tv_sure);
        waitUntil(forget::isFinishing);
        assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());

        // After the reset, the old password is refused and the new one reaches identity selection.
        assertEquals("密码错误", logIn(BUSINESS, PASSWORD));
        assertNull(logIn(BUSINESS, "newpass99"));
    }

    @Test
    public void eachIdentityOpensItsOwnTabs() {
        // Each row holds an identity, the tab button it must show, and the simple name of the
        // fragment it opens first.
        Object[][] expected = {
                {"管理员", R.id.rb_main_check_all, "AllFG"},
                {"业务员", R.id.rb_main_check_sale_car_manage, "BusinessCarManageFG"},
                {"销售员", R.id.rb_main_check_stock_manage, "StockManageFG"},
                {"车辆调度员", R.id.rb_main_check_car, "CarFG"},
                {"司机", R.id.rb_main_check_driver_car_manage, "DriverCarManageFG"},
                {"拆解班长", R.id.rb_main_check_leader_car, "LeaderCarFG"},
                {"预处理员", R.id.rb_main_check_pre_order_manage, "PreOrderManageFG"},
                {"拆解员", R.id.rb_main_check_dismantler_order_manage, "TearOrderManageFG"},
                {"信息录入员", R.id.rb_main_check_info, "InfoFG"},
        };
        for (Object[] row : expected) {
            // The token is cleared so that each identity logs in afresh and does not reuse the
            // previous pass's session.
            SpUtil.getInstance().deleteData(SP_Params.token);
            MainActivity main = enterAs("13800000000", (String) row[0]);
            assertEquals(View.VISIBLE, main.findViewById((Integer) row[1]).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.rb_main_check_mine).getVisibility());
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(row[2], shown.getClass().getSimpleName());
            // The scan bar shows only for the three identities that handle parts on the floor.
            boolean scan = row[0].equals("拆解班长") || row[0].equals("预处理员") || row[0].equals("拆解员");
            assertEquals(scan ? View.VISIBLE : View.GONE, main.findViewById(R.id.rl_scan).getVisibility());
        }
        // The rule data is fetched in the background, so the test waits until both preference
        // entries are filled.
        waitUntil(() -> SpUtil.getInstance().getObject(SP_Params.ruleData) != null
                && SpUtil.getInstance().getObject(SP_Params.adminRuleData) != null);
    }

    @Test
    public void identityListHoldsOnlyTheAccountsIdentities() {
        enterAs(BUSINESS, "业务员");
        SelectIdentityA select = open(SelectIdentityA.class);
        RecyclerView tiles = select.findViewById(R.id.recyclerView);
        waitUntil(() -> tiles.getAdapter().getItemCount() > 0);
        // This account has a single identity, so only one tile is listed.
        assertEquals(1, tiles.getAdapter().getItemCount());
    }

    @Test
    public void anExpiredSessionGoesBackToLoginOnceWithTheTokenCleared() {
        MainActivity main = enterAs(BUSINESS, "业务员");
        stubserver.StubServer.reset();  // the server forgets every token
        open(SelectIdentityA.class);
        // Two screens make requests with the forgotten token, so two failures arrive.
        open(SelectIdentityA.class);
        waitUntil(() -> SpUtil.getInstance().getObject(SP_Params.token) == null && main.isFinishing());
        int logins = 0;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent().getClassName().equals(LoginA.class.getName())) logins++;
        }
        // Two failures still lead to only one login screen, and the token ends up cleared.
        assertEquals(1, logins);
    }
}
