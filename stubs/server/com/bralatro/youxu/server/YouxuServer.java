/*
 * Stand-in for the youxu server (not available here): a small in-memory server on a loopback
 * port that implements the API the app calls (login with a WeChat sign-in code, check_active,
 * share/condition, feedback/add, version/check, delete_user, and the sync GETs and item POSTs of
 * tasks, mark, task_mark, attachment and userinfo). Its data comes from a seed file of WeChat
 * notes, from the app's uploads, and from addNote(), which plays a note forwarded from WeChat.
 * It also serves the files whose URLs it hands out.
 */
package com.bralatro.youxu.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class YouxuServer {
    static final String PREFIX = "/yxapi_wx_release/";
    static final List<String> TABLES = Arrays.asList("tasks", "mark", "task_mark", "attachment", "userinfo");
    static final List<String> BOOLEANS = Arrays.asList("is_delete", "is_allday", "is_alert_end", "is_asyn");
    static final List<String> TASK_TYPES = Arrays.asList("WORKBASKET", "FUTURE", "CALENDAR", "WAIT", "MEMO", "OTHER",
            "CALL", "MAIL", "SEARCH", "DOCUMENT");
    static final List<String> STATUSES = Arrays.asList("NEW", "FINISH", "CANCEL", "DELETE");
    static final List<String> ORIGINS = Arrays.asList("GENERAL", "CALENDAR", "WECHAT", "MAIL");

    /** one WeChat account's user space */
    public static class User {
        public final long id;
        public final String account;
        public final String token = UUID.randomUUID().toString().replace("-", "");
        public boolean active;
        public final Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();
        public final List<String> feedback = new ArrayList<String>();

        User(long id, String account) {
            this.id = id;
            this.account = account;
            for (String table : TABLES) {
                tables.put(table, new ArrayList<Map<String, String>>());
            }
        }

        /** the rows of a table that are not deleted */
        public List<Map<String, String>> rows(String table) {
            List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
            for (Map<String, String> row : tables.get(table)) {
                if (!"1".equals(row.get("is_delete"))) {
                    rows.add(row);
                }
            }
            return rows;
        }
    }

    private final Map<String, User> accounts = new LinkedHashMap<String, User>();
    private final JSONObject seed;
    private HttpServer http;
    private String baseUrl;
    private long lastId;
    private long lastTimestamp;

    public YouxuServer(String seedFile) throws IOException, JSONException {
        seed = seedFile == null ? new JSONObject() : new JSONObject(new String(Files.readAllBytes(Paths.get(seedFile)), StandardCharsets.UTF_8));
    }

    /** starts on a free loopback port and answers the app's base URL */
    public String start() throws IOException, JSONException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", this::handle);
        http.start();
        JSONObject seedAccounts = seed.optJSONObject("accounts");
        if (seedAccounts != null) {
            for (String account : iterable(seedAccounts.keys())) {
                JSONObject data = seedAccounts.getJSONObject(account);
                User user = user(account);
                user.active = data.optBoolean("active");
                JSONArray notes = data.optJSONArray("notes");
                for (int i = 0; notes != null && i < notes.length(); i++) {
                    addNote(account, notes.getJSONObject(i));
                }
            }
        }
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized User findUser(String account) {
        return accounts.get(account);
    }

    private static Iterable<String> iterable(java.util.Iterator<String> keys) {
        List<String> list = new ArrayList<String>();
        keys.forEachRemaining(list::add);
        return list;
    }

    private synchronized long nextId() {
        return ++lastId;
    }

    /**
     * Change times are whole seconds, one of its own for each change: the client sends back the
     * newest it has seen, to the second, so the rows changed after it are exactly the ones it lacks.
     */
    private synchronized String nextTimestamp() {
        lastTimestamp = Math.max((System.currentTimeMillis() / 1000 + 1) * 1000, lastTimestamp + 1000);
        return String.valueOf(lastTimestamp);
    }

    /** the user of a WeChat account, made at its first sign-in with its user info */
    public synchronized User user(String account) {
        User user = accounts.get(account);
        if (user == null) {
            user = new User(nextId(), account);
            accounts.put(account, user);
            Map<String, String> info = new HashMap<String, String>();
            info.put("server_id", String.valueOf(user.id));
            info.put("youxu_name", account);
            info.put("nickname", account);
            info.put("headimgurl", baseUrl + "files/portrait_" + account + ".png");
            info.put("server_timestamp", nextTimestamp());
            user.tables.get("userinfo").add(info);
        }
        return user;
    }

    private Map<String, String> insert(User user, String table, Map<String, String> row) {
        row.put("server_id", String.valueOf(nextId()));
        row.put("server_timestamp", nextTimestamp());
        user.tables.get(table).add(row);
        return row;
    }

    /** a note as WeChat forwards it to the account: text, tags, images and links */
    public synchronized void addNote(String account, JSONObject note) throws JSONException {
        User user = user(account);
        long now = System.currentTimeMillis();
        Map<String, String> task = new HashMap<String, String>();
        task.put("title", note.optString("title"));
        task.put("content_title", note.optString("title"));
        task.put("content", note.optString("content"));
        task.put("task_type", String.valueOf(Math.max(0, TASK_TYPES.indexOf(note.optString("type", "WORKBASKET")))));
        task.put("status", "0");
        task.put("origin", String.valueOf(ORIGINS.indexOf("WECHAT")));
        long start = now + note.optLong("start_in_minutes", 0) * 60000L;
        task.put("create_time", String.valueOf(now));
        task.put("modify_time", String.valueOf(now));
        task.put("start_time", String.valueOf(start));
        task.put("end_time", String.valueOf(start + note.optLong("duration_in_minutes", 0) * 60000L));
        task.put("is_allday", "0");
        task.put("is_delete", "0");
        JSONArray images = note.optJSONArray("images");
        JSONArray links = note.optJSONArray("links");
        int hasAttach = (images != null && images.length() > 0 ? 1 : 0) | (links != null && links.length() > 0 ? 2 : 0);
        task.put("has_attach", String.valueOf(hasAttach));
        insert(user, "tasks", task);
        for (int i = 0; images != null && i < images.length(); i++) {
            JSONObject content = new JSONObject().put("download_url", baseUrl + "files/" + images.getString(i));
            addAttachment(user, task, "image/*", images.getString(i), content);
        }
        for (int i = 0; links != null && i < links.length(); i++) {
            JSONObject link = links.getJSONObject(i);
            JSONObject content = new JSONObject().put("Title", link.optString("title"))
                    .put("Description", link.optString("description"))
                    .put("Url", link.optString("url").startsWith("http") ? link.optString("url") : baseUrl + link.optString("url"));
            addAttachment(user, task, "text/link", link.optString("url"), content);
        }
        JSONArray tags = note.optJSONArray("tags");
        for (int i = 0; tags != null && i < tags.length(); i++) {
            Map<String, String> tag = null;
            for (Map<String, String> row : user.rows("mark")) {
                if (tags.getString(i).equals(row.get("name"))) {
                    tag = row;
                }
            }
            if (tag == null) {
                tag = new HashMap<String, String>();
                tag.put("name", tags.getString(i));
                tag.put("is_delete", "0");
                insert(user, "mark", tag);
            }
            Map<String, String> link = new HashMap<String, String>();
            link.put("server_task_id", task.get("server_id"));
            link.put("server_tag_id", tag.get("server_id"));
            link.put("is_delete", "0");
            insert(user, "task_mark", link);
        }
    }

    private void addAttachment(User user, Map<String, String> task, String kind, String name, JSONObject content) {
        Map<String, String> attachment = new HashMap<String, String>();
        attachment.put("server_task_id", task.get("server_id"));
        attachment.put("mime_type", kind);
        attachment.put("file_path", kind);
        attachment.put("filename", Base64.getEncoder().encodeToString(name.getBytes(StandardCharsets.UTF_8)));
        attachment.put("content", content.toString());
        attachment.put("is_delete", "0");
        insert(user, "attachment", attachment);
    }

    private static Map<String, String> parse(String text) {
        Map<String, String> params = new HashMap<String, String>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                int i = pair.indexOf('=');
                String key = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                params.put(key, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/files/")) {
                String name = path.substring("/files/".length());
                if (name.endsWith(".html")) {
                    type = "text/html; charset=utf-8";
                    body = ("<html><body><h3>" + name + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
                } else {
                    type = "image/png";
                    body = image(name);
                }
            } else {
                Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
                params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
                body = answer(path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path, params).toString()
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (JSONException | ParseException e) {
            body = ("{\"response_code\":\"500\",\"content\":\"" + e.getMessage() + "\"}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** a picture for a file name: a square of a colour of its own */
    private static byte[] image(String name) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(name.hashCode() & 0xffffff));
        graphics.fillRect(0, 0, 96, 96);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static JSONObject reply(String code, Object content) throws JSONException {
        return new JSONObject().put("response_code", code).put("content", content == null ? JSONObject.NULL : content);
    }

    private synchronized JSONObject answer(String path, Map<String, String> params) throws JSONException, ParseException {
        if (path.equals("user/login")) {
            String code = params.get("code");
            if (code == null || !code.startsWith("code_") || code.length() == 5) {
                return reply("1000", null);
            }
            User user = user(code.substring(5));
            return reply("0", new JSONObject().put("user_id", String.valueOf(user.id)).put("token", user.token)
                    .put("username", user.account));
        }
        User user = null;
        for (User candidate : accounts.values()) {
            if (String.valueOf(candidate.id).equals(params.get("user_id")) && candidate.token.equals(params.get("token"))) {
                user = candidate;
            }
        }
        if (user == null) {
            return reply("200", null);
        }
        if (path.equals("user/check_active")) {
            return reply(user.active ? "0" : "1012", null);
        } else if (path.equals("share/condition")) {
            JSONObject share = seed.optJSONObject("share");
            if (share == null) {
                return reply("0", new JSONObject().put("type", "0"));
            }
            share = new JSONObject(share.toString());
            share.put("introduction_url", baseUrl + "files/introduction.html");
            share.put("share_url", baseUrl + "files/introduction.html");
            return reply("0", share);
        } else if (path.equals("feedback/add")) {
            String content = params.get("content");
            if (content == null || content.trim().isEmpty()) {
                return reply("100", null);
            }
            user.feedback.add(content);
            return reply("0", null);
        } else if (path.equals("version/check")) {
            JSONObject version = seed.optJSONObject("version");
            int clientVersion = Integer.parseInt(params.containsKey("version_code") ? params.get("version_code") : "0");
            if (version == null || version.optInt("version_code") <= clientVersion) {
                return reply("3000", null);
            }
            return reply("0", version);
        } else if (path.equals("user/delete_user")) {
            accounts.remove(user.account);
            return reply("0", null);
        } else if (path.endsWith("/item") && TABLES.contains(path.substring(0, path.length() - 5))) {
            return saveItem(user, path.substring(0, path.length() - 5), params);
        } else if (TABLES.contains(path)) {
            return rowsSince(user, path, params.get("client_timestamp"));
        }
        return reply("500", null);
    }

    private JSONObject saveItem(User user, String table, Map<String, String> params) throws JSONException {
        Map<String, String> row = new HashMap<String, String>(params);
        for (String key : Arrays.asList("action", "user_id", "token", "local_id", "server_timestamp")) {
            row.remove(key);
        }
        if (table.equals("task_mark") && (Long.parseLong(row.getOrDefault("server_task_id", "-1")) <= 0
                || Long.parseLong(row.getOrDefault("server_tag_id", "-1")) <= 0)) {
            return reply("100", null);
        }
        Map<String, String> stored = null;
        if ("update".equals(params.get("action"))) {
            for (Map<String, String> candidate : user.tables.get(table)) {
                if (candidate.get("server_id").equals(params.get("server_id"))) {
                    stored = candidate;
                }
            }
            if (stored == null) {
                return reply("100", null);
            }
            stored.putAll(row);
            stored.put("server_timestamp", nextTimestamp());
        } else {
            stored = insert(user, table, row);
        }
        return reply("0", new JSONObject().put("server_id", Long.parseLong(stored.get("server_id")))
                .put("server_timestamp", Long.parseLong(stored.get("server_timestamp"))));
    }

    private JSONObject rowsSince(User user, String table, String clientTimestamp) throws JSONException, ParseException {
        long since = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(clientTimestamp).getTime();
        List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
        for (Map<String, String> row : user.tables.get(table)) {
            if (Long.parseLong(row.get("server_timestamp")) > since) {
                rows.add(row);
            }
        }
        rows.sort((a, b) -> Long.compare(Long.parseLong(a.get("server_timestamp")), Long.parseLong(b.get("server_timestamp"))));
        JSONArray content = new JSONArray();
        for (Map<String, String> row : rows) {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, String> field : row.entrySet()) {
                String key = field.getKey();
                String value = field.getValue();
                if (BOOLEANS.contains(key)) {
                    json.put(key, "1".equals(value) || "true".equals(value));
                } else if (key.equals("task_type")) {
                    json.put(key, TASK_TYPES.get(Integer.parseInt(value)));
                } else if (key.equals("status")) {
                    json.put(key, STATUSES.get(Integer.parseInt(value)));
                } else if (key.equals("origin")) {
                    json.put(key, ORIGINS.get(Integer.parseInt(value)));
                } else {
                    json.put(key, value);
                }
            }
            content.put(json);
        }
        return reply("0", content);
    }
}
