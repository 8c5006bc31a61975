/* Stand-in backend: authentication, shop data, banks and branches, settlement card and credit cards. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

class AuthActions {
    static void register(final BackendServer s) {
        s.actions.put("getBanks", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                return s.list("banks");
            }
        });
        s.actions.put("searchBank", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                String key = p.get("keyWord") == null ? "" : p.get("keyWord").trim();
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("branches")) {
                    JsonObject b = e.getAsJsonObject();
                    if (BackendServer.str(b, "bankId").equals(p.get("bankId")) && BackendServer.str(b, "bankBranchName").contains(key)) {
                        out.add(b);
                    }
                }
                return out;
            }
        });
        s.actions.put("queryProvince", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                return s.list("provinces");
            }
        });
        s.actions.put("queryCity", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("cities")) {
                    if (BackendServer.str(e.getAsJsonObject(), "provinceId").equals(p.get("provinceId"))) {
                        out.add(e);
                    }
                }
                return out;
            }
        });
        s.actions.put("zhihangInfo", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject bin = bin(s, p.get("cardNum"));
                if (bin == null) {
                    return "null";
                }
                JsonObject o = new JsonObject();
                o.addProperty("cardType", BackendServer.str(bin, "cardType"));
                o.addProperty("bankId", BackendServer.str(bin, "bankId"));
                return o;
            }
        });
        s.actions.put("authInfo", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return auth("1", "用户不存在");
                }
                String error = checkCard(s, p.get("cardNum"), null, p.get("bankNum"));
                if (p.get("idCard") == null || !p.get("idCard").matches("\\d{17}[\\dXx]")) {
                    error = "身份证号码格式不正确";
                } else if (p.get("accountName") == null || p.get("accountName").trim().isEmpty()) {
                    error = "姓名不可为空";
                }
                if (error != null) {
                    return auth("1", error);
                }
                setCard(s, m, p.get("cardNum"), p.get("bankNum"), p.get("zhihang"));
                m.addProperty("name", p.get("accountName").trim());
                m.addProperty("saruCertNo", p.get("idCard").toUpperCase());
                if (m.get("renMark").getAsInt() != 1) {
                    m.addProperty("renMark", 4);
                }
                return auth("0", "");
            }
        });
        s.actions.put("authImg", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return auth("1", "用户不存在");
                }
                // 带订单号：无卡订单的持卡人照片，记在订单上
                String orderNo = p.get("extra");
                if (orderNo != null && !orderNo.isEmpty()) {
                    JsonObject order = s.find("orders", "order", orderNo);
                    if (order == null || !BackendServer.str(order, "saruNum").equals(BackendServer.str(m, "saruNum"))) {
                        return auth("1", "订单不存在");
                    }
                    if (!isImage(p.get("image"))) {
                        return auth("1", "审核照片无效，请重新拍摄");
                    }
                    order.addProperty("photo", p.get("image"));
                    return auth("0", "");
                }
                if (BackendServer.str(m, "saruCertNo").isEmpty() || BackendServer.str(m, "saruBackcard").isEmpty()) {
                    return auth("1", "请先提交认证信息");
                }
                if (!isImage(p.get("image"))) {
                    return auth("1", "审核照片无效，请重新拍摄");
                }
                m.addProperty("renMark", 1);
                return auth("0", "");
            }
        });
        s.actions.put("checkAuth", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return auth("1", "用户不存在");
                }
                return m.get("renMark").getAsInt() == 1 ? auth("0", "") : auth(String.valueOf(m.get("renMark").getAsInt()), "未通过认证");
            }
        });
        s.actions.put("camera_idcard", camera(s, "saruCertNo"));
        s.actions.put("camera_card", camera(s, "saruBackcard"));
        s.actions.put("auth_merchant_info", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return BackendServer.result(1, "用户不存在");
                }
                String error = null;
                String[] need = {"nameMore", "nameLess", "number", "address"};
                for (String k : need) {
                    if (p.get(k) == null || p.get(k).trim().isEmpty()) {
                        error = "商户信息不完整";
                    }
                }
                if (error == null && !p.get("number").matches("[0-9A-Za-z]{15}|[0-9A-Za-z]{18}")) {
                    error = "营业执照税号格式不正确";
                }
                if (error == null && "1".equals(p.get("type"))) {
                    error = checkCard(s, p.get("cardNum"), null, p.get("bankNum"));
                }
                if (error != null) {
                    return BackendServer.result(2, error);
                }
                JsonObject shop = new JsonObject();
                for (String k : new String[]{"nameMore", "nameLess", "number", "address", "type", "cardNum", "bankInfo", "bankNum"}) {
                    shop.addProperty(k, p.get(k) == null ? "" : p.get(k));
                }
                shop.addProperty("photos", 0);
                m.add("shop", shop);
                return BackendServer.result(0, "提交成功");
            }
        });
        s.actions.put("auth_merchant_camera", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null || !m.has("shop")) {
                    return BackendServer.result(1, "请先提交商户信息");
                }
                String[] images = p.get("images") == null ? new String[0] : p.get("images").split(",");
                if (images.length != 5) {
                    return BackendServer.result(2, "请上传5张照片");
                }
                for (int i = 0; i < 5; i++) {
                    if (!isImage(images[i])) {
                        return BackendServer.result(3, "第" + (i + 1) + "张照片无效");
                    }
                }
                m.getAsJsonObject("shop").addProperty("photos", 5);
                return BackendServer.result(0, "提交成功");
            }
        });
        s.actions.put("myinfo", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return "null";
                }
                JsonObject o = new JsonObject();
                o.addProperty("saruAllName", BackendServer.str(m, "name"));
                o.addProperty("saruCertNo", BackendServer.str(m, "saruCertNo"));
                o.addProperty("saruBackCard", BackendServer.str(m, "saruBackcard"));
                o.addProperty("parentBankName", BackendServer.str(m, "parentBankName"));
                o.addProperty("childBankName", BackendServer.str(m, "childBankName"));
                o.addProperty("customerLevel", BackendServer.str(m, "customerLevel"));
                o.addProperty("saruPhone", BackendServer.str(m, "phone"));
                o.addProperty("saruLruid", BackendServer.str(m, "saruNum"));
                JsonArray explain = new JsonArray();
                double balance = 0;
                for (JsonObject r : ProfitActions.rows(s, m, CustomerActions.agent(m) ? "AGENT" : "CUSTOMER")) {
                    balance += BackendServer.num(r, "amount");
                }
                explain.add("利润账户可提现余额 " + String.format("%.2f", balance) + " 元");
                explain.add("单笔提现金额不低于 20 元，不超过可提现余额");
                explain.add("提现至结算卡：" + BackendServer.str(m, "parentBankName") + " " + BackendServer.str(m, "saruBackcard"));
                o.add("explain", explain);
                return o;
            }
        });
        s.actions.put("updataInfo", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                String error = m == null ? "用户不存在" : checkCard(s, p.get("eName"), p.get("bankId"), p.get("bankNum"));
                JsonObject city = s.find("cities", "city_id", p.get("cityId"));
                if (error == null && (city == null || !BackendServer.str(city, "provinceId").equals(p.get("provinceId")))) {
                    error = "请选择省份和城市";
                }
                JsonObject o = new JsonObject();
                if (error != null) {
                    o.addProperty("resultCode", "0001");
                    o.addProperty("errorMsg", error);
                    return o;
                }
                setCard(s, m, p.get("eName"), p.get("bankNum"), p.get("bankName"));
                m.addProperty("provinceId", p.get("provinceId"));
                m.addProperty("cityId", p.get("cityId"));
                o.addProperty("resultCode", "0000");
                o.addProperty("errorMsg", "结算卡修改成功");
                return o;
            }
        });
        s.actions.put("getcardinfo", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonArray out = new JsonArray();
                for (JsonElement e : s.list("cards")) {
                    JsonObject c = e.getAsJsonObject();
                    if (BackendServer.str(c, "saruLruid").equals(p.get("saruLruid"))
                            && (p.get("type") == null || p.get("type").isEmpty() || BackendServer.str(c, "cardType").equals(p.get("type")))) {
                        out.add(c);
                    }
                }
                return s.merchant(p.get("saruLruid")) == null ? "null" : out;
            }
        });
        s.actions.put("insertcardinfo", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                String cardNo = p.get("cardNo") == null ? "" : p.get("cardNo").replace(" ", "");
                JsonObject bin = bin(s, cardNo);
                if (m == null) {
                    return BackendServer.result(1, "用户不存在");
                }
                if (!cardNo.matches("\\d{12,19}")) {
                    return BackendServer.result(2, "信用卡号格式不正确");
                }
                if (bin != null && "DEBIT_CARD".equals(BackendServer.str(bin, "cardType"))) {
                    return BackendServer.result(3, "请添加信用卡");
                }
                if (p.get("name") == null || p.get("name").trim().isEmpty()) {
                    return BackendServer.result(4, "持卡人姓名不能为空");
                }
                String bankId = p.get("bankId") != null && !p.get("bankId").isEmpty() ? p.get("bankId") : bin == null ? "" : BackendServer.str(bin, "bankId");
                JsonObject bank = s.find("banks", "bankId", bankId);
                JsonObject c = null;
                for (JsonElement e : s.list("cards")) {
                    JsonObject o = e.getAsJsonObject();
                    if (BackendServer.str(o, "saruLruid").equals(p.get("saruLruid")) && BackendServer.str(o, "cardNum").equals(cardNo)
                            && BackendServer.str(o, "cardType").equals(p.get("cardType"))) {
                        c = o;
                    }
                }
                if (c == null) {
                    c = new JsonObject();
                    c.addProperty("id", s.newId());
                    c.addProperty("createDate", BackendServer.now());
                    s.list("cards").add(c);
                }
                c.addProperty("saruLruid", p.get("saruLruid"));
                c.addProperty("cardType", p.get("cardType"));
                c.addProperty("cardNum", cardNo);
                c.addProperty("phone", p.get("phone"));
                c.addProperty("cvv2", p.get("cvv2"));
                c.addProperty("expDate", p.get("expDate"));
                c.addProperty("saruAccountName", p.get("name").trim());
                c.addProperty("saruCertNo", p.get("idCardNo"));
                c.addProperty("bankName", bank == null ? "信用卡" : BackendServer.str(bank, "bankName"));
                return BackendServer.result(0, "添加成功");
            }
        });
        s.actions.put("deletecardinfo", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject c = s.find("cards", "id", p.get("cardId"));
                if (c == null) {
                    return BackendServer.result(1, "该卡不存在");
                }
                s.list("cards").remove(c);
                return BackendServer.result(0, "删除成功");
            }
        });
        s.actions.put("credit_card_info", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject a;
                try {
                    a = JsonParser.parseString(p.get("json")).getAsJsonObject();
                } catch (Exception e) {
                    return BackendServer.result(1, "申请信息有误");
                }
                if (BackendServer.str(a, "applyName").trim().isEmpty() || !BackendServer.str(a, "applyMoblie").matches("1\\d{10}")) {
                    return BackendServer.result(2, "请填写正确的姓名和手机号");
                }
                a.addProperty("createTime", BackendServer.now());
                s.list("creditApplications").add(a);
                return BackendServer.result(0, "申请已提交");
            }
        });
    }

    /** 证件识别服务不重建：照片是图片且商户资料里有要读的号码（field）时，按商户自己的资料回答 */
    static BackendServer.Action camera(final BackendServer s, final String field) {
        return new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null || !isImage(p.get("image")) || BackendServer.str(m, field).isEmpty()) {
                    return BackendServer.result(1, "识别失败");
                }
                JsonObject o = BackendServer.result(0, "识别成功");
                o.addProperty("name", BackendServer.str(m, "name"));
                o.addProperty("cerNo", BackendServer.str(m, "saruCertNo"));
                o.addProperty("accNo", BackendServer.str(m, "saruBackcard"));
                return o;
            }
        };
    }

    static JsonObject auth(String code, String error) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("error", error);
        return o;
    }

    /** The card-BIN row whose prefix starts the card number, or null. */
    static JsonObject bin(BackendServer s, String card) {
        for (JsonElement e : s.list("cardBins")) {
            if (card != null && card.replace(" ", "").startsWith(BackendServer.str(e.getAsJsonObject(), "prefix"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Why a settlement card (debit, of the branch's bank) can't be used, or null. */
    static String checkCard(BackendServer s, String card, String bankId, String branchNum) {
        JsonObject branch = s.find("branches", "bankBranchNum", branchNum);
        JsonObject bin = bin(s, card);
        if (card == null || !card.replace(" ", "").matches("\\d{12,19}")) {
            return "结算卡号格式不正确";
        }
        if (bin != null && "CREDIT_CARD".equals(BackendServer.str(bin, "cardType"))) {
            return "结算卡不能是信用卡";
        }
        if (branch == null || (bankId != null && !bankId.equals(BackendServer.str(branch, "bankId")))) {
            return "支行信息有误";
        }
        if (bin != null && !BackendServer.str(bin, "bankId").equals(BackendServer.str(branch, "bankId"))) {
            return "卡号与所选银行不符";
        }
        return null;
    }

    static void setCard(BackendServer s, JsonObject m, String card, String branchNum, String branchName) {
        JsonObject branch = s.find("branches", "bankBranchNum", branchNum);
        JsonObject bank = s.find("banks", "bankId", BackendServer.str(branch, "bankId"));
        m.addProperty("saruBackcard", card.replace(" ", ""));
        m.addProperty("parentBankName", BackendServer.str(bank, "bankName"));
        m.addProperty("childBankName", branchName == null || branchName.isEmpty() ? BackendServer.str(branch, "bankBranchName") : branchName);
        m.addProperty("bankNum", branchNum);
    }

    /** True when the base64 text decodes to JPEG or PNG bytes. */
    static boolean isImage(String base64) {
        try {
            byte[] b = java.util.Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
            return b.length > 4 && ((b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 && (b[2] & 0xff) == 0xff
                    || (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G');
        } catch (Exception e) {
            return false;
        }
    }
}
