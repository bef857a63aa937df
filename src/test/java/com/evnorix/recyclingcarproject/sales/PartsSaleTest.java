/*
 * Runs the salesperson's spare-parts flows end to end under Robolectric: filtering and paging the
 * stock, selling one part from its detail, a sale refused for short stock, a sale of several
 * parts, and the unit picker. Each test starts from sales(), moves from screen to screen with
 * follow(), and waits with waitUntil for lists that load off the main thread. A child screen's
 * result reaches its starter only through returnResult, so that call comes after the child
 * finishes and before anything on the starter is checked. The outcome is then checked against rows
 * the stub server stored, read through stored() and last().
 */
package com.evnorix.recyclingcarproject.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.constant.Const;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.fg_sale_order_manage.tear.TearOrderManageChildFG;
import com.evnorix.recyclingcarproject.ui.fg_sale_unit.EditSaleUnitA;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.ConfirmOrderA;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.CreateFixSaleOrderA;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.CreateSaleOrderA;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.CreateTearSaleOrderA;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.PartDetailA;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.SelectSaleUnitA;
import com.evnorix.recyclingcarproject.ui.fg_stock_manage.StockManageChildFG;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Map;

import stubserver.Req;

/** The spare-parts stock, and selling parts from it. */
public class PartsSaleTest extends SalesTest {

    /** The pickers of the delivery address and of the buyer's address: province, city, district. */
    private static final int[] ADDRESS = {R.id.tv_province, R.id.tv_city, R.id.tv_area};
    /**
     * The buyer's own address pickers, kept apart from ADDRESS because the sale screens show both
     * sets at once.
     */
    private static final int[] BUYER = {R.id.tv_sale_province, R.id.tv_sale_city, R.id.tv_sale_area};

    /** Picks a province, city and district in these pickers, once the region file is read. */
    private static void region(Activity activity, int[] pickers, String province, String city, String district) {
        // openRegions keeps tapping the province picker until the province shows, because the
        // region file is read on a worker thread; the city and district pickers are tapped only
        // after it is loaded.
        openRegions(activity, pickers[0], province);
        // Each pick must come before the next picker is tapped, since that picker's choices depend
        // on the one above it.
        choose(province);
        click(activity, pickers[1]);
        choose(city);
        click(activity, pickers[2]);
        choose(district);
    }

    /** Finds the one part named so in the stock list and opens its detail. */
    private static PartDetailA partDetail(MainActivity main, String name) {
        // Uses the stock page of the first parts tab, whose fragment carries the "type" argument
        // 0.
        View page = fragment(main, StockManageChildFG.class, 0).getView();
        RecyclerView list = list(page, R.id.rv_tear);
        // The name is expected to match exactly one part, and the wait enforces that; a name
        // matching two or more would make this wait time out.
        search(page, name);
        // Waiting for the count to settle at 1 also makes sure the search reply has replaced the
        // first page before row 0 is tapped.
        waitUntil(() -> count(list) == 1);
        tap(row(list, 0));
        return follow(main, PartDetailA.class);
    }

    @Test
    public void partsStockFiltersByCarTypePartTypeAndKeywordPagesAndShowsADetail() {
        MainActivity main = sales();
        View page = fragment(main, StockManageChildFG.class, 0).getView();
        RecyclerView list = list(page, R.id.rv_tear);
        // The first load fills only one page of Req.PER_PAGE rows; the next line asks for more to
        // reach all 11 listed parts.
        waitUntil(() -> count(list) == Req.PER_PAGE);
        ((SmartRefreshLayout) page.findViewById(R.id.refresh)).autoLoadMore();
        // 11 parts are in stock; the sold-out one (尾灯) is not listed.
        waitUntil(() -> count(list) == 11);

        tap(page.findViewById(R.id.tv_car));
        choose("SUV");
        // Each filter narrows the list the one before it left: SUV gives 4 parts, adding the
        // engine part type gives 1, and going back to every type gives 4 again.
        waitUntil(() -> count(list) == 4);
        tap(page.findViewById(R.id.tv_tear));
        choose("发动机");
        waitUntil(() -> count(list) == 1);
        assertEquals("涡轮发动机", text(row(list, 0), R.id.tv_name));
        tap(page.findViewById(R.id.tv_tear));
        choose("全部");
        waitUntil(() -> count(list) == 4);
        // The keyword is added on top of the SUV filter, so the 4 rows drop to 2.
        search(page, "哈弗");
        waitUntil(() -> count(list) == 2);
        assertEquals("待出售", text(row(list, 1), R.id.tv_status));

        // Row 1 is the part listed as awaiting sale, and its detail is checked field by field
        // below.
        tap(row(list, 1));
        PartDetailA detail = follow(main, PartDetailA.class);
        // The detail screen fills its fields only after its own request returns, so the part
        // number is waited for before any field is read.
        waitUntil(() -> !text(detail, R.id.tv_no).isEmpty());
        assertEquals("LJ20240009", text(detail, R.id.tv_no));
        assertEquals("雾灯", text(detail, R.id.tv_name));
        assertEquals("大灯", text(detail, R.id.tv_tear_type));
        assertEquals("1.2KG", text(detail, R.id.tv_weight));
        assertEquals("1号仓库C区", text(detail, R.id.tv_address));
    }

