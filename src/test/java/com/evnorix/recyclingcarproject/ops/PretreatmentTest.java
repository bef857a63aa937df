/*
 * Drives the pretreatment worker's screens against the stub server: the task tabs of
 * PreOrderChildFG, the handling form CarPreHandleA, the car detail and the finished record. Tests
 * log in as the worker and pick cars by plate from tab 0 (pending) or tab 1 (done), or by a
 * scanned car id. They then check the cars and take_aparts rows the server stores.
 */
package com.evnorix.recyclingcarproject.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.fg_pre_order.CarPreHandleA;
import com.evnorix.recyclingcarproject.ui.fg_pre_order.PreCarDetailA;
import com.evnorix.recyclingcarproject.ui.fg_pre_order.PreHandleDetailA;
import com.evnorix.recyclingcarproject.ui.fg_pre_order.PreOrderChildFG;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

import stubserver.Store;

/** Pretreatment (identity 12): tasks, the record, the car's detail and the scan. */
public class PretreatmentTest extends OpsTest {

    static MainActivity worker(String phone, String identity) {
        return enterAs(phone, identity);
    }

    /** Picks a dismantling way (0 全部, 1 精拆, 2 粗拆) in the filter at the top right. */
    static void filter(MainActivity main, int way) {
        // Opens the filter's wheel dialog; the wheel index is the way, as the javadoc lists, and
        // sure applies it.
        tap(main.findViewById(R.id.tv_right));
        ((WheelView) dialog().findViewById(R.id.loop)).setCurrentItem(way);
        tap(dialog().findViewById(R.id.tv_sure));
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> record(Object carId, String part) {
        for (Map<String, Object> t : Store.table("take_aparts")) {
            // Matches car ids as strings and returns either the whole row or, when part is given,
            // the nested map under that key, such as "yu"; null when no row matches.
            if (String.valueOf(t.get("car_id")).equals(String.valueOf(carId))) return part == null ? t : (Map<String, Object>) t.get(part);
        }
        return null;
    }

    /** Taps the tag with this title in a tag layout. */
    static void tick(View tags, String title) {
        View tag = withText(tags, title);
        while (tag.getParent() != tags) tag = (View) tag.getParent();
        tap(tag);
    }

    @Test
    public void tasksListByStatusAndWay() {
        MainActivity main = worker("13800000012", "预处理员");
        RecyclerView pending = list(tab(main, PreOrderChildFG.class, 0));
        row(pending, "冀A10010");
        RecyclerView done = list(tab(main, PreOrderChildFG.class, 1));
        row(done, "冀A10011");
        row(done, "冀A10012");
        assertNull(containing(pending, "冀A10013")); // another worker's car

        filter(main, 1);
        // With way 1 picked, the done tab keeps 冀A10012 and drops 冀A10011.
        waitUntil(() -> containing(done, "冀A10011") == null && containing(done, "冀A10012") != null);
    }

    @Test
    public void recordingAPretreatmentNeedsTheFramePhotoOfACutCarAndMovesIt() {
        MainActivity main = worker("13800000012", "预处理员");
        RecyclerView pending = list(tab(main, PreOrderChildFG.class, 0));
        tap(row(pending, "冀A10010").findViewById(R.id.tv_handle));
        CarPreHandleA h = follow(main, CarPreHandleA.class);
        waitText(h, R.id.tv_assign_remark, "注意保护发动机");
        assertEquals("待预处理", text(h, R.id.tv_status));
        tick(h.findViewById(R.id.tagLayout), "电池");
        tick(h.findViewById(R.id.tagLayout), "轮胎");
        RecyclerView waste = h.findViewById(R.id.rv_danger);
        ((EditText) row(waste, "废机油").findViewById(R.id.et_num)).setText("4");
        type(h, R.id.et_remark, "油已放净");
        tap(h.findViewById(R.id.tv_submit));
        // Without the frame photo, submitting is refused with a toast naming that photo.
        waitToast("请选择割断架子号照片");

        // The photo grid's add tile opens the photo choice.
        photo(h, addTile(h.findViewById(R.id.rv_pic)));
        tap(h.findViewById(R.id.tv_submit));
        waitToast("预处理完成");
        assertTrue(h.isFinishing());
        // The car leaves the pending tab, and its status becomes "7".
        waitUntil(() -> containing(pending, "冀A10010") == null);
        assertEquals("7", row("cars", 9010).get("status"));

        Map<String, Object> yu = record(9010, "yu");
        // The ticked items are stored in tick order, and the waste entry records the typed 4 as
        // its weight.
        assertEquals(Arrays.asList("电池", "轮胎"), yu.get("pretreatment_list"));
        assertTrue(String.valueOf(yu.get("img_url")).startsWith("http"));
        assertEquals("油已放净", yu.get("remarks"));
        assertTrue(String.valueOf(yu.get("fei_json")).contains("weight=4"));
    }

    @Test
    public void carDetailFromARowOrTheScan() {
        MainActivity main = worker("13800000012", "预处理员");
        tap(row(list(tab(main, PreOrderChildFG.class, 0)), "冀A10010"));
        PreCarDetailA d = follow(main, PreCarDetailA.class);
        waitText(d, R.id.tv_pre_status, "未完成");
        assertEquals("待预处理", text(d, R.id.tv_car_status));
        assertEquals("注意保护发动机", text(d, R.id.tv_assign_tear_remark));
        // A pending car's detail offers the handle button, which opens the form.
        tap(d.findViewById(R.id.tv_handle));
        follow(d, CarPreHandleA.class);

        scan(main, "9011");
        PreCarDetailA done = next(main, PreCarDetailA.class);
        // The scanned id of a done car opens its detail with the finish time and remark, and
        // without the handle button.
        waitText(done, R.id.tv_pre_status, "已完成");
        assertEquals("2024-11-15 11:00:00", text(done, R.id.tv_finish_time));
        assertEquals("已放净油液", text(done, R.id.tv_pre_remark));
        assertEquals(View.GONE, done.findViewById(R.id.tv_handle).getVisibility());

        scan(main, "8888");
        // An id with no car brings up the server's message in a dialog.
        waitDialog("车辆不存在");
    }

    @Test
    public void recordShowsItemsWeightsAndEveryPhoto() {
        MainActivity main = worker("13800000012", "预处理员");
        tap(row(list(tab(main, PreOrderChildFG.class, 1)), "冀A10012"));
        PreHandleDetailA d = follow(main, PreHandleDetailA.class);
        waitText(d, R.id.tv_pre_date, "2024-11-15");
        // Every photo of the record is listed: two for this car.
        assertEquals(2, ((RecyclerView) d.findViewById(R.id.rv_pic)).getAdapter().getItemCount());
        row((RecyclerView) d.findViewById(R.id.rv_danger), "废铅蓄电池");
        assertEquals("已放净油液", text(d, R.id.tv_remark));
    }
}
