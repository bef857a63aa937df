/*
 * Robolectric tests of the dismantler's task lists and screens, driven through OpsTest helpers
 * plus filter and record imported from PretreatmentTest. The tests enter as the dismantler and
 * open a task by its plate from the list tabs. They then check both the screens and the stub
 * store's cars, spare_parts and record rows. open and fill prepare a dismantling screen, so the
 * draft and submit paths start from the same photos and one part row.
 */
package com.evnorix.recyclingcarproject.ops;

import static com.evnorix.recyclingcarproject.ops.PretreatmentTest.filter;
import static com.evnorix.recyclingcarproject.ops.PretreatmentTest.record;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.fg_pre_order.PreHandleDetailA;
import com.evnorix.recyclingcarproject.ui.fg_tear_order.CarTearA;
import com.evnorix.recyclingcarproject.ui.fg_tear_order.CarTearDetailA;
import com.evnorix.recyclingcarproject.ui.fg_tear_order.TearCarDetailA;
import com.evnorix.recyclingcarproject.ui.fg_tear_order.TearOrderChildFG;
import com.evnorix.recyclingcarproject.utils.SpUtil;

import org.junit.Test;

import java.util.Map;

import stubserver.Store;

/** Dismantling (identity 13): tasks, the record with its draft, the car's detail and the scan. */
public class DismantlerTest extends OpsTest {

    private static MainActivity dismantler() {
        return enterAs("13800000013", "拆解员");
    }

    /** Opens the dismantling screen from the pending row of the plate. */
    private static CarTearA open(MainActivity main, String plate) {
        // Tab 0 holds the pending tasks; the row's tv_handle button opens CarTearA, while a tap on
        // the row itself opens the car detail, as the detail test shows.
        tap(row(list(tab(main, TearOrderChildFG.class, 0)), plate).findViewById(R.id.tv_handle));
        CarTearA a = follow(main, CarTearA.class);
        waitText(a, R.id.tv_car_num, plate);
        return a;
    }

    /** Adds the four required photo groups and one part row named name. */
    private static void fill(CarTearA a, String name) {
        // Each of the four grids gets one photo through its add tile; tv_add then appends a part
        // row, which is read as child 0 of rv_part.
        for (int grid : new int[]{R.id.rv_before, R.id.rv_finish, R.id.rv_frame, R.id.rv_engine}) photo(a, addTile(a.findViewById(grid)));
        tap(a.findViewById(R.id.tv_add));
        View part = ((RecyclerView) a.findViewById(R.id.rv_part)).getChildAt(0);
        ((EditText) part.findViewById(R.id.tv_name)).setText(name);
        ((EditText) part.findViewById(R.id.tv_count)).setText("2");
    }

    @Test
    public void tasksListByStatusAndWay() {
        MainActivity main = dismantler();
        RecyclerView pending = list(tab(main, TearOrderChildFG.class, 0));
        row(pending, "冀A10010");
        row(pending, "冀A10011");
        row(list(tab(main, TearOrderChildFG.class, 1)), "冀A10012");
        // filter, from PretreatmentTest, picks option 2; afterwards only 冀A10011 of the two
        // pending plates is expected to remain.
        filter(main, 2);
        waitUntil(() -> containing(pending, "冀A10010") == null && containing(pending, "冀A10011") != null);
    }

