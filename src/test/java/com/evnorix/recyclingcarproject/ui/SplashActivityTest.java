/*
 * Checks the start screen's agreement dialog. Agreeing stores "1" under isAppStart and opens
 * login, and later launches then skip the dialog. Refusing or cancelling the dialog closes the
 * screen and stores nothing, so the next launch asks again. ShadowDialog.reset clears the latest
 * dialog between launches, so a null shows that no new dialog was shown.
 */
package com.evnorix.recyclingcarproject.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.evnorix.recyclingcarproject.AppTest;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.ui.login.LoginA;
import com.evnorix.recyclingcarproject.utils.SpUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTest {

    @Test
    public void agreeingOnceOpensLoginNowAndOnEveryLaterLaunch() {
        SplashActivity splash = open(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.tv_agree).performClick();
        assertEquals("1", SpUtil.getInstance().getString(SP_Params.isAppStart));
        assertTrue(splash.isFinishing());
        follow(splash, LoginA.class);

        ShadowDialog.reset();
        SplashActivity again = open(SplashActivity.class);
        // With the agreement stored, the start screen goes straight to login without showing a
        // dialog.
        assertNull(ShadowDialog.getLatestDialog());
        follow(again, LoginA.class);
        // Nothing is left behind the login screen.
        assertTrue(again.isFinishing());
    }

    @Test
    public void refusingOrBackingOutClosesTheAppAndAsksAgainNextTime() {
        SplashActivity splash = open(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_refuse).performClick();
        assertTrue(splash.isFinishing());
        // Refusing closes the screen without starting any other activity.
        assertNull(shadowOf(splash).getNextStartedActivity());

        ShadowDialog.reset();
        SplashActivity again = open(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse("1".equals(SpUtil.getInstance().getString(SP_Params.isAppStart)));
        // Backing out of the agreement closes the app too, instead of leaving a blank screen.
        dialog.cancel();
        idle();
        assertTrue(again.isFinishing());
    }
}
