package com.evnorix.recyclingcarproject.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.AppTest;
import com.evnorix.recyclingcarproject.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import stubserver.Store;

/** Steps of the business area's tests: lists, drop-downs, dialogs and screens that hand a result back. */
abstract class BizTest extends AppTest {
    static final String BUSINESS = "13800000007", ALL = "13800000000", ROLE = "业务员";
    private static final Map<Activity, Object[]> requests = new HashMap<>();

    /** The server's row of the table whose field shows this value, or null. */
    static Map<String, Object> server(String table, String field, String value) {
        for (Map<String, Object> row : Store.table(table)) if (value.equals(String.valueOf(row.get(field)))) return row;
        return null;
    }

    /** Pulls the list under root down to refresh it, or up to load more: what the gesture hands to the screen. */
    static void pull(View root, boolean more) {
        SmartRefreshLayout layout = root.findViewById(R.id.refresh);
        try {
            Field f = SmartRefreshLayout.class.getDeclaredField(more ? "mLoadMoreListener" : "mRefreshListener");
            f.setAccessible(true);
            if (more) ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
            else ((OnRefreshListener) f.get(layout)).onRefresh(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        idle();
    }

    /** The first view under root that is on screen (not in a hidden or gone part) and shows exactly the text, or null. */
    static View seen(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = seen(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits until a view under root shows the text on screen, and returns it. */
    static View shows(View root, String text) {
        waitUntil(() -> seen(root, text) != null);
        return seen(root, text);
    }

    static View shows(Activity a, String text) {
        return shows(root(a), text);
    }

    /** The list row (or tag) that shows the text. */
    static View rowOf(View root, String text) {
        View v = shows(root, text);
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof TagFlowLayout)) v = (View) v.getParent();
        return v;
    }

    /** Clicks the list row (or tag) that shows the text. */
    static void tap(View root, String text) {
        tap(rowOf(root, text));
    }

    /** Clicks the anchor and picks the option in the drop-down it opens. */
    static void pick(View anchor, String option) {
        PopupWindow before = latestPopup();
        tap(anchor);
        // Region pickers ignore clicks until the region file is parsed, and a drop-down opened before its list has
        // loaded stays empty: close it and click again now and then.
        int[] waited = {0};
        waitUntil(() -> {
            PopupWindow p = latestPopup();
            if (p != before && p.isShowing()) {
                View content = p.getContentView();
                content.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
                content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
                if (withText(content, option) != null) return true;
            }
            if (++waited[0] % 50 == 0) {
                if (p != before) p.dismiss();
                tap(anchor);
            }
            return false;
        });
        View v = withText(latestPopup().getContentView(), option);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        tap(v);
    }

    static void pick(Activity a, int id, String option) {
        pick(a.findViewById(id), option);
    }

    /** Picks province, city and area in the three drop-downs of a region block. */
    static void region(View root, String prov, String city, String area) {
        pick(root.findViewById(R.id.tv_province), prov);
        pick(root.findViewById(R.id.tv_city), city);
        pick(root.findViewById(R.id.tv_area), area);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static Dialog dialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Adds a contract photo: the add cell, 拍照 in the bottom dialog, and the camera's picture. */
    static void photo(Activity a) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView pics = a.findViewById(R.id.recyclerView);
        waitUntil(() -> pics.getChildCount() > 0);
        Dialog old = ShadowDialog.getLatestDialog();
        tap(pics.getChildAt(pics.getChildCount() - 1).findViewById(R.id.image));
        waitUntil(() -> ShadowDialog.getLatestDialog() != old);
        tap(dialog().findViewById(R.id.tv_take));
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        idle();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Whether the condition tag with this title shows its ticked box. */
    static boolean ticked(View tags, String title) {
        View tag = withText(tags, title);
        while (!(tag.getParent() instanceof TagFlowLayout)) tag = (View) tag.getParent();
        int res = shadowOf(((ImageView) tag.findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId();
        return res != R.drawable.img_cb_normal;
    }

    /** The view of the fragment of this class (with argument "type" = tab, or any when tab < 0). */
    static View page(FragmentActivity a, Class<? extends Fragment> type, int tab) {
        Fragment f = find(a.getSupportFragmentManager(), type, tab);
        assertNotNull(type.getSimpleName() + " not shown", f);
        return f.getView();
    }

    private static Fragment find(FragmentManager fm, Class<? extends Fragment> type, int tab) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f) && f.getView() != null
                    && (tab < 0 || f.getArguments() != null && f.getArguments().getInt("type") == tab)) return f;
            Fragment in = f.isAdded() ? find(f.getChildFragmentManager(), type, tab) : null;
            if (in != null) return in;
        }
        return null;
    }

    /** Opens the activity that from started, keeping the request so that back() can hand its result to from. */
    static <T extends Activity> T child(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        T t = follow(from, type);
        requests.put(t, new Object[]{from, intent});
        return t;
    }

    /** Waits until the child closes and hands its result to the screen that started it. */
    static void back(Activity child) {
        waitUntil(child::isFinishing);
        Object[] r = requests.remove(child);
        shadowOf((Activity) r[0]).receiveResult((Intent) r[1], shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    static void closed(Activity a) {
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
    }
}
