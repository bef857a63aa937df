package com.evnorix.recyclingcarproject;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.SplashActivity;
import com.evnorix.recyclingcarproject.ui.login.LoginA;
import com.evnorix.recyclingcarproject.ui.login.SelectIdentityA;
import com.evnorix.recyclingcarproject.utils.SpUtil;
import com.permissionx.guolindev.request.PermissionBuilder;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against stubs/server: the api.host setting points every call at it, and
 * each test starts from the seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() {
        System.setProperty("api.host", StubServer.start());
        StubServer.reset();
        // PermissionX runs one request at a time, JVM-wide: one left unanswered by an earlier test would block
        // every later one.
        ReflectionHelpers.setStaticField(PermissionBuilder.class, "inRequestFlow", false);
        // EventBus is JVM-wide too: the screens of earlier tests stay subscribed and would reload on this test's events.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** Runs the main looper until the condition holds (answers arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Opens the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs what is due on the main looper now. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void tap(View view) {
        assertNotNull(view);
        view.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Types the keyword into the search box under root and presses the keyboard's search key. */
    public static void search(View root, String keyword) {
        EditText et = root.findViewById(R.id.et_search);
        et.setText(keyword);
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** The seeded password of every account. */
    public static final String PASSWORD = "12345678";

    /**
     * Goes from the app's start (consent given before) through LoginA and SelectIdentityA to MainActivity as
     * the given account and identity, as a user would.
     */
    public static MainActivity enterAs(String phone, String identityName) {
        SpUtil.getInstance().putString(SP_Params.isAppStart, "1");
        LoginA login = follow(open(SplashActivity.class), LoginA.class);
        type(login, R.id.et_tel, phone);
        type(login, R.id.et_pass, PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        click(login, R.id.tv_login);
        waitUntil(login::isFinishing);
        SelectIdentityA select = follow(login, SelectIdentityA.class);
        RecyclerView tiles = select.findViewById(R.id.recyclerView);
        waitUntil(() -> withText(tiles, identityName) != null);
        View tile = withText(tiles, identityName);
        while (tile.getParent() != tiles) tile = (View) tile.getParent();
        tile.performClick();
        return follow(select, MainActivity.class);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The first view under root that shows exactly this text, or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(root(activity), id);
    }

    public static void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
