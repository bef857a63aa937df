/*
 * Checks the sale-unit screens: the list of each category with its filters, adding a unit with its
 * required fields checked, a unit's detail with its follow-ups, editing a unit, and a waste unit's
 * contracts. Every test enters as the salesperson and reaches a category's list through units(),
 * which opens the sale-unit tab and waits for that category's 2 units to load. Screens then open
 * one another through follow(). The results are checked both on screen and in the stub server's
 * stored rows, through stored() and last().
 */
package com.evnorix.recyclingcarproject.sales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.fg_sale_unit.ContractDetailA;
import com.evnorix.recyclingcarproject.ui.fg_sale_unit.EditSaleUnitA;
import com.evnorix.recyclingcarproject.ui.fg_sale_unit.SaleUnitChildFG;
import com.evnorix.recyclingcarproject.ui.fg_sale_unit.SaleUnitFG;
import com.evnorix.recyclingcarproject.ui.fg_sale_unit.UnitDetailA;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Sale units, their follow-ups and contracts. */
public class SaleUnitTest extends SalesTest {

    /**
     * Clicking the tab again each time shows it, and the category fragment is found by its "type"
     * argument.
     */
    private static RecyclerView units(MainActivity main, String type) {
        click(main, R.id.rb_main_check_sale_unit);
        RecyclerView list = list(fragment(main, SaleUnitChildFG.class, type).getView(), R.id.recyclerView);
        // Every category starts with 2 units in the stub data, so this wait also checks that
        // number.
        waitUntil(() -> count(list) == 2);
        return list;
    }

    @Test
    public void theUnitsOfEachCategoryFilterByProvinceCityAndKeyword() {
        MainActivity main = sales();
        // Opening categories 3 and 2 first checks that they load too, before the list of category
        // 1 is used.
        units(main, "3");
        units(main, "2");
        RecyclerView list = units(main, "1");
        View page = fragment(main, SaleUnitChildFG.class, "1").getView();
        // Each search or region choice reloads the list: the keyword leaves 1, clearing it brings
        // back 2, Jiangsu leaves 1, Suzhou 0, and Nanjing 1.
        search(page, "宏达");
        waitUntil(() -> count(list) == 1);
        assertEquals("石家庄宏达汽配", text(row(list, 0), R.id.tv_name));
        // An empty keyword clears the search and restores the whole list.
        search(page, "");
        waitUntil(() -> count(list) == 2);
        openRegions(page.findViewById(R.id.tv_province), "江苏省");
        choose("江苏省");
        waitUntil(() -> count(list) == 1);
        tap(page.findViewById(R.id.tv_city));
        choose("苏州市");
        waitUntil(() -> count(list) == 0);
        tap(page.findViewById(R.id.tv_city));
        choose("南京市");
        waitUntil(() -> count(list) == 1);
        assertEquals("南京顺丰二手件", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void aUnitIsAddedForTheCategoryShownWithEveryFieldRequired() {
        MainActivity main = sales();
        RecyclerView list = units(main, "3");
        // Picking the category from the pop-up makes the new unit belong to it, so it is saved
        // with type "3".
        choose("固废销售单位");
        tap(fragment(main, SaleUnitFG.class, null).getView().findViewById(R.id.tv_right));
        EditSaleUnitA add = follow(main, EditSaleUnitA.class);
        // The checks run in a fixed order, one toast per submit: unit name, then phone, then city,
        // then detailed address.
        click(add, R.id.tv_submit);
        assertEquals("请输入单位名称", toast());
        type(add, R.id.et_company, "邯郸恒清环保");
        type(add, R.id.et_contact, "吴恒");
        click(add, R.id.tv_submit);
        assertEquals("请输入电话号码", toast());
        type(add, R.id.et_tel, "13944440001");
        openRegions(add, R.id.tv_province, "河北省");
        choose("河北省");
        click(add, R.id.tv_submit);
        // Only the province is set, so the city check is the one that fails.
        assertEquals("请选择市", toast());
        click(add, R.id.tv_city);
        choose("唐山市");
        click(add, R.id.tv_area);
        choose("路北区");
        click(add, R.id.tv_submit);
        assertEquals("请输入详细地址", toast());
        type(add, R.id.et_address, "建设路7号");
        click(add, R.id.tv_submit);
        waitUntil(add::isFinishing);
        assertEquals("添加成功", toast());

        Map<String, Object> unit = last("companies");
        assertEquals("3", unit.get("type"));
        // The stored area is the district's code, not its name.
        assertEquals("130203", unit.get("area"));
        // The list reloads on its own, and the new unit is at the top as row 0.
        waitUntil(() -> count(list) == 3);
        assertEquals("邯郸恒清环保", text(row(list, 0), R.id.tv_name));
    }

    @Test
    public void aUnitsDetailListsItsFollowUpsAndTakesANewOne() {
        MainActivity main = sales();
        RecyclerView list = units(main, "1");
        // Row 1 of category 1 is the unit whose name, phone and follow-ups are checked below.
        tap(row(list, 1));
        UnitDetailA detail = follow(main, UnitDetailA.class);
        RecyclerView follows = list(root(detail), R.id.recyclerView);
        waitUntil(() -> count(follows) == 2);
        assertEquals("石家庄宏达汽配", text(detail, R.id.tv_unit_name));
        assertEquals("13911110001", text(detail, R.id.tv_tel));
        assertEquals("上门拜访,确认下月采购计划", text(row(follows, 0), R.id.tv_title));
        assertEquals("2024-10-20 10:30:00", text(row(follows, 0), R.id.tv_time));
        // A follow-up is no work plan: tapping it opens nothing.
        tap(row(follows, 0));
        // Nothing started means the row has no click action.
        assertNull(shadowOf(detail).getNextStartedActivity());

        click(detail, R.id.tv_add_follow);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_content)).setText("客户确认采购两台发动机");
        // The follow-up dialog is the latest dialog shown; its submit adds a row on the server and
        // refreshes the list.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit));
        waitUntil(() -> count(follows) == 3);
        assertEquals("添加成功", toast());
        assertEquals("客户确认采购两台发动机", text(row(follows, 0), R.id.tv_title));
        // The time shown is the create_time the server gave the new follow-up, not a time taken on
        // the device.
        assertEquals(last("company_follows").get("create_time"), text(row(follows, 0), R.id.tv_time));
    }

