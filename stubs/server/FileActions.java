/* Stand-in backend: the transfer queue's file upload (UploadRunnable) and download (DownloadRunnable, with Range),
 * over the files kept in the state: "cloudFiles" (entries as CloudActions lists them) and "fileContents"
 * (SHA-1 filehash -> Base64 content). Raw bodies, so these get their own HTTP contexts. */
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

class FileActions {
    static void register(final BackendServer s, HttpServer http) {
        // POST ?account=&mount_id=&fullpath=&filehash=&filesize=&dateline=, body = the file
        http.createContext("/PhonePospInterface/upload_file", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) {
                try {
                    Map<String, String> p = query(ex);
                    byte[] body = read(ex.getRequestBody());
                    synchronized (s) {
                        String path = str(p, "fullpath"), hash = str(p, "filehash");
                        JsonObject answer = CloudActions.refuse(s, p);
                        if (answer == null && (!path.startsWith("/") || path.endsWith("/"))) {
                            answer = CloudActions.error(40001, "路径错误");
                        }
                        if (answer == null && (!String.valueOf(body.length).equals(p.get("filesize")) || !sha1(body).equals(hash))) {
                            answer = CloudActions.error(40002, "文件校验失败");
                        }
                        if (answer == null) {
                            s.db.getAsJsonObject("fileContents").addProperty(hash, Base64.getEncoder().encodeToString(body));
                            for (JsonObject o : CloudActions.files(s, p.get("mount_id"))) {
                                answer = !o.has("deleted") && BackendServer.str(o, "fullpath").equals(path) ? o : answer;
                            }
                            long now = System.currentTimeMillis() / 1000, dateline = Long.parseLong("0" + str(p, "dateline"));
                            if (answer == null) {
                                answer = new JsonObject();
                                answer.addProperty("account", p.get("account"));
                                answer.addProperty("mount_id", Integer.parseInt(p.get("mount_id")));
                                answer.addProperty("fullpath", path);
                                answer.addProperty("filename", path.substring(path.lastIndexOf('/') + 1));
                                answer.addProperty("dir", 0);
                                answer.addProperty("hash", s.newId());
                                answer.addProperty("create_dateline", dateline > 0 ? dateline : now);
                                answer.addProperty("version", "0");
                                s.list("cloudFiles").add(answer);
                            }
                            answer.addProperty("filehash", hash);
                            answer.addProperty("filesize", body.length);
                            CloudActions.changed(answer, now);
                        }
                        json(ex, answer);
                    }
                    System.out.println("[backend] upload_file " + p + " " + body.length + " bytes -> " + ex.getResponseCode());
                } catch (Exception e) {
                    fail(ex, e);
                }
            }
        });
        // GET ?filehash=, with "Range: bytes=N-" for a resumed download
        http.createContext("/PhonePospInterface/album_show_file_thumb_big", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) {
                try {
                    Map<String, String> p = query(ex);
                    String range = ex.getRequestHeaders().getFirst("Range");
                    byte[] data;
                    synchronized (s) {
                        JsonObject contents = s.db.getAsJsonObject("fileContents");
                        String b64 = contents.has(str(p, "filehash")) ? contents.get(p.get("filehash")).getAsString() : null;
                        data = b64 == null ? null : Base64.getDecoder().decode(b64);
                    }
                    if (data == null) {
                        json(ex, CloudActions.error(40403, "文件不存在"));
                    } else if (range == null) {
                        send(ex, 200, "application/octet-stream", data, null);
                    } else {
                        int from = Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                        if (from >= data.length) {
                            json(ex, CloudActions.error(41601, "范围错误"));
                        } else {
                            send(ex, 206, "application/octet-stream", Arrays.copyOfRange(data, from, data.length),
                                    "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
                        }
                    }
                    System.out.println("[backend] album_show_file_thumb_big " + p + " " + (range == null ? "" : range) + " -> " + ex.getResponseCode());
                } catch (Exception e) {
                    fail(ex, e);
                }
            }
        });
    }

    static String sha1(byte[] data) throws Exception {
        StringBuilder out = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    private static String str(Map<String, String> p, String key) {
        return p.get(key) == null ? "" : p.get(key);
    }

    private static Map<String, String> query(HttpExchange ex) throws Exception {
        Map<String, String> p = new LinkedHashMap<String, String>();
        String q = ex.getRequestURI().getRawQuery();
        for (String kv : q == null ? new String[0] : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A refusal (error_code / error_msg, as FileOperationData reads it) has the HTTP status error_code / 100. */
    private static void json(HttpExchange ex, JsonObject o) throws Exception {
        int status = o.has("error_code") ? o.get("error_code").getAsInt() / 100 : 200;
        send(ex, status, "application/json;charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String contentRange) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (contentRange != null) {
            ex.getResponseHeaders().set("Content-Range", contentRange);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream os = ex.getResponseBody();
        os.write(body);
        os.close();
    }

    private static void fail(HttpExchange ex, Exception e) {
        e.printStackTrace();
        try {
            ex.sendResponseHeaders(500, -1);
        } catch (Exception ignored) {
        }
        ex.close();
    }
}
