/*
 * Stand-in for the shoushua backend (the real server is not available): answers the
 * /PhonePospInterface/<action> form posts of HandBrushHttpEngine and HttpEngine with JSON,
 * and the /mobile/... H5 pages with plain HTML. State lives in memory, seeded from seed.json.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {
    public static final int PORT = Integer.getInteger("backend.port", 8085);

    public interface Action {
        Object run(Map<String, String> p);
    }

    private static BackendServer running;

    public final Map<String, Action> actions = new HashMap<String, Action>();
    public JsonObject db;
    private final HttpServer http;
    private int nextId = 1000;

    private BackendServer(int port) throws Exception {
        reset();
        AccountActions.register(this);
        HomeActions.register(this);
        AuthActions.register(this);
        PayActions.register(this);
        BillActions.register(this);
        ProfitActions.register(this);
        CustomerActions.register(this);
        InfoActions.register(this);
        CloudActions.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) {
                serve(ex);
            }
        });
        FileActions.register(this, http);
        http.start();
    }

    /** Starts the server once per process; later calls return the running one. */
    public static synchronized BackendServer start() throws Exception {
        if (running == null) {
            running = new BackendServer(PORT);
        }
        return running;
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("backend stand-in on http://127.0.0.1:" + PORT);
    }

    /** Puts the state back to the seed, its dates moved by as many days as today is past the seed's "seedDate". */
    public synchronized void reset() throws Exception {
        File seed = new File("stubs/server/seed.json");
        db = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        long days = (day.parse(now().substring(0, 10)).getTime() - day.parse(str(db, "seedDate")).getTime() + 43200000L) / 86400000L;
        shiftDates(db, (int) days, day);
    }

    private static void shiftDates(JsonElement e, int days, SimpleDateFormat day) throws Exception {
        if (e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                shiftDates(item, days, day);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                String v = field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : "";
                if (v.matches("\\d{4}-\\d{2}-\\d{2}.*")) {
                    Calendar c = Calendar.getInstance();
                    c.setTime(day.parse(v.substring(0, 10)));
                    c.add(Calendar.DAY_OF_MONTH, days);
                    field.setValue(new JsonPrimitive(day.format(c.getTime()) + v.substring(10)));
                } else {
                    shiftDates(field.getValue(), days, day);
                }
            }
        }
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = new LinkedHashMap<String, String>();
            parse(ex.getRequestURI().getRawQuery(), p);
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
            parse(body.toString("UTF-8"), p);
            String type = "application/json;charset=UTF-8";
            String answer;
            int status = 200;
            if (path.startsWith("/PhonePospInterface/")) {
                String name = path.substring("/PhonePospInterface/".length());
                Action action = actions.get(name);
                if (action == null) {
                    status = 404;
                    answer = "{\"resultCode\":404,\"errorMsg\":\"unknown action " + name + "\"}";
                } else {
                    Object result;
                    synchronized (this) {
                        result = action.run(p);
                    }
                    answer = result instanceof String ? (String) result : new Gson().toJson(result);
                    status = result instanceof JsonObject && ((JsonObject) result).has("error_code") ? ((JsonObject) result).get("error_code").getAsInt() / 100 : status;
                }
                System.out.println("[backend] " + name + " " + p.keySet() + " -> " + (answer.length() > 160 ? answer.substring(0, 160) + "…" : answer));
            } else {
                type = "text/html;charset=UTF-8";
                answer = "<html><head><title>" + path + "</title></head><body><h1>" + path + "</h1><p>"
                        + (ex.getRequestURI().getRawQuery() == null ? "" : p.toString()) + "</p></body></html>";
            }
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, out.length);
            OutputStream os = ex.getResponseBody();
            os.write(out);
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    private static void parse(String s, Map<String, String> p) throws Exception {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
    }

    // ---- helpers for the actions ----

    public JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** The merchant by its number (saruLruid / saruNum), or by phone. */
    public JsonObject merchant(String key) {
        if (key == null) {
            return null;
        }
        JsonObject m = find("merchants", "saruNum", key);
        return m != null ? m : find("merchants", "phone", key);
    }

    public String newId() {
        return String.valueOf(++nextId);
    }

    public static JsonObject result(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", code);
        o.addProperty("message", msg);
        o.addProperty("errorMsg", msg);
        return o;
    }

    /** One page (1-based) of a list. */
    public static JsonArray page(JsonArray all, String page, String count) {
        int p = Math.max(1, Integer.parseInt(page)), c = Integer.parseInt(count);
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * c; i < all.size() && i < p * c; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    public static double num(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsDouble() : 0;
    }

    public static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}
