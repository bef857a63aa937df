package com.evnorix.recyclingcarproject.ops;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.constant.SP_Params;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.fg_car.CarChildFG;
import com.evnorix.recyclingcarproject.ui.fg_car.CarDetailA;
import com.evnorix.recyclingcarproject.ui.fg_driver.DriverCarChildFG;
import com.evnorix.recyclingcarproject.ui.fg_driver.DriverCarDetailA;
import com.evnorix.recyclingcarproject.utils.SpUtil;

import org.junit.Test;

import java.util.Map;

import stubserver.Store;

/** Issue 12: the dispatcher's tow tasks and their allocation, and the driver's tasks. */
public class DispatchTest extends OpsTest {

    private static MainActivity dispatcher() {
        return enterAs("13800000009", "车辆调度员");
    }

    private static Map<String, Object> towOf(Object carId) {
        for (Map<String, Object> t : Store.table("tows")) if (String.valueOf(t.get("car_id")).equals(String.valueOf(carId))) return t;
        return null;
    }

    @Test
    public void tasksListByStatusAndKeyword() {
        MainActivity main = dispatcher();
        RecyclerView pending = list(tab(main, CarChildFG.class, 0));
        row(pending, "冀A10001");
        row(pending, "冀A10003");
        assertEquals("待拖车", ((TextView) row(list(tab(main, CarChildFG.class, 1)), "冀A10004").findViewById(R.id.status)).getText().toString());
        row(list(tab(main, CarChildFG.class, 2)), "冀A10006");

        EditText search = tab(main, CarChildFG.class, 0).requireView().findViewById(R.id.et_search);
        search.setText("A10002");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> pending.getAdapter().getItemCount() == 1 && containing(pending, "冀A10002") != null);
    }

    @Test
    public void oneTaskGoesToAnInHouseDriverWhoThenSeesIt() {
        MainActivity main = dispatcher();
        RecyclerView pending = list(tab(main, CarChildFG.class, 0));
        tap(row(pending, "冀A10001").findViewById(R.id.tv_op));
        Dialog d = dialog();
        tap(d.findViewById(R.id.rb_company));
        choose(d.findViewById(R.id.tv_select_company), "安途拖车");
        tap(d.findViewById(R.id.tv_select));
        waitToast("该拖车公司暂无司机");

        tap(d.findViewById(R.id.rb_personal));
        choose(d.findViewById(R.id.tv_select), "孙司机");
        tap(d.findViewById(R.id.tv_submit));
        waitToast("分配成功");
        waitUntil(() -> containing(pending, "冀A10001") == null);
        assertEquals("3", row("cars", 9001).get("status"));

        SpUtil.getInstance().deleteData(SP_Params.token); // the dispatcher logs out
        MainActivity driver = enterAs("13800000010", "司机");
        row(list(tab(driver, DriverCarChildFG.class, 1)), "冀A10001");
    }

    @Test
    public void batchAllocationTicksRowsAndRefusesNone() {
        MainActivity main = dispatcher();
        TextView batch = main.findViewById(R.id.tv_right);
        assertEquals("批量分配", batch.getText().toString());
        tap(batch);
        assertEquals("取消", batch.getText().toString());
        CarChildFG fg = tab(main, CarChildFG.class, 0);
        View submit = fg.requireView().findViewById(R.id.tv_submit);
        tap(submit);
        waitToast("请选择车辆");

        tap(row(list(fg), "冀A10001"));
        tap(row(list(fg), "冀A10003"));
        tap(submit);
        Dialog d = dialog();
        tap(d.findViewById(R.id.rb_company));
        choose(d.findViewById(R.id.tv_select_company), "顺达拖车");
        RecyclerView fees = d.findViewById(R.id.recyclerView);
        tap(row(fees, "500"));
        assertEquals("500", ((TextView) d.findViewById(R.id.et_cost)).getText().toString());
        tap(d.findViewById(R.id.tv_submit));
        waitToast("分配成功");
        waitUntil(() -> "批量分配".contentEquals(batch.getText()));
        for (int car : new int[]{9001, 9003}) {
            assertEquals("3", row("cars", car).get("status"));
            assertEquals("1", towOf(car).get("company_id"));
            assertEquals("500", towOf(car).get("price"));
        }
        assertEquals("2", row("cars", 9002).get("status"));
    }

    @Test
    public void aTaskThatAnotherDispatcherTookIsRefused() {
        MainActivity main = dispatcher();
        RecyclerView pending = list(tab(main, CarChildFG.class, 0));
        View stale = row(pending, "冀A10001");
        row("cars", 9001).put("status", "3"); // allocated meanwhile on another phone
        tap(stale.findViewById(R.id.tv_op));
        Dialog d = dialog();
        tap(d.findViewById(R.id.rb_personal));
        choose(d.findViewById(R.id.tv_select), "孙司机");
        tap(d.findViewById(R.id.tv_submit));
        waitToast("车辆冀A10001已分配");
        assertNull(towOf(9001));
    }

    @Test
    public void allocatingFromTheDetailUpdatesItAndTheList() {
        MainActivity main = dispatcher();
        RecyclerView pending = list(tab(main, CarChildFG.class, 0));
        tap(row(pending, "冀A10002").findViewById(R.id.tv_pre_detail));
        CarDetailA detail = follow(main, CarDetailA.class);
        waitText(detail, R.id.status, "待分配");
        assertEquals("张建国", text(detail, R.id.tv_customer));
        assertEquals("司机提回", text(detail, R.id.tv_get_type));

        tap(detail.findViewById(R.id.tv_allocation));
        Dialog d = dialog();
        tap(d.findViewById(R.id.rb_company));
        choose(d.findViewById(R.id.tv_select_company), "顺达拖车");
        choose(d.findViewById(R.id.tv_select), "李拖车");
        ((EditText) d.findViewById(R.id.et_cost)).setText("260");
        tap(d.findViewById(R.id.tv_submit));
        waitText(detail, R.id.status, "待拖车");
        assertEquals("顺达拖车 李拖车", text(detail, R.id.tv_driver));
        assertEquals("260", text(detail, R.id.et_price));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_allocation).getVisibility());
        // The list behind the detail drops the task without a pull.
        waitUntil(() -> containing(pending, "冀A10002") == null);
    }

    @Test
    public void driverSeesOwnTasksAndTheirDetail() {
        MainActivity main = enterAs("13800000010", "司机");
        RecyclerView waiting = list(tab(main, DriverCarChildFG.class, 1));
        row(waiting, "冀A10004");
        RecyclerView done = list(tab(main, DriverCarChildFG.class, 2));
        tap(row(done, "冀A10006").findViewById(R.id.tv_pre_detail));
        assertNull(containing(waiting, "冀A10005")); // the tow company's driver has it

        DriverCarDetailA detail = follow(main, DriverCarDetailA.class);
        waitText(detail, R.id.car_num, "车牌号:冀A10006");
        assertEquals("已完成", text(detail, R.id.status));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_back_time).getVisibility());
    }
}
