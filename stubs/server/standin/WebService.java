/*
 * Stand-in for the app's web service (AppWebService.asmx at its two fixed addresses), written from the
 * app's calls. The HTTP side: POST /AppWebService.asmx/<op> with form fields (usually one, "request")
 * answered with JSON computed from the state in Store; images by plain GET under /img/; banner link
 * pages under /page/. The JVM's HTTP proxy setting (http.proxyHost/http.proxyPort) brings the app's
 * requests for both addresses here. Used by the tests and the start only, never by the app's classes.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.logging.Filter;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public final class WebService {

    /** The classes whose public static methods named like an operation answer it (method name = op name). */
    private static final Class<?>[] AREAS = {Accounts.class, Catalogue.class, Orders.class, Custom.class};
    private static final String OP_PATH = "/AppWebService.asmx/";
    /**
     * Each Robolectric sandbox loads its own copy of this class, but the port is one per JVM. The first copy
     * binds it and leaves a switch on this JVM-wide named logger (as its filter); every start() points the
     * switch at the calling copy, so the copy a test starts, resets and reads is the one that answers.
     */
    private static final Logger REGISTRY = Logger.getLogger("standin.WebService");

    private static final Map<String, Method> OPS = new HashMap<>();
    private static Store store;

    private WebService() {
    }

    /** Starts the server on 127.0.0.1:http.proxyPort (default 18098) once, and makes this copy's state answer. */
    @SuppressWarnings("unchecked")
    public static synchronized void start() {
        for (Class<?> area : AREAS) {
            for (Method m : area.getDeclaredMethods()) {
                if (Modifier.isPublic(m.getModifiers()) && Modifier.isStatic(m.getModifiers())) {
                    OPS.put(m.getName(), m);
                }
            }
        }
        store();
        Filter current = REGISTRY.getFilter();
        if (!(current instanceof Consumer)) {
            int port = Integer.getInteger("http.proxyPort", 18098);
            try {
                HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
                Switch sw = new Switch();
                server.createContext("/", sw);
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "standin-web-service");
                    t.setDaemon(true);
                    return t;
                }));
                server.start();
                REGISTRY.setFilter(sw);
                current = sw;
            } catch (BindException e) {
                System.err.println("standin: port " + port + " already in use, carrying on");
                return;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        ((Consumer<HttpHandler>) current).accept(WebService::handle);
    }

    /** Puts the state back to the seed (uploaded images and SMS codes are dropped too). */
    public static synchronized void reset() {
        store = new Store();
    }

    /** The state the server answers from (start() first). */
    public static synchronized Store store() {
        if (store == null) {
            store = new Store();
        }
        return store;
    }

    /** The HTTP handler bound once per JVM; passes each exchange to the copy that started last. */
    private static final class Switch implements HttpHandler, Filter, Consumer<HttpHandler> {
        private final Logger registry = REGISTRY; // keeps the weakly held logger alive with the server
        private volatile HttpHandler target;

        @Override
        public void accept(HttpHandler handler) {
            target = handler;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            target.handle(exchange);
        }

        @Override
        public boolean isLoggable(LogRecord record) {
            return true;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "127.0.0.1:" + ex.getLocalAddress().getPort();
            }
            if (path.startsWith(OP_PATH)) {
                Method op = OPS.get(path.substring(OP_PATH.length()));
                if (op == null) {
                    send(ex, 404, "text/plain; charset=utf-8", ("no such operation: " + path).getBytes("UTF-8"));
                    return;
                }
                String request = form(new String(read(ex.getRequestBody()), "UTF-8")).get("request");
                Object reply;
                synchronized (WebService.class) {
                    reply = op.invoke(null, new Req(host, request));
                }
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes("UTF-8"));
            } else if (path.startsWith("/img/")) {
                byte[] image = image(path.substring(5));
                if (image == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", image);
                }
            } else if (path.startsWith("/page/")) {
                JsonObject banner;
                synchronized (WebService.class) {
                    banner = store.find(store.banners, "BannerID", path.substring(6));
                }
                String html = banner == null ? "<html><body>404</body></html>"
                        : "<html><head><meta charset=\"utf-8\"></head><body><h1>" + str(banner, "Title") + "</h1><p>"
                        + str(banner, "Text") + "</p></body></html>";
                send(ex, banner == null ? 404 : 200, "text/html; charset=utf-8", html.getBytes("UTF-8"));
            } else {
                send(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            cause.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(cause).getBytes("UTF-8"));
        }
    }

    private static byte[] image(String name) throws IOException {
        synchronized (WebService.class) {
            byte[] uploaded = store.uploads.get(name);
            if (uploaded != null) {
                return uploaded;
            }
        }
        if (!name.matches("[A-Za-z0-9_-]+\\.png")) {
            return null;
        }
        InputStream in = WebService.class.getResourceAsStream("/standin/img/" + name);
        return in == null ? null : read(in);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) != -1; ) {
            buf.write(b, 0, n);
        }
        in.close();
        return buf.toByteArray();
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return fields;
    }

    /** One call: the "request" field (a JSON object or a bare value) and the Host it was sent to. */
    static final class Req {
        final Store st = store;
        private final String host;
        private final String raw;
        private JsonObject json;

        Req(String host, String raw) {
            this.host = host;
            this.raw = raw == null ? "" : raw.trim();
        }

        /** The bare value (e.g. a UserId or an OrderNo). */
        String plain() {
            return raw;
        }

        /** The JSON object sent, or an empty one when a bare value was sent. */
        JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(raw);
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (RuntimeException e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        String s(String key) {
            return str(json(), key);
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** The address of a stored image (seed placeholder or upload) on the host the app called. */
        String url(String file) {
            return file == null || file.isEmpty() ? null : "http://" + host + "/img/" + file;
        }

        /** A link in the seed: a path on this host, or a full address as it is. */
        String link(String path) {
            return path.startsWith("/") ? "http://" + host + path : path;
        }
    }

    // ---- helpers for the areas ----

    /** A field as text: "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as text, or null when absent, null or "". */
    static String opt(JsonObject o, String key) {
        String s = str(o, key);
        return s.isEmpty() ? null : s;
    }

    /** A JSON object from key, value pairs (null values become JSON null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonObject ok(String message, Object... kv) {
        JsonObject o = obj("MessageCode", "1", "Message", message);
        for (Map.Entry<String, JsonElement> e : obj(kv).entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    static JsonObject fail(String message) {
        return obj("MessageCode", "0", "Message", message);
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject row : rows) {
            a.add(row);
        }
        return a;
    }

    /** Page index (from 1) of the given size; size < 1 = everything. */
    static <T> List<T> page(List<T> rows, int index, int size) {
        if (size < 1) {
            return rows;
        }
        int from = Math.max(0, (index - 1) * size);
        return from >= rows.size() ? new ArrayList<T>() : rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** A paged list reply: an empty page past the first is "no more" (the list screens append pages). */
    static JsonObject pageReply(String listKey, List<JsonObject> rows, int index, int size) {
        List<JsonObject> p = page(rows, index, size);
        if (p.isEmpty() && index > 1) {
            JsonObject o = fail("没有更多数据了");
            o.add(listKey, new JsonArray());
            return o;
        }
        return ok("", listKey, array(p));
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    static String money(double d) {
        return String.format(java.util.Locale.ROOT, "%.2f", d);
    }

    /** Now as "yyyy-MM-dd HH:mm:ss", or with pattern. */
    static String now(String pattern) {
        return new SimpleDateFormat(pattern == null ? "yyyy-MM-dd HH:mm:ss" : pattern).format(new Date());
    }
}
