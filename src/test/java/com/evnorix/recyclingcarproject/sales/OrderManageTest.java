/*
 * Checks the sale-order management lists and detail screens for three order kinds: parts (tear),
 * solid waste (fix) and steel scrap (total). One test pages through each kind's four status lists
 * and checks row counts and labels. The others open an order detail and confirm actions in a
 * dialog: sell, return or cancel. After each action they check the detail's status and times
 * against the stored order, the stock the order gave back, and how rows move between the status
 * lists.
 */
package com.evnorix.recyclingcarproject.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.fix.FixOrderDetailA;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.fix.FixOrderManageChildFG;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.tear.TearOrderDetailA;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.tear.TearOrderManageChildFG;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.total.TotalOrderDetailA;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.total.TotalOrderManageChildFG;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The sale orders of each kind by status, and selling, cancelling and returning them. */
public class OrderManageTest extends SalesTest {

    /**
     * Status keys of the list fragments; "all" is last, so loops can skip the label check when s
     * is 3.
     */
    private static final String[] STATUSES = {"1", "2", "3", "all"};

    private static RecyclerView orders(MainActivity main, Class<? extends Fragment> kind, String status) {
        return list(fragment(main, kind, status).getView(), R.id.recyclerView);
    }

    /** Taps an action of an order detail and confirms it in the dialog. */
    private static void confirmed(Activity detail, int action) {
        click(detail, action);
        // An action takes effect only once the latest dialog's yes button is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
    }

    @Test
    public void theOrdersOfEachKindBrowseByStatus() {
        MainActivity main = sales();
        click(main, R.id.rb_main_check_sale_order_manage);
        // Each row gives counts per kind for statuses 1, 2, 3 and all. "all" holds more than the
        // three together; for parts, 2 + 1 + 1 = 4 against 6, with cancelled orders among the
        // extra rows.
        int[][] counts = {{2, 1, 1, 6}, {1, 1, 1, 4}, {1, 1, 1, 4}};
        String[] names = {"已订购", "已销售", "已出库"};
        Class<?>[] kinds = {TearOrderManageChildFG.class, FixOrderManageChildFG.class, TotalOrderManageChildFG.class};
        for (int k = 0; k < 3; k++) {
            @SuppressWarnings("unchecked")
            Class<? extends Fragment> kind = (Class<? extends Fragment>) kinds[k];
            for (int s = 0; s < 4; s++) {
                RecyclerView list = orders(main, kind, STATUSES[s]);
                int n = counts[k][s];
                // Copying the count into n gives the lambda an effectively final value.
                waitUntil(() -> count(list) == n);
                if (s < 3) assertEquals(names[s], text(row(list, 0), R.id.status));
            }
        }
        RecyclerView all = orders(main, TearOrderManageChildFG.class, "all");
        // In the parts "all" list, row 1 is a cancelled order, and rows 0 and 3 differ in pay
        // status.
        assertEquals("已取消", text(row(all, 1), R.id.status));
        assertEquals("未支付", text(row(all, 0), R.id.tv_pay_status));
        assertEquals("已支付", text(row(all, 3), R.id.tv_pay_status));
        assertEquals("自提", text(row(all, 0), R.id.tv_express));
    }

