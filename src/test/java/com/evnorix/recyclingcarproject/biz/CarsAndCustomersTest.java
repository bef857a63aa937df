/*
 * Drives the business user's screens end to end against the stub server: each test enters as the
 * business account, then taps, types and picks through real activities. It checks what the screens
 * show and, in places, the rows the server stored. Child screens are opened with child() and
 * closed with back(), which hands their result to the opener, so the opener's refreshed content
 * can be checked. The tall screen qualifier lets long forms and lists lay out many rows at once,
 * so seen() finds them without scrolling except where a test scrolls on purpose.
 */
package com.evnorix.recyclingcarproject.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.AddCarA;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.AddCustomerA;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.BusinessCarDetailA;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.BusinessCarManageChildFG;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.BusinessCarManageFG;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.EditCarInfoA;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.EditCustomerInfoA;
import com.evnorix.recyclingcarproject.ui.fg_business_car_manage.SelectCustomerA;
import com.evnorix.recyclingcarproject.ui.fg_collect.CollectUnitFG;
import com.evnorix.recyclingcarproject.ui.fg_collect.CustomerDetailA;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** The business user's cars (未成交 / 已成交), their detail, follow-ups and edits, and customers. */
@Config(qualifiers = "w360dp-h3000dp")
public class CarsAndCustomersTest extends BizTest {

    /**
     * The tests use tab 0 as the open list and tab 1 as the dealt one, told apart by the
     * fragment's "type" argument.
     */
    private static View tab(MainActivity main, int tab) {
        return page(main, BusinessCarManageChildFG.class, tab);
    }

    /**
     * The row is found by its "车牌号:" label. The detail is opened through child() so that back()
     * can later return its children's results. Waiting for the plate means callers start from a
     * loaded screen.
     */
    private static BusinessCarDetailA detail(MainActivity main, int tab, String plate) {
        tap(tab(main, tab), "车牌号:" + plate);
        BusinessCarDetailA d = child(main, BusinessCarDetailA.class);
        shows(d, plate);
        return d;
    }

    @Test
    public void myCarsListByTabAndFilterByKeywordAndIntentionWithRefreshAndLoadMore() {
        MainActivity main = enterAs(BUSINESS, ROLE);
        View open = tab(main, 0), done = tab(main, 1);
        shows(open, "车牌号:冀A12345");
        shows(open, "意向B");
        shows(open, "放弃");
        shows(done, "车牌号:冀B45678");
        shows(done, "待称重");
        // Each tab lists only its own cars: neither the dealt plate nor 苏A11111 may show in the
        // open tab.
        assertNull(seen(open, "车牌号:冀B45678"));
        assertNull(seen(open, "车牌号:苏A11111"));

        // The keyword filters by plate, so 冀B drops 冀A12345 and keeps 冀B34567.
        search(open, "冀B");
        // The old rows stay on screen until the answer arrives, so the test waits for one to go
        // before looking for the filtered result.
        waitUntil(() -> seen(open, "车牌号:冀A12345") == null);
        shows(open, "车牌号:冀B34567");
        // An empty keyword clears the plate filter.
        search(open, "");
        shows(open, "车牌号:冀A12345"); // the full list is back before the next filter's request goes out
        // The tv_search drop-down filters by intention, and 全部 below removes that filter again.
        pick(open.findViewById(R.id.tv_search), "意向B");
        waitUntil(() -> seen(open, "车牌号:冀A12345") == null);
        shows(open, "车牌号:冀A23456");
        pick(open.findViewById(R.id.tv_search), "全部");
        shows(open, "车牌号:冀A12345");

        // Eleven more wait cars reach the server: a pull shows the newest ten, load-more the rest.
        synchronized (Store.class) {
            for (int i = 0; i < 11; i++) {
                // Each copy starts from car 1's fields, so it matches the same list and filters as
                // that car; only id and plate change.
                Map<String, Object> car = new HashMap<>(Store.row("cars", "1"));
                car.put("id", Store.nextId("cars"));
                // With i from 0 to 10 the plates run 冀E00010 to 冀E00020, and the last added,
                // 冀E00020, gets the highest id.
                car.put("car_number", "冀E000" + (10 + i));
                Store.table("cars").add(car);
            }
        }
        pull(open, false);
        shows(open, "车牌号:冀E00020");
        // 冀A12345 leaving the refreshed list shows that the first page now holds only new cars.
        waitUntil(() -> seen(open, "车牌号:冀A12345") == null);
        pull(open, true);
        RecyclerView list = open.findViewById(R.id.recyclerView);
        // Fourteen rows are eleven added cars plus three seeded ones, so load-more appended every
        // remaining row.
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
        // Rows past the screen aren't laid out as views, so seen() couldn't find the last one
        // without this scroll.
        list.scrollToPosition(13);
        shows(open, "车牌号:冀A12345");
    }

