/*
 * Drives the sales app's bulk-sale screens end to end: it opens the stock page, starts a
 * solid-waste or steel-scrap order, picks a sale unit and contract, and submits through the
 * confirm screen. Each test then checks the stored sale order, the stored stock and the order
 * list. Order matters: the order list is loaded before the stock tab is chosen, so it can be
 * watched growing from one row to two. The two confirm-screen tests switch the unit after the
 * create screen. They show that a new unit clears the contract and blocks submission until a
 * contract of that unit is picked.
 */
package com.evnorix.recyclingcarproject.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.fix.FixOrderManageChildFG;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.total.TotalOrderManageChildFG;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.ConfirmFixOrderA;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.ConfirmTotalOrderA;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.CreateFixSaleOrderA;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.CreateTotalSaleOrderA;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.SelectSaleUnitA;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.StockManageChildFG;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** Solid-waste and steel-scrap stock, and orders on a sale unit's contract. */
public class BulkSaleTest extends SalesTest {

    /** Opens the stock page (1 solid waste, 2 steel scrap) after loading the order list of that kind at "1". */
    private static RecyclerView stockAndOrders(MainActivity main, int kind, String tab) {
        click(main, R.id.rb_main_check_sale_order_manage);
        // The kind argument picks the fragment: 1 reads the solid-waste order list, and any other
        // value reads the steel-scrap one. Both read status "1".
        RecyclerView orders = list((kind == 1 ? fragment(main, FixOrderManageChildFG.class, "1")
                : fragment(main, TotalOrderManageChildFG.class, "1")).getView(), R.id.recyclerView);
        // Waiting for the seeded single order means a later wait for two rows can only pass once
        // the new order appears.
        waitUntil(() -> count(orders) == 1);
        click(main, R.id.rb_main_check_stock_manage);
        choose(tab);
        return orders;
    }

    /** Opens the contract drop-down once it can show name, and picks it. */
    private static void pickContract(android.app.Activity activity, String name) {
        click(activity, R.id.tv_select_contract);
        // The drop-down fills after it opens, so choosing waits until the contract name is on
        // screen.
        waitUntil(() -> shows(name));
        choose(name);
    }

    /** Picks the sale unit at row in SelectSaleUnitA, opened from activity's view id. */
    private static void pickUnit(android.app.Activity activity, int id, int row) {
        click(activity, id);
        SelectSaleUnitA select = follow(activity, SelectSaleUnitA.class);
        RecyclerView units = list(root(select), R.id.recyclerView);
        // The unit list is expected to hold exactly two units, so callers pass row 0 or 1.
        waitUntil(() -> count(units) == 2);
        tap(row(units, row));
        click(select, R.id.tv_submit);
        // Hands the selection screen's result back to the opener, which then shows the chosen
        // unit.
        returnResult(select, activity);
    }

    @Test
    public void solidWasteSoldOnALongContractAtTheShownTotalLeavesTheStock() {
        MainActivity main = sales();
        RecyclerView orders = stockAndOrders(main, 1, "固废库存");
        View page = fragment(main, StockManageChildFG.class, 1).getView();
        RecyclerView stock = list(page, R.id.rv_fix);
        // The stock list holds three types, and row 0 is the one whose stock this sale lowers.
        waitUntil(() -> count(stock) == 3);
        assertEquals("废塑料", text(row(stock, 0), R.id.tv_type));
        assertEquals("2600", text(row(stock, 0), R.id.tv_stock));

        tap(page.findViewById(R.id.tv_create));
        CreateFixSaleOrderA create = follow(main, CreateFixSaleOrderA.class);
        pickUnit(create, R.id.tv_select_unit, 1);
        assertEquals("唐山绿源再生资源", text(create, R.id.tv_unit));
        click(create, R.id.rb_sale);
        pickContract(create, "绿源长约");
        RecyclerView rows = list(root(create), R.id.recyclerView);
        assertEquals(3, count(rows));
        assertEquals("830.0", text(create, R.id.tv_price));
        // Adding on the first contract row raises the price from 830.0 to 832.4.
        tap(row(rows, 0).findViewById(R.id.iv_add));
        assertEquals("832.4", text(create, R.id.tv_price));
        click(create, R.id.rb_yes);
        // Answering yes fills the day field with 60.
        assertEquals("60", text(create, R.id.et_day));
        type(create, R.id.et_remark, "分两次提货");
        click(create, R.id.tv_sure);

        ConfirmFixOrderA confirm = follow(create, ConfirmFixOrderA.class);
        assertEquals("832.4", text(confirm, R.id.tv_total_price));
        click(confirm, R.id.tv_submit);
        // Submitting finishes the confirm screen asynchronously; passing its result back is what
        // closes the create screen too.
        waitUntil(confirm::isFinishing);
        returnResult(confirm, create);
        assertTrue(create.isFinishing());

        Map<String, Object> order = last("sale_orders");
        assertEquals(832.4, ((Number) order.get("order_price")).doubleValue(), 1e-9);
        assertEquals(381L, order.get("order_weight"));
        assertEquals("60", order.get("day_num"));
        assertEquals("2025-06-30", order.get("day_time"));
        assertEquals("分两次提货", order.get("remarks"));
        // The stored stock and the shown stock row must both read 2399 after the sale.
        assertEquals(2399L, stored("solid_waste_stock", 1).get("ku_kg"));
        waitUntil(() -> count(orders) == 2);
        waitUntil(() -> "2399".equals(text(row(stock, 0), R.id.tv_stock)));
    }

