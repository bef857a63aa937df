// Part of the backend stand-in (stubs/server): the sales area (identity 8): spare-parts, solid-waste and steel-scrap
// stock, the three kinds of sale order with their status changes, and sale units with follow-ups and contracts.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Sales {
    /** sale_orders.kind: the UpdateStatus `type`. */
    static final String PARTS = "1", WASTE = "2", STEEL = "3";
    private static final Gson GSON = new Gson();

    static void register() {
        StubServer.on("Disassemble/SpareSartsTypeList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : Store.table("part_types")) out.add(pick(t, "id", "class_type_name"));
            return out;
        });
        StubServer.on("Salesperson/SparePartsList", Sales::partList);
        StubServer.on("Salesperson/SparePartsDetails", r -> {
            Map<String, Object> p = find("spare_parts", r.get("id"), "零件不存在");
            Map<String, Object> m = pick(p, "id", "spare_parts_num", "spare_parts_name", "car_type_name",
                    "spare_parts_brand", "num", "colour", "warehouse", "weight");
            m.put("spare_parts_type", partTypeName(p));
            m.put("part_img", StubServer.abs(str(p.get("part_img"))));
            m.put("status", num(p.get("surplus_num")) > 0 ? "待出售" : "已售完");
            return m;
        });
        StubServer.on("Salesperson/SolidWasteList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> s : Store.table("solid_waste_stock"))
                out.add(pick(s, "id", "class_type_name", "ru_kg", "ku_kg", "warning"));
            return out;
        });
        StubServer.on("Salesperson/SteelScrapList", r -> pick(steel(), "class_type_name", "ru_kg", "ku_kg", "warning"));
        StubServer.on("Salesperson/ContractList", Sales::contractList);
        StubServer.on("Salesperson/ContractDetails", r -> {
            Map<String, Object> c = find("contracts", r.get("id"), "合同不存在");
            Map<String, Object> m = pick(c, "id", "contract_code", "contract_name", "type", "weight", "shou_weight",
                    "start_time", "end_time", "status", "create_time", "company_id");
            m.put("contract_url", StubServer.abs(str(c.get("contract_url"))));
            List<Map<String, Object>> details = new ArrayList<>();
            for (Map<String, Object> i : items(c)) details.add(pick(i, "sw_type_name", "weight", "price"));
            m.put("details", details);
            return m;
        });
        StubServer.on("Salesperson/SparePartsOrderAdd", Sales::addPartsOrder);
        StubServer.on("Salesperson/SolidWasteOrderAdd", r -> addBulkOrder(r, WASTE));
        StubServer.on("Salesperson/SteelScrapOrderAdd", r -> addBulkOrder(r, STEEL));
        StubServer.on("Salesperson/SparePartsOrderList", r -> orderList(r, PARTS));
        StubServer.on("Salesperson/SolidWasteOrderList", r -> orderList(r, WASTE));
        StubServer.on("Salesperson/SteelScrapOrderList", r -> orderList(r, STEEL));
        StubServer.on("Salesperson/SparePartsOrderDetails", r -> orderDetail(order(r, PARTS)));
        StubServer.on("Salesperson/SolidWasteOrderDetails", r -> orderDetail(order(r, WASTE)));
        StubServer.on("Salesperson/SteelScrapOrderDetails", r -> orderDetail(order(r, STEEL)));
        StubServer.on("Salesperson/UpdateStatus", r -> {
            Map<String, Object> o = order(r, r.get("type"));
            move(o, "1", "2", "只有已订购的订单可以销售");
            o.put("pay_time", Store.now());
            o.put("is_pay", "1");
            r.msg = "销售成功";
            return null;
        });
        for (String kind : new String[]{PARTS, WASTE, STEEL}) {
            String name = kind.equals(PARTS) ? "SpareParts" : kind.equals(WASTE) ? "SolidWaste" : "SteelScrap";
            StubServer.on("Salesperson/" + name + "Cancel", r -> cancel(r, order(r, kind)));
            StubServer.on("Salesperson/" + name + "ReturnGoods", r -> {
                Map<String, Object> o = order(r, kind);
                move(o, "2", "4", "只有已销售的订单可以退货");
                o.put("return_time", Store.now());
                o.put("return_cause", r.get("return_cause"));
                r.msg = "退货成功";
                return null;
            });
        }
        StubServer.on("Salesperson/CompanyList", Sales::companyList);
        StubServer.on("Salesperson/CompanySave", r -> {
            String id = r.get("id");
            Map<String, Object> c = id.isEmpty() ? null : find("companies", id, "销售单位不存在");
            if (c == null) {
                String type = r.need("type", "请选择单位类型");
                c = new LinkedHashMap<>();
                c.put("id", Store.nextId("companies"));
                c.put("type", type);
                c.put("user_id", r.user.id);
                c.put("create_time", Store.now());
            }
            c.put("company_name", r.need("company_name", "请输入单位名称"));
            c.put("name", r.need("name", "请输入联系人"));
            c.put("phone", r.need("phone", "请输入电话号码"));
            c.put("prov", r.need("prov", "请选择省"));
            c.put("city", r.need("city", "请选择市"));
            c.put("area", r.need("area", "请选择区"));
            c.put("address", r.need("address", "请输入详细地址"));
            if (id.isEmpty()) Store.table("companies").add(c);
            r.msg = id.isEmpty() ? "添加成功" : "保存成功";
            return null;
        });
        StubServer.on("Salesperson/CompanyDetails", r -> {
            Map<String, Object> c = find("companies", r.get("id"), "销售单位不存在");
            Map<String, Object> m = company(c);
            for (String k : new String[]{"type", "prov", "city", "area", "user_id"}) m.put(k, c.get(k));
            List<Map<String, Object>> follows = new ArrayList<>();
            for (Map<String, Object> f : Store.table("company_follows"))
                if (same(f.get("company_id"), c.get("id"))) follows.add(0, pick(f, "id", "company_id", "user_id", "content", "create_time"));
            m.put("follow_list", follows);
            List<Map<String, Object>> contracts = new ArrayList<>();
            for (Map<String, Object> k : Store.table("contracts"))
                if (same(k.get("company_id"), c.get("id"))) {
                    Map<String, Object> x = pick(k, "id", "contract_code", "contract_name", "type", "weight",
                            "start_time", "end_time", "status", "create_time", "company_id");
                    x.put("contract_url", StubServer.abs(str(k.get("contract_url"))));
                    contracts.add(x);
                }
            m.put("contract_list", contracts);
            return m;
        });
        StubServer.on("Salesperson/CompanyFollowAdd", r -> {
            Map<String, Object> c = find("companies", r.get("company_id"), "销售单位不存在");
            Map<String, Object> f = r.follow("company_follows", "company_id", c.get("id"), r.need("content", "请输入跟进内容"));
            Store.table("company_follows").add(f);
            r.msg = "添加成功";
            return null;
        });
    }

    // ---- stock

    private static Object partList(Req r) {
        String key = r.get("select"), car = r.get("car_type"), type = r.get("spare_parts_type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : Store.table("spare_parts")) {
            if (num(p.get("surplus_num")) <= 0) continue;
            if (!car.isEmpty() && !car.equals(str(p.get("car_type_name")))) continue;
            if (!type.isEmpty() && !type.equals(str(p.get("spare_parts_type")))) continue;
            if (!key.isEmpty() && !(str(p.get("spare_parts_name")) + str(p.get("spare_parts_num"))
                    + str(p.get("spare_parts_brand")) + str(p.get("car_type_name"))).contains(key)) continue;
            Map<String, Object> m = pick(p, "id", "spare_parts_name", "car_type_name", "spare_parts_brand", "colour", "weight");
            m.put("spare_parts_type", partTypeName(p));
            m.put("surplus_num", String.valueOf((long) num(p.get("surplus_num"))));
            out.add(0, m);
        }
        return r.page(out);
    }

    private static String partTypeName(Map<String, Object> p) {
        if (p.get("class_type_name") != null) return str(p.get("class_type_name"));
        Map<String, Object> t = Store.row("part_types", str(p.get("spare_parts_type")));
        return t == null ? "" : str(t.get("class_type_name"));
    }

    /** The one steel-scrap stock row (created empty when the seed has none). */
    static Map<String, Object> steel() {
        List<Map<String, Object>> t = Store.table("steel_scrap_stock");
        if (t.isEmpty()) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", 1L);
            s.put("class_type_name", "整体废钢");
            s.put("ru_kg", 0L);
            s.put("ku_kg", 0L);
            s.put("warning", "");
            t.add(s);
        }
        return t.get(0);
    }

    /** The stock row that a contract line or steel line names (solid waste by type name, steel: the one row). */
    private static Map<String, Object> stockOf(String kind, String name) {
        if (kind.equals(STEEL)) return name.equals(str(steel().get("class_type_name"))) ? steel() : null;
        for (Map<String, Object> s : Store.table("solid_waste_stock"))
            if (name.equals(str(s.get("class_type_name")))) return s;
        return null;
    }

    // ---- contracts

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> contract) {
        Object i = contract.get("items");
        return i == null ? new ArrayList<>() : (List<Map<String, Object>>) i;
    }

    /** `type` "1" lists solid-waste contracts, "2" steel-scrap ones (contracts.kind), of one company. */
    private static Object contractList(Req r) {
        String kind = r.get("type"), company = r.need("company_id", "请选择销售单位");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.table("contracts")) {
            if (!company.equals(str(c.get("company_id"))) || !kind.equals(str(c.get("kind")))) continue;
            Map<String, Object> m = pick(c, "id", "contract_name", "type", "weight", "start_time", "end_time",
                    "day_num", "day_date", "shou_weight");
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> i : items(c)) {
                Map<String, Object> l = pick(i, "id", "sw_type_name", "price");
                l.put("contract_id", c.get("id"));
                l.put("type", c.get("type"));
                l.put("weight", String.valueOf((long) num(i.get("weight"))));
                Map<String, Object> s = kind.equals("2") ? steel() : stockOf(WASTE, str(i.get("sw_type_name")));
                l.put("ku_kg", s == null ? "0" : str(s.get("ku_kg")));
                lines.add(l);
            }
            m.put("solid_waste_type", lines);
            out.add(m);
        }
        return out;
    }

    // ---- orders

    private static List<Map<String, Object>> json(Req r, String field) {
        List<Map<String, Object>> l = null;
        try {
            l = GSON.fromJson(r.get(field), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
        } catch (RuntimeException ignored) {
        }
        if (l == null || l.isEmpty()) throw new Fail(0, "请选择商品");
        return l;
    }

    private static Map<String, Object> newOrder(Req r, String kind) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("kind", kind);
        o.put("order_status", "1");
        String type = r.get("order_type");
        if (!type.equals("1") && !type.equals("2")) throw new Fail(0, "请选择销售类型");
        o.put("order_type", type);
        o.put("order_price", number(num(r.get("order_price"))));
        o.put("user_id", r.user.id);
        o.put("user_name", r.user.name);
        o.put("create_time", Store.now());
        for (String k : new String[]{"pay_time", "check_out_time", "return_time", "close_time", "return_cause", "close_cause"})
            o.put(k, "");
        return o;
    }

    /** Files a checked order under a fresh id and order number. */
    private static void save(Map<String, Object> o, String prefix) {
        long id = Store.nextId("sale_orders");
        o.put("id", id);
        o.put("orderno", prefix + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id);
        Store.table("sale_orders").add(o);
    }

    private static Object addPartsOrder(Req r) {
        List<Map<String, Object>> info = json(r, "spare_parts_info");
        Map<String, Object> o = newOrder(r, PARTS);
        Map<String, Object> buyer = new LinkedHashMap<>();
        buyer.put("company_name", r.need("company_name", "请输入单位名称"));
        buyer.put("name", r.need("name", "请输入联系人"));
        buyer.put("phone", r.need("phone", "请输入联系电话"));
        for (String k : new String[]{"prov", "city", "area", "address"}) buyer.put(k, r.get(k));
        String take = r.get("take_type");
        if (!take.equals("1") && !take.equals("2")) throw new Fail(0, "请选择配送方式");
        Map<String, Object> consignee = null;
        if (take.equals("2")) {
            try {
                consignee = GSON.fromJson(r.get("consignee_info"), new TypeToken<Map<String, Object>>() {
                }.getType());
            } catch (RuntimeException ignored) {
            }
            if (consignee == null) throw new Fail(0, "请输入配送地址");
        }
        o.put("need_time", r.need("need_time", "请选择需要时间"));
        List<Map<String, Object>> lines = new ArrayList<>();
        Map<Object, Long> wanted = new LinkedHashMap<>();
        long total = 0;
        for (Map<String, Object> i : info) {
            Map<String, Object> p = find("spare_parts", str(i.get("sp_id")), "零件不存在");
            long n = (long) num(i.get("good_num"));
            if (n <= 0) throw new Fail(0, "请输入数量");
            wanted.merge(p.get("id"), n, Long::sum);
            if (wanted.get(p.get("id")) > num(p.get("surplus_num"))) throw new Fail(0, p.get("spare_parts_name") + "库存不足");
            double kg = num(i.get("good_kg"));
            Map<String, Object> l = pick(p, "spare_parts_name", "car_type_name", "spare_parts_brand", "colour");
            l.put("stock_id", p.get("id"));
            l.put("class_type_name", partTypeName(p));
            l.put("good_num", n);
            l.put("good_price", str(i.get("good_price")));
            l.put("good_kg", number(kg));
            l.put("all_kg", number(Math.round(kg * n * 100) / 100.0));
            lines.add(l);
            total += n;
        }
        for (Map<String, Object> l : lines) {
            Map<String, Object> p = Store.row("spare_parts", str(l.get("stock_id")));
            p.put("surplus_num", (long) num(p.get("surplus_num")) - (long) l.get("good_num"));
        }
        o.put("detailed_info", buyer);
        o.put("company_name", buyer.get("company_name"));
        o.put("name", buyer.get("name"));
        o.put("phone", buyer.get("phone"));
        o.put("take_type", take);
        o.put("consignee_info", consignee);
        o.put("num", total);
        o.put("pay_price_img_url", r.get("pay_price_img_url"));
        o.put("is_pay", r.get("pay_price_img_url").isEmpty() ? "0" : "1");
        o.put("lines", lines);
        save(o, "SP");
        if ("1".equals(r.get("is_add"))) {
            boolean known = false;
            for (Map<String, Object> c : Store.table("companies"))
                known |= "1".equals(str(c.get("type"))) && buyer.get("company_name").equals(c.get("company_name"));
            if (!known) {
                Map<String, Object> c = new LinkedHashMap<>(buyer);
                c.put("id", Store.nextId("companies"));
                c.put("type", "1");
                c.put("user_id", r.user.id);
                c.put("create_time", Store.now());
                Store.table("companies").add(c);
            }
        }
        r.msg = "订单创建成功";
        return null;
    }

    /** A solid-waste or steel-scrap order on a contract of the unit; its weight leaves the stock. */
    private static Object addBulkOrder(Req r, String kind) {
        Map<String, Object> unit = find("companies", r.need("customer_id", "请选择销售单位"), "销售单位不存在");
        Map<String, Object> contract = find("contracts", r.need("contract_id", "请选择合同"), "合同不存在");
        if (!same(contract.get("company_id"), unit.get("id"))) throw new Fail(0, "合同不属于该销售单位");
        List<Map<String, Object>> info = json(r, kind.equals(WASTE) ? "solid_waste_info" : "steel_scrap_info");
        Map<String, Object> o = newOrder(r, kind);
        List<Map<String, Object>> lines = new ArrayList<>();
        List<Map<String, Object>> stocks = new ArrayList<>();
        double weight = 0;
        for (Map<String, Object> i : info) {
            String name;
            if (kind.equals(WASTE)) {
                Map<String, Object> item = null;
                for (Map<String, Object> it : items(contract)) if (same(it.get("id"), i.get("solid_waste_type_id"))) item = it;
                if (item == null) throw new Fail(0, "合同中没有该固废类型");
                name = str(item.get("sw_type_name"));
            } else {
                name = str(i.get("steel_scrap_type_id"));
            }
            Map<String, Object> s = stockOf(kind, name);
            double kg = num(i.get("good_kg"));
            if (s == null || kg > num(s.get("ku_kg")) - taken(stocks, lines, s)) throw new Fail(0, name + "库存不足");
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("stock_id", s.get("id"));
            l.put("class_type_name", name);
            l.put("good_kg", number(kg));
            l.put("good_price", str(i.get("good_price")));
            lines.add(l);
            stocks.add(s);
            weight += kg;
        }
        if (weight <= 0) throw new Fail(0, "请输入重量");
        for (int k = 0; k < lines.size(); k++)
            stocks.get(k).put("ku_kg", number(num(stocks.get(k).get("ku_kg")) - num(lines.get(k).get("good_kg"))));
        o.put("company_id", unit.get("id"));
        o.put("company_name", unit.get("company_name"));
        o.put("name", unit.get("name"));
        o.put("phone", unit.get("phone"));
        o.put("contract_id", contract.get("id"));
        o.put("day_num", r.get("day_num"));
        o.put("day_time", r.get("day_time"));
        o.put("remarks", r.get("remarks"));
        o.put("order_weight", number(weight));
        o.put("is_pay", "0");
        o.put("pay_price_img_url", "");
        o.put("lines", lines);
        save(o, kind.equals(WASTE) ? "SW" : "SS");
        r.msg = "订单创建成功";
        return null;
    }

    private static double taken(List<Map<String, Object>> stocks, List<Map<String, Object>> lines, Map<String, Object> s) {
        double t = 0;
        for (int k = 0; k < stocks.size(); k++) if (stocks.get(k) == s) t += num(lines.get(k).get("good_kg"));
        return t;
    }

    private static Map<String, Object> order(Req r, String kind) {
        Map<String, Object> o = Store.row("sale_orders", r.get("id"));
        if (o == null || !kind.equals(str(o.get("kind")))) throw new Fail(0, "订单不存在");
        return o;
    }

    private static void move(Map<String, Object> o, String from, String to, String refusal) {
        if (!from.equals(str(o.get("order_status")))) throw new Fail(0, refusal);
        o.put("order_status", to);
    }

    /** Cancelling an order still at "1" closes it ("5") and gives its goods back to the stock. */
    @SuppressWarnings("unchecked")
    private static Object cancel(Req r, Map<String, Object> o) {
        move(o, "1", "5", "只有已订购的订单可以取消");
        o.put("close_time", Store.now());
        o.put("close_cause", r.get("close_cause"));
        String kind = str(o.get("kind"));
        for (Map<String, Object> l : (List<Map<String, Object>>) o.getOrDefault("lines", new ArrayList<>())) {
            if (kind.equals(PARTS)) {
                Map<String, Object> p = Store.row("spare_parts", str(l.get("stock_id")));
                if (p != null) p.put("surplus_num", (long) num(p.get("surplus_num")) + (long) num(l.get("good_num")));
            } else {
                Map<String, Object> s = stockOf(kind, str(l.get("class_type_name")));
                if (s != null) s.put("ku_kg", number(num(s.get("ku_kg")) + num(l.get("good_kg"))));
            }
        }
        r.msg = "订单已取消";
        return null;
    }

    private static Object orderList(Req r, String kind) {
        String status = r.get("status");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> o : Store.table("sale_orders"))
            if (kind.equals(str(o.get("kind"))) && (status.isEmpty() || status.equals("all") || status.equals(str(o.get("order_status")))))
                out.add(0, listItem(o));
        return r.page(out);
    }

    private static Map<String, Object> listItem(Map<String, Object> o) {
        Map<String, Object> m = pick(o, "id", "orderno", "order_status", "is_pay", "user_name", "create_time");
        m.put("order_price", money(o.get("order_price")));
        if (PARTS.equals(o.get("kind"))) {
            for (String k : new String[]{"num", "need_time", "consignee_info"}) m.put(k, o.get(k));
            m.put("detailed_info", o.get("detailed_info"));
            m.put("take_type", "1".equals(o.get("take_type")) ? "自提" : "快递");
        } else {
            for (String k : new String[]{"company_name", "name", "phone", "day_num", "day_time"}) m.put(k, o.get(k));
            m.put("order_weight", money(o.get("order_weight")));
        }
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> orderDetail(Map<String, Object> o) {
        Map<String, Object> m = listItem(o);
        for (String k : new String[]{"pay_time", "check_out_time", "return_time", "close_time", "return_cause", "contract_id"})
            m.put(k, o.get(k));
        m.put("pay_price_img_url", StubServer.abs(str(o.get("pay_price_img_url"))));
        List<Map<String, Object>> lines = new ArrayList<>();
        String kind = str(o.get("kind"));
        for (Map<String, Object> l : (List<Map<String, Object>>) o.getOrDefault("lines", new ArrayList<>())) {
            Map<String, Object> x = new LinkedHashMap<>(l);
            x.remove("stock_id");
            if (kind.equals(STEEL)) x.put("steel_scrap_type_name", x.remove("class_type_name"));
            lines.add(x);
        }
        if (kind.equals(PARTS)) {
            m.put("spare_parts_list", lines);
        } else {
            m.put("solid_waste_list", lines);
            Map<String, Object> c = Store.row("contracts", str(o.get("contract_id")));
            m.put("contract_info", Map.of("contract_url", c == null ? "" : StubServer.abs(str(c.get("contract_url")))));
        }
        return m;
    }

    // ---- sale units

    private static Object companyList(Req r) {
        String prov = r.get("prov"), city = r.get("city"), key = r.get("select"), type = r.get("type"), user = r.get("user_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : Store.table("companies")) {
            if (!type.isEmpty() && !type.equals(str(c.get("type")))) continue;
            if (!prov.isEmpty() && !prov.equals(str(c.get("prov")))) continue;
            if (!city.isEmpty() && !city.equals(str(c.get("city")))) continue;
            if (!user.isEmpty() && !user.equals(str(c.get("user_id")))) continue;
            if (!key.isEmpty() && !(str(c.get("company_name")) + str(c.get("name")) + str(c.get("phone"))).contains(key)) continue;
            out.add(0, company(c));
        }
        return r.page(out);
    }

    private static Map<String, Object> company(Map<String, Object> c) {
        Map<String, Object> m = pick(c, "id", "company_name", "name", "phone", "address", "create_time");
        m.put("addr_json", pick(c, "prov", "city", "area", "address"));
        return m;
    }

    // ---- helpers

    private static Map<String, Object> find(String table, String id, String missing) {
        Map<String, Object> row = Store.row(table, id);
        if (row == null) throw new Fail(0, missing);
        return row;
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, row.get(k) == null ? "" : row.get(k));
        return m;
    }

    static String str(Object o) {
        if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return o == null ? "" : String.valueOf(o);
    }

    static double num(Object o) {
        try {
            return Double.parseDouble(str(o).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number as text without a needless ".0" (150.0 -> "150", 2.5 -> "2.5"). */
    private static String money(Object o) {
        return str(num(o));
    }

    /** A whole number as Long, else the Double, as the seed keeps them. */
    static Object number(double d) {
        return d == Math.rint(d) ? (Object) (long) d : (Object) d;
    }

    private static boolean same(Object a, Object b) {
        return str(a).equals(str(b));
    }
}
