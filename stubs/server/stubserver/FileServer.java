// Part of the backend stand-in (stubs/server): serves the shipped and uploaded files (Store.file) at /files/<name>
// from a plain socket server of its own on 127.0.0.1. The JDK's HTTP server writes header names in its own case
// ("Content-length"), and a JVM HttpURLConnection (the app's, under Robolectric) keys getHeaderFields() by exact
// case, where Aria's download looks up "Content-Length"; here the headers are spelt as HTTP spells them. A download
// may ask for a part ("Range: bytes=from-[to]"), as resuming and multi-thread downloads do.
package stubserver;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FileServer {
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    /** Starts serving; returns the base url. */
    static String start() throws IOException {
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-files");
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            while (true) {
                try {
                    Socket client = socket.accept();
                    pool.execute(() -> serve(client));
                } catch (IOException e) {
                    return;
                }
            }
        });
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    /** Answers one request and closes the connection. */
    private static void serve(Socket client) {
        try (client; InputStream in = new BufferedInputStream(client.getInputStream());
             OutputStream out = client.getOutputStream()) {
            String[] request = line(in).split(" ");
            String range = "";
            for (String h = line(in); !h.isEmpty(); h = line(in)) {
                if (h.toLowerCase(Locale.ROOT).startsWith("range:")) range = h.substring(6).trim();
            }
            String path = request.length > 1 ? URLDecoder.decode(request[1].replaceAll("\\?.*", ""), StandardCharsets.UTF_8) : "";
            byte[] body = path.startsWith("/files/") ? Store.file(path.substring("/files/".length())) : null;
            boolean head = request[0].equals("HEAD");
            if (body == null) {
                send(out, "404 Not Found", "text/plain", "not found".getBytes(StandardCharsets.UTF_8), "", head);
                return;
            }
            String type = URLConnection.guessContentTypeFromName(path);
            if (type == null) type = "application/octet-stream";
            Matcher m = RANGE.matcher(range);
            if (!m.matches()) {
                send(out, "200 OK", type, body, "", head);
                return;
            }
            int from = Integer.parseInt(m.group(1));
            int to = m.group(2).isEmpty() ? body.length - 1 : Math.min(body.length - 1, Integer.parseInt(m.group(2)));
            if (from > to) {
                send(out, "416 Range Not Satisfiable", "text/plain", new byte[0], "Content-Range: bytes */" + body.length + "\r\n", head);
                return;
            }
            send(out, "206 Partial Content", type, Arrays.copyOfRange(body, from, to + 1),
                    "Content-Range: bytes " + from + "-" + to + "/" + body.length + "\r\n", head);
        } catch (IOException | RuntimeException e) {
            // the client went away, or asked for nothing readable
        }
    }

    private static void send(OutputStream out, String status, String type, byte[] body, String extra, boolean head) throws IOException {
        String headers = "HTTP/1.1 " + status + "\r\nContent-Type: " + type + "\r\nContent-Length: " + body.length
                + "\r\nAccept-Ranges: bytes\r\n" + extra + "Connection: close\r\n\r\n";
        out.write(headers.getBytes(StandardCharsets.ISO_8859_1));
        if (!head) out.write(body);
        out.flush();
    }

    /** One header line (ISO-8859-1), without its CRLF; "" at the end of the headers or of the stream. */
    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) if (c != '\r') b.write(c);
        return b.toString(StandardCharsets.ISO_8859_1);
    }
}