    @Test
    public void anotherUnitOnTheSolidWasteConfirmScreenDropsTheContractAndItsOwnSetsRowsAndTags() {
        MainActivity main = sales();
        choose("固废库存");
        tap(fragment(main, StockManageChildFG.class, 1).getView().findViewById(R.id.tv_create));
        CreateFixSaleOrderA create = follow(main, CreateFixSaleOrderA.class);
        pickUnit(create, R.id.tv_select_unit, 1);
        click(create, R.id.rb_order);
        pickContract(create, "绿源长约");
        click(create, R.id.rb_no);
        click(create, R.id.tv_sure);
        ConfirmFixOrderA confirm = follow(create, ConfirmFixOrderA.class);

        // Choosing unit 0 on the confirm screen empties the contract field, so the next submit is
        // refused with a toast asking for a contract.
        pickUnit(confirm, R.id.tv_select_unit, 0);
        assertEquals("济南清环回收", text(confirm, R.id.tv_unit));
        assertEquals("", text(confirm, R.id.tv_select_contract));
        click(confirm, R.id.tv_submit);
        assertEquals("请选择合同", toast());

        pickContract(confirm, "清环短约");
        RecyclerView rows = list(root(confirm), R.id.recyclerView);
        assertEquals(1, count(rows));
        // A short contract's weight is fixed, and its one type is the one tag.
        assertFalse(row(rows, 0).findViewById(R.id.et_weight).isEnabled());
        // The short contract alone sets the total, which is 192.0.
        assertEquals("192.0", text(confirm, R.id.tv_total_price));
        assertTrue(withText(confirm.findViewById(R.id.tagLayout), "废橡胶") != null);
        assertTrue(withText(confirm.findViewById(R.id.tagLayout), "废塑料") == null);
        click(confirm, R.id.tv_submit);
        waitUntil(confirm::isFinishing);
        Map<String, Object> order = last("sale_orders");
        // The order stores the newly chosen unit (4) and its contract (3), not the ones picked on
        // the create screen.
        assertEquals(4L, order.get("company_id"));
        assertEquals(3L, order.get("contract_id"));
        assertEquals(192, ((Number) order.get("order_price")).intValue());
        assertEquals(640L, stored("solid_waste_stock", 3).get("ku_kg"));
    }

