/*
 * Exercises the dismantling leader's screens against the stub server. Each test logs in as the
 * leader and finds a car on a status tab of LeaderCarChildFG or by scan. It then follows the car
 * into the detail, the allocation form or the two record screens. Allocations are checked twice:
 * on what the detail shows, and on the take_aparts and cars rows the server stored. A finished
 * child screen reports back only after returnResult, so tests call it before reading the screen
 * that started it.
 */
package com.evnorix.recyclingcarproject.ops;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.fg_car_manage.LeaderPreDetailA;
import com.evnorix.recyclingcarproject.ui.fg_car_manage.LeaderTearDetailA;
import com.evnorix.recyclingcarproject.ui.fg_car_manage.OrderAllocationA;
import com.evnorix.recyclingcarproject.ui.fg_learder_car.LeaderCarChildFG;
import com.evnorix.recyclingcarproject.ui.fg_learder_car.LeaderCarDetailA;

import org.junit.Test;

import java.util.Map;

import stubserver.Store;

/** The dismantling leader's cars, their allocation, detail, records and the scan. */
public class LeaderTest extends OpsTest {

    private static MainActivity leader() {
        return enterAs("13800000011", "拆解班长");
    }

    private static Map<String, Object> record(Object carId) {
        // Finds the car's take_aparts row by comparing ids as strings; the first match wins, and
        // null means the car has no row.
        for (Map<String, Object> t : Store.table("take_aparts")) if (String.valueOf(t.get("car_id")).equals(String.valueOf(carId))) return t;
        return null;
    }

    /** Opens a car's detail from its row on the given status tab. */
    private static LeaderCarDetailA detail(MainActivity main, int tab, String plate) {
        tap(row(list(tab(main, LeaderCarChildFG.class, tab)), plate));
        LeaderCarDetailA d = follow(main, LeaderCarDetailA.class);
        // Waiting for the plate label makes sure the detail's data has arrived, not just the
        // screen.
        waitText(d, R.id.car_num, "车牌号:" + plate);
        return d;
    }

    /** Picks the team and its two workers on the allocation screen. */
    private static void pickTeam(OrderAllocationA a, String way) {
        // Fields are chosen top to bottom, the group before the two workers; choose keeps opening
        // each drop-down until the name is listed, which covers lists that load late.
        choose(a.findViewById(R.id.tv_type), "自拆解");
        choose(a.findViewById(R.id.tv_way), way);
        choose(a.findViewById(R.id.tv_group), "拆解一组");
        choose(a.findViewById(R.id.tv_pre_person), "吴预处理");
        choose(a.findViewById(R.id.tv_person), "郑拆解");
    }

