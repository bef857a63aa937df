// Part of the backend stand-in (stubs/server): start, account, settings, upload and news endpoints.
// sms/send stands in for the SMS gateway: it keeps a code per number and prints it on the console.
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class Core {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        StubServer.open("auth/Doc", r -> {
            String doc = Store.S.docs.get(r.get("type"));
            if (doc == null) throw new Fail(0, "文档不存在");
            return Map.of("content", doc);
        });
        StubServer.open("getAdminParamSet", r -> Store.S.admin_params);
        StubServer.on("Admin/ParamSet", r -> Store.S.rules);
        StubServer.open("sms/send", Core::sendSms);
        StubServer.open("auth/Register", Core::register);
        StubServer.open("auth/Login", Core::login);
        StubServer.open("auth/forgetShowPwd", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            Store.User u = Store.user(mobile);
            if (u == null) throw new Fail(0, "该手机号未注册");
            checkCode(mobile, r.get("code"));
            u.pwd = password(r.get("newpwd"));
            r.msg = "重置密码成功";
            return null;
        });
        StubServer.on("User/Info", r -> userInfo(r.user));
        StubServer.open("version/check", r -> {
            Map<String, Object> v = new LinkedHashMap<>(Store.S.version);
            v.put("url", StubServer.abs((String) v.get("url")));
            return v;
        });
        StubServer.open("auth/out", r -> {
            Store.S.tokens.values().removeIf(u -> u == r.user);
            r.msg = "退出成功";
            return null;
        });
        StubServer.on("auth/Cancellation", r -> {
            Store.S.users.remove(r.user);
            Store.S.tokens.values().removeIf(u -> u == r.user);
            r.msg = "账号已注销";
            return null;
        });
        StubServer.on("auth/UpdateShowPwd", r -> {
            if (!r.user.pwd.equals(r.get("old_pwd"))) throw new Fail(0, "原密码错误");
            r.user.pwd = password(r.get("newpwd"));
            r.msg = "密码修改成功";
            return null;
        });
        StubServer.on("feedback/Info", r -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", Store.nextId("feedback"));
            row.put("user_id", r.user.id);
            row.put("content", r.need("content", "请输入反馈内容"));
            row.put("images", r.get("images"));
            row.put("create_time", Store.now());
            Store.table("feedback").add(row);
            r.msg = "感谢您的反馈";
            return null;
        });
        StubServer.on("upload/local", r -> {
            if (r.files.isEmpty()) throw new Fail(0, "请选择文件");
            Req.Upload f = r.files.get(0);
            int dot = f.filename.lastIndexOf('.');
            String name = UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : f.filename.substring(dot));
            Store.S.files.put(name, f.bytes);
            return Map.of("url", StubServer.abs("/files/" + name), "filename", f.filename);
        });
        StubServer.on("User/HerderSave", r -> {
            r.user.img_url = r.need("img_url", "请上传头像");
            r.msg = "头像修改成功";
            return null;
        });
        StubServer.on("User/InformationType", r -> Store.table("information_types"));
        StubServer.on("User/InformationList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : Store.table("information")) {
                if (String.valueOf(a.get("type_id")).equals(r.get("id"))) rows.add(article(a));
            }
            // InformationFG loads page 1 only.
            return Business.onePage(rows);
        });
        StubServer.on("User/InformationDetails", r -> {
            Map<String, Object> a = Store.row("information", r.get("id"));
            if (a == null) throw new Fail(0, "资讯不存在");
            Map<String, Object> m = article(a);
            m.put("content", a.get("content"));
            return m;
        });
    }

    /** A news article as lists show it (InformationBean / InformationListBean), its image made absolute. */
    static Map<String, Object> article(Map<String, Object> a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.get("id"));
        m.put("img_url", StubServer.abs(String.valueOf(a.get("img_url"))));
        m.put("title", a.get("title"));
        m.put("zhaiyao", a.get("zhaiyao"));
        m.put("create_time", a.get("create_time"));
        return m;
    }

    private static Object sendSms(Req r) {
        String mobile = r.get("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail(0, "请输入正确的手机号");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        Store.S.sms.put(mobile, code);
        System.out.println("[stub sms] code for " + mobile + ": " + code);
        r.msg = "验证码已发送";
        return null;
    }

    private static void checkCode(String mobile, String code) {
        if (code.isEmpty() || !code.equals(Store.S.sms.get(mobile))) throw new Fail(0, "验证码错误");
        Store.S.sms.remove(mobile);
    }

    private static String password(String pwd) {
        if (pwd.length() < 8 || pwd.length() > 20) throw new Fail(0, "请输入8-20位密码");
        return pwd;
    }

    private static Object register(Req r) {
        String mobile = r.get("mobile");
        if (!mobile.matches("1\\d{10}")) throw new Fail(0, "请输入正确的手机号");
        if (Store.user(mobile) != null) throw new Fail(0, "该手机号已注册");
        String factory = r.get("factory_num");
        if (!Store.S.factories.contains(factory)) throw new Fail(0, "工厂编号不存在");
        String pwd = password(r.get("pwd"));
        checkCode(mobile, r.get("sms_code"));
        Store.User u = new Store.User();
        u.id = Store.nextId("users");
        u.account = mobile;
        u.name = mobile;
        u.pwd = pwd;
        u.factory_num = factory;
        u.status = "0";
        u.create_time = Store.now();
        Store.S.users.add(u);
        r.msg = "注册成功,请等待审核";
        return null;
    }

    private static Object login(Req r) {
        if (!"pwd".equals(r.get("type"))) throw new Fail(0, "不支持的登录方式");
        Store.User u = Store.user(r.get("mobile"));
        if (u == null) throw new Fail(0, "账号不存在");
        if (!u.pwd.equals(r.get("pwd"))) throw new Fail(0, "密码错误");
        if (!"1".equals(u.status)) throw new Fail(0, "账号审核中,请等待审核通过后登录");
        String access = UUID.randomUUID().toString().replace("-", "");
        Store.S.tokens.put(access, u);
        Map<String, Object> token = new LinkedHashMap<>();
        token.put("access_token", access);
        token.put("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        token.put("exp_time", (int) (System.currentTimeMillis() / 1000) + 7 * 24 * 3600);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("token", token);
        m.put("reg", u.status);
        r.msg = "登录成功";
        return m;
    }

    private static Map<String, Object> userInfo(Store.User u) {
        List<Map<String, Object>> ids = new ArrayList<>();
        for (int id = 6; id <= 14; id++) {
            Map<String, Object> i = new LinkedHashMap<>();
            i.put("id", String.valueOf(id));
            i.put("name", Store.S.identities.get(String.valueOf(id)));
            i.put("is_identity", u.identity.contains(id) ? 1 : 0);
            ids.add(i);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(u.id));
        m.put("account", u.account);
        m.put("name", u.name);
        m.put("img_url", StubServer.abs(u.img_url));
        m.put("status", u.status);
        m.put("factory_id", u.factory_num);
        m.put("create_time", u.create_time);
        m.put("identity", ids);
        return m;
    }
}