    @Test
    public void aPartsOrderIsSoldThenReturnedAndAnotherCancelledFromTheirDetails() {
        MainActivity main = sales();
        click(main, R.id.rb_main_check_sale_order_manage);
        RecyclerView ordered = orders(main, TearOrderManageChildFG.class, "1");
        RecyclerView sold = orders(main, TearOrderManageChildFG.class, "2");
        waitUntil(() -> count(ordered) == 2 && count(sold) == 1);
        // The second ordered parts order is the stored order 1, whose pay time is checked after
        // the sale.
        tap(row(ordered, 1));
        TearOrderDetailA detail = follow(main, TearOrderDetailA.class);
        waitUntil(() -> "已订购".equals(text(detail, R.id.status)));
        assertEquals("未支付", text(detail, R.id.tv_pay_status));
        assertEquals("订单号:SP20241101000001", text(detail, R.id.tv_order));

        confirmed(detail, R.id.tv_submit);
        waitUntil(() -> "已销售".equals(text(detail, R.id.status)));
        assertEquals("销售成功", toast());
        assertEquals("已支付", text(detail, R.id.tv_pay_status));
        assertEquals(stored("sale_orders", 1).get("pay_time"), text(detail, R.id.tv_pay_time));
        // Selling moves the order between lists: ordered goes from 2 to 1 and sold from 1 to 2.
        waitUntil(() -> count(ordered) == 1 && count(sold) == 2);

        confirmed(detail, R.id.tv_return);
        waitUntil(() -> "已退货".equals(text(detail, R.id.status)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_return_time).getVisibility());
        assertEquals(stored("sale_orders", 1).get("return_time"), text(detail, R.id.tv_return_time));
        // Returning takes the order off the sold list, so sold drops back to 1 while ordered stays
        // at 1.
        waitUntil(() -> count(sold) == 1 && count(ordered) == 1);

        tap(row(ordered, 0));
        TearOrderDetailA other = follow(main, TearOrderDetailA.class);
        waitUntil(() -> "已订购".equals(text(other, R.id.status)));
        // Cancelling the other parts order returns one unit to spare part 10, so its surplus must
        // rise by exactly 1.
        long stock = (Long) stored("spare_parts", 10).get("surplus_num");
        confirmed(other, R.id.tv_cancel);
        waitUntil(() -> "已取消".equals(text(other, R.id.status)));
        assertEquals(stored("sale_orders", 6).get("close_time"), text(other, R.id.tv_cancel_time));
        assertFalse(text(other, R.id.tv_cancel_time).isEmpty());
        assertEquals(stock + 1, stored("spare_parts", 10).get("surplus_num"));
        waitUntil(() -> count(ordered) == 0);
    }

    @Test
    public void solidWasteAndSteelOrdersAreReturnedSoldAndCancelledFromTheirDetails() {
        MainActivity main = sales();
        click(main, R.id.rb_main_check_sale_order_manage);
        // Each entry holds the list fragment, the detail screen, the id of the kind's sold order
        // and the id of its ordered order.
        Object[][] kinds = {{FixOrderManageChildFG.class, FixOrderDetailA.class, 8, 7},
                {TotalOrderManageChildFG.class, TotalOrderDetailA.class, 12, 11}};
        for (Object[] k : kinds) {
            @SuppressWarnings("unchecked")
            Class<? extends Fragment> kind = (Class<? extends Fragment>) k[0];
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen = (Class<? extends Activity>) k[1];
            RecyclerView ordered = orders(main, kind, "1");
            RecyclerView sold = orders(main, kind, "2");
            waitUntil(() -> count(ordered) == 1 && count(sold) == 1);

            tap(row(sold, 0));
            Activity detail = follow(main, screen);
            waitUntil(() -> "已销售".equals(text(detail, R.id.status)));
            assertEquals(stored("sale_orders", k[2]).get("pay_time"), text(detail, R.id.tv_pay_time));
            confirmed(detail, R.id.tv_return);
            waitUntil(() -> "已退货".equals(text(detail, R.id.status)));
            assertEquals(stored("sale_orders", k[2]).get("return_time"), text(detail, R.id.tv_return_time));
            // The returned order leaves sold at 0 and does not join the ordered list.
            waitUntil(() -> count(sold) == 0 && count(ordered) == 1);

            tap(row(ordered, 0));
            Activity other = follow(main, screen);
            waitUntil(() -> "已订购".equals(text(other, R.id.status)));
            // The solid-waste ordered order is sold, while the steel-scrap one is cancelled
            // instead.
            if (screen == FixOrderDetailA.class) {
                confirmed(other, R.id.tv_submit);
                waitUntil(() -> "已销售".equals(text(other, R.id.status)));
                assertEquals("已支付", text(other, R.id.tv_pay_status));
                assertFalse(text(other, R.id.tv_pay_time).isEmpty());
                waitUntil(() -> count(ordered) == 0 && count(sold) == 1);
            } else {
                // Cancelling gives the weight back to the stock.
                long before = (Long) stored("steel_scrap_stock", 1).get("ku_kg");
                confirmed(other, R.id.tv_cancel);
                waitUntil(() -> "已取消".equals(text(other, R.id.status)));
                assertEquals("赵销售", text(other, R.id.tv_salesman));
                assertEquals(stored("sale_orders", k[3]).get("close_time"), text(other, R.id.tv_cancel_time));
                assertFalse(text(other, R.id.tv_cancel_time).isEmpty());
                // The steel stock after cancelling equals its earlier value plus the cancelled
                // order's stored weight.
                assertEquals(before + (Long) stored("sale_orders", k[3]).get("order_weight"), stored("steel_scrap_stock", 1).get("ku_kg"));
                waitUntil(() -> count(ordered) == 0);
            }
        }
    }
}
