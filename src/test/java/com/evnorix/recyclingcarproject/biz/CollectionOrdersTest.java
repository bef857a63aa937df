/*
 * Drives the collection-order screens as a business or all-role account and checks two things:
 * what the lists show, and the rows left in the stub server's Store. Each test starts on the
 * orders tab or switches to the car-management tab. It fills forms through tap, pick and type,
 * follows the child activities these open, and waits on list or toast changes before asserting.
 * The tall screen set on the class lets every row of a list lay out, which the rows helper relies
 * on.
 */
package com.evnorix.recyclingcarproject.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.AddCarA;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.BusinessCarDetailA;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.BusinessCarManageChildFG;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.CreateCarOrderA;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.SelectCarA;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.SelectCustomerA;
import com.evnorix.recyclingcarproject.ui.fg_order.AddBatchA;
import com.evnorix.recyclingcarproject.ui.fg_order.OrderManageFG;
import com.evnorix.recyclingcarproject.ui.fg_order.normal.NormalCollectChildFG;
import com.evnorix.recyclingcarproject.ui.fg_order.normal.NormalOrderDetailA;
import com.evnorix.recyclingcarproject.ui.fg_order.order.ChildOrderDetailA;
import com.evnorix.recyclingcarproject.ui.fg_order.order.OrderCollectChildFG;
import com.evnorix.recyclingcarproject.ui.fg_order.order.OrderOrderDetailA;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Collection orders (常规收车 / 订单收车), their batches and cars. */
@Config(qualifiers = "w360dp-h3000dp")
public class CollectionOrdersTest extends BizTest {

    /** The rows of a car list, once it holds n of them. */
    private static RecyclerView rows(View root, int id, int n) {
        // getChildCount counts laid-out rows, not adapter items, so the wait depends on the tall
        // screen showing all n rows. A list that never reaches n rows makes the wait time out.
        RecyclerView list = root.findViewById(id);
        waitUntil(() -> list.getChildCount() == n);
        return list;
    }

    /** Asks the batch screen for n car rows through its count dialog; the list once they show. */
    private static RecyclerView addRows(AddBatchA batch, int n) {
        tap(batch.findViewById(R.id.tv_add_batch));
        // The number typed in the count dialog decides how many blank car rows the batch screen
        // adds, and the rows wait confirms that many appear.
        Dialog count = dialog();
        ((EditText) count.findViewById(R.id.et_num)).setText(String.valueOf(n));
        tap(count.findViewById(R.id.tv_submit));
        return rows(root(batch), R.id.recyclerView, n);
    }

    private static MainActivity ordersTab(String account) {
        // Logs in as the given account with the test's role and switches to the orders tab, so
        // each test starts on its order lists.
        MainActivity main = enterAs(account, ROLE);
        click(main, R.id.rb_main_check_order);
        return main;
    }

