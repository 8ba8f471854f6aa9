package backend;

// Stand-in for the mcbcashier backend (the server behind ApiService, BaseApi.BASE_URL) and for the
// picture store that OssUtils uploads to. The JDK's HTTP server, Gson, all data in memory.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer server;
    private final InetAddress address;
    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    /** One endpoint: reads the posted form, answers an envelope. */
    interface Handler {
        Reply handle(Req r);
    }

    /** The posted form (url-encoded, whatever the Content-Type says) plus the Host header. */
    static class Req {
        final Map<String, String> p;
        final String host;

        Req(Map<String, String> p, String host) {
            this.p = p;
            this.host = host;
        }

        boolean has(String k) {
            return p.containsKey(k) && !p.get(k).trim().isEmpty();
        }

        String str(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        /** "12", "12.0", "" and junk all read leniently; junk and "" give 0. */
        double dbl(String k) {
            try {
                return Double.parseDouble(str(k));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        int integer(String k) {
            return (int) Math.round(dbl(k));
        }
    }

    /** {"status":..,"msg":..,"data":..} */
    static class Reply {
        final int status;
        final String msg;
        final Object data;

        Reply(int status, String msg, Object data) {
            this.status = status;
            this.msg = msg;
            this.data = data;
        }
    }

    static Reply ok(Object data) {
        return new Reply(200, "操作成功", data);
    }

    static Reply fail(String msg) {
        return new Reply(500, msg, null);
    }

    /** Business failure the app still routes to onSuccess (e.g. stock shortage). */
    static Reply soft(String msg, Object data) {
        return new Reply(999, msg, data);
    }

    /** {"list":[..],"total":n} */
    static Map<String, Object> list(java.util.List<?> items) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("list", items);
        m.put("total", items.size());
        return m;
    }

    /** {"entity":{..}} */
    static Map<String, Object> entity(Object e) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("entity", e);
        return m;
    }

    private BackendServer(int port, String account, String password) throws IOException {
        store = new Store(account, password);
        UserApi.register(this);
        GoodsApi.register(this);
        SaleApi.register(this);
        DutyApi.register(this);
        address = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(address, port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    void route(String path, Handler h) {
        routes.put(path, h);
    }

    /** Starts the stand-in on the loopback address; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            return new BackendServer(port,
                    System.getProperty("mcb.account", "demo_cashier"),
                    System.getProperty("mcb.password", "YOUR_PASSWORD"));
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + address.getHostAddress() + ":" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Back to the seeded state of a fresh shop (issued tokens stay valid). */
    public void reset() {
        synchronized (store) {
            store.seed();
        }
    }

    /** A goods class, as the shop's back office (not the app) creates them; its id. */
    public int addGoodsClass(String name) {
        synchronized (store) {
            Store.Cls c = new Store.Cls();
            c.id = store.next();
            c.name = name;
            store.classes.put(c.id, c);
            return c.id;
        }
    }

    /** A delivery worker, as the shop's back office (not the app) adds them; its id. */
    public int addDeliveryWorker(String name, String mobile) {
        synchronized (store) {
            store.deliveryWorkers.add(new String[]{name, mobile});
            return store.deliveryWorkers.size();
        }
    }

    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("mcb.port", "9119"));
        BackendServer s = start(port);
        System.out.println("backend stand-in listening on " + s.baseUrl());
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().trim();
            if (path.equals("/oss") || path.startsWith("/oss/")) {
                serveOss(ex, path);
                return;
            }
            Handler h = routes.get(path);
            if (h == null) {
                send(ex, 404, "text/plain; charset=utf-8", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), form);
            Req req = new Req(form, ex.getRequestHeaders().getFirst("Host"));
            Reply reply;
            synchronized (store) {
                if (!path.equals("/v2/pad/user/login") && !store.tokens.contains(token(ex))) {
                    reply = new Reply(502, "登录失效,请重新登录", null);
                } else {
                    reply = h.handle(req);
                }
            }
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", reply.status);
            body.put("msg", reply.msg);
            body.put("data", reply.data);
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException | Error e) {
            e.printStackTrace();
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("status", 555);
            body.put("msg", "服务器异常");
            send(ex, 200, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static String token(HttpExchange ex) {
        String t = ex.getRequestHeaders().getFirst("Authorization");
        if (t == null) {
            return "";
        }
        t = t.trim();
        return t.startsWith("Bearer ") ? t.substring(7).trim() : t;
    }

    /** OSS stand-in: multipart POST /oss stores the file under "key"; GET /oss/<key> serves it. */
    private void serveOss(HttpExchange ex, String path) throws IOException {
        if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Multipart mp = Multipart.parse(type, readAll(ex.getRequestBody()));
            String key = mp.fields.get("key");
            if (key == null || key.isEmpty() || mp.file == null) {
                send(ex, 400, "text/plain; charset=utf-8", "key and file are required".getBytes(StandardCharsets.UTF_8));
                return;
            }
            synchronized (store) {
                store.files.put(key, new Store.Upload(mp.file, mp.fileType));
            }
            send(ex, 200, "text/plain; charset=utf-8", new byte[0]);
            return;
        }
        String key = path.length() > 5 ? URLDecoder.decode(path.substring(5), "UTF-8") : "";
        Store.Upload u;
        synchronized (store) {
            u = store.files.get(key);
        }
        if (u == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, u.type, u.bytes);
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (Exception e) {
                into.put(k, v);
            }
        }
    }

    /** Just enough multipart/form-data for the OSS post form: text fields and one file. */
    static class Multipart {
        final Map<String, String> fields = new HashMap<>();
        byte[] file;
        String fileType = "application/octet-stream";

        static Multipart parse(String contentType, byte[] body) {
            Multipart mp = new Multipart();
            int b = contentType == null ? -1 : contentType.indexOf("boundary=");
            if (b < 0) {
                return mp;
            }
            String boundary = contentType.substring(b + 9).split(";")[0].trim();
            if (boundary.startsWith("\"")) {
                boundary = boundary.substring(1, boundary.length() - 1);
            }
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                    break;
                }
                start += 2; // CRLF after the boundary
                int next = indexOf(body, delim, start);
                if (next < 0) {
                    break;
                }
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                if (headEnd < 0 || headEnd > next) {
                    break;
                }
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                int dataStart = headEnd + 4;
                int dataEnd = next - 2; // CRLF before the next boundary
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                String name = attr(head, "name");
                if (attr(head, "filename") != null || "file".equals(name)) {
                    mp.file = data;
                    for (String line : head.split("\r\n")) {
                        if (line.toLowerCase().startsWith("content-type:")) {
                            mp.fileType = line.substring(13).trim();
                        }
                    }
                } else if (name != null) {
                    mp.fields.put(name, new String(data, StandardCharsets.UTF_8));
                }
                pos = next;
            }
            return mp;
        }

        private static String attr(String head, String name) {
            int i = head.indexOf("; " + name + "=\"");
            if (i < 0) {
                return null;
            }
            int s = i + name.length() + 4;
            int e = head.indexOf('"', s);
            return e < 0 ? null : head.substring(s, e);
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) {
                    if (hay[i + j] != needle[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }
}