    @Test
    public void addCarsForACustomerAddedAndPickedAmongAllCustomers() {
        MainActivity main = enterAs(BUSINESS, ROLE);
        tap(page(main, BusinessCarManageFG.class, -1).findViewById(R.id.tv_right));
        AddCarA add = child(main, AddCarA.class);
        RecyclerView cars = add.findViewById(R.id.recyclerView);
        // The form starts with exactly one empty car card.
        waitUntil(() -> cars.getChildCount() == 1);
        tap(add.findViewById(R.id.tv_add));
        // An empty form fails on the first check, the plate.
        waitToast("请输入车牌号");

        View car = cars.getChildAt(0);
        type(car, R.id.et_num, "冀D10001");
        pick(car.findViewById(R.id.tv_type), "轿车");
        pick(car.findViewById(R.id.tv_intention), "意向A");
        pick(car.findViewById(R.id.tv_num_type), "小型汽车号牌");
        pick(car.findViewById(R.id.tv_baofei), "事故报废");
        // Tapping a tag in the card's layout ticks that condition.
        tap(car.findViewById(R.id.tagLayout), "发动机");
        // iv_add appends a second car card, awaited by count below.
        tap(car.findViewById(R.id.iv_add));
        waitUntil(() -> cars.getChildCount() == 2);
        View second = cars.getChildAt(1);
        type(second, R.id.et_num, "冀D10002");
        tap(add.findViewById(R.id.tv_add));
        // A card with only a plate fails on car type. Once type and intention are set, validation
        // moves on to the customer.
        waitToast("请选择车辆类型");
        pick(second.findViewById(R.id.tv_type), "SUV");
        pick(second.findViewById(R.id.tv_intention), "意向C");
        tap(add.findViewById(R.id.tv_add));
        waitToast("请输入客户名称");

        // SelectCustomerA lists my customers; 全部客户 lists everyone's; a new customer joins the list.
        tap(add.findViewById(R.id.tv_select_customer));
        // Opening select through child() lets back(select) later hand the picked customer to add.
        SelectCustomerA select = child(add, SelectCustomerA.class);
        shows(select, "张建国");
        // 陈立 shows only once 全部客户 widens the list beyond this account's customers.
        assertNull(seen(root(select), "陈立"));
        pick(select, R.id.tv_search, "全部客户");
        shows(select, "陈立");
        tap(select.findViewById(R.id.tv_base_right));
        AddCustomerA newCustomer = child(select, AddCustomerA.class);
        type(newCustomer, R.id.et_customer, "孙海");
        type(newCustomer, R.id.et_tel, "13900000009");
        type(newCustomer, R.id.et_bank, "农业银行济南分行");
        type(newCustomer, R.id.et_account, "6228000000000009");
        region(root(newCustomer), "山东省", "济南市", "历下区");
        type(newCustomer, R.id.et_address, "泉城路9号");
        tap(newCustomer.findViewById(R.id.tv_submit));
        waitToast("添加成功");
        // back() hands AddCustomerA's result to select, which must then list 孙海 for tapping.
        back(newCustomer);
        tap(root(select), "孙海");
        tap(select.findViewById(R.id.tv_add));
        // select's result fills add's customer fields, including the region, as checked below.
        back(select);
        EditText name = add.findViewById(R.id.et_customer);
        assertEquals("孙海", name.getText().toString());
        // A picked customer leaves the name field disabled, so it can't be retyped.
        assertFalse(name.isEnabled());
        assertEquals("山东省", ((TextView) add.findViewById(R.id.tv_province)).getText().toString());

        tap(add.findViewById(R.id.rb_yes_company));
        tap(add.findViewById(R.id.tv_add));
        waitToast("添加成功");
        back(add);
        shows(tab(main, 0), "车牌号:冀D10001");
        shows(tab(main, 0), "车牌号:冀D10002");
        Map<String, Object> saved = server("cars", "car_number", "冀D10001");
        // Both ids go through String.valueOf, so a number and its text form compare equal.
        assertEquals(String.valueOf(server("customers", "customer_name", "孙海").get("id")), String.valueOf(saved.get("customer_id")));
        assertEquals(List.of("发动机"), saved.get("condition"));
        // The 事故报废 picked for the first card is stored as scrap type "2".
        assertEquals("2", saved.get("scrap_type"));

        // The cancel button closes the screen without adding anything.
        tap(page(main, BusinessCarManageFG.class, -1).findViewById(R.id.tv_right));
        AddCarA again = child(main, AddCarA.class);
        tap(again.findViewById(R.id.tv_cancel));
        // closed() requires RESULT_CANCELED as well as a finished screen.
        closed(again);
    }

