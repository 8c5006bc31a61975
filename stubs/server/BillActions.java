/* Stand-in backend: the bill and settlement records built from the orders, order details, withdrawals. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class BillActions {
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /** Order type codes (as channelRates' codes) of 无卡, 微信, 支付宝, QQ, 刷卡: bill type, bkSaletype, t0Setttype. */
    private static final String[][] TYPES = {{",2,9,17,", "wk", "9", "3"}, {",7,12,14,", "wx", "7", "1"}, {",8,13,15,", "zfb", "8", "2"},
            {",18,", "qq", "18", "0"}, {"", "sk", "5", "0"}};

    static void register(final BackendServer s) {
        // HandBrushHttpEngine.queryWaterBill posts this action
        s.actions.put("BankCardConsumerWater", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                return bill(s, p, false);
            }
        });
        s.actions.put("queryWaterBill", s.actions.get("BankCardConsumerWater"));
        s.actions.put("queryWaterBill1", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                return bill(s, p, true);
            }
        });
        s.actions.put("consumerdetail", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject o = s.find("orders", "order", p.get("order"));
                JsonObject m = o == null ? null : s.merchant(BackendServer.str(o, "saruNum"));
                if (m == null) {
                    return "null";
                }
                String[] t = type(o);
                String state = BackendServer.str(o, "state");
                double amount = BackendServer.num(o, "amount"), fee = BackendServer.num(o, "fee");
                JsonObject d = new JsonObject();
                d.addProperty("order", BackendServer.str(o, "order"));
                d.addProperty("bccon_ordernum", BackendServer.str(o, "order"));
                d.addProperty("bkSaletype", t[0].contains("," + BackendServer.str(o, "type") + ",") ? BackendServer.str(o, "type") : t[2]);
                d.addProperty("t0Setttype", t[3]);
                d.addProperty("bcconMoney", String.format("%.2f", amount));
                d.addProperty("comm", String.valueOf(fee));
                d.addProperty("cash_fee", 0);
                d.addProperty("amount", PayActions.round(amount - fee));
                d.addProperty("createTime", BackendServer.str(o, "createTime"));
                d.addProperty("tradeTime", BackendServer.str(o, "createTime"));
                d.addProperty("transTime", BackendServer.str(o, "finishTime").isEmpty() ? BackendServer.str(o, "createTime") : BackendServer.str(o, "finishTime"));
                d.addProperty("card", BackendServer.str(m, "saruBackcard"));
                d.addProperty("bankName", BackendServer.str(m, "parentBankName"));
                d.addProperty("saruName", BackendServer.str(m, "name"));
                d.addProperty("phone", BackendServer.str(m, "phone"));
                d.addProperty("cardNo", BackendServer.str(o, "card"));
                d.addProperty("cashState", "1".equals(state) && !o.has("t0") ? "S" : "2".equals(state) ? "F" : "W");
                d.addProperty("reason", reason(o));
                return d;
            }
        });
        s.actions.put("lirunsubmit", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return BackendServer.result(1, "用户不存在");
                }
                double money;
                try {
                    money = PayActions.round(Double.parseDouble(p.get("money").trim()));
                } catch (Exception e) {
                    money = -1;
                }
                String error = null, type = ProfitActions.account(p.get("customerType"));
                double balance = 0;
                for (JsonObject r : ProfitActions.rows(s, m, type)) {
                    balance += BackendServer.num(r, "amount");
                }
                if (m.get("renMark").getAsInt() != 1) {
                    error = "请先实名认证";
                } else if (money < 20) {
                    error = "提现金额小于20元不能提现";
                } else if (money > PayActions.round(balance)) {
                    error = "提现金额超过可提现余额";
                }
                JsonObject u = AccountActions.userData(m);
                if (error != null) {
                    u.addProperty("resultCode", 2);
                    u.addProperty("errorMsg", error);
                    u.addProperty("message", error);
                    return u;
                }
                // 提现记录是利润账户的一笔支出（负数的 profits 行，与 ProfitActions 一致）
                m.addProperty("balance", PayActions.round(Math.max(0, BackendServer.num(m, "balance") - money)));
                JsonObject w = new JsonObject();
                w.addProperty("saruNum", BackendServer.str(m, "saruNum"));
                w.addProperty("order", "W" + BackendServer.now().replaceAll("\\D", "").substring(0, 8) + s.newId());
                w.addProperty("amount", -money);
                w.addProperty("type", type);
                w.addProperty("bizType", "单笔提现");
                w.addProperty("createTime", BackendServer.now());
                w.addProperty("card", BackendServer.str(m, "saruBackcard"));
                s.list("profits").add(w);
                u = AccountActions.userData(m);
                u.addProperty("errorMsg", "提现成功");
                u.addProperty("message", "提现成功");
                return u;
            }
        });
        s.actions.put("cash_details", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return "null";
                }
                List<JsonObject> rows = new ArrayList<JsonObject>();
                double balance = 0;
                for (JsonObject w : ProfitActions.rows(s, m, p.get("type"))) {
                    balance += BackendServer.num(w, "amount");
                    if (BackendServer.num(w, "amount") < 0) {
                        JsonObject r = new JsonObject();
                        r.addProperty("amount", -BackendServer.num(w, "amount"));
                        r.addProperty("account_forward", "支出");
                        r.addProperty("biz_type", ProfitActions.bizType(w));
                        r.addProperty("type", ProfitActions.account(p.get("type")));
                        r.addProperty("order_external_id", BackendServer.str(w, "order"));
                        r.addProperty("transDate", BackendServer.str(w, "createTime"));
                        r.addProperty("dayOfWeek", week(BackendServer.str(w, "createTime")));
                        rows.add(r);
                    }
                }
                int count = Integer.parseInt(p.get("count")), page = Math.max(1, Integer.parseInt(p.get("page")));
                JsonObject o = new JsonObject();
                o.add("profite", BackendServer.page(toArray(rows), p.get("page"), p.get("count")));
                o.add("pahlist", new JsonArray());
                o.addProperty("count", rows.size());
                o.addProperty("pageSize", count);
                o.addProperty("currentPage", page);
                o.addProperty("maxPage", (rows.size() + count - 1) / count);
                o.addProperty("current_balance", PayActions.round(balance));
                return o;
            }
        });
    }

    /**
     * The merchant's orders grouped by month, newest first: the bill (done orders; orders under review in t0)
     * or the settlement records (done and failed orders, amounts after the fee).
     */
    private static JsonObject bill(BackendServer s, Map<String, String> p, boolean settle) {
        JsonObject m = s.merchant(p.get("saruLruid"));
        if (m == null) {
            return null;
        }
        String month = BackendServer.now().substring(0, 7);
        List<JsonObject> done = new ArrayList<JsonObject>();
        JsonArray t0 = new JsonArray();
        double total = 0;
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            String state = BackendServer.str(o, "state");
            if (!BackendServer.str(o, "saruNum").equals(p.get("saruLruid"))) {
                continue;
            }
            double amount = BackendServer.num(o, "amount") - (settle ? BackendServer.num(o, "fee") : 0);
            JsonObject r = new JsonObject();
            r.addProperty("order", BackendServer.str(o, "order"));
            r.addProperty("type", type(o)[1]);
            r.addProperty("state", state);
            r.addProperty("amt", String.format("%.2f", amount));
            r.addProperty("tradeTime", BackendServer.str(o, "createTime").substring(0, 16));
            r.addProperty("tradeDate", BackendServer.str(o, "createTime").substring(0, 10));
            r.addProperty("dayOfWeek", week(BackendServer.str(o, "createTime")));
            r.addProperty("isCurrentMonth", BackendServer.str(o, "createTime").startsWith(month) ? "1" : "0");
            r.addProperty("reason", reason(o));
            if ("1".equals(state) && o.has("t0")) {
                // 刷卡交易，等待 T0 取现
                r.addProperty("cash_status", BackendServer.str(o, "t0"));
                r.addProperty("typeName", BackendServer.str(o, "card"));
                t0.add(r);
            } else if ("0".equals(state) && o.has("review")) {
                r.addProperty("cash_status", "初审中");
                r.addProperty("typeName", "无卡支付");
                t0.add(r);
            } else if ("1".equals(state) || settle && "2".equals(state)) {
                r.addProperty("cash_status", "1".equals(state) ? "交易成功" : reason(o));
                total += "1".equals(state) ? amount : 0;
                done.add(r);
            }
        }
        newestFirst(done, "tradeTime");
        JsonArray current = new JsonArray(), other = new JsonArray();
        for (JsonElement e : BackendServer.page(toArray(done), p.get("page"), p.get("count"))) {
            ("1".equals(BackendServer.str(e.getAsJsonObject(), "isCurrentMonth")) ? current : other).add(e);
        }
        JsonObject out = new JsonObject();
        out.add("currentMonth", current);
        out.add("otherMonth", other);
        out.add("t0", t0);
        out.addProperty("num", done.size() + t0.size());
        out.addProperty("total", PayActions.round(total));
        return out;
    }

    private static String[] type(JsonObject o) {
        for (String[] t : TYPES) {
            if (t[0].contains("," + BackendServer.str(o, "type") + ",")) {
                return t;
            }
        }
        return TYPES[4];
    }

    private static String reason(JsonObject o) {
        String state = BackendServer.str(o, "state");
        return "1".equals(state) ? (o.has("t0") ? BackendServer.str(o, "t0") : "交易成功") : "2".equals(state) ? "交易失败：" + BackendServer.str(o, "reason") : o.has("review") ? "审核中" : "待支付";
    }

    private static String week(String time) {
        try {
            java.util.Calendar c = java.util.Calendar.getInstance();
            c.setTime(new java.text.SimpleDateFormat("yyyy-MM-dd").parse(time));
            return WEEK[c.get(java.util.Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    private static void newestFirst(List<JsonObject> rows, final String field) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return BackendServer.str(b, field).compareTo(BackendServer.str(a, field));
            }
        });
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) {
            a.add(o);
        }
        return a;
    }
}
