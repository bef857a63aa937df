/*
 * Runs the information clerk's entry screens against the stub server. Each test logs in as the
 * clerk and opens a car from a status tab of InfoChildFG. It then fills the licence, owner or
 * photo form reached from InfoInputA and checks both the screens and the info_entries rows. Tab 0
 * lists cars with a part still to enter and tab 1 the entered ones. A finished form's result must
 * be handed back to InfoInputA with returnResult before the next form is opened from it.
 */
package com.evnorix.recyclingcarproject.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.fg_info.CarInfoInputA;
import com.evnorix.recyclingcarproject.ui.fg_info.CarPicInputA;
import com.evnorix.recyclingcarproject.ui.fg_info.InfoChildFG;
import com.evnorix.recyclingcarproject.ui.fg_info.InfoDetailA;
import com.evnorix.recyclingcarproject.ui.fg_info.InfoInputA;
import com.evnorix.recyclingcarproject.ui.fg_info.OwnerInfoInputA;

import org.junit.Test;

import java.util.Map;

import stubserver.Store;

/** Document entry (identity 14): the licence, the owner, the car's photo, and the entered data. */
public class InfoTest extends OpsTest {

    private static MainActivity clerk() {
        return enterAs("13800000014", "信息录入员");
    }

    private static Map<String, Object> entry(Object carId) {
        // Compares car ids as strings, so 9006 matches whether the store holds a number or text;
        // gives the first matching entry, or null if the car has none.
        for (Map<String, Object> e : Store.table("info_entries")) if (String.valueOf(e.get("car_id")).equals(String.valueOf(carId))) return e;
        return null;
    }

    private static InfoInputA input(MainActivity main, String plate) {
        // Opens the entry screen through the row's op button on tab 0; row first waits until the
        // plate shows there.
        tap(row(list(tab(main, InfoChildFG.class, 0)), plate).findViewById(R.id.tv_op));
        return follow(main, InfoInputA.class);
    }

    private static void pause() {
        // Lets half a second of wall-clock time pass, so work started by the photo can finish
        // before the fields are read.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void carsListByStatusWithTheirParts() {
        MainActivity main = clerk();
        View partly = row(list(tab(main, InfoChildFG.class, 0)), "冀A10007");
        // One row carries a separate status per part, so a car can have its licence entered but
        // not its owner.
        assertEquals("已录入", ((TextView) partly.findViewById(R.id.car_info_status)).getText().toString());
        assertEquals("未录入", ((TextView) partly.findViewById(R.id.owner_info_stauts)).getText().toString());
        row(list(tab(main, InfoChildFG.class, 0)), "冀A10006");
        row(list(tab(main, InfoChildFG.class, 1)), "冀A10008");
    }

    @Test
    public void licenceIsPrefilledRefusedIncompleteAndKeptAsTypedThroughRecognition() {
        MainActivity main = clerk();
        InfoInputA input = input(main, "冀A10006");
        tap(input.findViewById(R.id.car_info));
        CarInfoInputA a = follow(input, CarInfoInputA.class);
        waitText(a, R.id.et_cph, "冀A10006");
        assertEquals("张建国", text(a, R.id.et_khmc));
        tap(a.findViewById(R.id.tv_sure));
        // Saving with the address still blank is refused with a toast, and the screen stays open.
        waitToast("请输入住址");

        type(a, R.id.et_zz, "石家庄市中山东路88号");
        photo(a, a.findViewById(R.id.rl_front));
        pause();
        // After the photo and the pause, the prefilled plate and the typed address are still as
        // they were.
        assertEquals("冀A10006", text(a, R.id.et_cph));
        assertEquals("石家庄市中山东路88号", text(a, R.id.et_zz));
        int[] fields = {R.id.et_syxz, R.id.et_zcrq, R.id.et_fzrq, R.id.et_dllx, R.id.et_hdzks, R.id.et_zbzl, R.id.et_wkcc};
        String[] values = {"非营运", "2010-03-01", "2010-03-01", "汽油", "5", "1180", "4400×1700×1450"};
        // Pairs each field with the value at the same index, so both arrays must stay the same
        // length.
        for (int i = 0; i < fields.length; i++) type(a, fields[i], values[i]);
        tap(a.findViewById(R.id.tv_sure));
        waitToast("保存成功");
        assertTrue(a.isFinishing());
        // The saved entry is flagged with is_car_info "1" and keeps the typed use type.
        assertEquals("1", entry(9006).get("is_car_info"));
        assertEquals("非营运", entry(9006).get("use_type"));
    }

    @Test
    public void ownerAndPhotoCompleteTheCarWhoseDataThenShows() {
        MainActivity main = clerk();
        InfoInputA input = input(main, "冀A10007");
        tap(input.findViewById(R.id.owner_info));
        OwnerInfoInputA owner = follow(input, OwnerInfoInputA.class);
        waitText(owner, R.id.et_customer, "张建国");
        tap(owner.findViewById(R.id.rl_back));
        ((WheelView) dialog().findViewById(R.id.loop)).setCurrentItem(1); // 营业执照
        tap(dialog().findViewById(R.id.tv_sure));
        camera(owner);
        waitText(owner, R.id.et_customer, ""); // recognised nothing
        type(owner, R.id.et_customer, "石家庄宏达物流有限公司");
        type(owner, R.id.et_id, "91130100MA0000000X");
        type(owner, R.id.et_address, "石家庄市裕华区");
        tap(owner.findViewById(R.id.tv_sure));
        waitUntil(owner::isFinishing);
        // Passes the owner form's result back so that InfoInputA can open the photo form next.
        returnResult(input, owner);

        tap(input.findViewById(R.id.car_pic));
        CarPicInputA pic = follow(input, CarPicInputA.class);
        tap(pic.findViewById(R.id.tv_sure));
        waitToast("请完善车辆照片");
        photo(pic, pic.findViewById(R.id.iv_front));
        tap(pic.findViewById(R.id.tv_sure));
        waitUntil(pic::isFinishing);
        returnResult(input, pic);
        // Once saved, car_img holds the uploaded photo's http address.
        assertTrue(String.valueOf(entry(9007).get("car_img")).startsWith("http"));

        input.onBackPressed();
        // Hands the entry screen's result to MainActivity before its tabs are read again.
        returnResult(main, input);
        RecyclerView entered = list(tab(main, InfoChildFG.class, 1));
        tap(row(entered, "冀A10007").findViewById(R.id.tv_op));
        // Tapping the row on the entered tab opens its detail; the wait also checks that the
        // completed car has left tab 0.
        waitUntil(() -> containing(list(tab(main, InfoChildFG.class, 0)), "冀A10007") == null);

        InfoDetailA d = follow(main, InfoDetailA.class);
        waitText(d, R.id.tv_customer, "石家庄宏达物流有限公司");
        assertEquals("石家庄宏达物流有限公司", text(d, R.id.tv_khmc));
        assertEquals("石家庄市裕华区", text(d, R.id.tv_zz));
        assertEquals(View.VISIBLE, d.findViewById(R.id.iv_pic).getVisibility());
    }
}
