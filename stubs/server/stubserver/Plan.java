// Part of the backend stand-in (stubs/server): the work plans of the business (type "1") and sales (type "2")
// users: the calendar's plan days, a day's list and the history, create, detail, follow-up, delete and clock-in.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Plan {
    private static final String[] FIELDS = {"id", "user_id", "type", "plan_type", "title", "content", "day", "time",
            "is_sign", "sign_address", "sign_time", "sign_remarks", "create_time", "update_time"};

    static void register() {
        StubServer.on("Business/WorkPlanMonth", r -> {
            // One entry per date that holds plans; a date whose plans are all signed gets the grey dot.
            Map<String, Boolean> days = new TreeMap<>();
            for (Map<String, Object> p : mine(r, r.get("type"))) {
                days.merge((String) p.get("day"), "1".equals(p.get("is_sign")), Boolean::logicalAnd);
            }
            String today = Store.now().substring(0, 10);
            List<Map<String, Object>> log = new ArrayList<>();
            days.forEach((date, signed) -> {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("date", date);
                m.put("day", date.equals(today) ? "今天" : String.valueOf(Integer.parseInt(date.substring(8))));
                m.put("is_show", 1);
                m.put("is_sign", signed ? 1 : 0);
                log.add(m);
            });
            return Map.of("signLog", log);
        });
        StubServer.on("Business/WorkPlanList", r -> {
            // A day's plans by time; all of them (the history) newest day first.
            String date = r.get("date_time");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> p : mine(r, r.get("type"))) {
                if (date.isEmpty() || date.equals(p.get("day"))) rows.add(plan(p));
            }
            Comparator<Map<String, Object>> when = Comparator.comparing(p -> p.get("day") + " " + p.get("time"));
            rows.sort(date.isEmpty() ? when.reversed() : when);
            return r.page(rows);
        });
        StubServer.on("Business/WorkPlanAdd", r -> {
            String type = r.get("type");
            if (!type.equals("1") && !type.equals("2")) throw new Fail(0, "计划类型错误");
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", Store.nextId("work_plans"));
            p.put("user_id", r.user.id);
            p.put("type", type);
            p.put("plan_type", r.get("plan_type"));
            p.put("title", r.need("title", "请输入标题"));
            p.put("day", r.need("day", "请选择日期"));
            p.put("time", r.need("time", "请选择时间"));
            p.put("content", r.need("content", "请输入内容"));
            p.put("is_sign", "0");
            p.put("sign_address", "");
            p.put("sign_time", "");
            p.put("sign_img", "");
            p.put("sign_remarks", "");
            p.put("create_time", Store.now());
            p.put("update_time", p.get("create_time"));
            p.put("follow_info", new ArrayList<Map<String, Object>>());
            Store.table("work_plans").add(p);
            r.msg = "创建成功";
            return null;
        });
        StubServer.on("Business/WorkPlanDetails", r -> {
            Map<String, Object> p = own(r, r.get("work_plan_id"));
            Map<String, Object> m = plan(p);
            m.put("follow_info", follows(p));
            return m;
        });
        StubServer.on("Business/WorkPlanFollowAdd", r -> {
            Map<String, Object> p = own(r, r.get("work_plan_id"));
            Map<String, Object> f = r.follow("work_plan_follows", "work_plan_id", p.get("id"), r.need("content", "请输入跟进内容"));
            follows(p).add(f);
            p.put("update_time", f.get("create_time"));
            r.msg = "跟进成功";
            return null;
        });
        StubServer.on("Business/WorkPlanDel", r -> {
            Map<String, Object> p = own(r, r.get("id"));
            if (!follows(p).isEmpty() || "1".equals(p.get("is_sign"))) throw new Fail(0, "该计划已跟进或打卡,不能删除");
            Store.table("work_plans").remove(p);
            r.msg = "删除成功";
            return null;
        });
        StubServer.on("Business/WorkPlanSign", r -> {
            Map<String, Object> p = own(r, r.get("work_plan_id"));
            if ("1".equals(p.get("is_sign"))) throw new Fail(0, "该计划已打卡");
            p.put("sign_address", r.need("sign_address", "请等待定位完成"));
            p.put("sign_remarks", r.need("sign_remarks", "请输入备注"));
            p.put("sign_img", r.need("sign_img", "请拍照"));
            p.put("sign_time", Store.now());
            p.put("is_sign", "1");
            p.put("update_time", p.get("sign_time"));
            r.msg = "打卡成功";
            return null;
        });
    }

    /** The user's plans of the given type. */
    private static List<Map<String, Object>> mine(Req r, String type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : Store.table("work_plans")) {
            if (String.valueOf(p.get("user_id")).equals(String.valueOf(r.user.id)) && type.equals(String.valueOf(p.get("type")))) {
                rows.add(p);
            }
        }
        return rows;
    }

    /** The user's plan by id; fails when it is missing or another user's. */
    private static Map<String, Object> own(Req r, String id) {
        Map<String, Object> p = Store.row("work_plans", id);
        if (p == null || !String.valueOf(p.get("user_id")).equals(String.valueOf(r.user.id))) throw new Fail(0, "计划不存在");
        return p;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> follows(Map<String, Object> p) {
        return (List<Map<String, Object>>) p.computeIfAbsent("follow_info", k -> new ArrayList<>());
    }

    /** A plan as WorkPlanBean / PlanDetailBean read it, its photo made absolute. */
    private static Map<String, Object> plan(Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String f : FIELDS) m.put(f, p.get(f));
        m.put("sign_img", StubServer.abs((String) p.get("sign_img")));
        return m;
    }
}