    @Test
    public void aRegularOrderFromAWaitCarTakesItsCarsOutOfTheOpenListAndShowsAtOnce() {
        MainActivity main = ordersTab(BUSINESS);
        View regular = page(main, NormalCollectChildFG.class, 0);
        shows(regular, "订单号:SC202403050001");
        click(main, R.id.rb_main_check_sale_car_manage);
        View open = page(main, BusinessCarManageChildFG.class, 0);
        // Creating an order from a car's row opens CreateCarOrderA with that one car and its
        // customer filled in. The single rv_car row, the name 张建国 and the area 长安区 show this.
        tap(rowOf(open, "车牌号:冀A12345").findViewById(R.id.tv_create));
        CreateCarOrderA create = child(main, CreateCarOrderA.class);
        rows(root(create), R.id.rv_car, 1);
        assertEquals("张建国", ((EditText) create.findViewById(R.id.et_customer)).getText().toString());
        shows(create, "长安区");

        // SelectCarA: the search narrows the list; the prefilled car picked again is not added twice.
        tap(create.findViewById(R.id.tv_select_car));
        SelectCarA select = child(create, SelectCarA.class);
        shows(select, "车牌号:冀B34567");
        search(root(select), "冀A");
        // Waits for the 冀B plate to drop rather than asserting at once, since the list reloads
        // after the query.
        waitUntil(() -> seen(root(select), "车牌号:冀B34567") == null);
        // 冀A12345 is already on the order, yet ticking it again still leads to 车辆2 below: two
        // cars, not three.
        tap(root(select), "车牌号:冀A12345");
        tap(root(select), "车牌号:冀A23456");
        tap(select.findViewById(R.id.tv_add));
        back(select);
        shows(create, "车辆2");
        // Opened with an intention, the list holds only that intention's cars.
        SelectCarA.enterThis(create, "2");
        SelectCarA byIntention = child(create, SelectCarA.class);
        shows(byIntention, "车牌号:冀A23456");
        assertNull(seen(root(byIntention), "车牌号:冀A12345"));
        tap(byIntention.findViewById(R.id.tv_cancel));
        back(byIntention);
        // A new car from AddCarA keeps its only ticked condition.
        tap(create.findViewById(R.id.rl_add_car));
        AddCarA add = child(create, AddCarA.class);
        // The add-car screen starts with one blank row; its plate, type and single ticked
        // condition become the order's third car.
        View car = rows(root(add), R.id.recyclerView, 1).getChildAt(0);
        type(car, R.id.et_num, "冀D20001");
        pick(car.findViewById(R.id.tv_type), "货车");
        tap(car.findViewById(R.id.tagLayout), "发动机");
        tap(add.findViewById(R.id.tv_add));
        back(add);
        RecyclerView cars = rows(root(create), R.id.rv_car, 3);
        assertTrue(ticked(cars.getChildAt(2).findViewById(R.id.tagLayout), "发动机"));
        for (int i = 0; i < 3; i++) type(cars.getChildAt(i), R.id.et_price, "1500");

        tap(create.findViewById(R.id.rb_yes_company));
        pick(create, R.id.tv_lift_way, "司机提回");
        // With 司机提回 chosen but no pickup province, submitting is refused with the 请选择提车省 toast,
        // and the form stays open for the address fields that follow.
        tap(create.findViewById(R.id.tv_create));
        waitToast("请选择提车省");
        pick(create, R.id.tv_ti_province, "河北省");
        pick(create, R.id.tv_ti_city, "石家庄市");
        pick(create, R.id.tv_ti_area, "桥西区");
        type(create, R.id.et_ti_address, "裕华路3号");
        tap(create.findViewById(R.id.rb_yes_company_introducer_price));
        type(create, R.id.et_introducer, "王介绍");
        type(create, R.id.et_tel_introducer, "13900000020");
        tap(create.findViewById(R.id.rb_no_company_introducer));
        photo(create);
        tap(create.findViewById(R.id.tv_create));
        waitToast("下单成功");
        // Waiting on isFinishing keeps the list checks below from running before the screen has
        // closed.
        waitUntil(create::isFinishing);

        // Both cars placed on the order, the prefilled one and the one picked, leave the open car
        // list.
        waitUntil(() -> seen(open, "车牌号:冀A12345") == null);
        assertNull(seen(open, "车牌号:冀A23456"));
        click(main, R.id.rb_main_check_order);
        shows(regular, "河北省石家庄市长安区中山路1号");
        // The order is found by customer_id 1 and keeps the typed pickup street 裕华路3号, not the
        // 中山路1号 address shown in the list row above.
        Map<String, Object> order = server("orders", "customer_id", "1");
        assertEquals("裕华路3号", order.get("ti_address"));
        assertFalse(String.valueOf(order.get("contract_url")).isEmpty());
        Map<String, Object> added = server("cars", "car_number", "冀D20001");
        assertEquals(List.of("发动机"), added.get("condition"));
        // Collected by the company's driver: each car is a tow task (待拖车) of the order.
        assertEquals("1", added.get("status"));
        // Car 1 from the open list carries the new order's id, and three cars in all point at it.
        assertEquals(order.get("id"), Store.row("cars", "1").get("order_id"));
        assertEquals(3, Store.table("cars").stream().filter(c -> order.get("id").equals(c.get("order_id"))).count());
    }

