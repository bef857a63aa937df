/*
 * Robolectric tests of the dispatcher's tow tasks and their allocation, and of the driver's task
 * lists, checked on screen and in the stub store. Allocation goes through a dialog that offers a
 * tow company or a personal driver, and towOf reads back the tow row it wrote. post and call reach
 * the server directly with HttpURLConnection, so one test can create an order as the business user
 * that the dispatcher then sees as a task. The tests switch users by dropping the stored token
 * before entering as the driver.
 */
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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import stubserver.Store;

/** The dispatcher's tow tasks and their allocation, and the driver's tasks. */
public class DispatchTest extends OpsTest {

    private static MainActivity dispatcher() {
        return enterAs("13800000009", "车辆调度员");
    }

    /** The car's last tow record, or null. */
    private static Map<String, Object> towOf(Object carId) {
        Map<String, Object> last = null;
        // Scans the whole table and keeps the last match, so the newest tow of a car wins; ids are
        // compared as strings because rows hold car ids as numbers or as text.
        for (Map<String, Object> t : Store.table("tows")) if (String.valueOf(t.get("car_id")).equals(String.valueOf(carId))) last = t;
        return last;
    }

    @Test
    public void tasksListByStatusAndKeyword() {
        MainActivity main = dispatcher();
        RecyclerView pending = list(tab(main, CarChildFG.class, 0));
        row(pending, "冀A10001");
        row(pending, "冀A10003");
        // Tab 1's rows carry a status label, 待拖车 for this car.
        assertEquals("待拖车", ((TextView) row(list(tab(main, CarChildFG.class, 1)), "冀A10004").findViewById(R.id.status)).getText().toString());
        row(list(tab(main, CarChildFG.class, 2)), "冀A10006");

        EditText search = tab(main, CarChildFG.class, 0).requireView().findViewById(R.id.et_search);
        search.setText("A10002");
        // The IME search action sends the typed keyword, and the list must narrow to exactly the
        // one matching car.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> pending.getAdapter().getItemCount() == 1 && containing(pending, "冀A10002") != null);
    }

    /** POSTs form to the server as the account (through its login) and returns the answer's msg. */
    private static String post(String account, String path, String form) throws Exception {
        // Logs in by password through the same helper with an empty token, then takes
        // data.token.access_token from the answer.
        JsonObject login = call("auth/Login", "type=pwd&mobile=" + account + "&pwd=" + PASSWORD, "");
        String token = login.getAsJsonObject("data").getAsJsonObject("token").get("access_token").getAsString();
        return call(path, form, token).get("msg").getAsString();
    }

