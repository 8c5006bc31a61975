/* Stand-in backend: my customers, free upgrades, customer lists and segments, performance (trades and terminal activations by day and month), SMS invitations. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import static server.BackendServer.num;
import static server.BackendServer.result;
import static server.BackendServer.str;

class CustomerActions {
    static final String[] LEVELS = {"", "普通荟员", "VIP", "", "服务中心", "运营中心"};

    static void register(final BackendServer s) {
        s.actions.put("mycustomer", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return null;
                }
                JsonArray direct = HomeActions.customers(s, m), indirect = indirect(s, m), all = new JsonArray(), agents = new JsonArray();
                all.addAll(direct);
                all.addAll(indirect);
                int[] seg = new int[5];
                for (JsonElement e : all) {
                    seg[status(s, e.getAsJsonObject())]++;
                    if (agent(e.getAsJsonObject())) {
                        agents.add(e);
                    }
                }
                JsonObject policy = s.db.getAsJsonObject("promotionPolicy"), o = new JsonObject();
                String today = day(0);
                o.addProperty("customerLevel", level(m));
                o.addProperty("agentLevel", agent(m) ? 1 : 0);
                o.addProperty("myCustNumAll", all.size());
                o.addProperty("myCustNumAllToday", count(all, "createTime", today));
                o.addProperty("myCustNumlvl1", direct.size());
                o.addProperty("myCustNumlvl1Today", count(direct, "createTime", today));
                o.addProperty("myCustNumlvl2", indirect.size());
                o.addProperty("myCustNumlvl2Today", count(indirect, "createTime", today));
                o.addProperty("myCustNumlvl3", agents.size());
                o.addProperty("myCustNumlvl3Today", count(agents, "createTime", today));
                o.addProperty("myCustNumlvl1C", authenticated(direct));
                o.addProperty("myCustNumlvl2C", atLeast(direct, "customerLevel", 2));
                o.addProperty("myCustNumlvl4C", atLeast(direct, "customerLevel", 4));
                o.addProperty("recommNum", (int) num(policy, "recommNum"));
                o.addProperty("recommNum4", (int) num(policy, "recommNum4"));
                o.addProperty("recommNum5", (int) num(policy, "recommNum5"));
                o.addProperty("novice", seg[1]);
                o.addProperty("potential", seg[2]);
                o.addProperty("loss", seg[3]);
                o.addProperty("active", seg[4]);
                return o;
            }
        });
        s.actions.put("rpgrade", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return result(1, "用户不存在");
                }
                String level = String.valueOf(p.get("level"));
                JsonArray direct = HomeActions.customers(s, m);
                JsonObject policy = s.db.getAsJsonObject("promotionPolicy");
                int have, need;
                if ("2".equals(level)) {
                    have = authenticated(direct);
                    need = (int) num(policy, "recommNum");
                } else if ("4".equals(level) || "5".equals(level)) {
                    have = atLeast(direct, "customerLevel", "4".equals(level) ? 2 : 4);
                    need = (int) num(policy, "4".equals(level) ? "recommNum4" : "recommNum5");
                } else {
                    return result(2, "兑换等级不正确");
                }
                if (level(m) >= Integer.parseInt(level)) {
                    return result(3, "您已是" + LEVELS[level(m)] + "，无需兑换");
                }
                if (have < need) {
                    return result(4, "您的推广人数还不能兑换！");
                }
                m.addProperty("customerLevel", level);
                InfoActions.notify(s, m, "5", "升级成功", "您已免费兑换升级为" + LEVELS[Integer.parseInt(level)] + "。");
                return result(0, "兑换成功");
            }
        });
        s.actions.put("mykehuitem", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("phone"));
                if (m == null) {
                    return null;
                }
                String state = String.valueOf(p.get("state"));
                JsonArray list = "1".equals(state) ? HomeActions.customers(s, m) : indirect(s, m);
                if ("3".equals(state)) {
                    JsonArray third = new JsonArray();
                    for (JsonElement e : list) {
                        third.addAll(HomeActions.customers(s, e.getAsJsonObject()));
                    }
                    list = third;
                } else if ("A".equals(state)) {
                    JsonArray agents = new JsonArray();
                    list.addAll(HomeActions.customers(s, m));
                    for (JsonElement e : list) {
                        if (agent(e.getAsJsonObject())) {
                            agents.add(e);
                        }
                    }
                    list = agents;
                }
                return kehu(s, list, 0);
            }
        });
        s.actions.put("mykehuitem_fenxi", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return null;
                }
                JsonArray all = HomeActions.customers(s, m);
                all.addAll(indirect(s, m));
                return kehu(s, all, Integer.parseInt(p.get("type")));
            }
        });

        // 业绩：我的（直营）= 直推商户，伙伴 = 间推商户；交易量按订单金额，激活量按 activations。业绩页 yeji 的 trade 即今天那一行，avtice 即本月激活
        s.actions.put("yeji_trade", summary(s, false));
        s.actions.put("yeji_product", summary(s, true));
        s.actions.put("yeji_trade_day", team(s, false, false));
        s.actions.put("yeji_trade_month", team(s, false, false));
        s.actions.put("yeji_myteam_day", team(s, false, true));
        s.actions.put("yeji_myteam_month", team(s, false, true));
        s.actions.put("yeji_product_day", team(s, true, false));
        s.actions.put("yeji_product_month", team(s, true, false));
        s.actions.put("yeji_product_myteam_day", team(s, true, true));
        s.actions.put("yeji_product_myteam_month", team(s, true, true));
        BackendServer.Action productDetails = new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid")), login = s.merchant(p.get("loginLruid"));
                if (m == null || login == null) {
                    return null;
                }
                // “我的团队”一行带的是登录商户自己：列出其间推商户的激活
                JsonArray rows = new JsonArray();
                for (JsonObject a : activations(s, m == login ? indirect(s, m) : single(m), p.get("month"))) {
                    JsonObject r = new JsonObject();
                    r.addProperty("saruName", name(s.merchant(str(a, "saruNum"))));
                    r.addProperty("procSn", str(a, "procSn"));
                    r.addProperty("activeTime", str(a, "activeTime"));
                    rows.add(r);
                }
                JsonObject o = new JsonObject();
                o.add("proctList", rows);
                return o;
            }
        };
        s.actions.put("yeji_product_details_day", productDetails);
        s.actions.put("yeji_product_details_month", productDetails);

        s.actions.put("sms_push", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return result(1, "用户不存在");
                }
                String[] phones = String.valueOf(p.get("phones")).split(","), names = String.valueOf(p.get("names")).split(",");
                int sent = 0, known = 0;
                for (int i = 0; i < phones.length; i++) {
                    String phone = phones[i].replaceAll("\\D", "").replaceFirst("^86(1\\d{10})$", "$1");
                    if (!phone.matches("1\\d{10}")) {
                        continue;
                    }
                    if (s.merchant(phone) != null) {
                        known++;
                        continue;
                    }
                    JsonObject inv = new JsonObject();
                    inv.addProperty("saruNum", str(m, "saruNum"));
                    inv.addProperty("phone", phone);
                    inv.addProperty("name", i < names.length ? names[i] : "");
                    inv.addProperty("createTime", BackendServer.now());
                    s.list("invitations").add(inv);
                    System.out.println("[backend] SMS to " + phone + ": " + name(m) + "邀请您注册手刷 /mobile/html/share/register?phone=" + str(m, "phone"));
                    sent++;
                }
                if (sent == 0) {
                    return result(2, known > 0 ? "所选联系人均已注册" : "请选择要邀请的联系人");
                }
                return result(0, "已向" + sent + "位联系人发送邀请");
            }
        });
    }

    /** This month's totals with a row a day (this month) and a row a month (the last six): trade amounts, or activations (products). */
    static BackendServer.Action summary(final BackendServer s, final boolean products) {
        return new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return null;
                }
                List<String> months = new ArrayList<String>();
                for (int i = 0; i < 6; i++) {
                    months.add(month(-i));
                }
                JsonObject o = totals(s, m, month(0), products);
                o.addProperty("monthVolume", num(o, "myMonthVolume") + num(o, "otherMonthVolume"));
                o.add("dayTran", series(s, m, daysOfMonth(), products));
                o.add("monthTran", series(s, m, months, products));
                int my = activations(s, HomeActions.customers(s, m), "").size(), other = activations(s, indirect(s, m), "").size();
                // 本月激活（直推与间推），与业绩页的激活数一致
                o.addProperty("avtice", activations(s, HomeActions.customers(s, m), month(0)).size() + activations(s, indirect(s, m), month(0)).size());
                o.addProperty("myCumulativeActive", my);
                o.addProperty("otherCumulativeActive", other);
                o.addProperty("allCumulativeActive", my + other);
                return o;
            }
        };
    }

    static JsonArray series(BackendServer s, JsonObject m, List<String> periods, boolean products) {
        JsonArray out = new JsonArray();
        for (String d : periods) {
            JsonObject t = totals(s, m, d, products), o = new JsonObject();
            double v = num(t, "myMonthVolume") + num(t, "otherMonthVolume");
            o.addProperty("dayTime", d);
            o.addProperty("tradingVolume", v);
            o.addProperty("active", String.valueOf((int) v));
            o.addProperty("saruName", name(m));
            o.addProperty("teamType", str(m, "customerLevel"));
            out.add(o);
        }
        return out;
    }

    /**
     * One period (month = day or month) by member: the direct customers and a 我的团队 row (myTeam "1") for the indirect
     * ones, or (team) the indirect customers; as listTeam / monthTran (trades) or proctList (activations).
     */
    static BackendServer.Action team(final BackendServer s, final boolean products, final boolean team) {
        return new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return null;
                }
                String period = p.get("month");
                JsonObject o = totals(s, m, period, products);
                JsonArray rows = new JsonArray();
                for (JsonElement e : team ? indirect(s, m) : HomeActions.customers(s, m)) {
                    JsonObject c = e.getAsJsonObject();
                    rows.add(row(c, products ? activations(s, single(c), period).size() : volume(s, c, period), "0", period, products));
                }
                if (!team && indirect(s, m).size() > 0) {
                    rows.add(row(m, num(o, "otherMonthVolume"), "1", period, products));
                }
                o.addProperty("monthVolume", num(o, "myMonthVolume") + num(o, "otherMonthVolume"));
                o.addProperty("myDayTeamAct", (int) num(o, "myMonthVolume"));
                o.addProperty("otherDayTeamAct", (int) num(o, "otherMonthVolume"));
                o.add(products ? "proctList" : "listTeam", rows);
                o.add("monthTran", rows);
                return o;
            }
        };
    }

    /** The customers of m's customers. */
    static JsonArray indirect(BackendServer s, JsonObject m) {
        JsonArray out = new JsonArray();
        for (JsonElement e : HomeActions.customers(s, m)) {
            out.addAll(HomeActions.customers(s, e.getAsJsonObject()));
        }
        return out;
    }

    static JsonArray single(JsonObject m) {
        JsonArray a = new JsonArray();
        a.add(m);
        return a;
    }

    static boolean agent(JsonObject m) {
        return "AGENT".equals(str(m, "role"));
    }

    static int level(JsonObject m) {
        return (int) num(m, "customerLevel");
    }

    static String name(JsonObject m) {
        return m == null ? "" : str(m, "name").isEmpty() ? str(m, "phone") : str(m, "name");
    }

    static int count(JsonArray list, String field, String prefix) {
        int n = 0;
        for (JsonElement e : list) {
            n += str(e.getAsJsonObject(), field).startsWith(prefix) ? 1 : 0;
        }
        return n;
    }

    /** Authenticated as the app reads renMark (FragmentMain lets 1, 5, 6 and 7 pay). */
    static boolean authenticated(JsonObject m) {
        int r = m.get("renMark").getAsInt();
        return r == 1 || r == 5 || r == 6 || r == 7;
    }

    static int authenticated(JsonArray list) {
        int n = 0;
        for (JsonElement e : list) {
            n += authenticated(e.getAsJsonObject()) ? 1 : 0;
        }
        return n;
    }

    static int atLeast(JsonArray list, String field, int min) {
        int n = 0;
        for (JsonElement e : list) {
            n += num(e.getAsJsonObject(), field) >= min ? 1 : 0;
        }
        return n;
    }

    /** Sum of the completed orders of c made in period ("yyyy-MM-dd", "yyyy-MM" or "") and not before from. */
    static double volume(BackendServer s, JsonObject c, String period, String from) {
        double v = 0;
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            String time = str(o, "createTime");
            if (str(o, "saruNum").equals(str(c, "saruNum")) && "1".equals(str(o, "state")) && time.startsWith(period) && time.compareTo(from) >= 0) {
                v += num(o, "amount");
            }
        }
        return v;
    }

    static double volume(BackendServer s, JsonObject c, String period) {
        return volume(s, c, period, "");
    }

    static double volume(BackendServer s, JsonArray list, String period) {
        double v = 0;
        for (JsonElement e : list) {
            v += volume(s, e.getAsJsonObject(), period);
        }
        return v;
    }

    static List<JsonObject> activations(BackendServer s, JsonArray merchants, String period) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.list("activations")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "activeTime").startsWith(period) && count(merchants, "saruNum", str(a, "saruNum")) > 0) {
                out.add(a);
            }
        }
        return out;
    }

    /** myMonthVolume / otherMonthVolume: the direct and the indirect customers' trade amount in a period, or their activation counts. */
    static JsonObject totals(BackendServer s, JsonObject m, String period, boolean products) {
        JsonObject o = new JsonObject();
        JsonArray direct = HomeActions.customers(s, m), indirect = indirect(s, m);
        o.addProperty("myMonthVolume", products ? activations(s, direct, period).size() : volume(s, direct, period));
        o.addProperty("otherMonthVolume", products ? activations(s, indirect, period).size() : volume(s, indirect, period));
        return o;
    }

    static JsonObject row(JsonObject c, double value, String myTeam, String period, boolean products) {
        JsonObject r = new JsonObject();
        r.addProperty("teamName", name(c));
        r.addProperty("saruName", name(c));
        if (products) {
            r.addProperty("activeNum", (int) value);
        } else {
            r.addProperty("tradingVolume", value);
        }
        r.addProperty("dayTime", period);
        r.addProperty("teamType", String.valueOf(level(c)));
        r.addProperty("myTeam", myTeam);
        r.addProperty("saruLruid", str(c, "saruNum"));
        return r;
    }

    /** 1 新手 (no trade, joined within 30 days), 2 潜力 (no trade), 3 流失 (no trade in 30 days), 4 活跃. */
    static int status(BackendServer s, JsonObject c) {
        String since = day(-30);
        if (volume(s, c, "", since) > 0) {
            return 4;
        }
        if (volume(s, c, "") > 0) {
            return 3;
        }
        return str(c, "createTime").compareTo(since) >= 0 ? 1 : 2;
    }

    /** The customers as KehuData (only those in segment status, unless 0). */
    static JsonObject kehu(BackendServer s, JsonArray list, int status) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject(), r = new JsonObject();
            int st = status(s, c);
            if (status != 0 && st != status) {
                continue;
            }
            JsonArray mine = HomeActions.customers(s, c);
            JsonObject up = s.merchant(str(c, "recommend")), agent = up;
            while (agent != null && !agent(agent)) {
                agent = s.merchant(str(agent, "recommend"));
            }
            r.addProperty("name", str(c, "name"));
            r.addProperty("phone", str(c, "phone"));
            r.addProperty("date", str(c, "createTime"));
            r.addProperty("grade", str(c, "customerLevel"));
            r.addProperty("accumulativeTransaction", volume(s, c, ""));
            r.addProperty("thirtyDays", volume(s, c, "", day(-30)));
            r.addProperty("straightPush", mine.size());
            r.addProperty("authentication", authenticated(mine));
            r.addProperty("referee", up == null ? "" : name(up));
            r.addProperty("attributionAgent", agent == null ? "无" : name(agent));
            r.addProperty("userStatus", st);
            rows.add(r);
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", rows.size());
        o.add("list", rows);
        return o;
    }

    /** "yyyy-MM-dd" offset days from today. */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return String.format("%tF", c);
    }

    /** "yyyy-MM" offset months from this one. */
    static String month(int offset) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, offset);
        return String.format("%tF", c).substring(0, 7);
    }

    /** This month's days up to today, newest first. */
    static List<String> daysOfMonth() {
        List<String> out = new ArrayList<String>();
        for (int i = 0; day(-i).startsWith(month(0)); i++) {
            out.add(day(-i));
        }
        return out;
    }
}
