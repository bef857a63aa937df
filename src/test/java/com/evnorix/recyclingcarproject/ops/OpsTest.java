package com.evnorix.recyclingcarproject.ops;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.AppTest;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.constant.Const;
import com.huawei.hms.hmsscankit.ScanKitActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.Store;

/**
 * What the operations tests share: status tabs, list rows, drop-downs, dialogs, camera photos and the scanner. The
 * screen is tall, so that every seeded row of a list is laid out.
 */
@Config(qualifiers = "w360dp-h4000dp")
abstract class OpsTest extends AppTest {

    @Before
    public void grantCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The shown status tab of the given class whose "type" argument is type. */
    static <T extends Fragment> T tab(FragmentActivity a, Class<T> cls, int type) {
        waitUntil(() -> find(a.getSupportFragmentManager(), cls, type) != null);
        return find(a.getSupportFragmentManager(), cls, type);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls, int type) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.getView() != null && f.requireArguments().getInt("type", -1) == type) return cls.cast(f);
            T child = find(f.getChildFragmentManager(), cls, type);
            if (child != null) return child;
        }
        return null;
    }

    static RecyclerView list(Fragment f) {
        return f.requireView().findViewById(R.id.recyclerView);
    }

    /** The first shown view under root whose text contains part, or null. */
    static View containing(View root, String part) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = containing(((ViewGroup) root).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The item of the list that shows part (a plate number, say), once it is there. */
    static View row(RecyclerView list, String part) {
        waitUntil(() -> containing(list, part) != null);
        View v = containing(list, part);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** How many items of the list show part. */
    static int count(RecyclerView list, String part) {
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) if (containing(list.getChildAt(i), part) != null) n++;
        return n;
    }

    static void waitText(Activity a, int id, String expected) {
        waitUntil(() -> expected.equals(text(a, id)));
    }

    /** Waits for a dialog that says part (an error message, say). */
    static void waitDialog(String part) {
        waitUntil(() -> dialog() != null && containing(dialog().getWindow().getDecorView(), part) != null);
    }

    static Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps anchor until its drop-down list shows text (the list may still be loading), then picks text. */
    static void choose(View anchor, String text) {
        int[] tries = {0};
        waitUntil(() -> {
            PopupWindow p = popup();
            if (p != null && p.isShowing() && withText(p.getContentView(), text) != null) return true;
            if (tries[0]++ % 25 == 0) anchor.performClick();
            return false;
        });
        View item = withText(popup().getContentView(), text);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        tap(item);
    }

    /** Takes a photo for the screen: taps add, then the camera. */
    static void photo(Activity a, View add) {
        tap(add);
        camera(a);
    }

    /** Picks the camera in the photo choice dialog that shows and returns a picture to the screen. */
    static void camera(Activity a) {
        tap(dialog().findViewById(R.id.tv_take));
        ShadowActivity.IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).getNextStartedActivity();
        Bitmap picture = Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        idle();
    }

    /** The add tile of a photo grid. */
    static View addTile(RecyclerView grid) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View image = grid.getChildAt(i).findViewById(R.id.image);
            if ("add".equals(image.getTag())) return image;
        }
        throw new AssertionError("no add tile");
    }

    /** Scans a QR code holding value from MainActivity's scan button, as the scanner stand-in returns it. */
    static void scan(Activity main, String value) {
        tap(main.findViewById(R.id.rl_scan));
        waitUntil(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Const.scanCode, started.requestCode);
        shadowOf(main).getNextStartedActivity();
        Activity scanner = Robolectric.buildActivity(ScanKitActivity.class,
                new Intent(started.intent).putExtra(ScanKitActivity.EXTRA_VALUE, value)).setup().get();
        shadowOf(main).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        idle();
    }

    /** The screen that from starts next, once a reply has made it start one. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return follow(from, type);
    }

    /** Hands the result that a finished screen set back to the screen that started it, as the system does. */
    static void returnResult(Activity from, Activity finished) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    static Map<String, Object> row(String table, Object id) {
        return Store.row(table, String.valueOf(id));
    }
}
