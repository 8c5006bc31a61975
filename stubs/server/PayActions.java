/* Stand-in backend: pay channels, no-card payments with SMS codes, H5 and QR orders, fees. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

class PayActions {
    private static final Random RANDOM = new Random();
    /** The QR actions and the type of their channel. */
    private static final String[][] QR = {{"weChatFacePay", "5"}, {"aliFacePay", "6"}, {"qqFacePay", "18"}};

    static void register(final BackendServer s) {
        s.actions.put("choose_pay_list", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return "null";
                }
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("payChannels")) {
                    JsonObject c = e.getAsJsonObject().deepCopy();
                    if (BackendServer.str(c, "group").equals(p.get("type"))) {
                        JsonObject r = rates(s, c);
                        c.addProperty("rate1", BackendServer.num(r, "sliverRate"));
                        c.addProperty("rate2", BackendServer.num(r, "goldRate"));
                        c.addProperty("rate", rate(s, m, c));
                        out.add(c);
                    }
                }
                return out;
            }
        });
        s.actions.put("noCardCommitPay", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                JsonObject ch = s.find("payChannels", "channelNo", "O110101");
                String card = p.get("acctNo") == null ? "" : p.get("acctNo").replace(" ", "");
                JsonObject bin = AuthActions.bin(s, card);
                String error = check(m, ch, p.get("transAmt"));
                if (error == null && !card.matches("\\d{12,19}")) {
                    error = "信用卡号格式不正确";
                } else if (error == null && bin != null && "DEBIT_CARD".equals(BackendServer.str(bin, "cardType"))) {
                    error = "无卡支付仅支持信用卡";
                } else if (error == null && (p.get("phoneNo") == null || !p.get("phoneNo").matches("1\\d{10}"))) {
                    error = "手机号格式不正确";
                } else if (error == null && (p.get("cvn2") == null || !p.get("cvn2").matches("\\d{3}"))) {
                    error = "cvv2 格式不正确";
                } else if (error == null && (p.get("expDate") == null || !p.get("expDate").matches("\\d{4}"))) {
                    error = "有效期格式不正确";
                } else if (error == null && (p.get("customerName") == null || p.get("customerName").trim().isEmpty())) {
                    error = "姓名不可为空";
                }
                if (error != null) {
                    return BackendServer.result(1, error);
                }
                double amount = Integer.parseInt(p.get("transAmt")) / 100.0;
                JsonObject order = null;
                for (JsonElement e : s.list("orders")) {
                    JsonObject o = e.getAsJsonObject();
                    if (BackendServer.str(o, "saruNum").equals(p.get("saruLruid")) && "sms".equals(BackendServer.str(o, "stage"))
                            && BackendServer.str(o, "card").equals(card) && BackendServer.num(o, "amount") == amount) {
                        order = o;
                    }
                }
                if (order == null) {
                    order = newOrder(s, m, ch, amount, card);
                    order.addProperty("stage", "sms");
                    order.addProperty("payer", p.get("customerName").trim());
                    order.addProperty("phone", p.get("phoneNo"));
                    order.addProperty("location", p.get("location"));
                }
                order.addProperty("idCard", p.get("idCardNo"));
                String code = String.valueOf(100000 + RANDOM.nextInt(900000));
                codes(s).addProperty(BackendServer.str(order, "order") + "|pay", code);
                System.out.println("[backend] SMS to " + p.get("phoneNo") + ": 订单 " + BackendServer.str(order, "order") + " 验证码 " + code);
                JsonObject o = BackendServer.result(1000, "验证码已发送");
                o.addProperty("orderNo", BackendServer.str(order, "order"));
                o.addProperty("orderDate", BackendServer.str(order, "createTime"));
                o.addProperty("saruLruid", p.get("saruLruid"));
                o.addProperty("transAmt", p.get("transAmt"));
                o.addProperty("acctNo", card);
                o.addProperty("phoneNo", p.get("phoneNo"));
                o.addProperty("customerName", p.get("customerName"));
                return o;
            }
        });
        s.actions.put("nocardGetVersionCode", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject order = s.find("orders", "order", p.get("orderNo"));
                if (order == null || !BackendServer.str(order, "saruNum").equals(p.get("saruLruid")) || !"sms".equals(BackendServer.str(order, "stage"))) {
                    return BackendServer.result(2, "订单不存在或已处理");
                }
                JsonObject m = s.merchant(p.get("saruLruid"));
                String key = p.get("orderNo") + "|pay";
                order.remove("stage");
                if (!codes(s).has(key) || !codes(s).get(key).getAsString().equals(p.get("verifyCode"))) {
                    order.addProperty("state", "2");
                    order.addProperty("reason", "验证码错误");
                    return BackendServer.result(4, "验证码错误，交易失败");
                }
                codes(s).remove(key);
                order.addProperty("idCard", p.get("idCardNo"));
                // 他人的卡在本账户第一次交易：需上传持卡人身份证和卡片照片，订单进入审核
                boolean other = !BackendServer.str(order, "payer").equals(BackendServer.str(m, "name"));
                if (other && !hasPaid(s, m, BackendServer.str(order, "card"))) {
                    order.addProperty("review", true);
                    return BackendServer.result(10, "首次使用该卡，请上传持卡人身份证和银行卡照片");
                }
                complete(s, order);
                return BackendServer.result(0, "支付成功");
            }
        });
        s.actions.put("nocard_state", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return BackendServer.result(1, "用户不存在");
                }
                return hasPaid(s, m, null) ? BackendServer.result(0, "可使用他人信用卡") : BackendServer.result(2, "请先做一笔本人无卡交易");
            }
        });
        s.actions.put("nocard_h5", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                JsonObject ch = s.find("payChannels", "channelNo", p.get("channelNo"));
                String error = check(m, ch, p.get("amount"));
                if (error == null && !"9".equals(BackendServer.str(ch, "group"))) {
                    error = "不支持的支付通道";
                }
                if (error != null) {
                    return BackendServer.result(1, error);
                }
                JsonObject order = newOrder(s, m, ch, Integer.parseInt(p.get("amount")) / 100.0, p.get("cardNo") == null ? "" : p.get("cardNo"));
                return facePay(order, BackendServer.str(ch, "transUrl"));
            }
        });
        for (final String[] qr : QR) {
            s.actions.put(qr[0], new BackendServer.Action() {
                @Override
                public Object run(Map<String, String> p) {
                    JsonObject m = s.merchant(p.get("saruLruid"));
                    JsonObject ch = s.find("payChannels", "type", qr[1]);
                    String error = check(m, ch, p.get("amount"));
                    if (error != null) {
                        return BackendServer.result(1, error);
                    }
                    JsonObject order = newOrder(s, m, ch, Integer.parseInt(p.get("amount")) / 100.0, "");
                    return facePay(order, "/mobile/html/facepay/qrcode");
                }
            });
        }
        s.actions.put("cashFeelist", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject ch = s.find("channelRates", "saleType", "1".equals(p.get("type")) ? "FREECARD" : "2".equals(p.get("type")) ? "WEIXIN" : "ALI");
                double money;
                try {
                    money = Double.parseDouble(p.get("money"));
                } catch (Exception e) {
                    return "null";
                }
                if (ch == null) {
                    return "null";
                }
                JsonObject o = new JsonObject();
                o.addProperty("handFee1", round(money * BackendServer.num(ch, "sliverRate")));
                o.addProperty("handFee2", round(money * BackendServer.num(ch, "goldRate")));
                return o;
            }
        });
        s.actions.put("leverupdate", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return "null";
                }
                JsonObject o = new JsonObject();
                // rateN1/rateN2 and <name>1/<name>2: 普通/高级费率 of POS, 无卡, 微信, 支付宝 (QQ as 微信, 无卡 H5 as 无卡)
                String[][] rates = {{"POS", "pos", "1"}, {"FREECARD", "wuka", "2"}, {"WEIXIN", "weixin", "3"}, {"ALI", "apliy", "4"},
                        {"WEIXIN", "qq", "5"}, {"FREECARD", "wukaWeb", "0"}};
                for (String[] r : rates) {
                    JsonObject ch = s.find("channelRates", "saleType", r[0]);
                    for (int i = 1; ch != null && i <= 2; i++) {
                        double v = BackendServer.num(ch, i == 1 ? "sliverRate" : "goldRate");
                        o.addProperty(r[1] + i, v);
                        o.addProperty("rate" + r[2] + i, v);
                    }
                }
                o.remove("rate01");
                o.remove("rate02");
                o.addProperty("cost", (int) BackendServer.num(s.db.getAsJsonObject("promotionPolicy"), "levelupCost"));
                o.addProperty("customerLevel", Integer.parseInt(BackendServer.str(m, "customerLevel")));
                return o;
            }
        });
    }

    /** Why a payment of amountFen can't be made by this merchant on this channel, or null. */
    private static String check(JsonObject m, JsonObject ch, String amountFen) {
        if (m == null) {
            return "用户不存在";
        }
        if (!CustomerActions.authenticated(m)) {
            return "请先完成实名认证";
        }
        if (ch == null) {
            return "支付通道不存在";
        }
        double amount;
        try {
            amount = Integer.parseInt(amountFen) / 100.0;
        } catch (Exception e) {
            return "金额有误";
        }
        if (amount < BackendServer.num(ch, "minAmt") || amount > BackendServer.num(ch, "maxAmt")) {
            return "单笔金额须在" + (int) BackendServer.num(ch, "minAmt") + "-" + (int) BackendServer.num(ch, "maxAmt") + "元之间";
        }
        return null;
    }

    /** The channelRates row of a pay channel (by its saleType). */
    static JsonObject rates(BackendServer s, JsonObject ch) {
        JsonObject r = s.find("channelRates", "saleType", BackendServer.str(ch, "saleType"));
        return r == null ? new JsonObject() : r;
    }

    /** The channel's rate for this merchant: sliverRate for level 1, goldRate for the higher levels. */
    static double rate(BackendServer s, JsonObject m, JsonObject ch) {
        return BackendServer.num(rates(s, ch), BackendServer.num(m, "customerLevel") > 1 ? "goldRate" : "sliverRate");
    }

    static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    /** A new pending order of the merchant, its fee from the channel rate and the merchant's level. */
    static JsonObject newOrder(BackendServer s, JsonObject m, JsonObject ch, double amount, String card) {
        JsonObject o = new JsonObject();
        o.addProperty("order", "O" + BackendServer.now().replaceAll("\\D", "").substring(0, 8) + s.newId());
        o.addProperty("saruNum", BackendServer.str(m, "saruNum"));
        o.addProperty("amount", amount);
        o.addProperty("fee", round(amount * rate(s, m, ch)));
        o.addProperty("type", BackendServer.str(ch, "orderType"));
        o.addProperty("saleType", BackendServer.str(ch, "saleType"));
        o.addProperty("state", "0");
        o.addProperty("createTime", BackendServer.now());
        o.addProperty("card", card);
        o.addProperty("channelNo", BackendServer.str(ch, "channelNo"));
        s.list("orders").add(o);
        return o;
    }

    private static JsonObject facePay(JsonObject order, String page) {
        JsonObject o = BackendServer.result(0, "下单成功");
        o.addProperty("orderNo", BackendServer.str(order, "order"));
        o.addProperty("requestNo", BackendServer.str(order, "order"));
        o.addProperty("orderDate", BackendServer.str(order, "createTime"));
        o.addProperty("code_url", "http://127.0.0.1:" + BackendServer.PORT + page + "?order=" + BackendServer.str(order, "order"));
        return o;
    }

    /** Completes an order; the merchant's referrer and the referrer's referrer earn their shares (promotionPolicy). */
    static void complete(BackendServer s, JsonObject order) {
        order.addProperty("state", "1");
        order.remove("review");
        order.addProperty("finishTime", BackendServer.now());
        JsonObject ref = s.merchant(BackendServer.str(order, "saruNum"));
        for (String share : new String[]{"directRate", "indirectRate"}) {
            ref = ref == null ? null : s.merchant(BackendServer.str(ref, "recommend"));
            double profit = round(BackendServer.num(order, "amount") * BackendServer.num(s.db.getAsJsonObject("promotionPolicy"), share));
            if (ref == null || profit <= 0) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("saruNum", BackendServer.str(ref, "saruNum"));
            row.addProperty("order", BackendServer.str(order, "order"));
            row.addProperty("amount", profit);
            row.addProperty("createTime", BackendServer.now());
            s.list("profits").add(row);
            ref.addProperty("balance", round(BackendServer.num(ref, "balance") + profit));
        }
    }

    /** True when the merchant has a completed no-card order: with this card, or (card null) with its own card. */
    private static boolean hasPaid(BackendServer s, JsonObject m, String card) {
        for (JsonElement e : s.list("orders")) {
            JsonObject o = e.getAsJsonObject();
            if (BackendServer.str(o, "saruNum").equals(BackendServer.str(m, "saruNum")) && ",2,9,17,".contains("," + BackendServer.str(o, "type") + ",")
                    && "1".equals(BackendServer.str(o, "state")) && (card != null ? card.equals(BackendServer.str(o, "card"))
                    : BackendServer.str(o, "payer").isEmpty() || BackendServer.str(o, "payer").equals(BackendServer.str(m, "name")))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject codes(BackendServer s) {
        if (!s.db.has("smsCodes")) {
            s.db.add("smsCodes", new JsonObject());
        }
        return s.db.getAsJsonObject("smsCodes");
    }
}
