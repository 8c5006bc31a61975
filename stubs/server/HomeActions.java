/* Stand-in backend: what the three tabs of MainActivity load (banners, POS products, service and performance figures). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

class HomeActions {
    static void register(final BackendServer s) {
        s.actions.put("main_banner", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("banners")) {
                    out.add(InfoActions.absolute(e.getAsJsonObject(), "ahpUrl", "ahpPath"));
                }
                return out;
            }
        });
        s.actions.put("main_pos", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("posProducts")) {
                    if (BackendServer.str(e.getAsJsonObject(), "type").equals(p.get("type"))) {
                        out.add(InfoActions.absolute(e.getAsJsonObject(), "hpgPicurl", "hpgGoodurl"));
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
                List<JsonObject> rows = ProfitActions.rows(s, m, "AGENT");
                rows.addAll(ProfitActions.rows(s, m, "CUSTOMER"));
                for (JsonObject o : rows) {
                    double a = Math.max(0, BackendServer.num(o, "amount"));
                    profite += a;
                    profiteToday += BackendServer.str(o, "createTime").startsWith(today) ? a : 0;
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
                o.addProperty("recommDate", latest(s.list("shareCopy")));
                o.addProperty("newsDate", latest(s.list("news")));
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
                // 与业绩页一致：今日团队（直推与间推）交易额、今日有交易的团队客户数、本月团队激活数
                String today = BackendServer.now().substring(0, 10);
                JsonArray team = customers(s, m);
                team.addAll(CustomerActions.indirect(s, m));
                int kehu = 0;
                for (JsonElement c : team) {
                    kehu += CustomerActions.volume(s, c.getAsJsonObject(), today) > 0 ? 1 : 0;
                }
                JsonObject o = new JsonObject();
                o.addProperty("trade", CustomerActions.volume(s, team, today));
                o.addProperty("kehu", kehu);
                o.addProperty("avtice", CustomerActions.activations(s, team, today.substring(0, 7)).size());
                o.addProperty("customerType", CustomerActions.agent(m) ? "AGENT" : "CUSTOMER");
                return o;
            }
        });
    }

    /** The newest "createTime" of the list's items, as its date. */
    private static String latest(JsonArray list) {
        String latest = "";
        for (JsonElement e : list) {
            String t = BackendServer.str(e.getAsJsonObject(), "createTime");
            latest = t.compareTo(latest) > 0 ? t : latest;
        }
        return latest.length() > 10 ? latest.substring(0, 10) : latest;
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
