package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (every host of ApiServiceHelp and the OSS bucket host), on the
 * JDK's HTTP server. It keeps its records in memory ({@link Store}, seeded from stubs/server/seed.json),
 * stores what the app sends and answers from what is stored, in the envelope that
 * model/http/common/ResponseResult reads: {"code","msg","result"}. Business errors are HTTP 200
 * with a code other than 200, as HttpObserver expects; an unknown token gives 401.
 * Start it alone with {@code main(port)}, or from tests with {@link #start(int)} (0 = a free port).
 */
public class StandInServer {

    /** A business error: the code and msg go into the envelope. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One endpoint. */
    public interface Handler {
        JsonElement handle(Call call);
    }

    /** What one request carries: its parameters (query, form and JSON body merged) and the store. */
    public static class Call {
        public final JsonObject params;
        public final Store store;
        /** This server's own address, e.g. http://127.0.0.1:8090 */
        public final String self;

        Call(JsonObject params, Store store, String self) {
            this.params = params;
            this.store = store;
            this.self = self;
        }

        public String get(String key) {
            JsonElement e = params.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int getInt(String key, int dflt) {
            try {
                return Integer.parseInt(get(key));
            } catch (NumberFormatException e) {
                return dflt;
            }
        }

        /** The user that the request's token belongs to; an unknown token is a 401. */
        public JsonObject user() {
            JsonObject user = store.userOfToken(get("token"));
            if (user == null) throw new ApiError(401, "登录已过期，请重新登录");
            return user;
        }
    }

    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Routes of outside services, whose result is the whole reply, without the envelope. */
    private final java.util.Set<String> raw = new java.util.HashSet<>();
    /** Set to a code (e.g. 503) and a msg to answer every API request with it: the maintenance window. */
    public volatile int maintenanceCode;
    public volatile String maintenanceMsg;

    public StandInServer(Store store, int port) throws IOException {
        this.store = store;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::serve);
        Api.register(this);
        Works.register(this);
        Payments.register(this);
        Credit.register(this);
        Visits.register(this);
        Media.register(this);
        Wallet.register(this);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(Store.seeded(), port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint; the path is written without its leading slash. */
    public void route(String method, String path, Handler handler) {
        if (routes.put(method + " " + path, handler) != null) throw new IllegalStateException("route twice: " + path);
    }

    /** Registers an outside service's endpoint: its result is sent as it is. */
    public void rawRoute(String method, String path, Handler handler) {
        route(method, path, handler);
        raw.add(method + " " + path);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "").replaceAll("/+", "/");
            byte[] body = readAll(ex.getRequestBody());
            if (Files.handles(this, ex, method, path, body)) return;
            JsonObject params = new JsonObject();
            addForm(params, ex.getRequestURI().getRawQuery());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("json") || text.trim().startsWith("{")) {
                try {
                    JsonElement json = JsonParser.parseString(text);
                    if (json.isJsonObject()) json.getAsJsonObject().entrySet().forEach(e -> params.add(e.getKey(), e.getValue()));
                } catch (RuntimeException ignored) {
                    addForm(params, text);
                }
            } else if (type.contains("form-urlencoded")) {
                addForm(params, text);
            }
            Handler handler = routes.get(method + " " + path);
            JsonObject reply = new JsonObject();
            if (handler == null) {
                send(ex, 404, "text/plain", ("no route " + method + " " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            try {
                if (maintenanceCode != 0) throw new ApiError(maintenanceCode, maintenanceMsg);
                JsonElement result;
                synchronized (store) {
                    result = handler.handle(new Call(params, store, url()));
                }
                if (raw.contains(method + " " + path)) {
                    send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(result).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                reply.addProperty("code", 200);
                reply.addProperty("msg", "success");
                reply.add("result", result == null ? new JsonObject() : result);
            } catch (ApiError e) {
                reply.addProperty("code", e.code);
                reply.addProperty("msg", e.getMessage());
                reply.add("result", new JsonObject());
            }
            send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void addForm(JsonObject params, String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                params.add(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        new JsonPrimitive(URLDecoder.decode(pair.substring(eq + 1), "UTF-8")));
            } catch (IOException ignored) {
            }
        }
    }

    static JsonArray page(JsonArray rows, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < rows.size() && i < page * size; i++) out.add(rows.get(i));
        return out;
    }
}
