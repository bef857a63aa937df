// Part of the backend stand-in (stubs/server): the "mine" tab of every identity. */UserCentre gives this month's
// figures of the logged-in user and the latest news, */HistoryKpi one row a month of a year; all are counted from
// the other areas' tables (customers and cars, sale_orders, tows, take_aparts): the tasks given out in a month and
// how many of them are done, the customers entered and closed, the orders sold.
package stubserver;

import static stubserver.Ops.number;
import static stubserver.Ops.s;
import static stubserver.Ops.status;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;

final class Mine {
    /** How many news articles a UserCentre lists. */
    private static final int NEWS = 5;
    /** All time, as a date range. */
    static final String[] EVER = {"0000", "9999"};

    static void register() {
        StubServer.on("Admin/UserCentre", r -> Map.of("information", news()));
        StubServer.on("Information/UserCentre", r -> news());
        centre("Business", Mine::business);
        centre("Vsp", Mine::vsp);
        centre("Driver", Mine::driver);
        centre("Monitor", Mine::monitor);
        centre("Pretreatment", Mine::pretreatment);
        centre("Disassemble", Mine::disassemble);
        // The sales user's kpi is a list (MineFG reads its first entry).
        StubServer.on("Salesperson/UserCentre", r -> centreOf(List.of(sales(r.user, thisMonth())), news()));
        StubServer.on("Salesperson/HistoryKpi", r -> history(r, Mine::sales));

        Admin.register();
    }

    /** Registers area/UserCentre (this month's kpi and the news) and area/HistoryKpi (a row a month) for one kpi. */
    private static void centre(String area, BiFunction<Store.User, String[], Map<String, Object>> kpi) {
        StubServer.on(area + "/UserCentre", r -> centreOf(kpi.apply(r.user, thisMonth()), news()));
        StubServer.on(area + "/HistoryKpi", r -> history(r, kpi));
    }

