// Part of the backend stand-in (stubs/server): the admin's company overview (Admin/Overview), the business KPI by
// user (Admin/KpiDetails) and the sales results by category (Admin/PretreatmentDetails), counted from the other
// areas' tables: cars by their stage, sale orders by kind and status, the stock tables, the pretreatment records.
package stubserver;

import static stubserver.Mine.EVER;
import static stubserver.Mine.money;
import static stubserver.Ops.number;
import static stubserver.Ops.s;
import static stubserver.Ops.status;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Admin {
    /** sale_orders.kind and the key prefix of its Overview group. */
    private static final String[][] ORDERS = {{"1", "spare_parts_order_"}, {"2", "solid_waste_order_"}, {"3", "steel_scrap_order_"}};

    static void register() {
        StubServer.on("Admin/Overview", r -> overview());
        StubServer.on("Admin/KpiDetails", Admin::kpiDetails);
        StubServer.on("Admin/PretreatmentDetails", Admin::results);
    }

    private static Map<String, Object> overview() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("car_info", cars());
        for (String[] k : ORDERS) m.put(k[1].replace("order_", "order_info"), orders(k[0], k[1]));

        String[] month = Mine.thisMonth();
        Map<String, Object> kpi = new LinkedHashMap<>();
        kpi.put("pa_enter_customer_num", s(Store.S.rules.get("pa_enter_customer_num")));
        kpi.put("pa_transacted_customer_num", s(Store.S.rules.get("pa_transacted_customer_num")));
        kpi.put("over_car_num", String.valueOf(Mine.closedCars(null, month).size()));
        kpi.put("this_month_enter_customer_num", String.valueOf(Mine.entered(null, month)));
        kpi.put("this_month_transacted_customer_num", String.valueOf(Mine.closedCustomers(null, month)));
        kpi.put("history_num", String.valueOf(Mine.closedCars(null, EVER).size()));
        m.put("kpi", kpi);

        // Sold amounts: spare parts and solid waste in kg, steel scrap in tonnes.
        Map<String, Object> p = new LinkedHashMap<>();
        String[][] keys = {{"1", "spare_parts_num", "spare_parts_price", "spare_parts_num", "spare_parts_price"},
                {"2", "solid_wastes_num", "solid_waste_price", "solid_wastes_num", "solid_wastes_price"},
                {"3", "steel_scrap_num", "steel_scrap_price", "steel_scrap_num", "steel_scrap_price"}};
        for (String[] k : keys) {
            double scale = k[0].equals("3") ? 1000 : 1;
            double[] now = total(k[0], month), ever = total(k[0], EVER);
            p.put("pretreatment_" + k[1], money(now[0] / scale));
            p.put("pretreatment_" + k[2], money(now[1]));
            p.put("pretreatment_history_" + k[3], money(ever[0] / scale));
            p.put("pretreatment_history_" + k[4], money(ever[1]));
        }
        m.put("pretreatment_kpi", p);

        List<Map<String, Object>> steel = Store.table("steel_scrap_stock");
        m.put("SteelScrapList", stock(steel.isEmpty() ? Map.of("class_type_name", "整体废钢") : steel.get(0), "3"));
        List<Map<String, Object>> waste = new ArrayList<>();
        for (Map<String, Object> w : Store.table("solid_waste_stock")) waste.add(stock(w, "2"));
        m.put("SolidWasteList", waste);
        m.put("hazardousWasteList", hazardous());
        return m;
    }

    /** Cars by stage: cars.status, whose codes 1..9 are the stages in the order of the keys. */
    private static Map<String, Object> cars() {
        int[] n = new int[10];
        for (Map<String, Object> c : Store.table("cars")) {
            int st = status(c);
            if (st <= 0 || st > 9) continue;
            n[0]++;
            n[st]++;
        }
        String[] keys = {"car_total", "wait_tuo", "wait_cheng", "wait_gui", "wait_he_yan", "wait_chai_zu",
                "wait_yu_chu_li", "wait_chai", "wait_ru_ku", "over_ru_ku"};
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keys.length; i++) m.put(keys[i], String.valueOf(n[i]));
        return m;
    }

    /** Sale orders of a kind by status: made (not cancelled), sold and not shipped, shipped, ordered and unpaid. */
    private static Map<String, Object> orders(String kind, String prefix) {
        int all = 0, wait = 0, out = 0, unpaid = 0;
        for (Map<String, Object> o : Store.table("sale_orders")) {
            if (!kind.equals(s(o.get("kind")))) continue;
            String st = s(o.get("order_status"));
            if (!st.equals("5")) all++;
            if (st.equals("2")) wait++;
            if (st.equals("3")) out++;
            if (st.equals("1") && !"1".equals(s(o.get("is_pay")))) unpaid++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put(prefix + "num", String.valueOf(all));
        m.put(prefix + "wait_chu_ku", String.valueOf(wait));
        m.put(prefix + "over_chu_ku", String.valueOf(out));
        m.put(prefix + (kind.equals("1") ? "wait_pay" : "yu_jing"), String.valueOf(unpaid));
        return m;
    }

    /** A stock row with the amount its class has been sold for. */
    private static Map<String, Object> stock(Map<String, Object> row, String kind) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", s(row.get("id")));
        m.put("class_type_name", s(row.get("class_type_name")));
        m.put("ru_kg", money(number(row.get("ru_kg"))));
        m.put("ku_kg", money(number(row.get("ku_kg"))));
        m.put("warning", s(row.get("warning")));
        m.put("price", money(byClass(kind, EVER).getOrDefault(s(row.get("class_type_name")), new double[2])[1]));
        return m;
    }

    /** The hazardous waste taken out in pretreatment, by type (nothing of it is sold). */
    private static List<Map<String, Object>> hazardous() {
        Map<String, Double> kg = new LinkedHashMap<>();
        for (Map<String, Object> h : Store.table("hazardous_types")) kg.put(name(h), 0.0);
        for (Map<String, Object> t : Store.table("take_aparts")) {
            Object yu = t.get("yu");
            Object fei = yu instanceof Map ? ((Map<?, ?>) yu).get("fei_json") : null;
            if (!(fei instanceof List)) continue;
            for (Object o : (List<?>) fei) {
                kg.merge(name((Map<?, ?>) o), number(((Map<?, ?>) o).get("weight")), Double::sum);
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        int id = 0;
        for (Map.Entry<String, Double> e : kg.entrySet()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(++id));
            m.put("class_type_name", e.getKey());
            m.put("ru_kg", money(e.getValue()));
            m.put("ku_kg", money(e.getValue()));
            m.put("warning", "");
            m.put("price", 0);
            out.add(m);
        }
        return out;
    }

    /** A hazardous waste type's name (class_type_name, or name). */
    private static String name(Map<?, ?> h) {
        return s(h.get("class_type_name")).isEmpty() ? s(h.get("name")) : s(h.get("class_type_name"));
    }

    /** The sold lines of a kind in the range by class name: {kg, amount}. */
    private static Map<String, double[]> byClass(String kind, String[] range) {
        Map<String, double[]> out = new LinkedHashMap<>();
        for (Map<String, Object> o : Mine.sold(kind, range)) {
            Object lines = o.get("lines");
            if (!(lines instanceof List)) continue;
            for (Object x : (List<?>) lines) {
                Map<?, ?> l = (Map<?, ?>) x;
                // Spare parts are sold by the piece (good_price each, good_kg a piece), bulk goods by the kg.
                double pieces = kind.equals("1") ? number(l.get("good_num")) : 1;
                double kg = number(l.get("good_kg")) * pieces;
                double amount = number(l.get("good_price")) * (kind.equals("1") ? pieces : kg);
                double[] sum = out.computeIfAbsent(s(l.get("class_type_name")), k -> new double[2]);
                sum[0] += kg;
                sum[1] += amount;
            }
        }
        return out;
    }

    private static double[] total(String kind, String[] range) {
        double[] t = new double[2];
        for (double[] v : byClass(kind, range).values()) {
            t[0] += v[0];
            t[1] += v[1];
        }
        return t;
    }

    /** The range of start_month .. end_month ("yyyy-M-d" or "yyyy-MM-dd"). */
    private static String[] range(Req r) {
        return new String[]{Mine.day(r.get("start_month"), "请选择开始月份"), Mine.day(r.get("end_month"), "请选择结束月份")};
    }

    /** One row a business user: customers entered and cars closed in the range, cars closed ever; and the totals. */
    private static Object kpiDetails(Req r) {
        String[] range = range(r);
        List<Map<String, Object>> list = new ArrayList<>();
        int entered = 0, closed = 0;
        for (Store.User u : Store.S.users) {
            if (!u.identity.contains(7)) continue;
            Map<String, Object> m = new LinkedHashMap<>();
            int e = Mine.entered(u, range), c = Mine.closedCars(u, range).size();
            m.put("id", String.valueOf(u.id));
            m.put("name", u.name);
            m.put("lu_ru_car_num", String.valueOf(e));
            m.put("over_car_num", String.valueOf(c));
            m.put("history_num", String.valueOf(Mine.closedCars(u, EVER).size()));
            list.add(m);
            entered += e;
            closed += c;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pa_enter_customer_num", String.valueOf(entered));
        m.put("pa_transacted_customer_num", String.valueOf(closed));
        m.put("list", list);
        return m;
    }

    /** One row a class of the kind (type 1 spare parts, 2 solid waste, 3 steel scrap): kg and amount sold. */
    private static Object results(Req r) {
        String kind = r.get("type");
        if (!kind.matches("[123]")) throw new Fail(0, "类型错误");
        Map<String, double[]> now = byClass(kind, range(r)), ever = byClass(kind, EVER);
        List<Map<String, Object>> list = new ArrayList<>();
        int id = 0;
        for (Map.Entry<String, double[]> e : ever.entrySet()) {
            double[] n = now.getOrDefault(e.getKey(), new double[2]);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(++id));
            m.put("name", e.getKey());
            m.put("num", money(n[0]));
            m.put("price", money(n[1]));
            m.put("history_num", money(e.getValue()[0]));
            m.put("history_price", money(e.getValue()[1]));
            list.add(m);
        }
        return Map.of("list", list);
    }
}
