/* Stand-in backend: sign-in, registration, SMS codes and passwords. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.Random;

class AccountActions {
    private static final Random RANDOM = new Random();

    static void register(final BackendServer s) {
        s.actions.put("SignIn", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.find("merchants", "phone", p.get("phone"));
                if (m == null) {
                    return BackendServer.result(1, "该手机号未注册");
                }
                if (!BackendServer.str(m, "password").equals(p.get("password"))) {
                    return BackendServer.result(2, "密码错误");
                }
                return userData(m);
            }
        });
        s.actions.put("obtainAuthCode", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                String phone = p.get("phone"), type = p.get("type");
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return BackendServer.result(1, "手机号格式不正确");
                }
                boolean known = s.find("merchants", "phone", phone) != null;
                if ("0".equals(type) && known) {
                    return BackendServer.result(3, "该手机号已注册");
                }
                if ("1".equals(type) && !known) {
                    return BackendServer.result(1, "该手机号未注册");
                }
                String code = String.valueOf(100000 + RANDOM.nextInt(900000));
                codes(s).addProperty(phone + "|" + type, code);
                System.out.println("[backend] SMS to " + phone + ": 验证码 " + code);
                return BackendServer.result(0, "验证码已发送");
            }
        });
        s.actions.put("regist", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                String phone = p.get("phone");
                if (s.find("merchants", "phone", phone) != null) {
                    return BackendServer.result(3, "该手机号已注册");
                }
                String recommend = p.get("recommendPhone");
                if (recommend != null && !recommend.isEmpty() && s.merchant(recommend) == null) {
                    return BackendServer.result(5, "推荐人不存在");
                }
                if (!useCode(s, phone, "0", p.get("authCode"))) {
                    return BackendServer.result(4, "验证码错误");
                }
                JsonObject m = new JsonObject();
                m.addProperty("saruNum", "60" + (10000000 + s.list("merchants").size()));
                int id = 0;
                for (JsonElement e : s.list("merchants")) {
                    id = Math.max(id, e.getAsJsonObject().get("saruId").getAsInt());
                }
                m.addProperty("saruId", id + 1);
                m.addProperty("phone", phone);
                m.addProperty("lordnum", phone);
                m.addProperty("password", p.get("password"));
                m.addProperty("recommend", recommend == null ? "" : recommend);
                m.addProperty("renMark", 2);
                m.addProperty("showFlag", "111");
                m.addProperty("customerLevel", "1");
                m.addProperty("name", "");
                m.addProperty("servicePhone", s.db.get("servicePhone").getAsString());
                m.addProperty("createTime", BackendServer.now());
                s.list("merchants").add(m);
                return userData(m);
            }
        });
        s.actions.put("resetPass", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.find("merchants", "phone", p.get("phone"));
                if (m == null) {
                    return BackendServer.result(1, "该手机号未注册");
                }
                String code = p.get("authCode");
                if (code != null && !code.isEmpty() && !useCode(s, p.get("phone"), "1", code)) {
                    return BackendServer.result(4, "验证码错误");
                }
                if (p.get("password") == null || !p.get("password").equals(p.get("confirmPassword"))) {
                    return BackendServer.result(6, "两次密码不一致");
                }
                m.addProperty("password", p.get("password"));
                return BackendServer.result(0, "密码重置成功");
            }
        });
        s.actions.put("modifyPassword", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("saruLruid"));
                if (m == null) {
                    return BackendServer.result(1, "用户不存在");
                }
                if (!BackendServer.str(m, "password").equals(p.get("oldPass"))) {
                    return BackendServer.result(2, "原密码错误");
                }
                m.addProperty("password", p.get("newPass"));
                return BackendServer.result(0, "密码修改成功");
            }
        });
    }

    /** The merchant as UserData: every field but the password. */
    static JsonObject userData(JsonObject m) {
        JsonObject u = m.deepCopy();
        u.remove("password");
        u.addProperty("resultCode", 0);
        u.addProperty("message", "登录成功");
        return u;
    }

    private static JsonObject codes(BackendServer s) {
        if (!s.db.has("smsCodes")) {
            s.db.add("smsCodes", new JsonObject());
        }
        return s.db.getAsJsonObject("smsCodes");
    }

    /** True when the code issued for this phone and purpose matches; a code is used once. */
    static boolean useCode(BackendServer s, String phone, String type, String code) {
        JsonObject codes = codes(s);
        String key = phone + "|" + type;
        if (code == null || !codes.has(key) || !codes.get(key).getAsString().equals(code)) {
            return false;
        }
        codes.remove(key);
        return true;
    }
}