    @Test
    public void steelScrapSoldOnAContractWithTheWeightCappedByTheStock() {
        MainActivity main = sales();
        RecyclerView orders = stockAndOrders(main, 2, "整体废钢库存");
        View page = fragment(main, StockManageChildFG.class, 2).getView();
        RecyclerView stock = list(page, R.id.rv_total);
        waitUntil(() -> count(stock) == 1);
        assertEquals("42000", text(row(stock, 0), R.id.tv_stock));

        tap(page.findViewById(R.id.tv_create));
        CreateTotalSaleOrderA create = follow(main, CreateTotalSaleOrderA.class);
        // The weight field starts at 1 once the screen has loaded, and unit selection waits for
        // that.
        waitUntil(() -> "1".equals(text(create, R.id.et_weight)));
        pickUnit(create, R.id.tv_select_unit, 1);
        assertEquals("苏州钢联冶炼", text(create, R.id.tv_unit));
        click(create, R.id.rb_order);
        pickContract(create, "钢联长约");
        // The contract fills in 5000 kg at a total of 10000.00, which is 2 per kg.
        assertEquals("5000", text(create, R.id.et_weight));
        assertEquals("10000.00", text(create, R.id.tv_price));
        // Typing 50000 is over the 42000 in stock, so a toast appears and the field is clamped
        // back to 42000.
        type(create, R.id.et_weight, "50000");
        assertEquals("超出库存重量", toast());
        assertEquals("42000", text(create, R.id.et_weight));
        type(create, R.id.et_weight, "."); // a weight begun with its decimal point
        type(create, R.id.et_weight, "6000");
        click(create, R.id.rb_no);
        click(create, R.id.tv_sure);

        ConfirmTotalOrderA confirm = follow(create, ConfirmTotalOrderA.class);
        // 6000 kg at 2 per kg gives 12000.0; reducing by one step leaves 5999 kg, so 5999 × 2 =
        // 11998.0.
        assertEquals("12000.0", text(confirm, R.id.tv_total_price));
        type(confirm, R.id.et_weight, ".");
        type(confirm, R.id.et_weight, "6000");
        click(confirm, R.id.iv_reduce);
        assertEquals("11998.0", text(confirm, R.id.tv_total_price));
        click(confirm, R.id.tv_submit);
        waitUntil(confirm::isFinishing);
        returnResult(confirm, create);
        assertTrue(create.isFinishing());

        Map<String, Object> order = last("sale_orders");
        assertEquals(11998, ((Number) order.get("order_price")).intValue());
        assertEquals("2", order.get("order_type"));
        assertEquals(5999L, order.get("order_weight"));
        // The stock falls by the ordered weight: 42000 − 5999 = 36001.
        assertEquals(36001L, stored("steel_scrap_stock", 1).get("ku_kg"));
        waitUntil(() -> count(orders) == 2);
    }

    @Test
    public void anotherUnitOnTheSteelConfirmScreenDropsTheContractAndItsOwnSetsWeightAndPrice() {
        MainActivity main = sales();
        choose("整体废钢库存");
        tap(fragment(main, StockManageChildFG.class, 2).getView().findViewById(R.id.tv_create));
        CreateTotalSaleOrderA create = follow(main, CreateTotalSaleOrderA.class);
        waitUntil(() -> "1".equals(text(create, R.id.et_weight)));
        pickUnit(create, R.id.tv_select_unit, 1);
        click(create, R.id.rb_sale);
        pickContract(create, "钢联短约");
        click(create, R.id.iv_add); // the contract fixes the weight
        // The add button leaves the weight at the contract's 3000.
        assertEquals("3000", text(create, R.id.et_weight));
        click(create, R.id.rb_no);
        click(create, R.id.tv_sure);
        ConfirmTotalOrderA confirm = follow(create, ConfirmTotalOrderA.class);

        pickUnit(confirm, R.id.tv_select_unit, 0);
        assertEquals("青岛华钢金属", text(confirm, R.id.tv_unit));
        click(confirm, R.id.tv_submit);
        assertEquals("请选择合同", toast());
        pickContract(confirm, "华钢短约");
        // The new unit's short contract fixes 2000 kg, so the weight field is disabled and reduce
        // changes nothing.
        assertEquals("2000", text(confirm, R.id.et_weight));
        assertFalse(confirm.findViewById(R.id.et_weight).isEnabled());
        click(confirm, R.id.iv_reduce);
        assertEquals("2000", text(confirm, R.id.et_weight));
        // 2000 kg at 2.2 per kg gives 4400.0, which matches the stored line below.
        assertEquals("4400.0", text(confirm, R.id.tv_total_price));
        click(confirm, R.id.tv_submit);
        waitUntil(confirm::isFinishing);

        Map<String, Object> order = last("sale_orders");
        assertEquals(6L, order.get("company_id"));
        assertEquals(4400, ((Number) order.get("order_price")).intValue());
        @SuppressWarnings("unchecked")
        Map<String, Object> line = ((List<Map<String, Object>>) order.get("lines")).get(0);
        assertEquals("2.2", line.get("good_price"));
        assertEquals(2000L, line.get("good_kg"));
    }
}
