/*
 * Checks the administrator's overview, business KPI and sales-result screens against figures
 * counted from a fixed set of server rows. The @Before method empties the tables and seeds
 * customers, cars at nine stages, dismantling records, sale orders of three kinds, and stock and
 * hazardous-type rows. Some of these are dated this month and some in March of last year. Each
 * test asserts numbers that are counts, sums or products of those seeds. The KPI and results
 * screens are then switched to March of last year so the older rows move into the current columns.
 */
package com.evnorix.recyclingcarproject.core;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evnorix.recyclingcarproject.R;
import com.evnorix.recyclingcarproject.ui.MainActivity;
import com.evnorix.recyclingcarproject.ui.fg_all.KPIDetailA;
import com.evnorix.recyclingcarproject.ui.fg_all.SaleResultA;
import com.evnorix.recyclingcarproject.ui.fg_all.SaleResultFG;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdminTest extends CoreTest {

    /** Cars at each stage, customers and sales of this month and of last March, the stock and pretreatments. */
    @Before
    public void company() {
        clear("cars", "customers", "take_aparts", "info_entries", "sale_orders", "solid_waste_stock", "steel_scrap_stock", "hazardous_types");
        // Three customers are created this month (two by user 3, one by user 1) and one last
        // March. These give the month input of 3 and the KPI inputs.
        add("customers", "user_id", 3L, "create_time", NOW);
        add("customers", "user_id", 3L, "create_time", NOW);
        add("customers", "user_id", 1L, "create_time", NOW);
        add("customers", "user_id", 3L, "create_time", LAST_MARCH);
        // There are nine cars, one per listed status. The first, "0", has no order time, which
        // leaves 8 for the car total.
        String[] stages = {"0", "1", "2", "2", "3", "5", "6", "7", "9"};
        for (int i = 0; i < stages.length; i++) {
            // this month user 3 closes the car at stage 1 (customer 1); the rest were closed last March
            Map<String, Object> car = add("cars", "user_id", 3L, "customer_id", i < 2 ? 1L : 2L, "status", stages[i],
                    "order_time", stages[i].equals("0") ? "" : i == 1 ? NOW : LAST_MARCH);
            // Cars 7 and 8, at statuses "7" and "9", each get a dismantling record with 3 of 废机油,
            // so that hazardous row's intake reads 6.
            if (i >= 7) {
                add("take_aparts", "car_id", car.get("id"), "take_apart_type", "1", "is_yu_over", "1", "yu",
                        Map.of("fei_json", List.of(Map.of("class_type_name", "废机油", "weight", "3"))));
            }
        }
        add("sale_orders", "kind", "1", "order_status", "1", "is_pay", "0", "create_time", NOW);
        // The 车门 line, 2 × 25 kg at 500 and paid this month, gives the month's part weight 50 and
        // price 1000.
        add("sale_orders", "kind", "1", "order_status", "2", "is_pay", "1", "pay_time", NOW,
                "lines", List.of(Map.of("class_type_name", "车门", "good_num", 2L, "good_kg", 25L, "good_price", "500")));
        // The 大灯 line, 4 × 2 kg at 80 and paid last March, adds 8 and 320 to history, making 58
        // and 1320.
        add("sale_orders", "kind", "1", "order_status", "3", "is_pay", "1", "pay_time", LAST_MARCH,
                "lines", List.of(Map.of("class_type_name", "大灯", "good_num", 4L, "good_kg", 2L, "good_price", "80")));
        add("sale_orders", "kind", "1", "order_status", "5", "is_pay", "0", "create_time", NOW);
        // 100 kg of 废塑料 at 2.5 gives the 250 both on the overview and on its stock row.
        add("sale_orders", "kind", "2", "order_status", "2", "is_pay", "1", "pay_time", NOW,
                "lines", List.of(Map.of("class_type_name", "废塑料", "good_kg", 100L, "good_price", "2.5")));
        // This month's steel is 2000 kg at 2.2, giving 4400, shown as count 2. Last March's 3000
        // kg at 2.1 adds 6300, so history shows 5 and 10700.
        add("sale_orders", "kind", "3", "order_status", "3", "is_pay", "1", "pay_time", NOW,
                "lines", List.of(Map.of("class_type_name", "整体废钢", "good_kg", 2000L, "good_price", "2.2")));
        add("sale_orders", "kind", "3", "order_status", "2", "is_pay", "1", "pay_time", LAST_MARCH,
                "lines", List.of(Map.of("class_type_name", "整体废钢", "good_kg", 3000L, "good_price", "2.1")));
        // Its stock 2600 and warning 500 are what the first rv_fix row shows.
        add("solid_waste_stock", "class_type_name", "废塑料", "ru_kg", 3200L, "ku_kg", 2600L, "warning", 500L);
        add("solid_waste_stock", "class_type_name", "废玻璃", "ru_kg", 1800L, "ku_kg", 1500L, "warning", 300L);
        add("steel_scrap_stock", "class_type_name", "整体废钢", "ru_kg", 56000L, "ku_kg", 42000L, "warning", 5000L);
        add("hazardous_types", "class_type_name", "废铅蓄电池");
        add("hazardous_types", "class_type_name", "废机油");
    }

    private static void shows(View root, Object... idText) {
        // Each pair is a view id followed by its expected text; the message #i names the even
        // index of the failing pair.
        for (int i = 0; i < idText.length; i += 2) assertEquals("#" + i, idText[i + 1], text(root, (Integer) idText[i]));
    }

    @Test
    public void overviewCountsTheCompanyAndItsSectionsFold() {
        MainActivity main = enter("13800000006", "管理员");
        // The total of 8 is awaited first, and the other figures are read once it shows.
        waitUntil(() -> text(main, R.id.tv_car_total).equals("8"));
        View all = main.getWindow().getDecorView();
        shows(all, R.id.tv_wait_drag, "1", R.id.tv_wait_weight, "2", R.id.tv_wait_gui, "1", R.id.tv_wait_heyan, "0",
                R.id.tv_wait_allocate, "1", R.id.tv_wait_pre, "1", R.id.tv_wait_tear, "1", R.id.tv_wait_ruku, "0",
                R.id.tv_already_ruku, "1",
                R.id.tv_sale_order, "3", R.id.tv_sale_wait_chuku, "1", R.id.tv_sale_already_chuku, "1", R.id.tv_sale_not_pay, "1",
                R.id.tv_fix_order, "1", R.id.tv_fix_wait_chuku, "1", R.id.tv_total_order, "2", R.id.tv_total_already_chuku, "1",
                R.id.tv_business_request_input, "20", R.id.tv_business_month_car, "1", R.id.tv_business_month_input, "3",
                R.id.tv_business_month_person, "1", R.id.tv_month_history, "8",
                R.id.tv_ddccj_count, "50", R.id.tv_dyccj_price, "1000", R.id.tv_lsccj_count, "58", R.id.tv_lsccj_price, "1320",
                R.id.tv_ddgf_price, "250", R.id.tv_dyztfg_count, "2", R.id.tv_dyztfg_price, "4400",
                R.id.tv_lsztfg_count, "5", R.id.tv_lsztfg_price, "10700",
                R.id.tv_ztfg_name, "整体废钢", R.id.tv_ztfg_storage, "42000", R.id.tv_ztfg_warn, "5000", R.id.tv_ztfg_profit, "10700");
        RecyclerView waste = main.findViewById(R.id.rv_fix), danger = main.findViewById(R.id.rv_danger);
        assertEquals(2, count(waste));
        shows(item(waste, 0), R.id.tv_title, "废塑料", R.id.tv_storage, "2600", R.id.tv_warn, "500", R.id.tv_profit, "250");
        assertEquals(2, count(danger));
        // 废机油 is the second hazardous type. Its intake of 6 is the two 3 kg records, and no sale
        // order names it, so its profit is 0.0.
        shows(item(danger, 1), R.id.tv_title, "废机油", R.id.tv_ruku, "6", R.id.tv_profit, "0.0");

        int[][] sections = {{R.id.iv_collect, R.id.ll_collect_all}, {R.id.iv_sale, R.id.ll_sale_all}, {R.id.iv_kpi, R.id.ll_sale_kpi},
                {R.id.iv_sale_result, R.id.ll_sale_result}, {R.id.iv_fix, R.id.ll_fix_total}, {R.id.iv_gang, R.id.ll_gang},
                {R.id.iv_danger, R.id.ll_danger_total}};
        // Each arrow's first click hides its section and the second shows it again, so every
        // section ends open.
        for (int[] s : sections) {
            click(main, s[0]);
            assertEquals(View.GONE, main.findViewById(s[1]).getVisibility());
            click(main, s[0]);
            assertEquals(View.VISIBLE, main.findViewById(s[1]).getVisibility());
        }
    }

    /** The row of a list whose name view shows name. */
    private static View row(RecyclerView list, String name) {
        // Binds each row afresh by index and returns the first whose tv_name matches, or null, so
        // a row not yet loaded can be waited on.
        for (int i = 0; i < count(list); i++) if (text(item(list, i), R.id.tv_name).equals(name)) return item(list, i);
        return null;
    }

    @Test
    public void businessKpiHasARowAUserForThePickedMonth() {
        MainActivity main = enter("13800000006", "管理员");
        click(main, R.id.tv_kpi_detail);
        KPIDetailA kpi = follow(main, KPIDetailA.class);
        RecyclerView list = kpi.findViewById(R.id.recyclerView);
        waitUntil(() -> row(list, "李业务") != null);
        // The row inputs 2 and 1 add up to the header's 3 customers of this month; the single deal
        // is the one car ordered this month.
        shows(row(list, "李业务"), R.id.tv_input, "2", R.id.tv_deal, "1", R.id.tv_history, "8");
        shows(row(list, "陈全员"), R.id.tv_input, "1", R.id.tv_deal, "0", R.id.tv_history, "0");
        shows(kpi.getWindow().getDecorView(), R.id.tv_input, "3", R.id.tv_deal, "1");

        click(kpi, R.id.tv_year);
        // Picks March of last year. The rows then count seven deals, the cars ordered then, and
        // one input, the customer added then.
        pick(YEAR - 1, 3);
        assertEquals((YEAR - 1) + "年3月", text(kpi, R.id.tv_year));
        waitUntil(() -> row(list, "李业务") != null && text(row(list, "李业务"), R.id.tv_deal).equals("7"));
        shows(row(list, "李业务"), R.id.tv_input, "1", R.id.tv_history, "8");
    }

    /** Whether the list has the named row with this weight of the period. */
    private static boolean shown(RecyclerView list, String name, String weight) {
        View row = row(list, name);
        // A missing row gives false rather than failing, so the wait keeps polling.
        return row != null && text(row, R.id.tv_current_weight).equals(weight);
    }

    @Test
    public void resultsByCategoryReloadAllThreeTabsForThePickedMonth() {
        MainActivity main = enter("13800000006", "管理员");
        click(main, R.id.tv_result_detail);
        SaleResultA results = follow(main, SaleResultA.class);
        List<RecyclerView> tabs = new ArrayList<>();
        // The tab fragments are gathered afresh on each poll, since their views may not exist yet.
        // The wait ends with three tabs holding 2, 1 and 1 rows.
        waitUntil(() -> {
            tabs.clear();
            for (Fragment f : results.getSupportFragmentManager().getFragments()) {
                if (f instanceof SaleResultFG && f.getView() != null) tabs.add(f.getView().findViewById(R.id.recyclerView));
            }
            return tabs.size() == 3 && count(tabs.get(0)) == 2 && count(tabs.get(1)) == 1 && count(tabs.get(2)) == 1;
        });
        shows(row(tabs.get(0), "车门"), R.id.tv_current_weight, "50", R.id.tv_current_price, "1000");
        // 大灯 has nothing this month, but its history holds last March's 8 kg and 320.
        shows(row(tabs.get(0), "大灯"), R.id.tv_current_weight, "0", R.id.tv_history_weight, "8", R.id.tv_history_price, "320");
        shows(row(tabs.get(1), "废塑料"), R.id.tv_current_weight, "100", R.id.tv_current_price, "250");
        shows(row(tabs.get(2), "整体废钢"), R.id.tv_current_weight, "2000", R.id.tv_history_price, "10700");

        click(results, R.id.tv_year);
        pick(YEAR - 1, 3);
        // After picking last March, the current columns show that month's 8, 0 and 3000.
        waitUntil(() -> shown(tabs.get(0), "大灯", "8") && shown(tabs.get(1), "废塑料", "0") && shown(tabs.get(2), "整体废钢", "3000"));
        shows(row(tabs.get(0), "大灯"), R.id.tv_current_price, "320");
    }
}
