// Part of the backend stand-in (stubs/server): the dismantling leader's allocation (Monitor/*), the pretreatment
// worker's records (Pretreatment/*) and the dismantler's records (Disassemble/*), kept in the take_aparts table;
// a dismantling record adds its parts and solid waste to the sales stock.
package stubserver;

import static stubserver.Ops.car;
import static stubserver.Ops.list;
import static stubserver.Ops.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Dismantle {
    private static final String[] CLASSES = {"自拆解", "第三方拆解"}, TYPES = {"精拆", "粗拆"};
    private static final String[] PHOTOS = {"before_chai_img_url", "over_chai_img_url", "vin_img_url",
            "engine_img_url", "qiao_img_url", "fangxiang_img_url", "biansu_img_url"};
    private static final String[] PHOTO_NAMES = {"拆前", "拆解完成", "车架号", "发动机号", "前后桥", "方向机", "变速箱"};

    static void register() {
        StubServer.on("Monitor/MonitorCarList", Dismantle::leaderList);
        StubServer.on("Monitor/CarDetails", r -> {
            Map<String, Object> c = car(r.get("id"));
            Map<String, Object> t = record(c);
            if (t == null) throw new Fail(0, "该车辆尚未进入拆解环节");
            return detail(c, t);
        });
        StubServer.on("Monitor/TeamSelect", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : Store.table("teams")) {
                if (s(t.get("team_type")).equals(r.get("team_type"))) out.add(Ops.pick(t, "id", "team_name"));
            }
            return out;
        });
        StubServer.on("Monitor/PretreatmentSelect", r -> members(r.get("id"), 12));
        StubServer.on("Monitor/ChaiUserSelect", r -> members(r.get("id"), 13));
        StubServer.on("Monitor/ChaiPrice", r -> {
            Map<String, Object> c = car(r.get("car_id"));
            String type = r.need("take_apart_type", "请选择拆解方式");
            for (Map<String, Object> p : Store.table("chai_prices")) {
                if (s(p.get("car_type_id")).equals(s(c.get("car_type_id"))) && s(p.get("take_apart_type")).equals(type)) return s(p.get("price"));
            }
            throw new Fail(0, "该车型未设置拆解单价");
        });
        StubServer.on("Monitor/CarInfoAdd", Dismantle::allocate);
        StubServer.on("Monitor/YuDetails", Dismantle::preDetail);
        StubServer.on("Monitor/ChaiDetails", Dismantle::tearDetail);

        StubServer.on("Pretreatment/PretreatmentCarList", r -> workList(r, "yu_user_id", "is_yu_over"));
        StubServer.on("Pretreatment/CarDetails", Dismantle::workerDetail);
        StubServer.on("Pretreatment/HazardousList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> h : Store.table("hazardous_types")) {
                Map<String, Object> m = Ops.pick(h, "id", "class_type_name", "hazardous_code");
                m.put("name", m.get("class_type_name"));
                out.add(m);
            }
            return out;
        });
        StubServer.on("Pretreatment/Pretreatment", Dismantle::pretreat);
        StubServer.on("Pretreatment/YuDetails", Dismantle::preDetail);

        StubServer.on("Disassemble/DisassembleCarList", r -> workList(r, "chai_user_id", "is_chai_over"));
        StubServer.on("Disassemble/CarDetails", Dismantle::workerDetail);
        StubServer.on("Disassemble/SolidWasteTypeList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> w : Store.table("waste_types")) {
                Map<String, Object> m = Ops.pick(w, "id", "class_type_name");
                m.put("weight", "");
                out.add(m);
            }
            return out;
        });
        StubServer.on("Disassemble/AdminSolidWasteTypeList", r -> {
            String type = r.get("car_type_id");
            if (type.isEmpty()) type = s(car(r.get("car_id")).get("car_type_id"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : Store.table("waste_presets")) {
                if (s(p.get("car_type_id")).equals(type)) out.add(Ops.pick(p, "id", "class_type_name", "weight"));
            }
            return out;
        });
        StubServer.on("Disassemble/Disassemble", Dismantle::dismantle);
        StubServer.on("Disassemble/ChaiDetails", Dismantle::tearDetail);
    }

    /** The car's dismantling record, made when a car in the dismantling stage (status 5 on) has none; else null. */
    private static Map<String, Object> record(Map<String, Object> car) {
        for (Map<String, Object> t : Store.table("take_aparts")) if (s(t.get("car_id")).equals(s(car.get("id")))) return t;
        if (Ops.status(car) < 5) return null;
        Map<String, Object> t = new LinkedHashMap<>();
        t.put("id", Store.nextId("take_aparts"));
        t.put("car_id", car.get("id"));
        t.put("is_yu_over", "0");
        t.put("is_chai_over", "0");
        Store.table("take_aparts").add(t);
        return t;
    }

    private static boolean allocated(Map<String, Object> t) {
        return !s(t.get("take_apart_type")).isEmpty();
    }

    private static String label(String[] labels, Object code) {
        int i = (int) Ops.number(code) - 1;
        return i >= 0 && i < labels.length ? labels[i] : null;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    private static Object leaderList(Req r) {
        int want = r.num("status", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : Store.table("cars")) {
            int st = Ops.status(c);
            if ((st < 5 ? -1 : st == 5 ? 0 : st < 8 ? 1 : 2) != want) continue;
            Map<String, Object> t = record(c);
            Map<String, Object> m = Ops.carFields(c);
            m.put("id", t.get("id"));
            m.put("create_time", Ops.first(c.get("weigh_time"), c.get("create_time")));
            m.put("distribution_time", s(t.get("distribution_time")));
            m.put("chai_over_time", s(map(t.get("chai")).get("chai_over_time")));
            m.put("is_liuYong", "否");
            rows.add(m);
        }
        Collections.reverse(rows);
        return r.page(rows);
    }

    /** One car's dismantling detail in the shape of all three CarDetails beans (leader, pretreatment, dismantler). */
    private static Map<String, Object> detail(Map<String, Object> c, Map<String, Object> t) {
        Map<String, Object> m = Ops.carFields(c);
        Map<String, Object> yu = map(t.get("yu")), chai = map(t.get("chai"));
        m.put("id", t.get("id"));
        m.put("status", s(c.get("status")));
        m.put("car_remarks", s(c.get("remarks")));
        m.put("remarks", s(chai.get("remark")));
        m.put("create_time", Ops.first(c.get("weigh_time"), c.get("create_time")));
        m.put("gui_time", s(c.get("gui_time")));
        m.put("price_type", s(t.get("price_type")));
        m.put("price_one", s(t.get("price_one")));
        // The leader's detail reads the weight in tons; it is kept in kg, as the allocation screen sends it.
        m.put("weight", s(t.get("weight")).isEmpty() ? "" : Ops.text(Ops.number(t.get("weight")) / 1000));
        m.put("yu_user_id", s(t.get("yu_user_id")));
        m.put("chai_user_id", s(t.get("chai_user_id")));
        m.put("is_yu_over", s(t.get("is_yu_over")));
        m.put("is_chai_over", s(t.get("is_chai_over")));
        m.put("chai_over_time", s(chai.get("chai_over_time")));
        Map<String, Object> info = new LinkedHashMap<>();
        Map<String, Object> yuInfo = new LinkedHashMap<>(), chaiInfo = new LinkedHashMap<>();
        if (allocated(t)) {
            info.put("take_apart_class", label(CLASSES, t.get("take_apart_class")));
            info.put("take_apart_type", label(TYPES, t.get("take_apart_type")));
            info.put("team_id", Ops.name("teams", t.get("team_id"), "team_name"));
            info.put("yu_user_id", Ops.userName(t.get("yu_user_id")));
            info.put("chai_user_id", Ops.userName(t.get("chai_user_id")));
            info.put("distribution_time", s(t.get("distribution_time")));
            info.put("chai_remarks", s(t.get("chai_remarks")));
            info.put("price", s(t.get("price")));
            yuInfo.put("status", s(t.get("is_yu_over")));
            yuInfo.put("name", Ops.userName(t.get("yu_user_id")));
            yuInfo.put("time", s(yu.get("create_time")));
            yuInfo.put("remarks", s(yu.get("remarks")));
            chaiInfo.put("status", s(t.get("is_chai_over")));
            chaiInfo.put("name", Ops.userName(t.get("chai_user_id")));
            chaiInfo.put("time", s(chai.get("create_time")));
            chaiInfo.put("remarks", s(chai.get("remark")));
        }
        m.put("take_apart_info", info);
        m.put("yu_info", yuInfo);
        m.put("chai_info", chaiInfo);
        m.put("verification_list", list(t.get("verification_list")));
        List<Map<String, Object>> parts = new ArrayList<>();
        for (Object p : list(chai.get("parts"))) {
            Map<String, Object> part = Ops.pick(map(p), "spare_parts_name", "num");
            part.put("create_time", s(chai.get("create_time")));
            parts.add(part);
        }
        m.put("spare_parts_list", parts);
        return m;
    }

    private static List<Map<String, Object>> members(String teamId, int identity) {
        Map<String, Object> team = Store.row("teams", teamId);
        if (team == null) throw new Fail(0, "请先选择班组");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : list(team.get("member_ids"))) {
            Store.User u = Ops.user(id);
            if (u != null && u.identity.contains(identity)) out.add(Ops.person(u));
        }
        return out;
    }

    private static boolean member(String teamId, String userId, int identity) {
        for (Map<String, Object> m : members(teamId, identity)) if (s(m.get("id")).equals(userId)) return true;
        return false;
    }

    private static Object allocate(Req r) {
        Map<String, Object> c = car(r.get("car_id"));
        Map<String, Object> t = record(c);
        if (t == null || Ops.status(c) != 5) throw new Fail(0, "该车辆不在待分派状态");
        String cls = r.need("take_apart_class", "请选择拆解类型"), type = r.need("take_apart_type", "请选择拆解方式");
        if (label(CLASSES, cls) == null || label(TYPES, type) == null) throw new Fail(0, "拆解类型错误");
        String team = r.need("team_id", "请选择拆解班组");
        String yu = r.need("yu_user_id", "请选择预处理员"), chai = r.need("chai_user_id", "请选择拆解员");
        if (!member(team, yu, 12)) throw new Fail(0, "预处理员不在该班组");
        if (!member(team, chai, 13)) throw new Fail(0, "拆解员不在该班组");
        String priceType = "2".equals(r.get("price_type")) ? "2" : "1";
        if (priceType.equals("1")) {
            t.put("price", r.need("price", "请输入拆解价格"));
            t.put("price_one", "");
            t.put("weight", "");
        } else {
            t.put("weight", r.need("weight", "请输入拆解重量"));
            t.put("price_one", r.need("price_one", "请输入拆解价格"));
            t.put("price", Ops.text(Ops.number(t.get("weight")) / 1000 * Ops.number(t.get("price_one"))));
        }
        t.put("price_type", priceType);
        t.put("take_apart_class", cls);
        t.put("take_apart_type", type);
        t.put("team_id", team);
        t.put("yu_user_id", yu);
        t.put("chai_user_id", chai);
        t.put("chai_remarks", r.get("chai_remarks"));
        t.put("distribution_time", Store.now());
        t.put("is_yu_over", "0");
        t.put("is_chai_over", "0");
        c.put("status", "6");
        r.msg = "分派成功";
        return null;
    }

    /** A worker's tasks: the allocated records naming them under userField, by done flag and dismantling way. */
    private static Object workList(Req r, String userField, String doneField) {
        String type = r.get("type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : Store.table("take_aparts")) {
            if (!allocated(t) || !s(t.get(userField)).equals(String.valueOf(r.user.id))) continue;
            if (!s(t.get(doneField)).equals(r.get("status"))) continue;
            if (!type.isEmpty() && !type.equals("all") && !type.equals(s(t.get("take_apart_type")))) continue;
            Map<String, Object> c = Store.row("cars", s(t.get("car_id")));
            if (c == null) continue;
            Map<String, Object> m = Ops.carFields(c);
            m.put("id", t.get("id"));
            m.put(doneField, s(t.get(doneField)));
            m.put("take_apart_type", label(TYPES, t.get("take_apart_type")));
            m.put("distribution_time", s(t.get("distribution_time")));
            m.put("chai_over_time", s(map(t.get("chai")).get("chai_over_time")));
            rows.add(m);
        }
        Collections.reverse(rows);
        return r.page(rows);
    }

    private static Object workerDetail(Req r) {
        Map<String, Object> c = car(r.get("id"));
        Map<String, Object> t = record(c);
        if (t == null || !allocated(t)) throw new Fail(0, "该车辆尚未分派拆解任务");
        return detail(c, t);
    }

    /** The record of id that the logged-in worker (userField) may still complete (doneField "0"). */
    private static Map<String, Object> task(Req r, String userField, String doneField, String doneMsg) {
        Map<String, Object> t = Store.row("take_aparts", r.get("id"));
        if (t == null || !allocated(t)) throw new Fail(0, "拆解任务不存在");
        if (!s(t.get(userField)).equals(String.valueOf(r.user.id))) throw new Fail(0, "该车辆未分派给您");
        if ("1".equals(s(t.get(doneField)))) throw new Fail(0, doneMsg);
        return t;
    }

    private static Object pretreat(Req r) {
        Map<String, Object> t = task(r, "yu_user_id", "is_yu_over", "该车辆已完成预处理");
        Map<String, Object> c = car(s(t.get("car_id")));
        Map<String, Object> yu = new LinkedHashMap<>();
        yu.put("date", r.need("date", "请选择预处理日期"));
        yu.put("img_url", r.get("img_url"));
        if (Ops.jianxiao(c) && r.get("img_url").isEmpty()) throw new Fail(0, "请选择割断架子号照片");
        yu.put("pretreatment_list", Ops.json(r.get("pretreatment_list")));
        yu.put("fei_json", Ops.json(r.get("fei_json")));
        yu.put("remarks", r.get("remarks"));
        yu.put("create_time", Store.now());
        t.put("yu", yu);
        t.put("is_yu_over", "1");
        c.put("pretreatment_time", yu.get("create_time"));
        if (Ops.status(c) == 6) c.put("status", "7");
        r.msg = "预处理完成";
        return null;
    }

    /** The pretreatment record of car id, for the leader and the workers (LeaderPreDetailBean / PreHandleDetailBean). */
    private static Object preDetail(Req r) {
        Map<String, Object> t = record(car(r.get("id")));
        Map<String, Object> yu = t == null ? new LinkedHashMap<>() : map(t.get("yu"));
        if (yu.isEmpty()) throw new Fail(0, "暂无预处理记录");
        Map<String, Object> m = Ops.pick(yu, "date", "remarks", "create_time");
        m.put("id", t.get("id"));
        m.put("car_id", t.get("car_id"));
        m.put("img_url", Ops.urls(yu.get("img_url")));
        m.put("pretreatment_list", list(yu.get("pretreatment_list")));
        m.put("fei_json", list(yu.get("fei_json")));
        return m;
    }

    private static Object dismantle(Req r) {
        Map<String, Object> t = task(r, "chai_user_id", "is_chai_over", "该车辆已完成拆解");
        Map<String, Object> c = car(s(t.get("car_id")));
        Map<String, Object> chai = new LinkedHashMap<>();
        chai.put("chai_over_time", r.need("chai_over_time", "请选择拆解日期"));
        for (int i = 0; i < PHOTOS.length; i++) {
            boolean required = i < 4 || Ops.jianxiao(c);
            chai.put(PHOTOS[i], required ? r.need(PHOTOS[i], "请选择" + PHOTO_NAMES[i] + "照片") : r.get(PHOTOS[i]));
        }
        List<Object> parts = Ops.json(r.get("spare_parts_json")), gu = Ops.json(r.get("gu_json"));
        for (Object p : parts) {
            if (s(map(p).get("spare_parts_name")).isEmpty() || Ops.number(map(p).get("num")) <= 0) throw new Fail(0, "请完善拆车件信息");
        }
        chai.put("parts", parts);
        chai.put("gu", gu);
        chai.put("remark", r.get("remark"));
        chai.put("create_time", Store.now());
        t.put("chai", chai);
        t.put("is_chai_over", "1");
        c.put("status", "8");
        c.put("take_time", chai.get("create_time"));
        stock(c, parts, gu);
        r.msg = "拆解完成";
        return null;
    }

    /** Adds the dismantled parts and solid waste to the sales stock tables. */
    private static void stock(Map<String, Object> c, List<Object> parts, List<Object> gu) {
        for (Object o : parts) {
            Map<String, Object> p = map(o);
            Map<String, Object> row = new LinkedHashMap<>();
            long id = Store.nextId("spare_parts");
            row.put("id", id);
            row.put("spare_parts_num", "PJ" + id);
            row.put("spare_parts_name", s(p.get("spare_parts_name")));
            row.put("car_type_name", Ops.name("car_types", c.get("car_type_id"), "car_type_name"));
            row.put("spare_parts_type", s(p.get("spare_parts_type")));
            row.put("spare_parts_brand", s(c.get("brand_model")));
            row.put("colour", s(p.get("colour")));
            row.put("num", Ops.text(Ops.number(p.get("num"))));
            row.put("surplus_num", (long) Ops.number(p.get("num")));
            row.put("weight", s(p.get("weight")));
            row.put("warehouse", "");
            row.put("part_img", s(p.get("part_img")));
            row.put("car_id", s(c.get("id")));
            row.put("create_time", Store.now());
            Store.table("spare_parts").add(row);
        }
        for (Object o : gu) {
            Map<String, Object> w = map(o);
            double kg = Ops.number(w.get("weight"));
            if (kg <= 0) continue;
            Map<String, Object> row = null;
            for (Map<String, Object> x : Store.table("solid_waste_stock")) if (s(x.get("class_type_name")).equals(s(w.get("class_type_name")))) row = x;
            if (row == null) {
                row = new LinkedHashMap<>();
                row.put("id", Store.nextId("solid_waste_stock"));
                row.put("class_type_name", s(w.get("class_type_name")));
                row.put("ru_kg", 0L);
                row.put("ku_kg", 0L);
                row.put("warning", "");
                Store.table("solid_waste_stock").add(row);
            }
            row.put("ru_kg", Ops.amount(Ops.number(row.get("ru_kg")) + kg));
            row.put("ku_kg", Ops.amount(Ops.number(row.get("ku_kg")) + kg));
        }
    }

    /** The dismantling record of car id, in the shape of LeaderTearDetailBean and CarTearDetailBean. */
    private static Object tearDetail(Req r) {
        Map<String, Object> t = record(car(r.get("id")));
        Map<String, Object> chai = t == null ? new LinkedHashMap<>() : map(t.get("chai"));
        if (chai.isEmpty()) throw new Fail(0, "暂无拆解记录");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("take_time", s(chai.get("chai_over_time")));
        m.put("remarks", s(chai.get("remark")));
        m.put("chai_over_remarks", s(chai.get("remark")));
        for (String p : PHOTOS) m.put(p, Ops.urls(chai.get(p)));
        List<Map<String, Object>> parts = new ArrayList<>();
        for (Object o : list(chai.get("parts"))) {
            Map<String, Object> part = Ops.pick(map(o), "spare_parts_name", "num", "weight", "colour", "is_five_all");
            String typeName = Ops.name("part_types", map(o).get("spare_parts_type"), "class_type_name");
            part.put("spare_parts_type_name", typeName);
            part.put("class_type_name", typeName);
            part.put("part_img", Ops.urls(map(o).get("part_img")));
            part.put("create_time", s(chai.get("create_time")));
            parts.add(part);
        }
        m.put("list", parts);
        List<Map<String, Object>> waste = new ArrayList<>();
        for (Object o : list(chai.get("gu"))) {
            Map<String, Object> w = Ops.pick(map(o), "class_type_name");
            w.put("kg", s(map(o).get("weight")));
            waste.add(w);
        }
        m.put("gu_list", waste);
        return m;
    }
}
