/* Stand-in backend: what the three tabs of MainActivity load (banners, POS products, service and performance figures). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class HomeActions {
    static void register(final BackendServer s) {
        s.actions.put("main_banner", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                return s.list("banners");
            }
        });
        s.actions.put("main_pos", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("posProducts")) {
                    if (BackendServer.str(e.getAsJsonObject(), "type").equals(p.get("type"))) {
                        out.add(e);
                    }
                }
                return out;
            }
        });
        s.actions.put("fuwu", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return BackendServer.result(1, "用户不存在");
                }
                String today = BackendServer.now().substring(0, 10);
                JsonArray customers = customers(s, m);
                int customersToday = 0;
                for (JsonElement e : customers) {
                    if (BackendServer.str(e.getAsJsonObject(), "createTime").startsWith(today)) {
                        customersToday++;
                    }
                }
                double profite = 0, profiteToday = 0;
                for (JsonElement e : s.list("profits")) {
                    JsonObject o = e.getAsJsonObject();
                    if (BackendServer.str(o, "saruNum").equals(BackendServer.str(m, "saruNum"))) {
                        profite += BackendServer.num(o, "amount");
                        if (BackendServer.str(o, "createTime").startsWith(today)) {
                            profiteToday += BackendServer.num(o, "amount");
                        }
                    }
                }
                int redBags = 0;
                for (JsonElement e : s.list("redbags")) {
                    JsonObject o = e.getAsJsonObject();
                    if (BackendServer.str(o, "saruNum").equals(BackendServer.str(m, "saruNum")) && !o.get("opened").getAsBoolean()) {
                        redBags++;
                    }
                }
                JsonObject o = BackendServer.result(0, "成功");
                o.addProperty("phone", BackendServer.str(m, "phone"));
                o.addProperty("name", BackendServer.str(m, "name"));
                o.addProperty("level", BackendServer.str(m, "customerLevel"));
                o.addProperty("role", BackendServer.str(m, "role"));
                o.addProperty("certification", m.get("renMark").getAsInt() == 1 ? "S" : "N");
                o.addProperty("bindMark", BackendServer.str(m, "saruBackcard").isEmpty() ? "N" : "S");
                o.addProperty("balance", BackendServer.num(m, "balance"));
                o.addProperty("income", profite);
                o.addProperty("profite", profite);
                o.addProperty("profiteToday", profiteToday);
                o.addProperty("myCustomer", customers.size());
                o.addProperty("myCustomerToday", customersToday);
                o.addProperty("recommDate", String.valueOf(customers.size()));
                o.addProperty("newsDate", String.valueOf(s.list("news").size()));
                o.addProperty("redBagNum", redBags);
                return o;
            }
        });
        s.actions.put("yeji", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return BackendServer.result(1, "用户不存在");
                }
                String today = BackendServer.now().substring(0, 10);
                String month = today.substring(0, 7);
                double trade = 0;
                java.util.Set<String> activeToday = new java.util.HashSet<String>();
                java.util.Set<String> activeMonth = new java.util.HashSet<String>();
                for (JsonElement c : customers(s, m)) {
                    String saru = BackendServer.str(c.getAsJsonObject(), "saruNum");
                    for (JsonElement e : s.list("orders")) {
                        JsonObject o = e.getAsJsonObject();
                        if (!saru.equals(BackendServer.str(o, "saruNum")) || !"1".equals(BackendServer.str(o, "state"))) {
                            continue;
                        }
                        String time = BackendServer.str(o, "createTime");
                        if (time.startsWith(today)) {
                            trade += BackendServer.num(o, "amount");
                            activeToday.add(saru);
                        }
                        if (time.startsWith(month)) {
                            activeMonth.add(saru);
                        }
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("trade", trade);
                o.addProperty("kehu", activeToday.size());
                o.addProperty("avtice", activeMonth.size());
                o.addProperty("customerType", BackendServer.str(m, "customerLevel"));
                return o;
            }
        });
    }

    /** The merchants this one referred. */
    static JsonArray customers(BackendServer s, JsonObject m) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list("merchants")) {
            String r = BackendServer.str(e.getAsJsonObject(), "recommend");
            if (!r.isEmpty() && (r.equals(BackendServer.str(m, "phone")) || r.equals(BackendServer.str(m, "saruNum")))) {
                out.add(e);
            }
        }
        return out;
    }
}
