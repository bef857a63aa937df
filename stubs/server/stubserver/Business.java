// Part of the backend stand-in (stubs/server): the business area (identity 7). Wait cars and their follow-ups,
// customers (收车单位), collection orders (常规收车 / 订单收车), their batches and cars, and the reference lists the
// screens pick from. Tables and car status codes: see the "biz" section of the shared schema (cars, customers,
// orders, batches; desires, car_types, scrap_types, plate_types).
package stubserver;

import com.google.gson.reflect.TypeToken;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Business {
    private static final String[] CAR_FIELDS = {"car_number", "car_type_id", "number_type", "brand_model",
            "engine_number", "scrap_type", "vin", "is_jianxiao", "remarks"};
    private static final String[] CUSTOMER_FIELDS = {"customer_name", "phone", "bank_num", "bank_name", "prov",
            "city", "area", "address"};
    private static List<Map<String, Object>> regions;

    static void register() {
        StubServer.on("User/DesireSelect", r -> Store.table("desires"));
        StubServer.on("User/CarTypeSelect", r -> Store.table("car_types"));
        StubServer.on("User/PlateSelect", r -> Store.table("plate_types"));
        StubServer.on("Car/ScrapTypeList", r -> Store.table("scrap_types"));

        StubServer.on("Business/WaitCarLists", r -> {
            boolean dealt = "1".equals(r.get("status"));
            String key = r.get("select"), desire = r.get("desire");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : newestFirst("cars")) {
                Map<String, Object> cu = customer(c);
                if (!mine(r, c) || ordered(c) != dealt || !desire.isEmpty() && !desire.equals(str(c.get("desire")))
                        || !matches(key, c.get("car_number"), cu.get("customer_name"), cu.get("phone"))) continue;
                Map<String, Object> m = pick(c, "id", "car_number", "is_jianxiao", "desire", "status", "create_time",
                        "follow_time");
                m.put("car_type_name", name("car_types", c.get("car_type_id"), "car_type_name"));
                m.put("customer_name", cu.get("customer_name"));
                m.put("phone", cu.get("phone"));
                rows.add(m);
            }
            return r.page(rows);
        });
        StubServer.on("Business/WaitCarAdd", r -> {
            List<Map<String, Object>> cars = carInfo(r);
            for (Map<String, Object> c : cars) {
                if (str(c.get("car_number")).isEmpty()) throw new Fail(0, "请输入车牌号");
                if (str(c.get("desire")).isEmpty()) throw new Fail(0, "请选择意向度");
            }
            Map<String, Object> cu = customerOf(r, r.get("customer_id"), "1".equals(r.get("is_add")));
            for (Map<String, Object> info : cars) {
                Map<String, Object> c = newCar(r, cu, info);
                c.put("desire", str(info.get("desire")));
            }
            r.msg = "添加成功";
            return null;
        });
        StubServer.on("Car/CarDetails", r -> carDetail(car(r.get("id"))));
        StubServer.on("Business/WaitCarDetails", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : r.get("id").split(",")) {
                Map<String, Object> c = Store.row("cars", id.trim());
                if (c == null) continue;
                Map<String, Object> m = carDetail(c);
                m.put("address_str", m.get("addr_json"));
                list.add(m);
            }
            return list;
        });
        StubServer.on("Business/FollowAdd", r -> {
            String content = r.need("content", "请输入跟进内容");
            Map<String, Object> c = car(r.get("wait_car_id"));
            Map<String, Object> f = r.follow("follows", "wait_car_id", c.get("id"), content);
            f.put("update_time", f.get("create_time"));
            follows(c).add(0, f);
            c.put("follow_time", Store.now());
            r.msg = "跟进成功";
            return null;
        });
        StubServer.on("Business/WaitCarSave", r -> {
            Map<String, Object> c = car(r.get("id"));
            r.need("car_number", "请输入车牌号");
            r.need("car_type_id", "请选择车辆类型");
            r.need("desire", "请选择意向度");
            for (String f : CAR_FIELDS) c.put(f, r.get(f));
            c.put("is_jianxiao", r.get("is_jianxiao").isEmpty() ? "0" : r.get("is_jianxiao"));
            c.put("desire", r.get("desire"));
            c.put("condition", r.get("condition").isEmpty() ? new ArrayList<>()
                    : StubServer.GSON.fromJson(r.get("condition"), new TypeToken<List<String>>() {}.getType()));
            r.msg = "保存成功";
            return null;
        });

        StubServer.on("User/CustomerList", r -> {
            boolean my = !"0".equals(r.get("is_my"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> cu : newestFirst("customers")) {
                if (Boolean.TRUE.equals(cu.get("hidden")) || my && !mine(r, cu)
                        || !matches(r.get("select"), cu.get("customer_name"), cu.get("phone"))) continue;
                Map<String, Object> m = pick(cu, "id", "customer_name", "phone", "bank_num", "bank_name", "prov", "city",
                        "area", "address", "user_id", "create_time", "update_time");
                int done = 0, open = 0;
                for (Map<String, Object> c : Store.table("cars")) {
                    if (!same(c.get("customer_id"), cu.get("id"))) continue;
                    if (ordered(c)) done++;
                    else open++;
                }
                m.put("success_car_num", String.valueOf(done));
                m.put("error_car_num", String.valueOf(open));
                rows.add(m);
            }
            return r.page(rows);
        });
        StubServer.on("User/CustomerAdd", r -> {
            r.need("customer_name", "请输入客户名称");
            r.need("phone", "请输入手机号");
            Map<String, Object> cu;
            if (r.get("id").isEmpty()) {
                cu = customerOf(r, "", true);
                r.msg = "添加成功";
            } else {
                cu = Store.row("customers", r.get("id"));
                if (cu == null) throw new Fail(0, "客户不存在");
                for (String f : CUSTOMER_FIELDS) cu.put(f, r.get(f));
                cu.put("hidden", false);
                cu.put("update_time", Store.now());
                r.msg = "保存成功";
            }
            return null;
        });
        StubServer.on("User/CustomerDetails", r -> {
            Map<String, Object> cu = Store.row("customers", r.get("id"));
            if (cu == null) throw new Fail(0, "客户不存在");
            Map<String, Object> m = pick(cu, "id", "customer_name", "phone", "bank_num", "bank_name", "prov", "city",
                    "area", "address", "user_id", "create_time", "update_time");
            m.put("address_str", address(cu, ""));
            return m;
        });
        StubServer.on("Car/CustomerCarList", r -> {
            String customer = r.get("customer_id"), order = r.get("order_id"), batch = r.get("batch_id");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : Store.table("cars")) {
                if (customer.isEmpty() && order.isEmpty() && batch.isEmpty() && !mine(r, c)
                        || !customer.isEmpty() && !customer.equals(str(c.get("customer_id")))
                        || !order.isEmpty() && !order.equals(str(c.get("order_id")))
                        || !batch.isEmpty() && !batch.equals(str(c.get("batch_id")))
                        || !r.get("desire").isEmpty() && !r.get("desire").equals(str(c.get("desire")))
                        || !r.get("status").isEmpty() && !r.get("status").equals(str(c.get("status")))) continue;
                Map<String, Object> m = pick(c, "id", "status", "car_number", "car_type_id", "number_type", "scrap_type",
                        "brand_model", "engine_number", "is_jianxiao", "vin", "remarks", "settlement_str", "desire",
                        "condition", "order_id", "batch_id", "customer_id", "price", "price_type", "create_time",
                        "distribution_time", "weigh_time", "gui_time", "pretreatment_time", "take_time");
                m.put("settlement_url", StubServer.abs(str(c.get("settlement_url"))));
                m.put("car_type_str", name("car_types", c.get("car_type_id"), "car_type_name"));
                m.put("number_type_str", name("plate_types", c.get("number_type"), "car_plate_name"));
                m.put("scrap_type_str", name("scrap_types", c.get("scrap_type"), "scrap_type_name"));
                m.put("customer_name", customer(c).get("customer_name"));
                rows.add(m);
            }
            // CustomerDetailA loads only page 1: a customer's cars all come on it.
            return !customer.isEmpty() && order.isEmpty() ? onePage(rows) : r.page(rows);
        });

        StubServer.on("Business/AddOrder", Business::addOrder);
        StubServer.on("Business/PuOrderList", r -> orders(r, "1"));
        StubServer.on("Business/OrderList", r -> orders(r, "2"));
        StubServer.on("Business/OrderStatus", r -> {
            Map<String, Object> o = Store.row("orders", r.get("order_id"));
            if (o == null) throw new Fail(0, "订单不存在");
            if ("1".equals(o.get("status"))) throw new Fail(0, "订单已完成");
            o.put("status", "1");
            r.msg = "订单已完成";
            return null;
        });
        StubServer.on("Business/OrderBatchList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : Store.table("batches")) {
                if (!same(b.get("order_id"), r.get("order_id"))) continue;
                Map<String, Object> m = pick(b, "id", "order_id", "batch_price", "batch_car_weight", "get_car_type",
                        "status", "prov", "city", "area", "create_time", "update_time");
                m.put("batch_num", "第" + str(b.get("batch_no")) + "批");
                m.put("batch_car_num", String.valueOf(count("batch_id", b.get("id"))));
                m.put("address", address(b, ""));
                m.put("addr_json", m.get("address"));
                rows.add(m);
            }
            // OrderOrderDetailA loads only page 1: all of an order's batches come on it.
            return onePage(rows);
        });
        StubServer.on("Business/AddBatch", r -> {
            Map<String, Object> o = Store.row("orders", r.get("order_id"));
            if (o == null || !"2".equals(o.get("order_type"))) throw new Fail(0, "订单不存在");
            if ("1".equals(o.get("status"))) throw new Fail(0, "订单已完成");
            String lift = lift(r, "prov", "city", "area", "address");
            String price = r.need("batch_price", "请输入订单金额"), weight = r.need("batch_car_weight", "请输入批次重量");
            List<Map<String, Object>> cars = carInfo(r);
            Map<String, Object> b = batch(o, lift, price, weight, r.get("prov"), r.get("city"), r.get("area"),
                    r.get("address"));
            Map<String, Object> cu = Store.row("customers", str(o.get("customer_id")));
            for (Map<String, Object> info : cars) order(newCar(r, cu, info), info, o, b);
            r.msg = "添加成功";
            return null;
        });
    }

    /** POST Business/AddOrder: checks everything first, then creates the order (and its first batch) and moves its cars on. */
    private static Object addOrder(Req r) {
        String type = r.get("order_type");
        if (!type.equals("1") && !type.equals("2")) throw new Fail(0, "请选择收车类型");
        String lift = lift(r, "ti_prov", "ti_city", "ti_area", "ti_address");
        if (type.equals("2")) {
            r.need("contract_price", "请输入合同金额");
            r.need("weigh_all", "请输入合同总重量");
            r.need("contract_one_price", "请输入合同单价");
            r.need("batch_price", "请输入批次价格");
        }
        List<Map<String, Object>> cars = carInfo(r);
        List<Map<String, Object>> wait = new ArrayList<>();
        for (Map<String, Object> info : cars) {
            String id = str(info.get("wait_id"));
            if (id.isEmpty()) continue;
            Map<String, Object> c = car(id);
            if (ordered(c) || wait.contains(c)) throw new Fail(0, "车辆" + str(c.get("car_number")) + "已下单");
            wait.add(c);
        }
        Map<String, Object> cu = customerOf(r, r.get("customer_id"), "1".equals(r.get("is_add")));
        if ("1".equals(r.get("is_introducer_add")) && !r.get("introducer").isEmpty()) {
            Map<String, Object> in = newRow("customers", r);
            in.put("customer_name", r.get("introducer"));
            in.put("phone", r.get("introducer_phone"));
            in.put("bank_num", r.get("introducer_bank_num"));
            in.put("bank_name", r.get("introducer_bank_name"));
            for (String f : new String[]{"prov", "city", "area", "address"}) in.put(f, "");
        }
        Map<String, Object> o = newRow("orders", r);
        o.put("order_num", "SC" + Store.now().replaceAll("\\D", "").substring(0, 8) + String.format("%04d", (Long) o.get("id")));
        o.put("order_type", type);
        o.put("status", "0");
        o.put("get_car_type", lift);
        o.put("customer_id", cu.get("id"));
        for (String f : new String[]{"remarks", "ti_prov", "ti_city", "ti_area", "ti_address", "contract_price",
                "contract_one_price", "weigh_all", "settlement_type", "batch_price", "contract_url", "introducer",
                "introducer_phone", "introducer_bank_num", "introducer_bank_name"}) o.put(f, r.get(f));
        Map<String, Object> b = type.equals("2") ? batch(o, lift, r.get("batch_price"), "0", r.get("ti_prov"),
                r.get("ti_city"), r.get("ti_area"), r.get("ti_address")) : null;
        for (Map<String, Object> info : cars) {
            String id = str(info.get("wait_id"));
            Map<String, Object> c = id.isEmpty() ? newCar(r, cu, info) : Store.row("cars", id);
            for (String f : CAR_FIELDS) if (info.containsKey(f)) c.put(f, str(info.get(f)));
            if (info.get("condition") != null) c.put("condition", info.get("condition"));
            if (str(c.get("is_jianxiao")).isEmpty()) c.put("is_jianxiao", "0");
            c.put("customer_id", cu.get("id"));
            order(c, info, o, b);
        }
        r.msg = "下单成功";
        return null;
    }

    /** Lists the user's orders of one type by status (0 进行中 / 1 已完成), newest first. */
    private static Object orders(Req r, String type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : newestFirst("orders")) {
            if (!mine(r, o) || !type.equals(o.get("order_type")) || !r.get("status").equals(str(o.get("status")))) continue;
            Map<String, Object> cu = Store.row("customers", str(o.get("customer_id")));
            Map<String, Object> m = pick(o, "id", "order_num", "status", "order_type", "get_car_type", "contract_price",
                    "contract_one_price", "weigh_all", "settlement_type", "create_time", "introducer",
                    "introducer_phone", "introducer_bank_num", "introducer_bank_name");
            for (String f : new String[]{"customer_name", "phone", "bank_name", "bank_num"}) m.put(f, cu.get(f));
            m.put("addr_json", address(cu, ""));
            Store.User u = null;
            for (Store.User x : Store.S.users) if (same(x.id, o.get("user_id"))) u = x;
            m.put("user_name", u == null ? "" : u.name);
            double price = 0, fee = 0;
            for (Map<String, Object> c : Store.table("cars")) {
                if (!same(c.get("order_id"), o.get("id"))) continue;
                price += num(c.get("price"));
                fee += num(c.get("introducer_fee"));
            }
            m.put("car_num", count("order_id", o.get("id")));
            if (type.equals("1")) {
                m.put("contract_price", String.format("%.2f", price));
                m.put("introducer_fee", String.format("%.2f", fee));
            } else {
                double weight = 0;
                int batches = 0;
                for (Map<String, Object> b : Store.table("batches")) {
                    if (!same(b.get("order_id"), o.get("id"))) continue;
                    batches++;
                    weight += num(b.get("batch_car_weight"));
                }
                m.put("batch_num", batches);
                m.put("batch_car_weight", Math.round(weight));
            }
            rows.add(m);
        }
        return r.page(rows);
    }

    /** A car as CarDetailBean: its fields, names, customer, order and follow-ups. */
    private static Map<String, Object> carDetail(Map<String, Object> c) {
        Map<String, Object> m = pick(c, "id", "customer_id", "car_number", "car_type_id", "number_type", "desire",
                "brand_model", "engine_number", "scrap_type", "is_jianxiao", "vin", "remarks", "condition", "status",
                "settlement_str", "order_time", "distribution_time", "weigh_time", "gui_time", "pretreatment_time",
                "take_time", "price", "price_type", "get_car_type", "ti_addr_json", "order_id", "batch_id", "create_time");
        m.put("wait_id", c.get("id"));
        m.put("settlement_url", StubServer.abs(str(c.get("settlement_url"))));
        m.put("car_type_name", name("car_types", c.get("car_type_id"), "car_type_name"));
        m.put("number_type_name", name("plate_types", c.get("number_type"), "car_plate_name"));
        m.put("scrap_type_name", name("scrap_types", c.get("scrap_type"), "scrap_type_name"));
        m.put("desire_name", name("desires", c.get("desire"), "car_desire_name"));
        m.put("is_jianxiao_str", "1".equals(c.get("is_jianxiao")) ? "是" : "否");
        Map<String, Object> cu = customer(c);
        for (String f : CUSTOMER_FIELDS) m.put(f, str(cu.get(f)));
        m.put("addr_json", address(cu, ""));
        Map<String, Object> o = Store.row("orders", str(c.get("order_id")));
        m.put("order_type", o == null ? "" : o.get("order_type"));
        m.put("order_num", o == null ? "" : o.get("order_num"));
        m.put("follow_list", follows(c));
        return m;
    }

    /** The lift way ("1" customer delivers / "2" driver pickup, which needs the pickup region and address). */
    private static String lift(Req r, String prov, String city, String area, String address) {
        String lift = r.get("get_car_type");
        if (!lift.equals("1") && !lift.equals("2")) throw new Fail(0, "请选择提车方式");
        if (lift.equals("2")) {
            r.need(prov, "请选择提车省");
            r.need(city, "请选择提车市");
            r.need(area, "请选择提车区");
            r.need(address, "请输入提车地址");
        }
        return lift;
    }

    /** A new batch of an order-based order, numbered after the order's others. */
    private static Map<String, Object> batch(Map<String, Object> o, String lift, String price, String weight,
                                             String prov, String city, String area, String address) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("id", Store.nextId("batches"));
        b.put("order_id", o.get("id"));
        b.put("batch_no", (long) count("batches", "order_id", o.get("id")) + 1);
        b.put("batch_price", price);
        b.put("batch_car_weight", weight);
        b.put("get_car_type", lift);
        boolean pickup = lift.equals("2");
        b.put("prov", pickup ? prov : "");
        b.put("city", pickup ? city : "");
        b.put("area", pickup ? area : "");
        b.put("address", pickup ? address : "");
        b.put("status", "0");
        b.put("create_time", Store.now());
        b.put("update_time", "");
        Store.table("batches").add(b);
        return b;
    }

    /** Puts a car into an order (and batch): 待拖车 when the company's driver collects it, else 待称重. */
    private static void order(Map<String, Object> c, Map<String, Object> info, Map<String, Object> o, Map<String, Object> b) {
        Map<String, Object> from = b != null ? b : o;
        boolean pickup = "2".equals(from.get("get_car_type"));
        String p = b != null ? "" : "ti_";
        c.put("order_id", o.get("id"));
        c.put("batch_id", b == null ? "" : b.get("id"));
        c.put("status", pickup ? "1" : "2");
        c.put("order_time", Store.now());
        c.put("price", str(info.get("price")));
        c.put("price_type", str(info.get("price_type")));
        c.put("introducer_fee", str(info.get("introducer_fee")));
        c.put("get_car_type", from.get("get_car_type"));
        for (String f : new String[]{"prov", "city", "area", "address"}) c.put("ti_" + f, pickup ? from.get(p + f) : "");
        Map<String, Object> at = new LinkedHashMap<>();
        for (String f : new String[]{"prov", "city", "area", "address"}) at.put(f, c.get("ti_" + f));
        c.put("ti_addr_json", pickup ? address(at, "") : "");
    }

    /** A new wait car of the user for the customer, from one car_info entry. */
    private static Map<String, Object> newCar(Req r, Map<String, Object> cu, Map<String, Object> info) {
        Map<String, Object> c = newRow("cars", r);
        c.put("customer_id", cu.get("id"));
        for (String f : CAR_FIELDS) c.put(f, str(info.get(f)));
        if (str(c.get("is_jianxiao")).isEmpty()) c.put("is_jianxiao", "0");
        c.put("desire", "");
        c.put("condition", info.get("condition") == null ? new ArrayList<>() : info.get("condition"));
        c.put("status", "0");
        c.put("order_id", "");
        c.put("batch_id", "");
        c.put("follow_time", "");
        c.put("follow_list", new ArrayList<>());
        return c;
    }

    /** The customer named by id, or a new one of the user from the request's fields (kept out of lists unless listed). */
    private static Map<String, Object> customerOf(Req r, String id, boolean listed) {
        if (!id.isEmpty()) {
            Map<String, Object> cu = Store.row("customers", id);
            if (cu == null) throw new Fail(0, "客户不存在");
            return cu;
        }
        r.need("customer_name", "请输入客户名称");
        r.need("phone", "请输入客户电话");
        Map<String, Object> cu = newRow("customers", r);
        for (String f : CUSTOMER_FIELDS) cu.put(f, r.get(f));
        cu.put("hidden", !listed);
        cu.put("update_time", "");
        return cu;
    }

    private static Map<String, Object> newRow(String table, Req r) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", Store.nextId(table));
        row.put("user_id", r.user.id);
        row.put("create_time", Store.now());
        Store.table(table).add(row);
        return row;
    }

    private static List<Map<String, Object>> carInfo(Req r) {
        String json = r.get("car_info");
        List<Map<String, Object>> cars = json.isEmpty() ? null
                : StubServer.GSON.fromJson(json, new TypeToken<List<Map<String, Object>>>() {}.getType());
        if (cars == null || cars.isEmpty()) throw new Fail(0, "请添加车辆信息");
        return cars;
    }

    private static Map<String, Object> car(String id) {
        Map<String, Object> c = id.isEmpty() ? null : Store.row("cars", id);
        if (c == null) throw new Fail(0, "车辆不存在");
        return c;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> follows(Map<String, Object> c) {
        return (List<Object>) c.computeIfAbsent("follow_list", k -> new ArrayList<>());
    }

    private static Map<String, Object> customer(Map<String, Object> c) {
        Map<String, Object> cu = Store.row("customers", str(c.get("customer_id")));
        return cu == null ? new LinkedHashMap<>() : cu;
    }

    private static boolean ordered(Map<String, Object> c) {
        return !str(c.get("order_id")).isEmpty();
    }

    private static boolean mine(Req r, Map<String, Object> row) {
        return same(row.get("user_id"), r.user.id);
    }

    private static int count(String field, Object id) {
        return count("cars", field, id);
    }

    private static int count(String table, String field, Object id) {
        int n = 0;
        for (Map<String, Object> row : Store.table(table)) if (same(row.get(field), id)) n++;
        return n;
    }

    /** The name column of the reference row with this id, or "". */
    private static String name(String table, Object id, String column) {
        Map<String, Object> row = Store.row(table, str(id));
        return row == null ? "" : str(row.get(column));
    }

    /** Region labels (from the app's assets region file) followed by the detail address. */
    private static String address(Map<String, Object> row, String prefix) {
        if (regions == null) {
            Path p = Paths.get(System.getProperty("stub.regions", "src/main/assets/province.json"));
            try {
                regions = StubServer.GSON.fromJson(Files.readString(p), new TypeToken<List<Map<String, Object>>>() {}.getType());
            } catch (Exception e) {
                regions = new ArrayList<>();
            }
        }
        StringBuilder sb = new StringBuilder();
        List<?> level = regions;
        for (String f : new String[]{"prov", "city", "area"}) {
            String code = str(row.get(prefix + f));
            Map<?, ?> hit = null;
            for (Object o : level == null ? List.of() : level) if (code.equals(str(((Map<?, ?>) o).get("value")))) hit = (Map<?, ?>) o;
            if (hit == null) {
                sb.append(code);
                level = null;
            } else {
                sb.append(str(hit.get("label")));
                level = (List<?>) hit.get("children");
            }
        }
        return sb + str(row.get(prefix + "address"));
    }

    private static List<Map<String, Object>> newestFirst(String table) {
        List<Map<String, Object>> rows = new ArrayList<>(Store.table(table));
        rows.sort((a, b) -> Long.compare(((Number) b.get("id")).longValue(), ((Number) a.get("id")).longValue()));
        return rows;
    }

    private static boolean matches(String key, Object... values) {
        if (key.isEmpty()) return true;
        for (Object v : values) if (str(v).contains(key)) return true;
        return false;
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... fields) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : fields) m.put(f, row.get(f) instanceof List ? row.get(f) : str(row.get(f)));
        return m;
    }

    /** All rows on page 1, for screens that load only page 1. */
    static Map<String, Object> onePage(List<Map<String, Object>> rows) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", rows.size());
        m.put("per_page", Math.max(1, rows.size()));
        m.put("current_page", 1);
        m.put("page_total", 1);
        m.put("lists", rows);
        return m;
    }

    private static boolean same(Object a, Object b) {
        return str(a).equals(str(b));
    }

    private static double num(Object o) {
        try {
            return Double.parseDouble(str(o));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Text of a stored value: "" for null, whole numbers without ".0". */
    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }
}
