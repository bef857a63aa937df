package com.evnorix.recyclingcarproject.sales;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.CalendarView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.AppTest;
import com.evnorix.recyclingcarproject.ui.MainActivity;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** What the sales tests share: the salesperson's start, and finding lists, rows, pop-ups and server rows. */
abstract class SalesTest extends AppTest {

    static MainActivity sales() {
        return enterAs("13800000008", "销售员");
    }

    /** The fragment of this type, anywhere under the activity, whose "type" argument is type (any when null). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls, Object type) {
        T f = find(activity.getSupportFragmentManager(), cls, type);
        assertNotNull(cls.getSimpleName() + " " + type, f);
        return f;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls, Object type) {
        for (Fragment f : fm.getFragments()) {
            Bundle args = f.getArguments();
            if (cls.isInstance(f) && (type == null || args != null && type.equals(args.get("type")))) return (T) f;
            T child = find(f.getChildFragmentManager(), cls, type);
            if (child != null) return child;
        }
        return null;
    }

    static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    /** The row at position, laid out as it shows. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1 << 20, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps a region picker until it opens (the region file is read on a worker thread) and shows first. */
    static void openRegions(Activity activity, int id, String first) {
        openRegions(activity.findViewById(id), first);
    }

    static void openRegions(View picker, String first) {
        waitUntil(() -> {
            tap(picker);
            return WindowManagerGlobal.getInstance().getWindowViews().stream()
                    .anyMatch(w -> !(w.getContext() instanceof Activity && w == root((Activity) w.getContext()))
                            && withText(w, first) != null);
        });
    }

    /** Taps the text in the top-most window showing it (a pop-up list, a dialog, or the screen). */
    static void choose(String label) {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View v = withText(windows.get(i), label);
            if (v == null) continue;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            tap(v);
            return;
        }
        throw new AssertionError("nothing shows " + label);
    }

    /** Whether any window (the screens, a pop-up list, a dialog) shows the text. */
    static boolean shows(String label) {
        return WindowManagerGlobal.getInstance().getWindowViews().stream().anyMatch(v -> withText(v, label) != null);
    }

    /** Picks a day in the calendar of the date dialog on top, as a tap on that day does. */
    static void chooseDate(int year, int month, int day) throws Exception {
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        CalendarView calendar = windows.get(windows.size() - 1).findViewById(com.evnorix.recyclingcarproject.R.id.calendarView);
        Field delegate = CalendarView.class.getDeclaredField("mDelegate");
        delegate.setAccessible(true);
        Object d = delegate.get(calendar);
        Class<?> c = d.getClass();
        while (!java.util.Arrays.stream(c.getDeclaredFields()).anyMatch(x -> x.getName().equals("mOnDateChangeListener"))) c = c.getSuperclass();
        Field listener = c.getDeclaredField("mOnDateChangeListener");
        listener.setAccessible(true);
        ((CalendarView.OnDateChangeListener) listener.get(d)).onSelectedDayChange(calendar, year, month - 1, day);
        idle();
    }

    /** Hands a finished activity's result to the one that started it for a result, as the system does. */
    static void returnResult(Activity from, Activity to) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(to).getNextStartedActivityForResult();
            assertNotNull(to + " started no " + from, started);
        } while (!started.intent.getComponent().getClassName().equals(from.getClass().getName()));
        shadowOf(to).receiveResult(started.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** A server row (read under the server's lock). */
    static Map<String, Object> stored(String table, Object id) {
        synchronized (Store.class) {
            return Store.row(table, String.valueOf(id));
        }
    }

    static List<Map<String, Object>> stored(String table) {
        synchronized (Store.class) {
            return Store.table(table);
        }
    }

    /** The last row of a server table. */
    static Map<String, Object> last(String table) {
        List<Map<String, Object>> rows = stored(table);
        return rows.get(rows.size() - 1);
    }
}
