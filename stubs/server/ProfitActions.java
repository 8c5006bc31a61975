/* Stand-in backend: profits (rebate and agent accounts) from the profit rows and their orders, the ledger, analysis and splits, rates and the promotion policy. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static server.BackendServer.num;
import static server.BackendServer.str;

/**
 * A profit row (profits: saruNum earns amount on order) belongs to the account of its "type", AGENT or else CUSTOMER (the
 * rebates of promotionPolicy); an agent's AGENT account also earns agentRate on its team's orders (rows()). A negative amount is money taken out of the account
 * (bizType, e.g. 单笔提现). The channel of a profit is that of its order ("saleType", or its "type" among channelRates' codes).
 */
class ProfitActions {
    static void register(final BackendServer s) {
        s.actions.put("profitedetail", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return null;
                }
                double all = 0, current = 0;
                double[] days = new double[3];
                JsonObject byChannel = new JsonObject();
                for (JsonObject r : rows(s, m, p.get("type"))) {
                    double a = num(r, "amount");
                    current += a;
                    if (a > 0) {
                        all += a;
                        for (int i = 0; i < 3; i++) {
                            days[i] += str(r, "createTime").startsWith(CustomerActions.day(-i)) ? a : 0;
                        }
                        String ch = str(channel(s, r), "saleType");
                        byChannel.addProperty(ch, num(byChannel, ch) + a);
                    }
                }
                JsonArray list = new JsonArray();
                for (JsonElement e : s.list("channelRates")) {
                    JsonObject c = e.getAsJsonObject(), b = new JsonObject();
                    b.addProperty("saleType", str(c, "saleType"));
                    b.addProperty("balanceName", str(c, "channelName"));
                    b.addProperty("balance", round(num(byChannel, str(c, "saleType"))));
                    list.add(b);
                }
                JsonObject o = new JsonObject();
                o.addProperty("balanceAll", round(all));
                o.addProperty("currentBalance", round(current));
                o.addProperty("balanceToday", round(days[0]));
                o.addProperty("balanceYesterday", round(days[1]));
                o.addProperty("balanceBeforeYesterday", round(days[2]));
                o.add("profiteList", list);
                return o;
            }
        });
        s.actions.put("profite_details_list", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return null;
                }
                String sale = p.get("saleType") == null ? "" : p.get("saleType"), date = String.valueOf(p.get("dateTime"));
                String day = date.length() == 8 ? date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6) : date;
                double typeBalance = 0;
                JsonArray list = new JsonArray();
                for (JsonObject r : rows(s, m, p.get("type"))) {
                    double a = num(r, "amount");
                    JsonObject ch = channel(s, r);
                    if (!sale.isEmpty() && !sale.equals(str(ch, "saleType"))) {
                        continue;
                    }
                    typeBalance += a > 0 ? a : 0;
                    if (str(r, "createTime").startsWith(day)) {
                        JsonObject b = new JsonObject();
                        b.addProperty("amount", round(Math.abs(a)));
                        b.addProperty("account_forward", a < 0 ? "支出" : "收入");
                        b.addProperty("dayOfWeek", weekday(str(r, "createTime")));
                        b.addProperty("transDate", str(r, "createTime"));
                        b.addProperty("order_external_id", str(r, "order"));
                        b.addProperty("type", a < 0 ? bizType(r) : str(ch, "channelName") + "交易分润");
                        b.addProperty("biz_type", a < 0 ? bizType(r) : "PAYMENT");
                        list.add(b);
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("typeBalance", round(typeBalance));
                o.addProperty("count", list.size());
                o.add("profite", BackendServer.page(list, p.get("page"), p.get("count")));
                return o;
            }
        });
        s.actions.put("lirunxiangqing", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid")), order = s.find("orders", "order", String.valueOf(p.get("order"))), o = new JsonObject();
                double mine = m == null || order == null ? 0 : earned(s, m, p.get("type1"), str(order, "order")), next = 0, level3 = 0;
                if (mine <= 0) {
                    o.addProperty("resultCode", "1");
                    o.addProperty("errorMsg", "未找到该笔分润");
                    return o;
                }
                // 交易商户与我之间的各级：其返佣是下级商户收益，其中代理的分润是下级代理收益
                for (JsonObject u = s.merchant(str(s.merchant(str(order, "saruNum")), "recommend")); u != null && u != m; u = s.merchant(str(u, "recommend"))) {
                    level3 += earned(s, u, "CUSTOMER", str(order, "order"));
                    next += earned(s, u, "AGENT", str(order, "order"));
                }
                o.addProperty("resultCode", "0");
                o.addProperty("errorMsg", "成功");
                o.addProperty("saruName", CustomerActions.name(s.merchant(str(order, "saruNum"))));
                o.addProperty("transDate", str(order, "createTime"));
                o.addProperty("bkSaleType", str(channel(s, order), "saleType"));
                o.addProperty("trans_amount", num(order, "amount"));
                o.addProperty("amount", num(order, "fee"));
                o.addProperty("myProfite", mine);
                o.addProperty("nextAgentProfite", round(next));
                o.addProperty("level3Profite", round(level3));
                return o;
            }
        });
        s.actions.put("profite_fenxi", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return null;
                }
                String type = account(p.get("type"));
                TreeMap<String, JsonObject> byDay = new TreeMap<String, JsonObject>(Collections.reverseOrder());
                for (JsonObject r : rows(s, m, type)) {
                    String day = str(r, "createTime").substring(0, 10);
                    if (num(r, "amount") <= 0) {
                        continue;
                    }
                    if (!byDay.containsKey(day)) {
                        JsonObject d = new JsonObject();
                        d.addProperty("profiteAccountId", (int) num(m, "saruId") * 10 + ("AGENT".equals(type) ? 1 : 2));
                        d.addProperty("date", day);
                        d.addProperty("amount", 0);
                        d.addProperty("count", 0);
                        byDay.put(day, d);
                    }
                    JsonObject d = byDay.get(day);
                    d.addProperty("amount", round(num(d, "amount") + num(r, "amount")));
                    d.addProperty("count", (int) num(d, "count") + 1);
                }
                JsonArray list = new JsonArray();
                for (JsonObject d : byDay.values()) {
                    list.add(d);
                }
                return BackendServer.page(list, p.get("page"), p.get("count"));
            }
        });
        s.actions.put("profite2", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                // id = saruId * 10 + 1 (AGENT) or 2 (CUSTOMER), as profite_fenxi answers it
                int id = Integer.parseInt(p.get("id"));
                JsonObject m = s.find("merchants", "saruId", String.valueOf(id / 10));
                JsonArray list = new JsonArray();
                if (m != null) {
                    for (JsonObject r : rows(s, m, id % 10 == 1 ? "AGENT" : "CUSTOMER")) {
                        JsonObject order = s.find("orders", "order", str(r, "order"));
                        if (num(r, "amount") > 0 && str(r, "createTime").startsWith(p.get("data"))) {
                            JsonObject b = new JsonObject();
                            b.addProperty("bizType", str(channel(s, r), "channelName") + "交易分润");
                            b.addProperty("transAmount", order == null ? 0 : num(order, "amount"));
                            b.addProperty("amount", num(r, "amount"));
                            b.addProperty("createTime", str(r, "createTime"));
                            list.add(b);
                        }
                    }
                }
                return list;
            }
        });
        s.actions.put("myrate", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return null;
                }
                JsonArray rates = new JsonArray(), settle = new JsonArray();
                for (JsonElement e : s.list("channelRates")) {
                    JsonObject c = e.getAsJsonObject(), r = new JsonObject(), t = new JsonObject();
                    r.addProperty("channelName", str(c, "channelName"));
                    r.addProperty("sliverRate", num(c, "sliverRate"));
                    r.addProperty("goldRate", num(c, "goldRate"));
                    rates.add(r);
                    t.addProperty("channelName", str(c, "channelName"));
                    t.addProperty("ordinary", str(c, "ordinary"));
                    t.addProperty("optimization", str(c, "optimization"));
                    settle.add(t);
                }
                JsonObject o = new JsonObject();
                o.addProperty("level", CustomerActions.level(m) > 1 ? 2 : 1);
                o.add("rldList", rates);
                o.add("rldList3", settle);
                return o;
            }
        });
        s.actions.put("promotion", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return null;
                }
                JsonObject policy = s.db.getAsJsonObject("promotionPolicy"), o = new JsonObject();
                JsonArray list = new JsonArray();
                for (JsonElement e : s.list("channelRates")) {
                    JsonObject c = e.getAsJsonObject(), r = new JsonObject();
                    r.addProperty("channelName", str(c, "channelName"));
                    r.addProperty("rate", num(c, CustomerActions.level(m) > 1 ? "goldRate" : "sliverRate"));
                    list.add(r);
                }
                o.addProperty("profile11", num(policy, "directRate"));
                o.addProperty("profile21", num(policy, "indirectRate"));
                o.addProperty("profile31", num(policy, "agentRate"));
                o.addProperty("upgrade11", num(policy, "upgradeDirect"));
                o.addProperty("upgrade21", num(policy, "upgradeIndirect"));
                o.addProperty("upgrade31", num(policy, "upgradeAgent"));
                o.addProperty("levelupCost", (int) num(policy, "levelupCost"));
                o.addProperty("cost1", (int) num(policy, "upgradeRebate"));
                o.add("rld1List", list);
                return o;
            }
        });
    }

    static String account(String type) {
        return "AGENT".equals(type) ? "AGENT" : "CUSTOMER";
    }

    /** The profit rows of m in the account type, newest first; an agent's AGENT rows include agentRate of each completed order of its team. */
    static List<JsonObject> rows(BackendServer s, JsonObject m, String type) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.list("profits")) {
            JsonObject r = e.getAsJsonObject();
            if (str(r, "saruNum").equals(str(m, "saruNum")) && account(str(r, "type")).equals(account(type))) {
                out.add(r);
            }
        }
        for (JsonElement e : "AGENT".equals(type) && CustomerActions.agent(m) ? s.list("orders") : new JsonArray()) {
            JsonObject o = e.getAsJsonObject(), r = new JsonObject();
            if ("1".equals(str(o, "state")) && below(s, m, s.merchant(str(o, "saruNum")))) {
                r.addProperty("saruNum", str(m, "saruNum"));
                r.addProperty("order", str(o, "order"));
                r.addProperty("amount", round(num(o, "amount") * num(s.db.getAsJsonObject("promotionPolicy"), "agentRate")));
                r.addProperty("createTime", o.has("finishTime") ? str(o, "finishTime") : str(o, "createTime"));
                r.addProperty("type", "AGENT");
                out.add(r);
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

    /** The channelRates row of the profit's order (empty when the row has no order). */
    static JsonObject channel(BackendServer s, JsonObject profit) {
        JsonObject order = s.find("orders", "order", str(profit, "order"));
        if (order == null) {
            return new JsonObject();
        }
        for (JsonElement e : s.list("channelRates")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "saleType").equals(str(order, "saleType")) || c.getAsJsonArray("codes").contains(new JsonPrimitive(str(order, "type")))) {
                return c;
            }
        }
        return s.list("channelRates").get(0).getAsJsonObject();
    }

    /** True when c was referred, at any depth, by m. */
    static boolean below(BackendServer s, JsonObject m, JsonObject c) {
        for (c = s.merchant(str(c, "recommend")); c != null; c = s.merchant(str(c, "recommend"))) {
            if (c == m) {
                return true;
            }
        }
        return false;
    }

    /** What m earned on the order in the account type. */
    static double earned(BackendServer s, JsonObject m, String type, String order) {
        double v = 0;
        for (JsonObject r : rows(s, m, type)) {
            v += str(r, "order").equals(order) ? num(r, "amount") : 0;
        }
        return round(v);
    }

    static String bizType(JsonObject r) {
        return r.has("bizType") ? str(r, "bizType") : "单笔提现";
    }

    static String weekday(String day) {
        Calendar c = Calendar.getInstance();
        c.set(Integer.parseInt(day.substring(0, 4)), Integer.parseInt(day.substring(5, 7)) - 1, Integer.parseInt(day.substring(8, 10)));
        return "星期" + "日一二三四五六".charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