    @Test
    public void carDetailShowsFieldsConditionsCustomerAndFollowUpsOrStatusAndTimeline() {
        MainActivity main = enterAs(BUSINESS, ROLE);
        // An open car shows its own fields, its customer's contact and bank details and its
        // follow-up text.
        BusinessCarDetailA d = detail(main, 0, "冀A12345");
        for (String text : new String[]{"轿车", "意向A", "小型汽车号牌", "大众宝来", "自然报废", "否", "张建国", "13900000001",
                "中国银行石家庄分行", "河北省石家庄市长安区中山路1号", "客户考虑价格,下周再联系"}) shows(d, text);
        View tags = d.findViewById(R.id.tagLayout);
        // Ticks are read from the drawable each tag's box was made from. The wait covers the tags
        // filling in after the detail loads.
        waitUntil(() -> ticked(tags, "发动机"));
        assertTrue(ticked(tags, "车架"));
        assertFalse(ticked(tags, "变速箱"));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_edit_car).getVisibility());
        // An open car can be edited and has no timeline block; the dealt car below shows the
        // reverse.
        assertEquals(View.GONE, d.findViewById(R.id.ll_time).getVisibility());

        BusinessCarDetailA dealt = detail(main, 1, "冀B45678");
        shows(dealt, "待称重");
        shows(dealt, "2024-03-05 09:00:00");
        assertEquals(View.VISIBLE, dealt.findViewById(R.id.ll_time).getVisibility());
        // On a dealt car the car edit, customer edit and follow-up buttons are all gone.
        for (int id : new int[]{R.id.tv_edit_car, R.id.tv_edit_customer, R.id.tv_add}) {
            assertEquals(View.GONE, dealt.findViewById(id).getVisibility());
        }
    }

    @Test
    public void aFollowUpAddedToACarShowsInItsDetail() {
        MainActivity main = enterAs(BUSINESS, ROLE);
        BusinessCarDetailA d = detail(main, 0, "冀A23456");
        tap(d.findViewById(R.id.tv_add));
        // tv_add opens the follow-up dialog, and dialog() waits for it to show.
        Dialog follow = dialog();
        ((EditText) follow.findViewById(R.id.et_content)).setText("约好周五看车");
        tap(follow.findViewById(R.id.tv_submit));
        waitToast("跟进成功");
        // The new follow-up appears in the same detail without reopening it.
        shows(d, "约好周五看车");
    }

    @Test
    public void editingACarShowsTheChangeInItsDetail() {
        MainActivity main = enterAs(BUSINESS, ROLE);
        BusinessCarDetailA d = detail(main, 0, "冀A12345");
        tap(d.findViewById(R.id.tv_edit_car));
        EditCarInfoA cancelled = child(d, EditCarInfoA.class);
        tap(cancelled.findViewById(R.id.tv_cancel));
        // A cancelled edit comes first, so the second edit starts from the unchanged car.
        closed(cancelled);

        tap(d.findViewById(R.id.tv_edit_car));
        EditCarInfoA edit = child(d, EditCarInfoA.class);
        // The edit form opens prefilled with the car's plate.
        assertEquals("冀A12345", ((EditText) edit.findViewById(R.id.et_num)).getText().toString());
        type(edit, R.id.et_brand, "大众宝来2013款");
        pick(edit, R.id.tv_intention, "意向C");
        // Tapping a tag toggles it: 变速箱 goes on and 车架 off, while 发动机 is left ticked, as checked
        // after saving.
        tap(edit.findViewById(R.id.tagLayout), "变速箱");
        tap(edit.findViewById(R.id.tagLayout), "车架");
        tap(edit.findViewById(R.id.tv_submit));
        waitToast("保存成功");
        // back() delivers the edit's result, and the detail must then show the new brand,
        // intention and ticks.
        back(edit);
        shows(d, "大众宝来2013款");
        shows(d, "意向C");
        View tags = d.findViewById(R.id.tagLayout);
        waitUntil(() -> ticked(tags, "变速箱"));
        assertTrue(ticked(tags, "发动机"));
        assertFalse(ticked(tags, "车架"));
    }

    @Test
    public void editingTheCustomerFromACarOrFromTheCustomerUpdatesThatCustomer() {
        MainActivity main = enterAs(BUSINESS, ROLE);
        BusinessCarDetailA d = detail(main, 0, "冀A23456");
        tap(d.findViewById(R.id.tv_edit_customer));
        EditCustomerInfoA edit = child(d, EditCustomerInfoA.class);
        // 长安区 showing means the region drop-downs were filled from the customer before anything is
        // typed.
        shows(edit, "长安区");
        type(edit, R.id.et_customer, "张建国公司");
        tap(edit.findViewById(R.id.tv_submit));
        waitToast("保存成功");
        back(edit);
        shows(d, "张建国公司");
        // The car's customer (1) was changed, not the customer whose id is the car's (2).
        assertEquals("张建国公司", Store.row("customers", "1").get("customer_name"));
        assertEquals("刘红", Store.row("customers", "2").get("customer_name"));

        // rb_main_check_collect switches main to the customers page.
        click(main, R.id.rb_main_check_collect);
        // The customer is found under the name given in the car's edit, so both paths reach the
        // same record.
        tap(page(main, CollectUnitFG.class, -1), "张建国公司");
        CustomerDetailA customer = child(main, CustomerDetailA.class);
        shows(customer, "13900000001");
        tap(customer.findViewById(R.id.tv_edit));
        EditCustomerInfoA again = child(customer, EditCustomerInfoA.class);
        shows(again, "长安区");
        type(again, R.id.et_tel, "13911112222");
        tap(again.findViewById(R.id.tv_submit));
        waitToast("保存成功");
        back(again);
        shows(customer, "13911112222");
    }

    @Test
    public void customersListWithDealtAndOpenCarCountsAndSearch() {
        MainActivity main = enterAs(BUSINESS, ROLE);
        click(main, R.id.rb_main_check_collect);
        View list = page(main, CollectUnitFG.class, -1);
        // rowOf climbs from the name to its list row, so that row's own phone and count fields can
        // be read.
        View zhang = rowOf(list, "张建国"), liu = rowOf(list, "刘红");
        assertEquals("13900000001", ((TextView) zhang.findViewById(R.id.tv_tel)).getText().toString());
        // 张建国 has 0 dealt and 2 open cars, and 刘红 has 2 dealt.
        assertEquals("0", ((TextView) zhang.findViewById(R.id.tv_deal)).getText().toString());
        assertEquals("2", ((TextView) zhang.findViewById(R.id.tv_not_deal)).getText().toString());
        assertEquals("2", ((TextView) liu.findViewById(R.id.tv_deal)).getText().toString());
        assertNull(seen(list, "陈立"));
        // Searching 刘 keeps 刘红 and drops 张建国, awaited because the old rows linger until the answer
        // arrives.
        search(list, "刘");
        waitUntil(() -> seen(list, "张建国") == null);
        shows(list, "刘红");
    }

    @Test
    public void aCustomerAddedWithEveryFieldJoinsTheList() {
        MainActivity main = enterAs(BUSINESS, ROLE);
        click(main, R.id.rb_main_check_collect);
        tap(page(main, CollectUnitFG.class, -1).findViewById(R.id.tv_add));
        AddCustomerA add = child(main, AddCustomerA.class);
        // The form is submitted after each field group to walk the checks in order: name, then
        // bank, then address. Name and phone together pass on to the bank check.
        tap(add.findViewById(R.id.tv_submit));
        waitToast("请输入客户名称");
        type(add, R.id.et_customer, "周运");
        type(add, R.id.et_tel, "13900000010");
        tap(add.findViewById(R.id.tv_submit));
        waitToast("请输入开户行");
        type(add, R.id.et_bank, "交通银行苏州分行");
        type(add, R.id.et_account, "6222600000000010");
        region(root(add), "江苏省", "苏州市", "姑苏区");
        tap(add.findViewById(R.id.tv_submit));
        waitToast("请输入详细地址");
        type(add, R.id.et_address, "人民路10号");
        tap(add.findViewById(R.id.tv_submit));
        waitToast("添加成功");
        back(add);
        shows(page(main, CollectUnitFG.class, -1), "周运");
    }

    @Test
    public void customerDetailShowsTheCustomerAndItsCars() {
        MainActivity main = enterAs(BUSINESS, ROLE);
        click(main, R.id.rb_main_check_collect);
        tap(page(main, CollectUnitFG.class, -1), "张建国");
        // The detail is checked for the customer's phone, bank, account and address and for
        // exactly its cars: the two listed plates shown, 冀B34567 absent.
        CustomerDetailA d = child(main, CustomerDetailA.class);
        for (String text : new String[]{"13900000001", "中国银行石家庄分行", "6217000000000001", "河北省石家庄市长安区中山路1号",
                "冀A12345", "冀A23456", "意向B", "本田CR-V"}) shows(d, text);
        assertNull(seen(root(d), "冀B34567"));
    }
}