    @Test
    public void anEditedUnitIsSavedAndItsDetailAndListFollow() {
        MainActivity main = sales();
        RecyclerView list = units(main, "1");
        tap(row(list, 1));
        UnitDetailA detail = follow(main, UnitDetailA.class);
        waitUntil(() -> "石家庄宏达汽配".equals(text(detail, R.id.tv_unit_name)));
        click(detail, R.id.tv_edit);
        EditSaleUnitA edit = follow(detail, EditSaleUnitA.class);
        assertEquals("刘宏", text(edit, R.id.et_contact));
        // The saved region and address are filled in once the region file is read.
        waitUntil(() -> "长安区".equals(text(edit, R.id.tv_area)));
        assertEquals("河北省", text(edit, R.id.tv_province));
        assertEquals("石家庄市", text(edit, R.id.tv_city));
        assertEquals("中山路88号", text(edit, R.id.et_address));
        type(edit, R.id.et_contact, "刘宏伟");
        click(edit, R.id.tv_area);
        // Only the district changes; the province and city stay as they were loaded.
        choose("桥西区");
        click(edit, R.id.tv_submit);
        waitUntil(edit::isFinishing);
        assertEquals("保存成功", toast());

        // Company row 1 now holds the code of the new district.
        assertEquals("130104", stored("companies", 1).get("area"));
        waitUntil(() -> "刘宏伟".equals(text(detail, R.id.tv_contact)));
        // Both the detail and the list refresh after the save, and the unit stays at row 1.
        waitUntil(() -> count(list) == 2 && "刘宏伟".equals(text(row(list, 1), R.id.tv_contact)));
    }

    @Test
    public void aWasteUnitsContractsShowAndOneOpensWithItsPriceRows() {
        MainActivity main = sales();
        RecyclerView list = units(main, "3");
        // Row 1 of category 3 is a waste unit that has 2 contracts.
        tap(row(list, 1));
        UnitDetailA detail = follow(main, UnitDetailA.class);
        RecyclerView contracts = list(root(detail), R.id.rv_contract);
        waitUntil(() -> count(contracts) == 2);
        assertEquals("唐山绿源再生资源", text(detail, R.id.tv_unit_name));
        assertEquals("短约", text(row(contracts, 0), R.id.tv_contract_type));
        assertEquals("长约", text(row(contracts, 1), R.id.tv_contract_type));

        // Its second contract, a long one, opens its detail from the row's preview link.
        tap(row(contracts, 1).findViewById(R.id.tv_pre_detail));
        ContractDetailA contract = follow(detail, ContractDetailA.class);
        waitUntil(() -> "HT-GF-002".equals(text(contract, R.id.tv_contract_no)));
        assertEquals("绿源长约", text(contract, R.id.tv_contract_name));
        assertEquals("长约", text(contract, R.id.tv_contract_type));
        assertEquals("5000", text(contract, R.id.et_weight));
        assertEquals("800", text(contract, R.id.tv_deal_weight));
        assertEquals("2025-12-31", text(contract, R.id.tv_contract_end_time));
        assertEquals("执行中", text(contract, R.id.tv_status));
        RecyclerView prices = list(root(contract), R.id.recyclerView);
        // The contract detail lists its 3 price rows, and the third row's price is checked.
        assertEquals(3, count(prices));
        assertEquals("废橡胶", text(row(prices, 2), R.id.tv_name));
        assertEquals("3", text(row(prices, 2), R.id.et_price));
    }
}
