package com.evnorix.recyclingcarproject.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.evnorix.recyclingcarproject.AppTest;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.utils.SpUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import stubserver.Store;

/** Helpers of the core area's tests: server rows for a month, the mine tab, picking in dialogs, list rows. */
abstract class CoreTest extends AppTest {
    static final int YEAR = LocalDate.now().getYear();
    /** A time in this month, and one in March of last year. */
    static final String NOW = Store.now(), LAST_MARCH = (YEAR - 1) + "-03-10 10:00:00";

    /** Empties the server tables the figures are counted from, so each test's rows alone make them. */
    static void clear(String... tables) {
        for (String t : tables) Store.table(t).clear();
    }

    /** Adds a row {id, key, value, ...} to a server table. */
    static Map<String, Object> add(String table, Object... kv) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", Store.nextId(table));
        for (int i = 0; i < kv.length; i += 2) row.put((String) kv[i], kv[i + 1]);
        Store.table(table).add(row);
        return row;
    }

    /** Logs in afresh (no stored token) and enters the main screen as the account and identity. */
    static MainActivity enter(String phone, String identity) {
        SpUtil.getInstance().deleteData(SP_Params.token);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops what earlier steps started and nothing opened
        }
        return enterAs(phone, identity);
    }

    /** Opens the mine tab of the main screen. */
    static void openMine(MainActivity main) {
        click(main, R.id.rb_main_check_mine);
        waitUntil(() -> main.findViewById(R.id.tv_identity) != null);
    }

    /** Row i of a list, bound afresh (whether or not it is on screen). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View item(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Picks a year (and a month, when the dialog has one) in the latest wheel dialog and confirms. */
    static void pick(int year, int month) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        WheelView years = dialog.findViewById(dialog.findViewById(R.id.loop) != null ? R.id.loop : R.id.loop_year);
        years.setCurrentItem(100 - (YEAR - year));
        if (month > 0) ((WheelView) dialog.findViewById(R.id.loop_month)).setCurrentItem(month - 1);
        dialog.findViewById(R.id.tv_sure).performClick();
    }

    /** Waits until the next activity started (from anywhere) is one the test wants, and takes it. */
    static Intent waitStarted(Predicate<Intent> wanted) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        waitUntil(() -> app.peekNextStartedActivity() != null && wanted.test(app.peekNextStartedActivity()));
        return app.getNextStartedActivity();
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }
}
