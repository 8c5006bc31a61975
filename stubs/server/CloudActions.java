/* Stand-in backend: the library's cloud calls (HttpEngine: account_info, compare_sync, add_file, delete_file) over the
 * accounts' "mounts" and the file store "cloudFiles" (FileActions keeps the uploads there; a delete leaves the entry
 * with "deleted" so that compare_sync can hand it on). A refusal has "error_code" = HTTP status * 100 + n. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class CloudActions {
    static void register(final BackendServer s) {
        s.actions.put("account_info", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject m = s.merchant(p.get("account"));
                if (m == null) {
                    return error(40101, "账号未登录");
                }
                JsonObject o = new JsonObject();
                o.add("member_id", m.get("saruId"));
                o.addProperty("member_email", BackendServer.str(m, "email"));
                o.addProperty("member_name", BackendServer.str(m, "name"));
                o.addProperty("avatar", "");
                o.addProperty("member_phone", BackendServer.str(m, "phone"));
                int count = 0;
                for (JsonElement e : s.list("mounts")) {
                    count += BackendServer.str(e.getAsJsonObject(), "account").equals(p.get("account")) ? 1 : 0;
                }
                o.addProperty("yunku_count", count);
                JsonObject names = new JsonObject();
                JsonObject favorites = s.db.getAsJsonObject("cloudFavorites");
                JsonArray list = favorites != null && favorites.has(p.get("account")) ? favorites.getAsJsonArray(p.get("account")) : new JsonArray();
                for (int i = 0; i < list.size(); i++) {
                    names.add(String.valueOf(i + 1), list.get(i));
                }
                o.add("favorite_names", names);
                return o;
            }
        });
        // the entries changed since the caller's dateline (all of them on init), under its folder; version = the mount's change count
        s.actions.put("compare_sync", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject refused = refuse(s, p);
                if (refused != null) {
                    return refused;
                }
                String folder = key(p.get("fullpath"));
                long since = Long.parseLong(p.get("dateline"));
                boolean init = "1".equals(p.get("init"));
                int version = 0;
                JsonArray list = new JsonArray();
                for (JsonObject f : files(s, p.get("mount_id"))) {
                    version += (int) BackendServer.num(f, "version");
                    String k = key(BackendServer.str(f, "fullpath"));
                    boolean deleted = f.has("deleted");
                    if ((k.equals(folder) || k.startsWith(folder + "/"))
                            && (init ? !deleted : BackendServer.num(f, "last_dateline") >= since && (!deleted || since > 0))) {
                        JsonObject item = f.deepCopy();
                        item.addProperty("cmd", deleted ? 0 : 1);
                        JsonObject m = s.merchant(BackendServer.str(f, "account"));
                        for (String who : new String[]{"last", "create"}) {
                            item.add(who + "_member_id", m.get("saruId"));
                            item.addProperty(who + "_member_name", BackendServer.str(m, "name"));
                        }
                        list.add(item);
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("version", version);
                o.addProperty("dateline", System.currentTimeMillis() / 1000);
                o.add("list", list);
                return o;
            }
        });
        // a folder (no filehash), or a file whose content the server already has
        s.actions.put("add_file", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject refused = refuse(s, p);
                if (refused != null) {
                    return refused;
                }
                String path = p.get("fullpath"), hash = p.get("filehash");
                boolean dir = hash.isEmpty();
                JsonObject f = null;
                for (JsonObject o : files(s, p.get("mount_id"))) {
                    f = !o.has("deleted") && key(BackendServer.str(o, "fullpath")).equals(key(path)) ? o : f;
                }
                if (dir && (key(path).isEmpty() || f != null)) {
                    return f != null ? f : new JsonObject();
                }
                if (!dir && !s.db.getAsJsonObject("fileContents").has(hash)) {
                    return error(40402, "服务器上没有该文件，请上传");
                }
                if (f == null) {
                    f = new JsonObject();
                    f.addProperty("account", p.get("account"));
                    f.addProperty("mount_id", Integer.parseInt(p.get("mount_id")));
                    f.addProperty("hash", s.newId());
                    f.addProperty("version", "0");
                    s.list("cloudFiles").add(f);
                }
                long now = System.currentTimeMillis() / 1000, dateline = Long.parseLong(p.get("dateline"));
                f.addProperty("fullpath", dir ? key(path) + "/" : path);
                f.addProperty("filename", key(path).substring(key(path).lastIndexOf('/') + 1));
                f.addProperty("dir", dir ? 1 : 0);
                f.addProperty("filehash", hash);
                f.addProperty("filesize", Long.parseLong(p.get("filesize")));
                f.addProperty("create_dateline", dateline > 0 ? dateline : now);
                changed(f, now);
                return f;
            }
        });
        // a file, or a folder with everything in it
        s.actions.put("delete_file", new BackendServer.Action() {
            @Override
            public Object run(Map<String, String> p) {
                JsonObject refused = refuse(s, p);
                if (refused != null) {
                    return refused;
                }
                String k = key(p.get("fullpath"));
                int count = 0;
                for (JsonObject f : files(s, p.get("mount_id"))) {
                    String fk = key(BackendServer.str(f, "fullpath"));
                    if (!k.isEmpty() && !f.has("deleted") && (fk.equals(k) || fk.startsWith(k + "/"))) {
                        f.addProperty("deleted", true);
                        changed(f, System.currentTimeMillis() / 1000);
                        count++;
                    }
                }
                if (count == 0) {
                    return error(40401, "文件不存在");
                }
                JsonObject o = new JsonObject();
                o.addProperty("count", count);
                return o;
            }
        });
    }

    static JsonObject error(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("error_code", code);
        o.addProperty("error_msg", msg);
        return o;
    }

    /** Unknown account, or a mount that isn't the account's. */
    static JsonObject refuse(BackendServer s, Map<String, String> p) {
        if (s.merchant(p.get("account")) == null) {
            return error(40101, "账号未登录");
        }
        JsonObject mount = s.find("mounts", "mount_id", p.get("mount_id"));
        return mount != null && BackendServer.str(mount, "account").equals(p.get("account")) ? null : error(40301, "没有该库的权限");
    }

    static List<JsonObject> files(BackendServer s, String mountId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : s.list("cloudFiles")) {
            if (BackendServer.str(e.getAsJsonObject(), "mount_id").equals(mountId)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The path without its trailing "/" (a folder and its entry compare equal). */
    static String key(String path) {
        return path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    }

    static void changed(JsonObject f, long now) {
        f.addProperty("last_dateline", now);
        f.addProperty("version", String.valueOf((int) BackendServer.num(f, "version") + 1));
    }
}