    @Test
    public void carsListByStatus() {
        MainActivity main = leader();
        View waiting = row(list(tab(main, LeaderCarChildFG.class, 0)), "冀A10008");
        // A waiting car's row offers the op button, while the in-progress row below hides it.
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.tv_op).getVisibility());
        row(list(tab(main, LeaderCarChildFG.class, 0)), "冀A10009");
        View going = row(list(tab(main, LeaderCarChildFG.class, 1)), "冀A10010");
        assertEquals(View.GONE, going.findViewById(R.id.tv_op).getVisibility());
        row(list(tab(main, LeaderCarChildFG.class, 2)), "冀A10012");
    }

    @Test
    public void allocatingFromARowMovesTheCarToInProgressOnce() {
        MainActivity main = leader();
        tap(row(list(tab(main, LeaderCarChildFG.class, 0)), "冀A10008").findViewById(R.id.tv_op));
        OrderAllocationA a = follow(main, OrderAllocationA.class);
        pickTeam(a, "精拆");
        // The form fills in the price once the way is chosen; the test only waits for it.
        waitText(a, R.id.et_price, "260");
        type(a, R.id.et_remark, "先放油");
        tap(a.findViewById(R.id.tv_sure));
        waitUntil(a::isFinishing);
        returnResult(main, a);

        RecyclerView going = list(tab(main, LeaderCarChildFG.class, 1));
        row(going, "冀A10008");
        // Lets 800 ms of wall-clock time pass, so any extra reload would have had time to add a
        // second row before the counts.
        long end = System.currentTimeMillis() + 800;
        waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(1, count(going, "冀A10008"));
        assertEquals(1, count(going, "冀A10010"));
        Map<String, Object> t = record(9008);
        // The chosen workers are stored by user id, together with the price and the remark.
        assertEquals("8", t.get("yu_user_id"));
        assertEquals("9", t.get("chai_user_id"));
        assertEquals("260", t.get("price"));
        assertEquals("先放油", t.get("chai_remarks"));
    }

    @Test
    public void allocatingByWeightFromTheDetailShowsTheTotal() {
        MainActivity main = leader();
        LeaderCarDetailA d = detail(main, 0, "冀A10009");
        // The allocation section stays hidden until the car is allocated.
        assertEquals(View.GONE, d.findViewById(R.id.ll_tear_allocate).getVisibility());
        tap(d.findViewById(R.id.tv_submit));
        OrderAllocationA a = follow(d, OrderAllocationA.class);
        pickTeam(a, "粗拆");
        // This option switches the form to its price and weight fields.
        tap(a.findViewById(R.id.rb_no_company));
        type(a, R.id.et_layout2_price, "200");
        a.findViewById(R.id.et_layout2_weight).requestFocus(); // typed in, a weight begun with its decimal point
        type(a, R.id.et_layout2_weight, ".");
        type(a, R.id.et_layout2_weight, "1250");
        tap(a.findViewById(R.id.tv_sure));
        waitUntil(a::isFinishing);
        returnResult(d, a);

        // The total is 200 × 1250 / 1000 = 250, shown with two decimals.
        waitText(d, R.id.tv_layout2_price, "250.00元");
        // The weight was typed after a lone decimal point, yet it ends as 1250.0kg.
        assertEquals("1250.0kg", text(d, R.id.tv_layout2_weight));
        assertEquals("自拆解", text(d, R.id.tear_type));
        assertEquals("粗拆", text(d, R.id.tear_way));
        assertEquals("吴预处理", text(d, R.id.pre_person));
        assertEquals(View.GONE, d.findViewById(R.id.tv_submit).getVisibility());
        // Allocation also sets the car's status in the cars table to "6".
        assertEquals("6", row("cars", 9009).get("status"));
    }

    @Test
    public void detailShowsChecksPartsAllocationProgressAndBothRecords() {
        MainActivity main = leader();
        LeaderCarDetailA d = detail(main, 2, "冀A10012");
        row((RecyclerView) d.findViewById(R.id.rv_verification), "王管理");
        row((RecyclerView) d.findViewById(R.id.rv_tear), "发动机总成");
        assertEquals("260元", text(d, R.id.tv_layout1_price));
        assertEquals("拆解一组", text(d, R.id.tear_group));
        assertEquals("已完成", text(d, R.id.pre_status));
        assertEquals("已完成", text(d, R.id.tear_status));

        tap(d.findViewById(R.id.tv_pre_detail));
        LeaderPreDetailA pre = follow(d, LeaderPreDetailA.class);
        // The pretreatment record loads with its remark, two photos and the waste list.
        waitText(pre, R.id.tv_remark, "已放净油液");
        RecyclerView photos = pre.findViewById(R.id.rv_pic);
        assertEquals(2, photos.getAdapter().getItemCount());
        row((RecyclerView) pre.findViewById(R.id.rv_tear), "废铅蓄电池");
        // Checked and unchecked items differ only in the drawable their tick was made from.
        assertEquals(R.drawable.img_cb_checked, tick(pre, "电池"));
        assertEquals(R.drawable.img_cb_normal, tick(pre, "轮胎"));

        tap(d.findViewById(R.id.tv_tear_detail));
        LeaderTearDetailA tear = follow(d, LeaderTearDetailA.class);
        waitText(tear, R.id.tv_remark, "拆解顺利");
        // For this car, the tear record shows the before section and hides the bridge section.
        assertEquals(View.VISIBLE, tear.findViewById(R.id.ll_before).getVisibility());
        assertEquals(View.GONE, tear.findViewById(R.id.ll_bridge).getVisibility());
        row((RecyclerView) tear.findViewById(R.id.rv_tear_piece), "发动机总成");
        row((RecyclerView) tear.findViewById(R.id.rv_fix), "35");
    }

    private static int tick(LeaderPreDetailA pre, String item) {
        View tag = withText(pre.findViewById(R.id.rv_pre), item);
        while (((View) tag.getParent()).getId() != R.id.rv_pre) tag = (View) tag.getParent();
        // Reads, through Robolectric's shadow, which drawable resource the tick's image was
        // created from.
        return shadowOf(((ImageView) tag.findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void scanOpensTheCarOrShowsTheServersMessage() {
        MainActivity main = leader();
        scan(main, "9010");
        // next waits until the scan's reply has started the detail screen.
        LeaderCarDetailA d = next(main, LeaderCarDetailA.class);
        waitText(d, R.id.car_num, "车牌号:冀A10010");

        scan(main, "no-such-car");
        // An unknown code brings the server's message up in a dialog.
        waitDialog("车辆不存在");
    }
}