    @Test
    public void anOrderBasedOrderWithAPhotoKeepsThePickupAddressOfItsFirstBatch() {
        MainActivity main = ordersTab(BUSINESS);
        View orders = page(main, OrderCollectChildFG.class, 0);
        // The add button on the orders host page starts a blank order with no car or customer.
        tap(page(main, OrderManageFG.class, -1).findViewById(R.id.iv_add));
        CreateCarOrderA create = child(main, CreateCarOrderA.class);
        tap(create.findViewById(R.id.tv_select_customer));
        SelectCustomerA customer = child(create, SelectCustomerA.class);
        // Picking 刘红 fills the customer, whose area 路南区 then shows on the form.
        tap(root(customer), "刘红");
        tap(customer.findViewById(R.id.tv_add));
        back(customer);
        shows(create, "路南区");

        // Switching the type to 订单收车 is followed by the batch fields: price, weight, lift way and
        // pickup address of the first batch.
        pick(create, R.id.tv_order_type, "订单收车");
        type(create, R.id.et_price, "30000");
        type(create, R.id.et_weight, "20");
        type(create, R.id.et_contract_price, "1500");
        type(create, R.id.et_batch_rice, "3000");
        tap(create.findViewById(R.id.rb_complete));
        tap(create.findViewById(R.id.rb_no_company));
        pick(create, R.id.tv_batch_lift_way, "司机提回");
        pick(create, R.id.tv_batch_province, "河北省");
        pick(create, R.id.tv_batch_city, "唐山市");
        pick(create, R.id.tv_batch_area, "路北区");
        type(create, R.id.et_batch_address, "建设路4号");

        // The first batch's cars: three rows, one removed, scrap type named from the scrap list.
        // The count dialog keeps asking while its field is empty.
        tap(create.findViewById(R.id.rl_add_car));
        AddBatchA batch = child(create, AddBatchA.class);
        tap(batch.findViewById(R.id.tv_add_batch));
        // Submitting with the number field empty leaves the dialog showing. It is dismissed by
        // hand before the real request for three rows.
        tap(dialog().findViewById(R.id.tv_submit));
        assertTrue(dialog().isShowing());
        dialog().dismiss();
        RecyclerView list = addRows(batch, 3);
        // A row's system numbering stays ticked and its plate locked when the rows are redrawn.
        tap(list.getChildAt(0).findViewById(R.id.cb_car_num));
        tap(list.getChildAt(2).findViewById(R.id.iv_reduce));
        rows(root(batch), R.id.recyclerView, 2);
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cb_car_num)).isChecked());
        assertFalse(list.getChildAt(0).findViewById(R.id.et_num).isEnabled());
        // The box is unticked again so plates can be typed: rows 0 and 1 get 冀B50000 and 冀B50001.
        tap(list.getChildAt(0).findViewById(R.id.cb_car_num));
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            type(row, R.id.et_num, "冀B5000" + i);
            pick(row.findViewById(R.id.tv_type), "货车");
            pick(row.findViewById(R.id.tv_baofei), "强制报废");
        }
        tap(batch.findViewById(R.id.tv_submit));
        back(batch);
        // The two batch cars come back to the order form with their scrap type shown.
        rows(root(create), R.id.rv_car, 2);
        shows(create, "强制报废");
        photo(create);
        tap(create.findViewById(R.id.tv_create));
        waitToast("下单成功");
        waitUntil(create::isFinishing);

        shows(orders, "刘红");
        // The 30000 typed in et_price is stored as contract_price, and the order is looked up by
        // it; the 1500 typed in et_contract_price is not used.
        Map<String, Object> order = server("orders", "contract_price", "30000");
        // 订单收车 is stored as order_type "2".
        assertEquals("2", order.get("order_type"));
        // The order's pickup street and area come from the batch form, not from the customer's
        // 路南区.
        assertEquals("建设路4号", order.get("ti_address"));
        assertEquals("130203", order.get("ti_area"));
        Map<String, Object> first = server("batches", "order_id", String.valueOf(order.get("id")));
        // The cars are tied to the batch row found by the order's id; 冀B50001 is checked as one of
        // them.
        assertEquals(first.get("id"), server("cars", "car_number", "冀B50001").get("batch_id"));
        // 强制报废 picked from the scrap list is stored as scrap_type "3".
        assertEquals("3", server("cars", "car_number", "冀B50000").get("scrap_type"));
    }

    @Test
    public void regularOrdersByStatusAndACompletedOrdersCarOpensForViewing() {
        MainActivity main = ordersTab(BUSINESS);
        // Page 0 lists orders in progress and page 1 completed ones; SC202403070003 appears only
        // on the second.
        View doing = page(main, NormalCollectChildFG.class, 0), done = page(main, NormalCollectChildFG.class, 1);
        shows(doing, "订单号:SC202403050001");
        assertNull(seen(doing, "订单号:SC202403070003"));
        tap(done, "订单号:SC202403070003");
        NormalOrderDetailA d = child(main, NormalOrderDetailA.class);
        shows(d, "已完成");
        shows(d, "刘红");
        shows(d, "待归档");
        // The car row's detail button opens that car from within the completed order.
        tap(rowOf(root(d), "冀A77777").findViewById(R.id.tv_pre_detail));
        BusinessCarDetailA car = child(d, BusinessCarDetailA.class);
        shows(car, "待归档");
        shows(car, "2024-03-08 10:00:00");
        // The edit button is hidden, so a car of a completed order can only be viewed.
        assertEquals(View.GONE, car.findViewById(R.id.tv_edit_car).getVisibility());
    }

    @Test
    public void anOrderBasedOrderShowsItsBatchesAndABatchItsCars() {
        MainActivity main = ordersTab(ALL);
        tap(page(main, OrderCollectChildFG.class, 0), "订单号:SC202403060002");
        OrderOrderDetailA d = child(main, OrderOrderDetailA.class);
        shows(d, "单次结算");
        assertEquals("司机提回", text(root(d), R.id.tv_lift_way));
        shows(d, "江苏省南京市秦淮区中华路2号");
        // Tapping 第1批 opens that batch, with its car 苏A22222 in state 待拖车.
        tap(root(d), "第1批");
        ChildOrderDetailA batch = child(d, ChildOrderDetailA.class);
        shows(batch, "陈立");
        shows(batch, "苏A22222");
        shows(batch, "待拖车");
    }

    @Test
    public void aBatchAddedFromTheListOrTheDetailGrowsTheOrder() {
        MainActivity main = ordersTab(ALL);
        View orders = page(main, OrderCollectChildFG.class, 0);
        View order = rowOf(orders, "订单号:SC202403060002");
        // The order starts with one batch.
        assertEquals("1", text(order, R.id.tv_count));
        tap(order.findViewById(R.id.tv_add));
        AddBatchA add = child(main, AddBatchA.class);
        type(add, R.id.et_bath_price, "4000");
        type(add, R.id.et_weight, "5");
        pick(add, R.id.tv_lift_way, "客户送达");
        // Two blank rows are added and the first is removed, which leaves one row for 苏A33333.
        RecyclerView list = addRows(add, 2);
        tap(list.getChildAt(0).findViewById(R.id.iv_reduce));
        rows(root(add), R.id.recyclerView, 1);
        type(list.getChildAt(0), R.id.et_num, "苏A33333");
        pick(list.getChildAt(0).findViewById(R.id.tv_type), "轿车");
        tap(add.findViewById(R.id.tv_submit));
        waitToast("添加成功");
        waitUntil(add::isFinishing);
        // The row's batch count moves from 1 to 2 only after the screen closes and the list
        // reloads, hence the wait.
        waitUntil(() -> "2".equals(text(rowOf(orders, "订单号:SC202403060002"), R.id.tv_count)));
        // The 8 is the order's weight after the 5 typed here has been added.
        assertEquals("8", text(rowOf(orders, "订单号:SC202403060002"), R.id.et_weight));
        // A car the customer delivers (客户送达) is stored with status "2", where the driver pickup in
        // the first test gave "1".
        assertEquals("2", server("cars", "car_number", "苏A33333").get("status"));

        tap(orders, "订单号:SC202403060002");
        OrderOrderDetailA d = child(main, OrderOrderDetailA.class);
        shows(d, "第2批");
        // The detail screen's own add button opens the same batch form, and on return a third
        // batch shows.
        tap(d.findViewById(R.id.tv_add));
        AddBatchA more = child(d, AddBatchA.class);
        type(more, R.id.et_bath_price, "1000");
        type(more, R.id.et_weight, "1");
        pick(more, R.id.tv_lift_way, "客户送达");
        View row = addRows(more, 1).getChildAt(0);
        type(row, R.id.et_num, "苏A44444");
        pick(row.findViewById(R.id.tv_type), "SUV");
        tap(more.findViewById(R.id.tv_submit));
        back(more);
        shows(d, "第3批");
    }

    @Test
    public void completingAnOrderBasedOrderMovesItToDone() {
        MainActivity main = ordersTab(ALL);
        View doing = page(main, OrderCollectChildFG.class, 0), done = page(main, OrderCollectChildFG.class, 1);
        // Completing from the row's button removes the order from the in-progress page.
        tap(rowOf(doing, "订单号:SC202403060002").findViewById(R.id.tv_complete));
        waitToast("订单已完成");
        waitUntil(() -> seen(doing, "订单号:SC202403060002") == null);
        // The done page shows the order only after a pull to refresh.
        pull(done, false);
        shows(done, "订单号:SC202403060002");
        // Order 2 is stored with status "1" once completed.
        assertEquals("1", Store.row("orders", "2").get("status"));
    }
}