    @Test
    public void draftIsKeptThenTheRecordIsSubmittedAndStocked() {
        MainActivity main = dismantler();
        CarTearA a = open(main, "冀A10011");
        // This task shows no bridge section.
        assertEquals(View.GONE, a.findViewById(R.id.ll_bridge).getVisibility());
        assertEquals("待拆解", text(a, R.id.tv_status));
        fill(a, "左前门");
        View part = ((RecyclerView) a.findViewById(R.id.rv_part)).getChildAt(0);
        // The part type is chosen by the name in the store's first part_types row, so the test
        // follows whatever the seed lists.
        String type = String.valueOf(Store.table("part_types").get(0).get("class_type_name"));
        choose(part.findViewById(R.id.tv_type), type);
        ((EditText) part.findViewById(R.id.et_weight)).setText("18");
        ((EditText) part.findViewById(R.id.tv_color)).setText("白色");
        tap(part.findViewById(R.id.rb_above));
        photo(a, addTile(part.findViewById(R.id.recyclerView)));
        ((EditText) row((RecyclerView) a.findViewById(R.id.rv_type), "").findViewById(R.id.et_weight)).setText("30");
        type(a, R.id.et_remark, "车门完好");
        // Temporary save finishes the screen without submitting, and reopening the same task must
        // restore the draft.
        tap(a.findViewById(R.id.tv_temp_save));
        assertTrue(a.isFinishing());

        CarTearA again = open(main, "冀A10011");
        assertEquals("车门完好", text(again, R.id.et_remark));
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.rv_before)).getAdapter().getItemCount());
        row((RecyclerView) again.findViewById(R.id.rv_part), "左前门");
        tap(again.findViewById(R.id.tv_complete));
        waitToast("拆解完成");
        assertTrue(again.isFinishing());
        // The draft is stored under car_tear plus the car id (9011 for 冀A10011) and must be gone
        // once the record is submitted.
        assertFalse(SpUtil.getInstance().existKey("car_tear9011"));

        // The car moves to status 8 from the 7 it keeps on a failed submit; the last spare_parts
        // row is the stocked part, with count 2 from fill and an uploaded photo url.
        assertEquals("8", row("cars", 9011).get("status"));
        Map<String, Object> stocked = Store.table("spare_parts").get(Store.table("spare_parts").size() - 1);
        assertEquals("左前门", stocked.get("spare_parts_name"));
        assertEquals(2L, stocked.get("surplus_num"));
        assertTrue(String.valueOf(stocked.get("part_img")).startsWith("http"));
        assertEquals("车门完好", record(9011, "chai").get("remark"));
    }

    @Test
    public void presetsWithoutAWasteListAreNotSubmitted() {
        // With no waste types, the preset (cb_set_value) submit cannot go through, and the app
        // asks to retry.
        Store.table("waste_types").clear();
        MainActivity main = dismantler();
        CarTearA a = open(main, "冀A10011");
        fill(a, "后备箱盖");
        ((CheckBox) a.findViewById(R.id.cb_set_value)).setChecked(true);
        tap(a.findViewById(R.id.tv_complete));
        waitToast("请重试");
        // Polling the clock gives any late submit 800 ms to reach the store before the checks that
        // the car is still at status 7 and the screen is still open.
        long end = System.currentTimeMillis() + 800;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals("7", row("cars", 9011).get("status"));
        assertFalse(a.isFinishing());

        // Cancel still closes the screen after the failed submit.
        tap(a.findViewById(R.id.tv_cancel));
        assertTrue(a.isFinishing());
    }

    @Test
    public void carDetailStartsTheDismantlingAndLinksThePretreatment() {
        MainActivity main = dismantler();
        tap(row(list(tab(main, TearOrderChildFG.class, 0)), "冀A10011"));
        TearCarDetailA d = follow(main, TearCarDetailA.class);
        // Waiting for the pretreatment status makes sure the detail has loaded before its other
        // fields are read.
        waitText(d, R.id.tv_pre_status, "已完成");
        assertEquals("待拆解", text(d, R.id.tv_car_status));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_handle).getVisibility());
        // Both links start activities from the detail: first the pretreatment record, then the
        // dismantling screen.
        tap(d.findViewById(R.id.tv_pre_detail));
        follow(d, PreHandleDetailA.class);
        tap(d.findViewById(R.id.tv_handle));
        follow(d, CarTearA.class);
    }

    @Test
    public void recordShowsPhotosPartsAndWaste() {
        MainActivity main = dismantler();
        tap(row(list(tab(main, TearOrderChildFG.class, 1)), "冀A10012"));
        CarTearDetailA d = follow(main, CarTearDetailA.class);
        // The date marks the loaded record; its part and waste lists and single before photo come
        // from the seeded record of 冀A10012.
        waitText(d, R.id.tv_date, "2024-11-16");
        row((RecyclerView) d.findViewById(R.id.rv_part), "发动机总成");
        row((RecyclerView) d.findViewById(R.id.rv_fix), "废塑料");
        assertEquals(1, ((RecyclerView) d.findViewById(R.id.rv_before)).getAdapter().getItemCount());
        assertEquals(View.GONE, d.findViewById(R.id.ll_bridge).getVisibility());
    }

    @Test
    public void scanOpensTheCarOrShowsTheServersMessage() {
        MainActivity main = dismantler();
        // Scanning car id 9010 opens its detail, picked up with next; 9003 is not yet assigned, so
        // the server's message shows in a dialog instead.
        scan(main, "9010");
        TearCarDetailA d = next(main, TearCarDetailA.class);
        waitText(d, R.id.tv_car_num, "车牌号:冀A10010");
        scan(main, "9003");
        waitDialog("尚未分派");
    }
}
