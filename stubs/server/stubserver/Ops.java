// Part of the backend stand-in (stubs/server): the operations area. The dispatcher's and drivers' tow tasks and
// document entry live here, the dismantling leader, pretreatment and dismantling in Dismantle. Licence and ID
// recognition (User/VehicleLicense, IdCard, BusinessLicense) is a stand-in: it answers in the result's shape with
// nothing recognised, and the user types the fields.
package stubserver;

import com.google.gson.JsonParseException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Ops {
    /** The licence fields of Information/CarInfoAdd, all required. */
    private static final String[] LICENCE = {"car_number", "car_type_id", "car_user_name", "car_user_address",
            "use_type", "brand_model", "vin", "engine_number", "registration_time", "fa_time", "power_type",
            "load_num", "quality", "size"};

    static void register() {
        StubServer.on("Vsp/CustomerCarList", Ops::towList);
        StubServer.on("Vsp/TrailerCompanySelect", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Store.table("tow_companies")) {
                Map<String, Object> m = pick(c, "id", "name");
                List<String> fees = new ArrayList<>();
                for (Object f : list(c.get("freight"))) fees.add(s(f));
                m.put("freight", fees);
                out.add(m);
            }
            return out;
        });
        StubServer.on("Vsp/DriverSelect", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.User u : drivers(r.get("company_id"))) out.add(person(u));
            return out;
        });
        StubServer.on("Vsp/Distribution", Ops::distribute);
        StubServer.on("Vsp/CarDetails", r -> towDetail(car(r.get("id"))));
        StubServer.on("Driver/DriverList", Ops::driverList);

        StubServer.on("Information/InformationList", Ops::infoList);
        StubServer.on("Information/CarDetails", r -> infoDetail(car(r.get("id"))));
        StubServer.on("Information/CarInfoAdd", r -> {
            Map<String, Object> e = entry(car(r.get("id")));
            for (String f : LICENCE) e.put(f, r.need(f, "请完善行驶证信息"));
            return entered(r, e, "is_car_info");
        });
        StubServer.on("Information/CarZhuAdd", r -> {
            Map<String, Object> e = entry(car(r.get("id")));
            e.put("car_user_name", r.need("car_user_name", "请输入客户名称"));
            e.put("car_user_card", r.need("car_user_card", "请输入证件号码"));
            e.put("car_user_address", r.need("car_user_address", "请输入地址"));
            return entered(r, e, "is_car_zhu");
        });
        StubServer.on("Information/CarImgAdd", r -> {
            Map<String, Object> e = entry(car(r.get("id")));
            e.put("car_img", r.need("car_img", "请完善车辆照片"));
            return entered(r, e, "is_car_img");
        });
        // Recognition stand-ins. The licence answers with no words at all, so the app keeps what was typed; the
        // ID card and business licence screens read their three entries unguarded, so those come back empty.
        StubServer.on("User/VehicleLicense", r -> recognised(r, new LinkedHashMap<>()));
        StubServer.on("User/IdCard", r -> recognised(r, blanks("姓名", "公民身份号码", "住址")));
        StubServer.on("User/BusinessLicense", r -> recognised(r, blanks("单位名称", "社会信用代码", "地址")));

        Dismantle.register();
    }

    // ---- tows

    /** A car's dispatcher status: 0 待分配, 1 待拖车 (a tow record, the car still "1"), 2 已完成, or -1 when it is no tow task. */
    static int towCode(Map<String, Object> car) {
        if (!"2".equals(s(car.get("get_car_type")))) return -1;
        int st = status(car);
        boolean towed = tow(car.get("id")) != null;
        if (st == 1) return towed ? 1 : 0;
        return st >= 2 && towed ? 2 : -1;
    }

    private static Object towList(Req r) {
        int want = r.num("status", 0);
        String key = r.get("select");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Store.table("cars")) {
            if (towCode(c) != want) continue;
            String customer = customer(c, "customer_name"), phone = customer(c, "phone");
            if (!key.isEmpty() && !s(c.get("car_number")).contains(key) && !customer.contains(key) && !phone.contains(key)) continue;
            Map<String, Object> m = pick(c, "id", "car_number", "ti_addr_json");
            m.put("customer_name", customer);
            m.put("phone", phone);
            m.put("create_time", first(c.get("order_time"), c.get("create_time")));
            m.put("status", String.valueOf(want));
            rows.add(m);
        }
        Collections.reverse(rows);
        return r.page(rows);
    }

    /** The in-house drivers (companyId ""), or the drivers of a tow company. */
    private static List<Store.User> drivers(String companyId) {
        List<Store.User> out = new ArrayList<>();
        if (!companyId.isEmpty()) {
            Map<String, Object> company = Store.row("tow_companies", companyId);
            if (company == null) throw new Fail(0, "拖车公司不存在");
            for (Object id : list(company.get("driver_ids"))) if (user(id) != null) out.add(user(id));
            return out;
        }
        List<String> hired = new ArrayList<>();
        for (Map<String, Object> c : Store.table("tow_companies")) for (Object id : list(c.get("driver_ids"))) hired.add(s(id));
        for (Store.User u : Store.S.users) if (u.identity.contains(10) && !hired.contains(String.valueOf(u.id))) out.add(u);
        return out;
    }

    private static Object distribute(Req r) {
        String type = r.need("type", "请选择拖车类型");
        String driver = r.get("driver_id"), company = "", price = "";
        if ("2".equals(type)) {
            company = r.need("company_id", "请选择拖车公司");
            price = r.need("price", "请选择或输入拖车费用");
        } else if ("1".equals(type)) {
            if (driver.isEmpty()) throw new Fail(0, "请选择司机");
        } else {
            throw new Fail(0, "拖车类型错误");
        }
        if (!driver.isEmpty()) {
            boolean ok = false;
            for (Store.User u : drivers(company)) ok |= String.valueOf(u.id).equals(driver);
            if (!ok) throw new Fail(0, "司机不存在");
        }
        List<Map<String, Object>> cars = new ArrayList<>();
        for (Object id : json(r.need("car_id", "请选择车辆"))) {
            Map<String, Object> c = car(s(id));
            if (towCode(c) != 0) throw new Fail(0, "车辆" + s(c.get("car_number")) + "已分配");
            cars.add(c);
        }
        if (cars.isEmpty()) throw new Fail(0, "请选择车辆");
        for (Map<String, Object> c : cars) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", Store.nextId("tows"));
            t.put("car_id", c.get("id"));
            t.put("type", type);
            t.put("driver_id", driver);
            t.put("company_id", company);
            t.put("price", price);
            t.put("distribution_time", Store.now());
            t.put("trailer_time", "");
            Store.table("tows").add(t);
            c.put("distribution_time", t.get("distribution_time"));
        }
        r.msg = "分配成功";
        return null;
    }

    private static Map<String, Object> tow(Object carId) {
        Map<String, Object> found = null;
        for (Map<String, Object> t : Store.table("tows")) if (s(t.get("car_id")).equals(s(carId))) found = t;
        return found;
    }

    private static Object towDetail(Map<String, Object> c) {
        int code = towCode(c);
        if (code < 0) throw new Fail(0, "该车辆不是拖车任务");
        Map<String, Object> m = carFields(c);
        Map<String, Object> o = order(c);
        m.put("id", c.get("id"));
        m.put("status", String.valueOf(code));
        m.put("order_num", s(o.get("order_num")));
        m.put("order_type", s(o.get("order_type")));
        m.put("get_car_type", s(c.get("get_car_type")));
        m.put("customer_name", customer(c, "customer_name"));
        m.put("phone", customer(c, "phone"));
        m.put("ti_addr_json", s(c.get("ti_addr_json")));
        m.put("order_time", first(c.get("order_time"), o.get("create_time")));
        m.put("remarks", s(c.get("remarks")));
        Map<String, Object> t = tow(c.get("id"));
        if (t != null) {
            Store.User d = user(t.get("driver_id"));
            Map<String, Object> company = Store.row("tow_companies", s(t.get("company_id")));
            String name = company == null ? "" : s(company.get("name"));
            if (d != null) name = name.isEmpty() ? d.name : name + " " + d.name;
            m.put("distribution_time", s(t.get("distribution_time")));
            m.put("trailer_name", name);
            m.put("trailer_price", s(t.get("price")));
            m.put("trailer_time", first(t.get("trailer_time"), c.get("weigh_time")));
        }
        return m;
    }

    private static Object driverList(Req r) {
        String want = r.get("status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : Store.table("tows")) {
            if (!s(t.get("driver_id")).equals(String.valueOf(r.user.id))) continue;
            Map<String, Object> c = Store.row("cars", s(t.get("car_id")));
            if (c == null || !String.valueOf(towCode(c)).equals(want)) continue;
            Map<String, Object> m = pick(c, "id", "car_number");
            m.put("customer_name", customer(c, "customer_name"));
            m.put("phone", customer(c, "phone"));
            m.put("distribution_time", s(t.get("distribution_time")));
            m.put("trailer_address", s(c.get("ti_addr_json")));
            m.put("status", want);
            rows.add(m);
        }
        Collections.reverse(rows);
        return r.page(rows);
    }

    // ---- document entry

    /** A car's document entry, or null when nothing has been entered. */
    private static Map<String, Object> findEntry(Object carId) {
        for (Map<String, Object> e : Store.table("info_entries")) if (s(e.get("car_id")).equals(s(carId))) return e;
        return null;
    }

    private static Map<String, Object> entry(Map<String, Object> car) {
        if (status(car) < 3) throw new Fail(0, "该车辆尚未入场");
        Map<String, Object> e = findEntry(car.get("id"));
        if (e != null) return e;
        e = infoDetail(car);
        e.put("id", Store.nextId("info_entries"));
        e.put("car_id", car.get("id"));
        e.put("is_car_info", "0");
        e.put("is_car_zhu", "0");
        e.put("is_car_img", "0");
        Store.table("info_entries").add(e);
        return e;
    }

    private static Object entered(Req r, Map<String, Object> e, String part) {
        e.put(part, "1");
        e.put("update_time", Store.now());
        r.msg = "保存成功";
        return null;
    }

    private static boolean done(Map<String, Object> e, String part) {
        return e != null && "1".equals(s(e.get(part)));
    }

    private static Object infoList(Req r) {
        String want = r.get("status");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Store.table("cars")) {
            if (status(c) < 3) continue;
            Map<String, Object> e = findEntry(c.get("id"));
            boolean all = done(e, "is_car_info") && done(e, "is_car_zhu") && done(e, "is_car_img");
            if (!want.equals(all ? "1" : "0")) continue;
            Map<String, Object> m = carFields(c);
            m.put("id", c.get("id"));
            m.put("status", all ? "1" : "0");
            for (String part : new String[]{"is_car_info", "is_car_zhu", "is_car_img"}) m.put(part, done(e, part) ? "已录入" : "未录入");
            rows.add(m);
        }
        Collections.reverse(rows);
        return r.page(rows);
    }

    /** What was entered for the car; before any entry, what the car and its customer already say. */
    private static Map<String, Object> infoDetail(Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>();
        Map<String, Object> e = findEntry(c.get("id"));
        if (e == null) {
            for (String f : LICENCE) m.put(f, "");
            m.putAll(pick(c, "car_number", "brand_model", "vin", "engine_number"));
            m.put("car_type_id", name("car_types", c.get("car_type_id"), "car_type_name"));
            m.put("car_user_name", customer(c, "customer_name"));
            m.put("car_user_card", "");
            m.put("car_img", "");
            return m;
        }
        for (String f : LICENCE) m.put(f, s(e.get(f)));
        m.put("car_user_card", s(e.get("car_user_card")));
        m.put("car_img", StubServer.abs(s(e.get("car_img"))));
        return m;
    }

    private static Object recognised(Req r, Map<String, Object> words) {
        r.need("img", "请上传图片");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("words_result", words);
        m.put("words_result_num", 0);
        return m;
    }

    private static Map<String, Object> blanks(String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, Map.of("words", ""));
        return m;
    }

    // ---- shared helpers (also used by Dismantle)

    static String s(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? "" : String.valueOf(o);
    }

    /** The first non-empty of the values, as text. */
    static String first(Object... values) {
        for (Object v : values) if (!s(v).isEmpty()) return s(v);
        return "";
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o instanceof List ? (List<Object>) o : new ArrayList<>();
    }

    /** A JSON array parameter. */
    static List<Object> json(String text) {
        if (text.isEmpty()) return new ArrayList<>();
        try {
            return list(StubServer.GSON.fromJson(text, List.class));
        } catch (JsonParseException e) {
            throw new Fail(0, "参数格式错误");
        }
    }

    static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, k.equals("id") ? row.get(k) : s(row.get(k)));
        return m;
    }

    static Map<String, Object> car(String id) {
        Map<String, Object> c = Store.row("cars", id);
        if (c == null) throw new Fail(0, "车辆不存在");
        return c;
    }

    static int status(Map<String, Object> car) {
        try {
            return Integer.parseInt(s(car.get("status")));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static Store.User user(Object id) {
        for (Store.User u : Store.S.users) if (String.valueOf(u.id).equals(s(id))) return u;
        return null;
    }

    static Map<String, Object> person(Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("name", u.name);
        return m;
    }

    static String userName(Object id) {
        Store.User u = user(id);
        return u == null ? "" : u.name;
    }

    /** A reference row's name, or the id itself when the table has no such row. */
    static String name(String table, Object id, String field) {
        Map<String, Object> row = Store.row(table, s(id));
        return row == null ? s(id) : s(row.get(field));
    }

    static Map<String, Object> order(Map<String, Object> car) {
        Map<String, Object> o = Store.row("orders", s(car.get("order_id")));
        return o == null ? new LinkedHashMap<>() : o;
    }

    /** A customer field of the car's order, else of its customer. */
    static String customer(Map<String, Object> car, String field) {
        String v = s(order(car).get(field));
        if (!v.isEmpty()) return v;
        Map<String, Object> c = Store.row("customers", s(car.get("customer_id")));
        return c == null ? "" : s(c.get(field));
    }

    /** The car fields the operations screens show, the references as names ("car_type" keeps the type id). */
    static Map<String, Object> carFields(Map<String, Object> c) {
        Map<String, Object> m = pick(c, "car_number", "brand_model", "engine_number", "vin", "actual_net_weight");
        m.put("car_id", c.get("id"));
        m.put("car_type", s(c.get("car_type_id")));
        m.put("car_type_id", name("car_types", c.get("car_type_id"), "car_type_name"));
        m.put("number_type", name("plate_types", c.get("number_type"), "car_plate_name"));
        m.put("scrap_type", name("scrap_types", c.get("scrap_type"), "scrap_type_name"));
        m.put("is_jianxiao", jianxiao(c) ? "是" : "否");
        m.put("order_num", s(order(c).get("order_num")));
        return m;
    }

    static boolean jianxiao(Map<String, Object> c) {
        String j = s(c.get("is_jianxiao"));
        return j.equals("1") || j.equals("是");
    }

    /** Each of the comma-joined urls made absolute on this server. */
    static String urls(Object joined) {
        List<String> out = new ArrayList<>();
        for (String u : s(joined).split(",")) if (!u.isEmpty()) out.add(StubServer.abs(u));
        return String.join(",", out);
    }

    static double number(Object o) {
        try {
            return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(s(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number as a Long when whole, as the seed keeps them. */
    static Number amount(double d) {
        return d == Math.rint(d) ? (Number) (long) d : d;
    }

    /** A number as text without a needless ".0". */
    static String text(double d) {
        return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
    }
}