    private static Map<String, Object> centreOf(Object kpi, List<Map<String, Object>> news) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("kpi", kpi);
        m.put("information", news);
        return m;
    }

    /** The months of the year param (up to this month in the current year), each the kpi with its "month". */
    private static List<Map<String, Object>> history(Req r, BiFunction<Store.User, String[], Map<String, Object>> kpi) {
        int year = r.num("year", LocalDate.now().getYear());
        LocalDate now = LocalDate.now();
        int last = year < now.getYear() ? 12 : year == now.getYear() ? now.getMonthValue() : 0;
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int m = 1; m <= last; m++) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("month", m + "月");
            row.putAll(kpi.apply(r.user, month(year, m)));
            rows.add(row);
        }
        return rows;
    }

    /** The latest news articles, newest first. */
    private static List<Map<String, Object>> news() {
        List<Map<String, Object>> all = new ArrayList<>(Store.table("information"));
        all.sort((a, b) -> s(b.get("create_time")).compareTo(s(a.get("create_time"))));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : all.subList(0, Math.min(NEWS, all.size()))) out.add(Core.article(a));
        return out;
    }

    // ---- the kpi of each identity over a date range

    /** Business: the targets, the customers this user entered and the customers whose cars they closed. */
    private static Map<String, Object> business(Store.User u, String[] range) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pa_enter_customer_num", s(Store.S.rules.get("pa_enter_customer_num")));
        m.put("ec_num", entered(u, range));
        m.put("pa_transacted_customer_num", s(Store.S.rules.get("pa_transacted_customer_num")));
        m.put("tc_num", closedCustomers(u, range));
        return m;
    }

    /** Sales: the user's sold orders of spare parts (s_), solid waste (so_) and steel scrap (se_): count and sum. */
    private static Map<String, Object> sales(Store.User u, String[] range) {
        Map<String, Object> m = new LinkedHashMap<>();
        String[][] kinds = {{"1", "s_"}, {"2", "so_"}, {"3", "se_"}};
        for (String[] k : kinds) {
            int n = 0;
            double price = 0;
            for (Map<String, Object> o : sold(k[0], range)) {
                if (!mine(o.get("user_id"), u)) continue;
                n++;
                price += number(o.get("order_price"));
            }
            m.put(k[1] + "num", String.valueOf(n));
            m.put(k[1] + "price", money(price));
        }
        return m;
    }

    /**
     * Dispatcher: the tows given out (to any driver or company) and of them those whose car has arrived, under the
     * names of the summary (ScheduleUserInfo) and of a history row (ScheduleHistoryBean).
     */
    private static Map<String, Object> vsp(Store.User u, String[] range) {
        int[] n = tows(null, range);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pa_enter_customer_num", String.valueOf(n[0]));
        m.put("ec_num", String.valueOf(n[1]));
        m.put("pa_distribution_car_num", String.valueOf(n[0]));
        m.put("dc_num_all", String.valueOf(n[1]));
        return m;
    }

    /** Driver: the tows given to this driver and of them those whose car has arrived. */
    private static Map<String, Object> driver(Store.User u, String[] range) {
        int[] n = tows(u, range);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tu_num", n[0]);
        m.put("tu_num_over", n[1]);
        return m;
    }

    /** Leader: the dismantling tasks allocated, and of them those pretreated and those dismantled. */
    private static Map<String, Object> monitor(Store.User u, String[] range) {
        int all = 0, yu = 0, chai = 0;
        for (Map<String, Object> t : tasks(null, null, range)) {
            all++;
            if ("1".equals(s(t.get("is_yu_over")))) yu++;
            if ("1".equals(s(t.get("is_chai_over")))) chai++;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("mo_num", String.valueOf(all));
        m.put("yu_num", String.valueOf(yu));
        m.put("chai_num", String.valueOf(chai));
        return m;
    }

    private static Map<String, Object> pretreatment(Store.User u, String[] range) {
        int[] n = work(u, range, "yu_user_id", "is_yu_over");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("p_num", String.valueOf(n[0]));
        m.put("p_over_num", String.valueOf(n[1]));
        return m;
    }

    private static Map<String, Object> disassemble(Store.User u, String[] range) {
        int[] n = work(u, range, "chai_user_id", "is_chai_over");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("d_num", String.valueOf(n[0]));
        m.put("d_over_num", String.valueOf(n[1]));
        return m;
    }

    // ---- counting over the shared tables

    /** Customers the business user (every one when null) entered in the range. */
    static int entered(Store.User u, String[] range) {
        int n = 0;
        for (Map<String, Object> c : Store.table("customers")) {
            if ((u == null || mine(c.get("user_id"), u)) && in(c.get("create_time"), range)) n++;
        }
        return n;
    }

    /** Cars the business user (every one when null) closed (ordered) in the range. */
    static List<Map<String, Object>> closedCars(Store.User u, String[] range) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.table("cars")) {
            if (status(c) > 0 && (u == null || mine(c.get("user_id"), u)) && in(c.get("order_time"), range)) out.add(c);
        }
        return out;
    }

    /** The distinct customers of the cars closed in the range. */
    static int closedCustomers(Store.User u, String[] range) {
        Set<String> ids = new HashSet<>();
        for (Map<String, Object> c : closedCars(u, range)) ids.add(s(c.get("customer_id")));
        return ids.size();
    }

    /** Sold sale orders (已销售 or 已出库) of a kind, by the time they were paid. */
    static List<Map<String, Object>> sold(String kind, String[] range) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : Store.table("sale_orders")) {
            String st = s(o.get("order_status"));
            if (!kind.equals(s(o.get("kind"))) || !(st.equals("2") || st.equals("3"))) continue;
            if (in(s(o.get("pay_time")).isEmpty() ? o.get("create_time") : o.get("pay_time"), range)) out.add(o);
        }
        return out;
    }

    /** {given out, done (the car has arrived)} of the tows given out in the range, of one driver or all. */
    private static int[] tows(Store.User driver, String[] range) {
        int[] n = new int[2];
        for (Map<String, Object> t : Store.table("tows")) {
            if (driver != null && !mine(t.get("driver_id"), driver) || !in(t.get("distribution_time"), range)) continue;
            n[0]++;
            Map<String, Object> c = Store.row("cars", s(t.get("car_id")));
            if (c != null && status(c) >= 2) n[1]++;
        }
        return n;
    }

    /** The dismantling tasks allocated in the range, to a worker (in userField) or to all when user is null. */
    private static List<Map<String, Object>> tasks(String userField, Store.User user, String[] range) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> t : Store.table("take_aparts")) {
            if (s(t.get("take_apart_type")).isEmpty() || !in(t.get("distribution_time"), range)) continue;
            if (user == null || mine(t.get(userField), user)) out.add(t);
        }
        return out;
    }

    /** {allocated, done} of a worker's dismantling tasks allocated in the range. */
    private static int[] work(Store.User u, String[] range, String userField, String doneField) {
        int[] n = new int[2];
        for (Map<String, Object> t : tasks(userField, u, range)) {
            n[0]++;
            if ("1".equals(s(t.get(doneField)))) n[1]++;
        }
        return n;
    }

    // ---- values and dates

    /** An amount as text, at most two decimals, no trailing zeros. */
    static String money(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Whether a row's user id names u. */
    static boolean mine(Object userId, Store.User u) {
        return s(userId).equals(String.valueOf(u.id));
    }

    /** The range {first day, last day} ("yyyy-MM-dd") of a month. */
    static String[] month(int year, int month) {
        return new String[]{String.format("%04d-%02d-01", year, month), String.format("%04d-%02d-31", year, month)};
    }

    static String[] thisMonth() {
        LocalDate now = LocalDate.now();
        return month(now.getYear(), now.getMonthValue());
    }

    /** A date param "yyyy-M-d" or "yyyy-MM-dd" as "yyyy-MM-dd". */
    static String day(String date, String msg) {
        String[] p = date.split("-");
        try {
            return String.format("%04d-%02d-%02d", Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
        } catch (RuntimeException e) {
            throw new Fail(0, msg);
        }
    }

    /** Whether a time ("yyyy-MM-dd..." text) falls in the range of days, both ends included. */
    static boolean in(Object time, String[] range) {
        String t = s(time);
        if (t.isEmpty()) return false;
        String d = t.length() > 10 ? t.substring(0, 10) : t;
        return d.compareTo(range[0]) >= 0 && d.compareTo(range[1]) <= 0;
    }
}
