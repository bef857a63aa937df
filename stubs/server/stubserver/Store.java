// Part of the backend stand-in (stubs/server): the in-memory state, loaded from the seed file
// (System property stub.seed, default stubs/server/seed.json) and changed only by the handlers.
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    public static class User {
        public long id;
        public String account, pwd, name, img_url, factory_num, create_time;
        /** "1" approved, "0" registered and waiting for review. */
        public String status = "1";
        /** The identities (6..14) the user holds. */
        public List<Integer> identity = new ArrayList<>();
    }

    /** The current state; replaced by reset(). */
    public static Store S;

    public List<User> users = new ArrayList<>();
    /** Identity id ("6".."14") to its name. */
    public Map<String, String> identities = new HashMap<>();
    /** Factory numbers that registration accepts. */
    public List<String> factories = new ArrayList<>();
    public Map<String, Object> admin_params = new HashMap<>(), rules = new HashMap<>(), version = new HashMap<>();
    public Map<String, String> docs = new HashMap<>();
    /** Per-area collections of rows, by table name; each row's "id" is a number. */
    public Map<String, List<Map<String, Object>>> tables = new HashMap<>();

    transient Map<String, User> tokens = new HashMap<>();
    transient Map<String, String> sms = new HashMap<>();
    transient Map<String, byte[]> files = new HashMap<>();
    transient Map<String, Long> ids = new HashMap<>();
    transient Path seedDir;

    static synchronized void reset() {
        Path seed = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
        try (Reader in = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            Store s = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create()
                    .fromJson(in, Store.class);
            s.seedDir = seed.toAbsolutePath().getParent();
            S = s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed " + seed.toAbsolutePath(), e);
        }
    }

    /** The rows of a table, created empty when the seed has none. */
    public static List<Map<String, Object>> table(String name) {
        return S.tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The row of a table whose id is id (as text), or null. */
    public static Map<String, Object> row(String table, String id) {
        for (Map<String, Object> r : table(table)) if (String.valueOf(r.get("id")).equals(id)) return r;
        return null;
    }

    /** The next id of a table ("users" for users): one more than any id it holds or has handed out. */
    public static long nextId(String table) {
        long max = S.ids.getOrDefault(table, 0L);
        if (table.equals("users")) for (User u : S.users) max = Math.max(max, u.id);
        else for (Map<String, Object> r : table(table)) max = Math.max(max, ((Number) r.get("id")).longValue());
        S.ids.put(table, max + 1);
        return max + 1;
    }

    public static User user(String account) {
        for (User u : S.users) if (u.account.equals(account)) return u;
        return null;
    }

    /** The last SMS code sent to mobile, or null. */
    public static synchronized String smsCode(String mobile) {
        return S.sms.get(mobile);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** An uploaded file, or one shipped beside the seed in files/, or null. */
    static byte[] file(String name) throws IOException {
        synchronized (Store.class) {
            byte[] b = S.files.get(name);
            if (b != null) return b;
        }
        Path p = S.seedDir.resolve("files").resolve(name).normalize();
        return p.startsWith(S.seedDir.resolve("files")) && Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
    }
}
