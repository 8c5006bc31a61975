/* Stand-in backend: messages (read or unread per merchant), help, industry news, share copy and the push switch. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.BackendServer.num;
import static server.BackendServer.str;

/**
 * A merchant's messages are the rows of "messages" addressed to it or to everyone (saruNum ""), plus ones made from
 * the state: 交易信息 for its completed orders, 新增利润提示 / 利润信息 for its profit rows, 新用户注册信息 for its
 * customers. The ids it has read are kept in messageReads.
 */
class InfoActions {
    static void register(final BackendServer s) {
        s.actions.put("home_message_count", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return null;
                }
                TreeMap<String, JsonObject> types = new TreeMap<String, JsonObject>();
                JsonArray reads = reads(s, m);
                for (JsonObject msg : messages(s, m)) {
                    JsonObject t = types.get(str(msg, "type"));
                    if (t == null) {
                        t = msg.deepCopy();
                        t.remove("id");
                        t.addProperty("num", 0);
                        types.put(str(msg, "type"), t);
                    }
                    t.addProperty("num", (int) num(t, "num") + (reads.contains(msg.get("id")) ? 0 : 1));
                }
                JsonArray out = new JsonArray();
                for (JsonObject t : types.values()) {
                    out.add(t);
                }
                return out;
            }
        });
        s.actions.put("home_message", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                JsonArray out = new JsonArray();
                for (JsonObject msg : m == null ? new ArrayList<JsonObject>() : messages(s, m)) {
                    if (str(msg, "type").equals(p.get("type"))) {
                        JsonObject o = msg.deepCopy();
                        o.remove("id");
                        out.add(o);
                    }
                }
                return BackendServer.page(out, p.get("page"), p.get("count"));
            }
        });
        s.actions.put("message_readAll", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid")), o = new JsonObject();
                if (m == null) {
                    o.addProperty("resultCode", "1001");
                    o.addProperty("errorMsg", "用户不存在");
                    return o;
                }
                String type = p.get("type") == null ? "" : p.get("type");
                JsonArray reads = reads(s, m);
                int unread = 0;
                for (JsonObject msg : messages(s, m)) {
                    if (!reads.contains(msg.get("id"))) {
                        if (type.isEmpty() || type.equals(str(msg, "type"))) {
                            reads.add(msg.get("id"));
                        } else {
                            unread++;
                        }
                    }
                }
                o.addProperty("resultCode", "0000");
                o.addProperty("errorMsg", "SUCCESS");
                o.addProperty("total", unread);
                o.addProperty("pushState", pushState(m));
                return o;
            }
        });
        s.actions.put("obtainMessage", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                // 旧接口：不带商户时只有全体公告
                JsonObject m = s.merchant(p.get("saruLruid"));
                JsonArray reads = m == null ? new JsonArray() : reads(s, m), out = new JsonArray();
                for (JsonObject msg : messages(s, m)) {
                    JsonObject o = new JsonObject();
                    o.addProperty("msId", str(msg, "id").hashCode() & 0x7fffffff);
                    o.addProperty("msState", reads.contains(msg.get("id")) ? "1" : "0");
                    o.addProperty("msName", str(msg, "title"));
                    o.addProperty("msContent", str(msg, "content"));
                    o.addProperty("msTime", str(msg, "createTime").substring(0, 16));
                    out.add(o);
                }
                return BackendServer.page(out, p.get("page"), p.get("pageSize"));
            }
        });
        s.actions.put("customerHelp", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("help")) {
                    if (num(e.getAsJsonObject(), "qsState") == 1) {
                        out.add(e);
                    }
                }
                return out;
            }
        });
        s.actions.put("industry_news", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("news")) {
                    JsonObject n = e.getAsJsonObject(), o = new JsonObject();
                    String time = str(n, "createTime");
                    o.addProperty("articalId", (int) num(n, "articalId"));
                    o.addProperty("articalTitle", str(n, "title"));
                    o.addProperty("articalWords", str(n, "words"));
                    o.addProperty("articalStatus", "1");
                    o.addProperty("imgData", "");
                    o.addProperty("createTime", time.length() == 10 ? time + " 00:00:00" : time);
                    out.add(o);
                }
                return out;
            }
        });
        s.actions.put("share_wenan", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                JsonArray out = new JsonArray();
                String base = "http://127.0.0.1:" + BackendServer.PORT;
                for (JsonElement e : m == null ? new JsonArray() : s.list("shareCopy")) {
                    JsonObject c = e.getAsJsonObject(), o = new JsonObject();
                    JsonArray images = new JsonArray();
                    for (JsonElement i : c.getAsJsonArray("imageUrls")) {
                        images.add(base + i.getAsString());
                    }
                    o.addProperty("avatar", base + "/mobile/images/app_icon.png");
                    o.addProperty("title", str(c, "title"));
                    o.addProperty("content", str(c, "content").replace("{link}", base + "/mobile/html/share/register?phone=" + str(m, "phone") + "&barndId=5"));
                    o.add("imageUrls", images);
                    out.add(o);
                }
                return BackendServer.page(out, p.get("page"), p.get("pageSize"));
            }
        });
        s.actions.put("push_state", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                // 应答为 JSON 字符串 "0"（关）/ "1"（开），引擎按 String 解析
                return m == null ? null : new JsonPrimitive(String.valueOf(pushState(m)));
            }
        });
        s.actions.put("push_on_off", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return BackendServer.result(1, "用户不存在");
                }
                m.addProperty("pushState", 1 - pushState(m));
                return BackendServer.result(0, pushState(m) == 1 ? "推送已开启" : "推送已关闭");
            }
        });
    }

    /** A copy of o whose fields holding a path on this server ("/...") hold the full URL. */
    static JsonObject absolute(JsonObject o, String... fields) {
        JsonObject c = o.deepCopy();
        for (String f : fields) {
            if (str(c, f).startsWith("/")) {
                c.addProperty(f, "http://127.0.0.1:" + BackendServer.PORT + str(c, f));
            }
        }
        return c;
    }

    static int pushState(JsonObject m) {
        return m.has("pushState") ? m.get("pushState").getAsInt() : 1;
    }

    /** Adds a message for m (saruNum "" for everyone). */
    static void notify(BackendServer s, JsonObject m, String type, String title, String content) {
        JsonObject msg = new JsonObject();
        msg.addProperty("id", "m" + s.newId());
        msg.addProperty("saruNum", str(m, "saruNum"));
        msg.addProperty("type", type);
        msg.addProperty("title", title);
        msg.addProperty("content", content);
        msg.addProperty("createTime", BackendServer.now());
        s.list("messages").add(msg);
    }

    static JsonArray reads(BackendServer s, JsonObject m) {
        if (!s.db.has("messageReads")) {
            s.db.add("messageReads", new JsonObject());
        }
        JsonObject all = s.db.getAsJsonObject("messageReads");
        if (!all.has(str(m, "saruNum"))) {
            all.add(str(m, "saruNum"), new JsonArray());
        }
        return all.getAsJsonArray(str(m, "saruNum"));
    }

    /** m's messages (only those to everyone when m is null), newest first, each with id, type, title, content, createTime. */
    static List<JsonObject> messages(BackendServer s, JsonObject m) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        String saru = m == null ? "" : str(m, "saruNum");
        for (JsonElement e : s.list("messages")) {
            String to = str(e.getAsJsonObject(), "saruNum");
            if (to.isEmpty() || to.equals(saru)) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                o.remove("saruNum");
                out.add(o);
            }
        }
        if (m != null) {
            for (JsonElement e : s.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                if (saru.equals(str(o, "saruNum")) && "1".equals(str(o, "state"))) {
                    out.add(message("o:" + str(o, "order"), "2", "交易成功", "您的订单" + str(o, "order") + "交易成功，金额" + money(num(o, "amount")) + "元。", str(o, "createTime")));
                }
            }
            for (JsonElement e : s.list("profits")) {
                JsonObject r = e.getAsJsonObject();
                double a = num(r, "amount");
                if (saru.equals(str(r, "saruNum"))) {
                    out.add(message("p:" + str(r, "order") + str(r, "createTime"), a > 0 ? "3" : "6", a > 0 ? "新增利润" : "利润支出",
                            a > 0 ? "订单" + str(r, "order") + "为您带来分润" + money(a) + "元。" : "您的利润账户支出" + money(-a) + "元（" + ProfitActions.bizType(r) + "）。", str(r, "createTime")));
                }
            }
            for (JsonElement e : HomeActions.customers(s, m)) {
                JsonObject c = e.getAsJsonObject();
                String phone = str(c, "phone");
                out.add(message("r:" + str(c, "saruNum"), "4", "新用户注册", "新用户" + phone.substring(0, 3) + "****" + phone.substring(7)
                        + "通过您的推荐注册成功。", str(c, "createTime")));
            }
        }
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, "createTime").compareTo(str(a, "createTime"));
            }
        });
        return out;
    }

    static JsonObject message(String id, String type, String title, String content, String time) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("type", type);
        o.addProperty("title", title);
        o.addProperty("content", content);
        o.addProperty("createTime", time);
        return o;
    }

    static String money(double v) {
        return String.format("%.2f", v);
    }
}
