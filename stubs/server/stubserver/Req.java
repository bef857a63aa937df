// Part of the backend stand-in (stubs/server): one request's parameters (GET query, url-encoded form,
// multipart fields and files), the user its token names, the success msg, and the page helper.
package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Req {
    public static final int PER_PAGE = 10;

    /** A multipart file part. */
    public static class Upload {
        public String filename;
        public byte[] bytes;
    }

    public final Map<String, String> params = new HashMap<>();
    public final List<Upload> files = new ArrayList<>();
    /** The logged-in user (null only on open endpoints without a valid token). */
    public Store.User user;
    /** The msg of a successful answer. */
    public String msg = "success";
    private final HttpExchange ex;

    Req(HttpExchange ex) throws IOException {
        this.ex = ex;
        form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) form(new String(body, StandardCharsets.ISO_8859_1));
        else if (type.startsWith("multipart/form-data")) multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** A parameter, or "" when absent. */
    public String get(String name) {
        String v = params.get(name);
        return v == null ? "" : v.trim();
    }

    /** A parameter that must not be empty; else fails with msg. */
    public String need(String name, String msg) {
        String v = get(name);
        if (v.isEmpty()) throw new Fail(0, msg);
        return v;
    }

    /** An integer parameter, or def when absent or not a number. */
    public int num(String name, int def) {
        try {
            return Integer.parseInt(get(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A follow-up by this user on the owner that key names, its id the next of table. */
    public Map<String, Object> follow(String table, String key, Object owner, String content) {
        Map<String, Object> f = new LinkedHashMap<>();
        f.put("id", Store.nextId(table));
        f.put(key, owner);
        f.put("user_id", user.id);
        f.put("content", content);
        f.put("create_time", Store.now());
        return f;
    }

    /** Page {total, per_page, current_page, page_total, lists} of rows, by the "page" parameter (1-based). */
    public Map<String, Object> page(List<?> rows) {
        int page = Math.max(1, num("page", 1));
        int from = Math.min(rows.size(), (page - 1) * PER_PAGE);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total", rows.size());
        m.put("per_page", PER_PAGE);
        m.put("current_page", page);
        m.put("page_total", (rows.size() + PER_PAGE - 1) / PER_PAGE);
        m.put("lists", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PER_PAGE))));
        return m;
    }

    private void form(String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void multipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2; // past the delimiter and its CRLF
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2); // less the CRLF before next
            String filename = attr(head, "filename");
            if (filename == null) {
                params.put(attr(head, "name"), new String(content, StandardCharsets.UTF_8));
            } else {
                Upload u = new Upload();
                u.filename = filename;
                u.bytes = content;
                files.add(u);
            }
            at = next;
        }
    }

    private static String attr(String head, String name) {
        int i = head.indexOf(" " + name + "=\"");
        if (i < 0) i = head.indexOf(";" + name + "=\"");
        if (i < 0) return null;
        int from = i + name.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
