package com.alralin.shop.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend (its maker's server, which can't be had here): a small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver + Gson) that answers the app's paths in the shape its models parse,
 * {"code":0,"msg":"success","data":...}, from records it keeps in memory, seeded from the data files.
 * Run it with main(port); tests start it through com.alralin.shop.testing.Backend.
 *
 * DATA FILES: every stubs/server/data/*.json (each area adds its own <group>.json), read in name order:
 *
 *   {"routes": [
 *      {"path": "/rentmanage/app/social/list/v1", "method": "POST", "kind": "page", "collection": "social"},
 *      {"path": "/rentmanage/app/social/info/{id}", "method": "GET", "kind": "one", "collection": "social"},
 *      {"path": "/rentmanage/app/collecthouse", "method": "POST", "kind": "create", "collection": "collect",
 *       "owner": "userId", "data": null}
 *    ],
 *    "records": {"social": [{"id": 1, "title": "..."}], "collect": []}}
 *
 * A route:
 * - path: the path without its query; a segment {name} matches any one segment and adds the param name.
 * - method: GET, POST, PUT or DELETE; left out, any method.
 * - kind, what it does with the records of its collection:
 *     page    data = one page of the matching records, as the app's paged models read it: {"list":[...],
 *             "total","pageNum","pageSize","size","pages","prePage","nextPage","isFirstPage","isLastPage",
 *             "hasPreviousPage","hasNextPage"}; page and size are the params pageNumber and pageSize (1, 10).
 *     list    data = all matching records (an array).
 *     one     data = the first matching record (null when none).
 *     create  adds the params as a new record, first in its collection, with "id" = highest id + 1 unless
 *             given; data = the record.
 *     update  sets the params on the records whose "key" field (default "id") equals the param of that
 *             name (with an owner and no such param: on all the user's records); data = the first of them
 *             (code 404 when none).
 *     delete  removes the records that update would change; data = null.
 *     count   data = {"<name>": the number of matching records that also have the field values of
 *             "groups": {"<name>": {"field": value}}} (e.g. repairs by state).
 *     values  data = the distinct values of the route's "field" among the matching records, ascending.
 *     upload  a multipart post: keeps its file; data = the file's URL (a string), served by GET /files/...
 *   and the user paths: login, code, register, password, bind, phone, user (see data/http.json).
 * - owner (optional): a field name; the route then keeps to the logged-in user's records (those whose
 *   owner field is the user's id; create sets it). Without a known "token" header the answer is code 401.
 * - field, none (optional, one, create): data = that field of the record; "none" (any JSON) when there is none.
 * - when (optional): {"param": value}: the route answers only requests with these params (as text).
 * - omit (optional): ["param"]: request params dropped (e.g. a "type" that says which field is edited).
 * - also (optional): ["collection"]: more collections that reads, updates and deletes look in.
 * - contains (optional): ["param"]: these params match records whose field contains their text.
 * - min, max (optional): {"param": "field"}: keep records whose number field is at least / at most it.
 * - sort (optional): {"param": "sortType", "<value>": "field"}: with that param value, orders the
 *   matching records by that field, ascending, or descending when written "-field".
 * - near (optional): "scope": the params longitude, latitude and that one (km) keep the records within
 *   that distance of the point (by their longitude and latitude); the three don't match as fields.
 * - mine (optional): {"field": "byField"}: a per-user field, kept in the record's object byField by user
 *   id; reads show the logged-in user's value as the field (0 when none); a param of that name sets it.
 * - user (optional, create, update): {"field": "userField"}: the logged-in user's field is set on it.
 * - now (optional, create, update): ["field"]: set to the current time, "yyyy-MM-dd HH:mm:ss".
 * - join (optional, create): {"collection", "key", "fields": {"field": "theirField"}}: copies fields
 *   from the record of that collection whose id is the param "key".
 * - then (optional, create): {"collection", "where": {"field": value}, "set": {"field": value}}: sets those
 *   fields on the records of that collection that have the where values (and the owner's, with an owner).
 * - wrap (optional, reads): {"collection", "key", "as"}: each record is answered as a copy of the record
 *   of that collection whose id is its field "key", with the record itself under "as".
 * - data (optional, any JSON, also null): answered as data instead of what the kind gives.
 * - code, msg (optional): answered instead of 0 and "success".
 * - rename (optional): {"param": "field"}: the request's param is taken as the record field of that name
 *   (e.g. a list asked for with "id" = the id of the item its records belong to).
 * - params (optional): {"field": value}: fixed params added to the request's (they filter, create, set).
 * - inc (optional, update): {"field": n}: adds n to that number field of each record changed.
 * The params of a request: the query, the fields of a form, JSON or multipart body (a file part: the URL
 * it is kept under), the path's {name} segments. Matching records: those whose fields equal (as text)
 * every param of the same name; params that are empty, that name no field of the record or a field that is
 * not a plain value, and pageNumber/pageSize, are left out.
 * Records: "collection": [{...}, ...]; one collection in several files is joined. The first route (files
 * in name order) whose method and path match answers; other paths get HTTP 404 (logged on stderr).
 * Users are the collection "users"; a user's "token" field is the token that logs them in.
 */