    private static JsonObject call(String path, String form, String token) throws Exception {
        // POSTs the url-encoded form to the host in the api.host system property; the answer is
        // parsed as a JSON object whatever its code, and an HTTP error status throws from
        // getInputStream.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.host") + "/v1/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.setRequestProperty("token", token);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Test
    public void aBusinessOrderCollectedByDriverIsATaskThatGoesToAnInHouseDriver() throws Exception {
        // The business user orders wait car 冀A12345 with lift way 司机提回 (its screens: biz CollectionOrdersTest).
        assertEquals("下单成功", post("13800000007", "Business/AddOrder", "order_type=1&get_car_type=2&customer_id=1"
                + "&ti_prov=130000&ti_city=130100&ti_area=130104&ti_address=" + URLEncoder.encode("裕华路3号", "UTF-8")
                + "&car_info=" + URLEncoder.encode("[{\"wait_id\":\"1\",\"price\":\"1500\"}]", "UTF-8")));
        MainActivity main = dispatcher();
        RecyclerView pending = list(tab(main, CarChildFG.class, 0));
        // tv_op on a pending row opens the allocation dialog.
        tap(row(pending, "冀A12345").findViewById(R.id.tv_op));
        Dialog d = dialog();
        tap(d.findViewById(R.id.rb_company));
        choose(d.findViewById(R.id.tv_select_company), "安途拖车");
        tap(d.findViewById(R.id.tv_select));
        // A company with no drivers refuses the driver selection with a toast and leaves the
        // dialog open for the personal route.
        waitToast("该拖车公司暂无司机");

        tap(d.findViewById(R.id.rb_personal));
        choose(d.findViewById(R.id.tv_select), "孙司机");
        tap(d.findViewById(R.id.tv_submit));
        waitToast("分配成功");
        // The allocated car leaves the pending list.
        waitUntil(() -> containing(pending, "冀A12345") == null);
        assertEquals("1", row("cars", 1).get("status")); // 待拖车 until the tow is done

        SpUtil.getInstance().deleteData(SP_Params.token); // the dispatcher logs out
        MainActivity driver = enterAs("13800000010", "司机");
        // Tab 1 of the driver's list shows the car just allocated.
        row(list(tab(driver, DriverCarChildFG.class, 1)), "冀A12345");
    }

    @Test
    public void batchAllocationTicksRowsAndRefusesNone() {
        MainActivity main = dispatcher();
        CarChildFG fg = tab(main, CarChildFG.class, 0);
        tap(row(list(fg), "冀A10002")); // outside batch mode a tap ticks nothing
        TextView batch = main.findViewById(R.id.tv_right);
        assertEquals("批量分配", batch.getText().toString());
        // The top-right button turns batch mode on and off, and its label switches between 批量分配
        // and 取消.
        tap(batch);
        assertEquals("取消", batch.getText().toString());
        View submit = fg.requireView().findViewById(R.id.tv_submit);
        tap(submit);
        // Submitting with nothing ticked is refused.
        waitToast("请选择车辆");

        tap(row(list(fg), "冀A10001"));
        tap(row(list(fg), "冀A10003"));
        tap(submit);
        Dialog d = dialog();
        tap(d.findViewById(R.id.rb_company));
        choose(d.findViewById(R.id.tv_select_company), "顺达拖车");
        assertEquals("200", ((TextView) d.findViewById(R.id.et_cost)).getText().toString()); // its first fee, shown chosen
        RecyclerView fees = d.findViewById(R.id.recyclerView);
        // Tapping another fee row copies its value into et_cost.
        tap(row(fees, "500"));
        assertEquals("500", ((TextView) d.findViewById(R.id.et_cost)).getText().toString());
        tap(d.findViewById(R.id.tv_submit));
        waitToast("分配成功");
        // Batch mode ends after the success, restoring the button label.
        waitUntil(() -> "批量分配".contentEquals(batch.getText()));
        for (int car : new int[]{9001, 9003}) {
            assertEquals("1", row("cars", car).get("status"));
            // Both ticked cars get tows from the one dialog, with company id 1 and the chosen 500;
            // 冀A10002, tapped before batch mode, gets none.
            assertEquals("1", towOf(car).get("company_id"));
            assertEquals("500", towOf(car).get("price"));
        }
        assertNull(towOf(9002));
    }

    @Test
    public void aTaskThatAnotherDispatcherTookIsRefused() {
        MainActivity main = dispatcher();
        RecyclerView pending = list(tab(main, CarChildFG.class, 0));
        // The row is taken before the store changes, so the screen still offers the car.
        View stale = row(pending, "冀A10001");
        Store.table("tows").add(new HashMap<>(Map.of("id", 99L, "car_id", 9001L))); // allocated meanwhile on another phone
        tap(stale.findViewById(R.id.tv_op));
        Dialog d = dialog();
        tap(d.findViewById(R.id.rb_personal));
        choose(d.findViewById(R.id.tv_select), "孙司机");
        tap(d.findViewById(R.id.tv_submit));
        waitToast("车辆冀A10001已分配");
        // The refusal writes nothing: towOf returns the last tow, so any new one would have
        // replaced id 99 here.
        assertEquals(99L, towOf(9001).get("id"));
    }

    @Test
    public void allocatingFromTheDetailUpdatesItAndTheList() {
        MainActivity main = dispatcher();
        RecyclerView pending = list(tab(main, CarChildFG.class, 0));
        // tv_pre_detail on a pending row opens the car's detail instead of the dialog.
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
        // The driver label joins the company and driver names with a space.
        assertEquals("顺达拖车 李拖车", text(detail, R.id.tv_driver));
        assertEquals("260", text(detail, R.id.et_price));
        // A car that is already allocated no longer offers allocation.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_allocation).getVisibility());
        // The list behind the detail drops the task without a pull.
        waitUntil(() -> containing(pending, "冀A10002") == null);
    }

    @Test
    public void driverSeesOwnTasksAndTheirDetail() {
        MainActivity main = enterAs("13800000010", "司机");
        // Tab 1 holds the driver's waiting tasks and tab 2 the finished ones.
        RecyclerView waiting = list(tab(main, DriverCarChildFG.class, 1));
        row(waiting, "冀A10004");
        RecyclerView done = list(tab(main, DriverCarChildFG.class, 2));
        tap(row(done, "冀A10006").findViewById(R.id.tv_pre_detail));
        assertNull(containing(waiting, "冀A10005")); // the tow company's driver has it

        DriverCarDetailA detail = follow(main, DriverCarDetailA.class);
        waitText(detail, R.id.car_num, "车牌号:冀A10006");
        assertEquals("已完成", text(detail, R.id.status));
        // A finished tow shows its return-time row.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_back_time).getVisibility());
    }
}