    @Test
    public void onePartSoldFromItsDetailWithAPaymentPhotoLeavesTheStockAndShowsInTheOrders() throws Exception {
        MainActivity main = sales();
        // The orders tab is opened first so its list of 2 orders is already loaded; later it must
        // grow to 3 without a pull to refresh.
        click(main, R.id.rb_main_check_sale_order_manage);
        // The "1" argument picks the order list of the first kind among the order-manage child
        // fragments.
        RecyclerView orders = list(fragment(main, TearOrderManageChildFG.class, "1").getView(), R.id.recyclerView);
        waitUntil(() -> count(orders) == 2);
        click(main, R.id.rb_main_check_stock_manage);
        PartDetailA detail = partDetail(main, "子午线轮胎");
        click(detail, R.id.tv_create);
        CreateSaleOrderA create = follow(detail, CreateSaleOrderA.class);
        // The single weight fills in only once the part has loaded on the order screen; 42.00 is
        // that part's weight per piece.
        waitUntil(() -> "42.00".equals(text(create, R.id.et_single_weight)));

        // Two taps on plus take the count from 1 to 3 pieces.
        click(create, R.id.iv_add);
        click(create, R.id.iv_add);
        type(create, R.id.et_single_price, "150");
        // Worked totals: 3 pieces × 150 = 450 for the price, and 3 × 42.00 = 126.00 for the
        // weight.
        assertEquals("450", text(create, R.id.tv_total_price));
        assertEquals("126.00", text(create, R.id.et_total_weight));
        click(create, R.id.rb_order);
        click(create, R.id.tv_time);
        // Months are passed from 1, and chooseDate subtracts one for the calendar.
        chooseDate(2024, 12, 20);
        click(create, R.id.rb_express);
        // The delivery address uses the ADDRESS pickers; the buyer's address below uses the BUYER
        // set.
        region(create, ADDRESS, "山东省", "青岛市", "市北区");
        type(create, R.id.et_address, "辽宁路1号");
        type(create, R.id.et_unit_name, "青岛轮胎行");
        type(create, R.id.et_sale_contact, "孙青");
        type(create, R.id.et_sale_tel, "13922220001");
        region(create, BUYER, "山东省", "青岛市", "市南区");
        type(create, R.id.et_sale_address, "香港路2号");
        click(create, R.id.rb_sale_yes);

        // The payment photo, taken with the camera.
        Application app = RuntimeEnvironment.getApplication();
        // The permissions are granted before the photo slot is tapped, so they are already in
        // place when the image is taken.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Row 0 of the photo list is the empty slot that starts picking an image.
        tap(row(list(root(create), R.id.recyclerView), 0).findViewById(R.id.image));
        choose("拍照");
        // The camera is not run: the started intent is taken from the shadow and answered with an
        // 8×8 bitmap in the "data" extra, as a camera's thumbnail result would be.
        ShadowActivity.IntentForResult camera = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(Const.cameraCode, camera.requestCode);
        shadowOf(create).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));

        click(create, R.id.tv_submit);
        // The screen finishes only after the server accepts the order, so this wait covers the
        // whole upload and submit.
        waitUntil(create::isFinishing);
        assertEquals("订单创建成功", toast());
        // The detail screen finishes once it gets the order screen's result, which returnResult
        // delivers here.
        returnResult(create, detail);
        assertTrue(detail.isFinishing());

        Map<String, Object> order = last("sale_orders");
        assertEquals("3", String.valueOf(order.get("num")));
        assertEquals(450, ((Number) order.get("order_price")).intValue());
        // order_type "2" follows from choosing rb_order above, and take_type "2" below from
        // choosing rb_express.
        assertEquals("2", order.get("order_type"));
        assertEquals("2024-12-20", order.get("need_time"));
        assertEquals("2", order.get("take_type"));
        assertTrue(String.valueOf(order.get("pay_price_img_url")).contains("/files/"));
        // The sold tyre is spare_parts row 5, with 3 pieces left after the sale.
        assertEquals(3L, stored("spare_parts", 5).get("surplus_num"));
        // Typing a new buyer name on this screen left a new company row behind.
        assertEquals("青岛轮胎行", last("companies").get("company_name"));
        // The orders tab follows without a pull.
        waitUntil(() -> count(orders) == 3);
        // Spaces are stripped from the row's text so the label and number compare exactly; row 0
        // is the newest order.
        assertEquals("订单号:" + order.get("orderno"), text(row(orders, 0), R.id.tv_order).replace(" ", ""));
    }

    @Test
    public void anOrderForMorePiecesThanTheStockHoldsIsRefusedAndTheStockStays() throws Exception {
        MainActivity main = sales();
        PartDetailA detail = partDetail(main, "涡轮发动机");
        click(detail, R.id.tv_create);
        CreateSaleOrderA create = follow(detail, CreateSaleOrderA.class);
        // The weight 150.00 shows once the engine part has loaded, and only after that are the
        // fields filled in.
        waitUntil(() -> "150.00".equals(text(create, R.id.et_single_weight)));
        // One is in stock; the screen itself sets no limit.
        click(create, R.id.iv_add);
        type(create, R.id.et_single_price, "9000");
        click(create, R.id.rb_sale);
        click(create, R.id.tv_time);
        chooseDate(2025, 2, 1);
        click(create, R.id.rb_self_lift);
        type(create, R.id.et_unit_name, "济南发动机厂");
        type(create, R.id.et_sale_contact, "钱济");
        type(create, R.id.et_sale_tel, "13955550001");
        region(create, BUYER, "山东省", "济南市", "历下区");
        type(create, R.id.et_sale_address, "泉城路9号");
        click(create, R.id.rb_sale_no);
        // The order count is taken before submitting, so it can be compared after the refusal.
        int orders = stored("sale_orders").size();
        click(create, R.id.tv_submit);
        // The refusal comes back from the server as a toast naming the part.
        waitUntil(() -> "涡轮发动机库存不足".equals(toast()));
        assertFalse(create.isFinishing());
        // Part 11 keeps its 1 piece, and no order row is added.
        assertEquals(1L, stored("spare_parts", 11).get("surplus_num"));
        assertEquals(orders, stored("sale_orders").size());
    }

    @Test
    public void severalPartsSoldWithCountsCappedByTheStockToABuyerPickedAmongTheUnits() throws Exception {
        MainActivity main = sales();
        View page = fragment(main, StockManageChildFG.class, 0).getView();
        tap(page.findViewById(R.id.tv_create));
        CreateTearSaleOrderA create = follow(main, CreateTearSaleOrderA.class);
        RecyclerView parts = list(root(create), R.id.recyclerView);
        // The multi-part screen lists its own copy of the stock, one page at first, before the
        // search narrows it to 3.
        waitUntil(() -> count(parts) == Req.PER_PAGE);
        search(root(create), "发动机");
        waitUntil(() -> count(parts) == 3);
        assertEquals("发动机总成", text(row(parts, 2), R.id.tv_name));
        // Three taps on a part with 2 in stock: the third is refused with a toast and the count
        // stays at 2.
        for (int i = 0; i < 3; i++) tap(row(parts, 2).findViewById(R.id.iv_add));
        assertEquals("不能再加了~", toast());
        assertEquals("2", text(row(parts, 2), R.id.tv_count_single));
        // One piece of row 0 is added as well, so the confirm screen lists 2 parts and 3 pieces in
        // all.
        tap(row(parts, 0).findViewById(R.id.iv_add));
        click(create, R.id.tv_submit);

        ConfirmOrderA confirm = follow(create, ConfirmOrderA.class);
        RecyclerView chosen = list(root(confirm), R.id.rv_part);
        // Only parts with a count above zero carry over to the confirm screen.
        assertEquals(2, count(chosen));
        ((EditText) row(chosen, 0).findViewById(R.id.et_single_price)).setText("8000");
        ((EditText) row(chosen, 1).findViewById(R.id.et_single_price)).setText("3000");
        // Worked total: 8000 × 1 + 3000 × 2 = 14000.
        assertEquals("14000", text(confirm, R.id.tv_total_price));
        // − and + on the engine row, which nobody is typing in, recount its price and weight.
        View engines = row(chosen, 1);
        // Minus on the second row: 8000 + 3000 × 1 = 11000, and the weight drops to 120.50 for one
        // piece.
        tap(engines.findViewById(R.id.iv_reduce));
        assertEquals("1", text(engines, R.id.tv_count));
        assertEquals("11000", text(confirm, R.id.tv_total_price));
        assertEquals("120.50", text(engines, R.id.et_total_weight));
        // Plus brings back 2 pieces, 241.00 = 2 × 120.50, and the total of 14000.
        tap(engines.findViewById(R.id.iv_add));
        assertEquals("2", text(engines, R.id.tv_count));
        assertEquals("241.00", text(engines, R.id.et_total_weight));
        assertEquals("14000", text(confirm, R.id.tv_total_price));
        click(confirm, R.id.rb_sale);
        click(confirm, R.id.tv_time);
        chooseDate(2025, 1, 8);
        click(confirm, R.id.rb_self_lift);
        // Only the province is picked by hand; choosing a unit below fills the rest of the buyer's
        // address.
        openRegions(confirm, R.id.tv_sale_province, "江苏省");
        choose("江苏省");

        click(confirm, R.id.tv_select_sale);
        SelectSaleUnitA select = follow(confirm, SelectSaleUnitA.class);
        RecyclerView units = list(root(select), R.id.recyclerView);
        // The picker lists 2 units here; row 0 is the Nanjing unit whose details are checked once
        // the picker returns.
        waitUntil(() -> count(units) == 2);
        tap(row(units, 0));
        click(select, R.id.tv_submit);
        // The picked unit reaches the confirm screen only through the result returned here, which
        // fills its name, district and address.
        returnResult(select, confirm);
        assertEquals("南京顺丰二手件", text(confirm, R.id.et_unit_name));
        assertEquals("秦淮区", text(confirm, R.id.tv_sale_area));
        assertEquals("中华路12号", text(confirm, R.id.et_sale_address));
        click(confirm, R.id.rb_sale_no);
        // The number of company rows is saved, because choosing an existing unit must not add
        // another.
        int units0 = stored("companies").size();
        click(confirm, R.id.tv_submit);
        waitUntil(confirm::isFinishing);
        // The confirm screen's result is what makes the multi-part screen finish as well.
        returnResult(confirm, create);
        assertTrue(create.isFinishing());

        Map<String, Object> order = last("sale_orders");
        // 3 pieces in all, 1 + 2, and take_type "1" follows from self-pickup.
        assertEquals(3L, order.get("num"));
        assertEquals(14000, ((Number) order.get("order_price")).intValue());
        assertEquals("1", order.get("take_type"));
        // Both parts sold out: each row's surplus_num is now 0.
        assertEquals(0L, stored("spare_parts", 1).get("surplus_num"));
        assertEquals(0L, stored("spare_parts", 11).get("surplus_num"));
        assertEquals(units0, stored("companies").size());
    }

    @Test
    public void theUnitPickerFiltersAndShowsAUnitAddedFromItAtOnce() {
        MainActivity main = sales();
        click(main, R.id.rb_main_check_sale_order_manage);
        // The pop-up's solid-waste orders entry is chosen, so iv_add opens the form for that kind
        // of order.
        choose("固废订单");
        click(main, R.id.iv_add);
        CreateFixSaleOrderA create = follow(main, CreateFixSaleOrderA.class);
        click(create, R.id.tv_select_unit);
        SelectSaleUnitA select = follow(create, SelectSaleUnitA.class);
        RecyclerView units = list(root(select), R.id.recyclerView);
        // Unfiltered, the picker lists 2 units; Shandong leaves 1, and adding the keyword leaves
        // none.
        waitUntil(() -> count(units) == 2);
        openRegions(select, R.id.tv_province, "山东省");
        choose("山东省");
        waitUntil(() -> count(units) == 1);
        assertEquals("济南清环回收", text(row(units, 0), R.id.tv_name));
        search(root(select), "淄博");
        waitUntil(() -> count(units) == 0);

        // The right title button opens the form for adding a unit from inside the picker.
        tap(select.getRightTitle());
        EditSaleUnitA add = follow(select, EditSaleUnitA.class);
        type(add, R.id.et_company, "淄博绿洲环保");
        type(add, R.id.et_contact, "周洲");
        type(add, R.id.et_tel, "13933330001");
        // The new unit gets a Jinan address, but it still passes the kept filters: it is in
        // Shandong and its name holds the keyword.
        region(add, ADDRESS, "山东省", "济南市", "市中区");
        type(add, R.id.et_address, "经十路3号");
        click(add, R.id.tv_submit);
        waitUntil(add::isFinishing);
        returnResult(add, select);
        // The picker reloads on its own, with its filters kept.
        waitUntil(() -> count(units) == 1);
        assertEquals("淄博绿洲环保", text(row(units, 0), R.id.tv_name));
        tap(row(units, 0));
        click(select, R.id.tv_submit);
        returnResult(select, create);
        assertEquals("淄博绿洲环保", text(create, R.id.tv_unit));
        // A unit added from the solid-waste order's picker is stored with type "3".
        assertEquals("3", last("companies").get("type"));
    }
}