public class StubServer {

    public static final String PAGE = "pageNumber";
    public static final String SIZE = "pageSize";

    private static final Gson gson = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final List<JsonObject> routes = new ArrayList<>();
    private final Map<String, List<JsonObject>> records = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();

    public StubServer(int port) throws IOException {
        load(dataDir());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Backend stand-in on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Puts the records back as the data files seed them, so that each test starts from the same data. */
    public synchronized void reset() throws IOException {
        routes.clear();
        records.clear();
        codes.clear();
        files.clear();
        load(dataDir());
    }

    /** The last SMS code made for the phone (also printed). */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    /** The records of a collection as they stand now. */
    public synchronized List<JsonObject> records(String collection) {
        return new ArrayList<>(collection(collection));
    }

    /** The folder of the data files: the setting stub.data, else the folder they are on the class path in. */
    private static File dataDir() throws IOException {
        String dir = System.getProperty("stub.data");
        try {
            return dir != null ? new File(dir) : new File(StubServer.class.getResource("/http.json").toURI()).getParentFile();
        } catch (Exception e) {
            throw new IOException("data files not found", e);
        }
    }

    private void load(File dir) throws IOException {
        File[] list = dir.listFiles((folder, name) -> name.endsWith(".json"));
        Arrays.sort(list);
        for (File file : list) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                JsonObject data = gson.fromJson(reader, JsonObject.class);
                if (data.has("routes")) {
                    for (JsonElement route : data.getAsJsonArray("routes")) {
                        routes.add(route.getAsJsonObject());
                    }
                }
                if (data.has("records")) {
                    for (Map.Entry<String, JsonElement> entry : data.getAsJsonObject("records").entrySet()) {
                        for (JsonElement record : entry.getValue().getAsJsonArray()) {
                            collection(entry.getKey()).add(record.getAsJsonObject());
                        }
                    }
                }
            }
        }
    }

    private List<JsonObject> collection(String name) {
        return records.computeIfAbsent(name, key -> new ArrayList<>());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            if (path.startsWith("/files/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring("/files/".length()));
                }
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "application/octet-stream");
                return;
            }
            Map<String, JsonElement> params = new LinkedHashMap<>();
            form(exchange.getRequestURI().getRawQuery(), params);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/json") && body.length > 0) {
                for (Map.Entry<String, JsonElement> field : gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class).entrySet()) {
                    params.put(field.getKey(), field.getValue());
                }
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8), params);
            } else if (type.startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + "boundary=".length()), params);
            }
            JsonObject answer;
            synchronized (this) {
                answer = answer(method, path, params, exchange.getRequestHeaders().getFirst("token"));
            }
            if (answer == null) {
                System.err.println("[backend] no route: " + method + " " + path);
                answer = reply(404, "no route: " + method + " " + path, null);
                send(exchange, 404, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            } else {
                send(exchange, 200, gson.toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, gson.toJson(reply(500, e.toString(), null)).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }
    }

    private JsonObject answer(String method, String path, Map<String, JsonElement> params, String token) {
        for (JsonObject route : routes) {
            Map<String, String> segments = match(route, method, path);
            if (segments == null) {
                continue;
            }
            for (Map.Entry<String, String> segment : segments.entrySet()) {
                params.put(segment.getKey(), new JsonPrimitive(segment.getValue()));
            }
            if (route.has("when") && !matches(route.getAsJsonObject("when"), params)) {
                continue;
            }
            if (route.has("rename")) {
                for (Map.Entry<String, JsonElement> rename : route.getAsJsonObject("rename").entrySet()) {
                    JsonElement value = params.remove(rename.getKey());
                    if (value != null) {
                        params.put(rename.getValue().getAsString(), value);
                    }
                }
            }
            if (route.has("omit")) {
                for (JsonElement name : route.getAsJsonArray("omit")) {
                    params.remove(name.getAsString());
                }
            }
            if (route.has("params")) {
                for (Map.Entry<String, JsonElement> param : route.getAsJsonObject("params").entrySet()) {
                    params.put(param.getKey(), param.getValue());
                }
            }
            JsonObject user = token == null ? null : find(collection("users"), "token", token);
            String owner = text(route, "owner");
            if (!owner.isEmpty()) {
                if (user == null) {
                    return reply(401, "请先登录", null);
                }
                params.put(owner, user.get("id"));
            }
            JsonObject answer = kind(route, method, params, user);
            if (route.has("data")) {
                answer.add("data", route.get("data"));
            }
            if (route.has("code")) {
                answer.add("code", route.get("code"));
            }
            if (route.has("msg")) {
                answer.add("msg", route.get("msg"));
            }
            return answer;
        }
        return null;
    }

    private static Map<String, String> match(JsonObject route, String method, String path) {
        if (route.has("method") && !route.get("method").getAsString().equalsIgnoreCase(method)) {
            return null;
        }
        String[] want = route.get("path").getAsString().split("/");
        String[] got = path.split("/");
        if (want.length != got.length) {
            return null;
        }
        Map<String, String> segments = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                segments.put(want[i].substring(1, want[i].length() - 1), got[i]);
            } else if (!want[i].equals(got[i])) {
                return null;
            }
        }
        return segments;
    }

    private JsonObject kind(JsonObject route, String method, Map<String, JsonElement> params, JsonObject user) {
        String kind = text(route, "kind");
        List<JsonObject> all = collection(text(route, "collection"));
        List<JsonObject> seen = new ArrayList<>(all);
        for (JsonElement also : route.has("also") ? route.getAsJsonArray("also") : new JsonArray()) {
            seen.addAll(collection(also.getAsString()));
        }
        String key = route.has("key") ? text(route, "key") : "id";
        String owner = text(route, "owner");
        List<JsonObject> owned = new ArrayList<>();
        for (JsonObject record : seen) {
            if (owner.isEmpty() || same(text(record, owner), text(params, owner))) {
                owned.add(record);
            }
        }
        switch (kind) {
            case "page":
                return reply(0, "success", page(select(route, owned, params, user), params));
            case "list":
                return reply(0, "success", gson.toJsonTree(select(route, owned, params, user)));
            case "one": {
                List<JsonObject> found = select(route, owned, params, user);
                if (route.has("field")) {
                    return reply(0, "success", found.isEmpty() ? route.get("none") : found.get(0).get(text(route, "field")));
                }
                return reply(0, "success", found.isEmpty() ? null : found.get(0));
            }
            case "count": {
                JsonObject counts = new JsonObject();
                for (Map.Entry<String, JsonElement> group : route.getAsJsonObject("groups").entrySet()) {
                    Map<String, JsonElement> groupParams = new LinkedHashMap<>(params);
                    for (Map.Entry<String, JsonElement> field : group.getValue().getAsJsonObject().entrySet()) {
                        groupParams.put(field.getKey(), field.getValue());
                    }
                    counts.addProperty(group.getKey(), select(route, owned, groupParams, user).size());
                }
                return reply(0, "success", counts);
            }
            case "values": {
                List<JsonElement> values = new ArrayList<>();
                for (JsonObject record : select(route, owned, params, user)) {
                    JsonElement value = record.get(text(route, "field"));
                    if (value != null && !values.contains(value)) {
                        values.add(value);
                    }
                }
                values.sort(StubServer::compare);
                return reply(0, "success", gson.toJsonTree(values));
            }
            case "create": {
                JsonObject record = new JsonObject();
                write(route, record, params, user, null);
                if (route.has("join")) {
                    JsonObject join = route.getAsJsonObject("join");
                    JsonObject other = find(collection(text(join, "collection")), "id", text(params, text(join, "key")));
                    for (Map.Entry<String, JsonElement> field : join.getAsJsonObject("fields").entrySet()) {
                        if (other != null && other.has(field.getValue().getAsString())) {
                            record.add(field.getKey(), other.get(field.getValue().getAsString()));
                        }
                    }
                }
                if (!record.has("id")) {
                    record.addProperty("id", nextId(all));
                }
                all.add(0, record);
                if (route.has("then")) {
                    JsonObject then = route.getAsJsonObject("then");
                    Map<String, JsonElement> where = new LinkedHashMap<>();
                    if (!owner.isEmpty()) {
                        where.put(owner, params.get(owner));
                    }
                    for (Map.Entry<String, JsonElement> field : then.getAsJsonObject("where").entrySet()) {
                        where.put(field.getKey(), field.getValue());
                    }
                    for (JsonObject other : matching(collection(text(then, "collection")), where)) {
                        for (Map.Entry<String, JsonElement> field : then.getAsJsonObject("set").entrySet()) {
                            other.add(field.getKey(), field.getValue());
                        }
                    }
                }
                return reply(0, "success", route.has("field") ? record.get(text(route, "field")) : record);
            }
            case "update":
            case "delete": {
                // Without the key param: all the user's records with an owner, none without.
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject record : owned) {
                    if (params.containsKey(key) ? same(text(record, key), text(params, key)) : !owner.isEmpty()) {
                        found.add(record);
                    }
                }
                if (kind.equals("delete")) {
                    all.removeAll(found);
                    for (JsonElement also : route.has("also") ? route.getAsJsonArray("also") : new JsonArray()) {
                        collection(also.getAsString()).removeAll(found);
                    }
                    return reply(0, "success", null);
                }
                if (found.isEmpty()) {
                    return reply(404, "not found", null);
                }
                for (JsonObject record : found) {
                    write(route, record, params, user, key);
                    if (route.has("inc")) {
                        for (Map.Entry<String, JsonElement> inc : route.getAsJsonObject("inc").entrySet()) {
                            JsonElement value = record.get(inc.getKey());
                            record.addProperty(inc.getKey(), (value == null ? 0 : value.getAsLong()) + inc.getValue().getAsLong());
                        }
                    }
                }
                return reply(0, "success", mine(route, found.get(0), user));
            }
            case "upload":
                for (JsonElement value : params.values()) {
                    if (value.isJsonPrimitive() && value.getAsString().startsWith(url() + "files/")) {
                        return reply(0, "success", value);
                    }
                }
                return reply(1, "no file", null);
            default:
                return user(kind, method, params, user);
        }
    }

    /** The user and login paths; users are the collection "users". */
    private JsonObject user(String kind, String method, Map<String, JsonElement> params, JsonObject user) {
        List<JsonObject> users = collection("users");
        String phone = text(params, "phone");
        JsonObject byPhone = phone.isEmpty() ? null : find(users, "phone", phone);
        boolean codeOk = !phone.isEmpty() && text(params, "code").equals(codes.get(phone));
        switch (kind) {
            case "code": {
                if (phone.isEmpty()) {
                    return reply(1, "请输入手机号", null);
                }
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(phone, code);
                System.out.println("[backend] SMS code for " + phone + ": " + code);
                return reply(0, "验证码已发送", null);
            }
            case "login":
                // type 1: phone and SMS code (a new phone makes a user), 2: phone and password,
                // 3: a third-party id, which answers -110 until a phone is bound to it.
                if (text(params, "type").equals("1")) {
                    if (!codeOk) {
                        return reply(1, "验证码错误", null);
                    }
                    return token(byPhone != null ? byPhone : newUser(params));
                }
                if (text(params, "type").equals("3")) {
                    JsonObject bound = find(users, "openId", text(params, "openId"));
                    if (bound == null) {
                        bound = find(users, "unionId", text(params, "unionId"));
                    }
                    return bound == null ? reply(-110, "请绑定手机号", null) : token(bound);
                }
                if (byPhone == null || !text(byPhone, "password").equals(text(params, "password"))) {
                    return reply(1, "手机号或密码错误", null);
                }
                return token(byPhone);
            case "register":
                if (!codeOk) {
                    return reply(1, "验证码错误", null);
                }
                if (byPhone != null) {
                    return reply(1, "该手机号已注册", null);
                }
                newUser(params);
                return reply(0, "注册成功", null);
            case "password":
                if (byPhone == null) {
                    return reply(1, "该手机号未注册", null);
                }
                if (!codeOk) {
                    return reply(1, "验证码错误", null);
                }
                byPhone.add("password", params.get("password"));
                return reply(0, "success", null);
            case "bind":
                if (!codeOk) {
                    return reply(1, "验证码错误", null);
                }
                if (byPhone == null) {
                    return token(newUser(params));
                }
                byPhone.add("openId", params.get("openId"));
                byPhone.add("unionId", params.get("unionId"));
                return token(byPhone);
            case "phone":
                if (user == null) {
                    return reply(401, "请先登录", null);
                }
                if (!codeOk) {
                    return reply(1, "验证码错误", null);
                }
                if (!text(user, "password").equals(text(params, "password"))) {
                    return reply(1, "密码错误", null);
                }
                user.add("phone", params.get("phone"));
                return reply(0, "success", null);
            case "user": {
                // GET: the logged-in user, with its fields also under "details"; otherwise sets the params on it.
                if (user == null) {
                    return reply(401, "请先登录", null);
                }
                if (!method.equals("GET")) {
                    params.remove("token");
                    set(user, params, "id");
                }
                JsonObject view = user.deepCopy();
                view.remove("password");
                view.remove("token");
                JsonObject details = view.deepCopy();
                details.add("userId", user.get("id"));
                view.add("details", details);
                return reply(0, "success", view);
            }
            default:
                throw new IllegalStateException("unknown kind: " + kind);
        }
    }

    /** Sets the params on the record, all but its key. */
    private static void set(JsonObject record, Map<String, JsonElement> params, String key) {
        for (Map.Entry<String, JsonElement> param : params.entrySet()) {
            if (!param.getKey().equals(key)) {
                record.add(param.getKey(), param.getValue());
            }
        }
    }

    /** Sets the params on the record, all but its key (per-user fields for the user), then the user's fields and the time. */
    private static void write(JsonObject route, JsonObject record, Map<String, JsonElement> params, JsonObject user, String key) {
        JsonObject mine = route.has("mine") ? route.getAsJsonObject("mine") : new JsonObject();
        for (Map.Entry<String, JsonElement> param : params.entrySet()) {
            String name = param.getKey();
            if (name.equals(key) || name.equals(PAGE) || name.equals(SIZE)) {
                continue;
            }
            if (!mine.has(name)) {
                record.add(name, param.getValue());
            } else if (user != null) {
                if (!record.has(text(mine, name))) {
                    record.add(text(mine, name), new JsonObject());
                }
                record.getAsJsonObject(text(mine, name)).add(text(user, "id"), param.getValue());
            }
        }
        if (route.has("user") && user != null) {
            for (Map.Entry<String, JsonElement> field : route.getAsJsonObject("user").entrySet()) {
                record.add(field.getKey(), user.get(field.getValue().getAsString()));
            }
        }
        for (JsonElement field : route.has("now") ? route.getAsJsonArray("now") : new JsonArray()) {
            record.addProperty(field.getAsString(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
    }

    /** The record as the user sees it: each per-user field set to the user's value (0 when none). */
    private static JsonObject mine(JsonObject route, JsonObject record, JsonObject user) {
        if (!route.has("mine")) {
            return record;
        }
        JsonObject view = record.deepCopy();
        for (Map.Entry<String, JsonElement> field : route.getAsJsonObject("mine").entrySet()) {
            JsonElement by = view.remove(field.getValue().getAsString());
            JsonElement value = by == null || user == null ? null : by.getAsJsonObject().get(text(user, "id"));
            view.add(field.getKey(), value == null ? new JsonPrimitive(0) : value);
        }
        return view;
    }

    /** The records that the request asks for, as the user sees them: matched, filtered, sorted and wrapped. */
    private List<JsonObject> select(JsonObject route, List<JsonObject> owned, Map<String, JsonElement> params, JsonObject user) {
        Map<String, JsonElement> plain = new LinkedHashMap<>(params);
        List<String> contains = new ArrayList<>();
        for (JsonElement name : route.has("contains") ? route.getAsJsonArray("contains") : new JsonArray()) {
            contains.add(name.getAsString());
            plain.remove(name.getAsString());
        }
        String near = text(route, "near");
        if (!near.isEmpty()) {
            plain.remove("longitude");
            plain.remove("latitude");
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject record : owned) {
            views.add(mine(route, record, user));
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : matching(views, plain)) {
            boolean keep = true;
            for (String name : contains) {
                keep &= text(params, name).isEmpty() || text(record, name).contains(text(params, name));
            }
            for (String bound : new String[]{"min", "max"}) {
                for (Map.Entry<String, JsonElement> range : route.has(bound) ? route.getAsJsonObject(bound).entrySet() : new JsonObject().entrySet()) {
                    String limit = text(params, range.getKey());
                    String value = text(record, range.getValue().getAsString());
                    keep &= limit.isEmpty() || !value.isEmpty() && new BigDecimal(value).compareTo(new BigDecimal(limit)) * (bound.equals("min") ? 1 : -1) >= 0;
                }
            }
            if (!near.isEmpty() && !text(params, near).isEmpty()) {
                keep &= record.has("latitude") && record.has("longitude") && distance(record.get("latitude").getAsDouble(),
                        record.get("longitude").getAsDouble(), params.get("latitude").getAsDouble(),
                        params.get("longitude").getAsDouble()) <= params.get(near).getAsDouble();
            }
            if (keep) {
                found.add(record);
            }
        }
        if (route.has("sort")) {
            JsonObject sort = route.getAsJsonObject("sort");
            String field = text(sort, text(params, text(sort, "param")));
            if (!field.isEmpty()) {
                String name = field.replace("-", "");
                found.sort((a, b) -> compare(a.get(name), b.get(name)) * (field.startsWith("-") ? -1 : 1));
            }
        }
        if (route.has("wrap")) {
            JsonObject wrap = route.getAsJsonObject("wrap");
            for (int i = 0; i < found.size(); i++) {
                JsonObject other = find(collection(text(wrap, "collection")), "id", text(found.get(i), text(wrap, "key")));
                JsonObject view = other == null ? new JsonObject() : other.deepCopy();
                view.add(text(wrap, "as"), found.get(i));
                found.set(i, view);
            }
        }
        return found;
    }

    /** Kilometres between two points on the earth. */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** Orders two values as numbers when both are, else as text; a missing value comes last. */
    private static int compare(JsonElement a, JsonElement b) {
        String x = a == null || !a.isJsonPrimitive() ? "" : a.getAsString();
        String y = b == null || !b.isJsonPrimitive() ? "" : b.getAsString();
        try {
            return new BigDecimal(x).compareTo(new BigDecimal(y));
        } catch (NumberFormatException e) {
            return x.isEmpty() || y.isEmpty() ? y.length() - x.length() : x.compareTo(y);
        }
    }

    /** Whether every field of want equals (as text) the param of that name. */
    private static boolean matches(JsonObject want, Map<String, JsonElement> params) {
        for (Map.Entry<String, JsonElement> field : want.entrySet()) {
            if (!same(field.getValue().getAsString(), text(params, field.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private JsonObject newUser(Map<String, JsonElement> params) {
        List<JsonObject> users = collection("users");
        JsonObject user = new JsonObject();
        for (Map.Entry<String, JsonElement> param : params.entrySet()) {
            if (!param.getKey().equals("code") && !param.getKey().equals("type")) {
                user.add(param.getKey(), param.getValue());
            }
        }
        user.addProperty("id", nextId(users));
        users.add(user);
        return user;
    }

    /** Logs the user in: data = its token. */
    private static JsonObject token(JsonObject user) {
        if (!user.has("token")) {
            user.addProperty("token", UUID.randomUUID().toString());
        }
        return reply(0, "登录成功", user.get("token"));
    }

    private static JsonObject page(List<JsonObject> found, Map<String, JsonElement> params) {
        int number = params.containsKey(PAGE) ? params.get(PAGE).getAsInt() : 1;
        int size = params.containsKey(SIZE) ? params.get(SIZE).getAsInt() : 10;
        int pages = (found.size() + size - 1) / size;
        List<JsonObject> list = found.subList(Math.min(found.size(), (number - 1) * size), Math.min(found.size(), number * size));
        JsonObject page = new JsonObject();
        page.addProperty("pageNum", number);
        page.addProperty("pageSize", size);
        page.addProperty("size", list.size());
        page.addProperty("total", found.size());
        page.addProperty("pages", pages);
        page.addProperty("prePage", number > 1 ? number - 1 : 0);
        page.addProperty("nextPage", number < pages ? number + 1 : 0);
        page.addProperty("isFirstPage", number == 1);
        page.addProperty("isLastPage", number >= pages);
        page.addProperty("hasPreviousPage", number > 1);
        page.addProperty("hasNextPage", number < pages);
        page.add("list", gson.toJsonTree(list));
        return page;
    }

    private static List<JsonObject> matching(List<JsonObject> all, Map<String, JsonElement> params) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : all) {
            boolean matches = true;
            for (Map.Entry<String, JsonElement> param : params.entrySet()) {
                JsonElement field = record.get(param.getKey());
                JsonElement value = param.getValue();
                if (param.getKey().equals(PAGE) || param.getKey().equals(SIZE) || field == null || value == null
                        || !field.isJsonPrimitive() || !value.isJsonPrimitive() || value.getAsString().isEmpty()) {
                    continue;
                }
                matches &= same(field.getAsString(), value.getAsString());
            }
            if (matches) {
                found.add(record);
            }
        }
        return found;
    }

    private static boolean same(String a, String b) {
        if (a.equals(b)) {
            return true;
        }
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static JsonObject find(List<JsonObject> all, String field, String value) {
        for (JsonObject record : all) {
            if (!value.isEmpty() && value.equals(text(record, field))) {
                return record;
            }
        }
        return null;
    }

    private static long nextId(List<JsonObject> all) {
        long id = 0;
        for (JsonObject record : all) {
            if (record.has("id") && record.get("id").isJsonPrimitive()) {
                id = Math.max(id, record.get("id").getAsLong());
            }
        }
        return id + 1;
    }

    private static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    private static String text(Map<String, JsonElement> params, String name) {
        JsonElement value = params.get(name);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    private static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }

    private static void form(String text, Map<String, JsonElement> params) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int split = pair.indexOf('=');
            String name = URLDecoder.decode(split < 0 ? pair : pair.substring(0, split), "UTF-8");
            params.put(name, new JsonPrimitive(split < 0 ? "" : URLDecoder.decode(pair.substring(split + 1), "UTF-8")));
        }
    }

    /** Text parts become params; a file part is kept and its param is the URL it is served under. */
    private void multipart(byte[] body, String boundary, Map<String, JsonElement> params) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            byte[] value = part.substring(split + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(head, "name");
            String fileName = attribute(head, "filename");
            if (fileName == null) {
                params.put(name, new JsonPrimitive(new String(value, StandardCharsets.UTF_8)));
            } else {
                synchronized (this) {
                    String key = (files.size() + 1) + "-" + fileName.replaceAll("[^A-Za-z0-9._-]", "_");
                    files.put(key, value);
                    params.put(name, new JsonPrimitive(url() + "files/" + key));
                }
            }
        }
    }

    private static String attribute(String head, String name) {
        Matcher matcher = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return matcher.find() ? matcher.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
