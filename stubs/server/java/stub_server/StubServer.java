// Stand-in for the app's HTTP API server (every path the app's domain beans request, answered in
// the envelope {"status":1,"msg":"…","data":{…}}), for the Aliyun STS token service and OSS bucket
// the avatar is put into (path style /<bucket>/<key>), and for the web pages and files the app
// opens. JDK HttpServer plus Gson, all state in memory, seeded from seed.json beside this class.
// Its SMS is stdout: "SMS to <phone>: <code>".
// Enum codes it assumes (GlobalConstant must match): UserTypeEnum Guest 0, Normal 1, NewRegister 2;
// GenderEnum Neutral 0, Male 1, Female 2; TribeUserTypeEnum Lord 1, Admin 2, Member 3;
// ActivityLevelEnum 1..3; BannerTypeEnum 1, 2; OperationTypeEnum Cancel 0, Continue 1. Enums the app reads by
// name go out as names: RichMediaElement.mediaType, NewPosts.postsType / postProperty (POSTS_TYPES, POST_PROPERTIES).
package stub_server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.net.URI;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Each request goes through handle, which builds a Req from the path, headers, query and any
 * urlencoded or multipart body, then calls dispatch under the server's lock, so requests touch the
 * in-memory state one at a time. dispatch sends bucket PUTs to ossPut, the STS path to sts, .html
 * paths to page and stored GET paths to file. All other paths go to api, which returns the
 * envelope's data, returns null for a 404, or throws Fail, whose status and message fill the
 * envelope. reset rebuilds all state from seed.json, and the constructor calls it, so start
 * returns a seeded server.
 */
public final class StubServer {
    public static final int NORMAL = 1, NEW_REGISTER = 2, CANCEL = 0;
    public static final String BUCKET = "yigang";
    static final List<String> POSTS_TYPES = List.of("", "ImageText", "Audio", "Video"), POST_PROPERTIES = List.of("", "Mood", "Article"); // by code

    public final String base;
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();        // userID → Login fields + password (md5)
    public final Map<String, String> tokens = new ConcurrentHashMap<>();           // tribeToken → userID
    public final Map<String, String> codes = new ConcurrentHashMap<>();            // phone → last verification code
    public final List<JsonObject> tribes = new CopyOnWriteArrayList<>();           // Tribe fields, without members
    public final Map<String, List<JsonObject>> members = new ConcurrentHashMap<>(); // tribeID → {userID, nickName, userIcon, userGender, duty, isOnline}
    public final List<JsonObject> banners = new CopyOnWriteArrayList<>();
    public final List<JsonObject> messages = new CopyOnWriteArrayList<>();
    public final List<JsonObject> posts = new CopyOnWriteArrayList<>();            // NewPosts, newest first
    public final List<JsonObject> resources = new CopyOnWriteArrayList<>();        // resource center videos (RichMediaElement)
    public final List<JsonObject> resourceImages = new CopyOnWriteArrayList<>();   // starresourcelist images / gifs (RichMediaElement)
    public final List<JsonObject> imageCategories = new CopyOnWriteArrayList<>();
    public final List<JsonObject> feedback = new CopyOnWriteArrayList<>();
    public final List<JsonObject> debugLogs = new CopyOnWriteArrayList<>();
    public final List<JsonObject> sendLogs = new CopyOnWriteArrayList<>();         // {event, objectId, userID, time}
    public final Map<String, String> pushClientIds = new ConcurrentHashMap<>();    // userID → push client id
    public final Map<String, JsonObject> pushSettings = new ConcurrentHashMap<>(); // userID → settings as sent
    public final Map<String, Set<String>> upvotes = new ConcurrentHashMap<>();     // objectId → userIDs who upvoted
    public final Map<String, JsonObject> uploads = new ConcurrentHashMap<>();      // _id → {_id, fileUrl, fileName, contentType, size[, width, height]}
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();            // path under base ("files/x.png", "yigang/avatar/…") → bytes
    public final Set<String> stsTokens = ConcurrentHashMap.newKeySet();
    public volatile JsonObject latestVersion;
    private final Map<String, String> lastHeaders = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> headersByPath = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Random random = new SecureRandom();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        reset();
    }

    /** Starts listening on 127.0.0.1:port (0 = any free port); all its threads are daemons. */
    public static StubServer start(int port) throws IOException, InterruptedException {
        StubServer s = new StubServer(port);
        Thread t = new Thread(s.http::start); // the dispatcher thread inherits daemon from its creator
        t.setDaemon(true);
        t.start();
        t.join();
        return s;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        System.out.println("stub server listening on " + s.base);
        Thread.currentThread().join();
    }

    /** Drops all state and reloads seed.json. */
    public synchronized void reset() throws IOException {
        for (Map<?, ?> m : List.of(users, tokens, codes, members, pushClientIds, pushSettings, upvotes, uploads, files, lastHeaders, headersByPath)) m.clear();
        for (List<?> l : List.of(tribes, banners, messages, posts, resources, resourceImages, imageCategories, feedback, debugLogs, sendLogs)) l.clear();
        stsTokens.clear();
        String text;
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
        }
        JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
        seed.getAsJsonArray("users").forEach(e -> users.put(str(e.getAsJsonObject(), "userID"), e.getAsJsonObject()));
        for (JsonElement e : seed.getAsJsonArray("tribes")) {
            JsonObject t = e.getAsJsonObject();
            List<JsonObject> ms = new CopyOnWriteArrayList<>();
            t.remove("members").getAsJsonArray().forEach(m -> ms.add(m.getAsJsonObject()));
            members.put(str(t, "tribeID"), ms);
            tribes.add(t);
        }
        addAll(banners, seed, "banners");
        addAll(messages, seed, "messages");
        addAll(posts, seed, "posts");
        addAll(resources, seed, "resources");
        addAll(resourceImages, seed, "resourceImages");
        addAll(imageCategories, seed, "imageCategories");
        latestVersion = seed.getAsJsonObject("latestVersion");
        Matcher m = Pattern.compile("/files/([\\w.-]+\\.(png|gif))").matcher(text);
        while (m.find()) files.put("files/" + m.group(1), image(m.group(1), m.group(2)));
        files.put("files/app.apk", apk());
        for (List<JsonObject> l : List.of(posts, resources, resourceImages)) l.forEach(this::sizes);
    }

    /** Sets `size` (NewImageInfo / GifElement) of every served imageUrl / gifUrl to the file's byte count. */
    private void sizes(JsonElement e) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(this::sizes);
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        byte[] b = files.get(str(o, o.has("gifUrl") ? "gifUrl" : "imageUrl").replace(base + "/", ""));
        if (b != null) o.addProperty("size", b.length);
        o.entrySet().forEach(x -> sizes(x.getValue()));
    }

    // ---- accessors for tests ----
    public String lastCode(String phone) { return codes.get(phone); }
    public String lastHeader(String name) { return lastHeaders.get(name.toLowerCase()); }
    public String lastHeader(String path, String name) {
        Map<String, String> h = headersByPath.get(path.replaceAll("^/+", ""));
        return h == null ? null : h.get(name.toLowerCase());
    }
    public JsonObject userByPhone(String phone) {
        return users.values().stream().filter(u -> phone.equals(str(u, "phoneNum"))).findFirst().orElse(null);
    }
    public JsonObject tribe(String tribeID) {
        return tribes.stream().filter(t -> tribeID.equals(str(t, "tribeID"))).findFirst().orElse(null);
    }
    public JsonObject member(String tribeID, String userID) {
        List<JsonObject> ms = members.getOrDefault(tribeID, List.of());
        return ms.stream().filter(m -> userID.equals(str(m, "userID"))).findFirst().orElse(null);
    }
    public int upvoteCount(String objectId) { return upvotes.getOrDefault(objectId, Set.of()).size(); }

    // ---- HTTP ----
    private record Part(String fileName, String contentType, byte[] data) {}
    private record Reply(int code, String type, byte[] body, Map<String, String> headers) {}
    private static final class Fail extends Exception {
        final int status;
        Fail(int status, String msg) { super(msg); this.status = status; }
    }
    private final class Req {
        String method, path;
        final Map<String, String> p = new HashMap<>(), h = new HashMap<>();
        final Map<String, Part> parts = new HashMap<>();
        byte[] body;
        String s(String k) { return p.getOrDefault(k, ""); }
        int i(String k, int d) { try { return Integer.parseInt(s(k).trim()); } catch (NumberFormatException e) { return d; } }
        String need(String k) throws Fail { if (s(k).isEmpty()) throw new Fail(0, k + " 不能为空"); return s(k); }
        String token() { return h.getOrDefault("tribetoken", s("tribeToken")); }
        JsonObject user() { String id = tokens.get(token()); return id == null ? null : users.get(id); }
        String who() { JsonObject u = user(); return u == null ? "guest" : str(u, "userID"); }
    }

    private void handle(HttpExchange x) {
        try {
            Req q = new Req();
            q.method = x.getRequestMethod();
            // The OSS SDK sends "//<key>" with the bucket in the Host header, so "//a/b" parses as authority "a"
            URI uri = x.getRequestURI();
            q.path = ((uri.getAuthority() == null ? "" : uri.getAuthority()) + uri.getPath()).replaceAll("^/+", "");
            q.body = x.getRequestBody().readAllBytes();
            x.getRequestHeaders().forEach((k, v) -> q.h.put(k.toLowerCase(), v.get(0)));
            parseForm(q.p, x.getRequestURI().getRawQuery());
            String type = q.h.getOrDefault("content-type", "");
            if (type.contains("x-www-form-urlencoded")) parseForm(q.p, new String(q.body, StandardCharsets.UTF_8));
            if (type.contains("multipart/form-data")) parseMultipart(q, type);
            for (String k : List.of("deviceInfo", "tribeToken")) if (q.p.containsKey(k)) q.h.putIfAbsent(k.toLowerCase(), q.p.get(k));
            lastHeaders.putAll(q.h);
            headersByPath.put(q.path, q.h);
            Reply r;
            synchronized (this) { r = dispatch(q); }
            r.headers.forEach(x.getResponseHeaders()::set);
            // a session cookie for a client that sends none (the app's cookie jar sends it back)
            if (!q.h.getOrDefault("cookie", "").contains("sid=")) x.getResponseHeaders().add("Set-Cookie", "sid=" + hex(8) + "; Path=/");
            x.getResponseHeaders().set("Content-Type", r.type);
            x.sendResponseHeaders(r.code, r.body.length == 0 ? -1 : r.body.length);
            x.getResponseBody().write(r.body);
        } catch (Exception e) {
            e.printStackTrace();
            try { x.sendResponseHeaders(500, -1); } catch (IOException ignored) { }
        } finally {
            x.close();
        }
    }

    private static void parseForm(Map<String, String> into, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(Req q, String type) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(q.body, StandardCharsets.ISO_8859_1); // one char per byte, so files survive
        for (String part : all.split(Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            if (sep < 0) continue;
            String head = part.substring(0, sep), value = part.substring(sep + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher ct = Pattern.compile("(?i)content-type:\\s*(\\S+)").matcher(head);
            if (!name.find()) continue;
            byte[] data = value.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) q.parts.put(name.group(1), new Part(file.group(1), ct.find() ? ct.group(1) : "application/octet-stream", data));
            else q.p.put(name.group(1), new String(data, StandardCharsets.UTF_8));
        }
    }

    private Reply dispatch(Req q) throws Exception {
        if (q.method.equals("PUT") && q.h.getOrDefault("host", "").startsWith(BUCKET + ".")) q.path = BUCKET + "/" + q.path;
        if (q.method.equals("PUT") && q.path.startsWith(BUCKET + "/")) return ossPut(q);
        if (q.path.equals("tribe/user/getSTSToken")) return json(200, sts());
        if (q.path.endsWith(".html")) return page(q);
        if (q.method.equals("GET") && files.containsKey(q.path)) return file(q);
        JsonObject env = new JsonObject();
        try {
            JsonObject data = api(q);
            if (data == null) return new Reply(404, "text/plain", ("no such path: " + q.path).getBytes(StandardCharsets.UTF_8), Map.of());
            env.addProperty("status", 1);
            env.addProperty("msg", "ok");
            env.add("data", data);
        } catch (Fail f) {
            env.addProperty("status", f.status);
            env.addProperty("msg", f.getMessage());
            env.add("data", new JsonObject());
        }
        return json(200, env);
    }

    private static Reply json(int code, JsonObject o) {
        return new Reply(code, "application/json;charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8), Map.of());
    }

    // ---- the API paths ----
    private JsonObject api(Req q) throws Exception {
        JsonObject o = new JsonObject();
        switch (q.path) {
            case "tribe/user/verificationcode" -> {
                String phone = q.need("phone"), code = String.format("%06d", random.nextInt(1_000_000));
                codes.put(phone, code);
                System.out.println("SMS to " + phone + ": " + code);
            }
            case "tribe/user/login" -> { // password login, or register/login with a verification code
                String phone = q.need("phone");
                JsonObject u = userByPhone(phone);
                if (q.p.containsKey("password")) {
                    if (u == null) throw new Fail(300005, "手机号未注册");
                    if (!q.s("password").equalsIgnoreCase(str(u, "password"))) throw new Fail(300007, "密码错误");
                } else {
                    checkCode(phone, q.s("verifcode"));
                    if (u == null) u = newUser(phone, null);
                }
                return login(u, newToken(u));
            }
            case "oauthlogin" -> {
                String uid = q.need("uid"), key = uid.length() < 2 ? "" : md5(md5(uid.substring(0, 2) + uid.substring(uid.length() - 2)));
                if (!key.equals(q.s("encryptionKey"))) throw new Fail(0, "encryptionKey 错误");
                String oauth = q.need("platform") + ":" + uid;
                JsonObject u = users.values().stream().filter(x -> oauth.equals(str(x, "oauth"))).findFirst().orElse(null);
                if (u == null) u = newUser("", oauth);
                return login(u, newToken(u));
            }
            case "tribe/user/completionuserinfo" -> {
                JsonObject u = q.s("phone").isEmpty() ? q.user() : userByPhone(q.s("phone"));
                if (u == null) throw new Fail(300005, "手机号未注册");
                if (q.p.containsKey("verifcode")) checkCode(str(u, "phoneNum"), q.s("verifcode"));
                if (q.p.containsKey("nickName")) u.addProperty("nickName", nick(q));
                if (q.p.containsKey("userGender")) u.addProperty("userGender", q.i("userGender", 0));
                if (str(u, "nickName").isEmpty()) throw new Fail(300006, "昵称不合法");
                u.addProperty("userState", NORMAL);
                return login(u, tokenFor(q, u));
            }
            case "tribe/user/updateuserinfo" -> {
                JsonObject u = users.getOrDefault(q.s("userID"), q.user());
                if (u == null) throw new Fail(300005, "用户不存在");
                u.addProperty("nickName", nick(q));
                u.addProperty("userGender", q.i("userGender", u.get("userGender").getAsInt()));
                if (q.p.containsKey("userIcon")) u.addProperty("userIcon", q.s("userIcon"));
                return login(u, tokenFor(q, u));
            }
            case "tribe/user/autologin" -> { // also the heartbeat's refresh of the user info
                String phone = q.s("phone"), nim = q.s("token");
                JsonObject u = users.values().stream().filter(x -> phone.isEmpty() ? nim.equals(str(x, "token")) : phone.equals(str(x, "phoneNum"))).findFirst().orElse(null);
                if (u == null) throw new Fail(300005, "手机号未注册");
                if (!nim.equals(str(u, "token")) && u != q.user()) throw new Fail(0, "登录已失效");
                return login(u, tokenFor(q, u));
            }
            case "resetpassword" -> {
                JsonObject u = userByPhone(q.need("phone"));
                if (u == null) throw new Fail(300005, "手机号未注册");
                checkCode(q.s("phone"), q.s("verifcode"));
                u.addProperty("password", q.need("newpassword").toLowerCase());
            }
            case "logout" -> tokens.remove(q.token());
            case "" -> o.addProperty("serverTime", System.currentTimeMillis()); // heartbeat
            case "tribe/user/checkUpdate" -> { return latestVersion.deepCopy(); }
            case "tribe/banner/homebannerlist" -> { q.need("bannerType"); return page(q, banners); }
            case "tribe/user/updategetui" -> pushClientIds.put(q.s("userID"), q.s("pushClientID"));
            case "userpushsettings" -> {
                JsonObject set = new JsonObject();
                q.p.forEach((k, v) -> { if (k.startsWith("is")) set.addProperty(k, Boolean.parseBoolean(v)); });
                pushSettings.put(q.who(), set);
                return set;
            }
            case "sendlog" -> {
                o.addProperty("event", q.need("event"));
                o.addProperty("objectId", q.s("objectId"));
                o.addProperty("userID", q.who());
                o.addProperty("time", System.currentTimeMillis());
                sendLogs.add(o);
                return new JsonObject();
            }
            case "senddebulo" -> {
                try { debugLogs.add(JsonParser.parseString(q.need("data")).getAsJsonObject()); }
                catch (RuntimeException e) { throw new Fail(0, "data 不是 JSON"); }
            }
            case "feedback" -> {
                if (q.s("text").isEmpty() && q.s("imageList").isEmpty()) throw new Fail(0, "text 和 imageList 不能同时为空");
                o.addProperty("userID", q.who());
                o.addProperty("text", q.s("text"));
                o.add("imageList", ids(q.s("imageList")));
                o.addProperty("time", System.currentTimeMillis());
                feedback.add(o);
                return new JsonObject();
            }
            case "uploadimage", "uploadaudio", "uploadvideo" -> { return upload(q, q.path.substring(6)); }
            case "tribe/tribeInfo/tribelist" -> { return page(q, tribes.stream().map(t -> tribe(t, q.s("userID"))).toList()); }
            case "tribe/tribeInfo/userjointribelist" -> {
                String id = q.s("userID");
                return page(q, tribes.stream().filter(t -> member(str(t, "tribeID"), id) != null).map(t -> tribe(t, id)).toList());
            }
            case "tribe/tribeInfo/tribememberlist" -> {
                List<JsonObject> ms = members.get(q.need("tribeID"));
                if (ms == null) throw new Fail(300002, "部落不存在");
                JsonObject pg = page(q, ms);
                o.add("adminList", array(ms.stream().filter(m -> m.get("duty").getAsInt() != 3).toList()));
                o.add("userList", pg.get("list"));
                o.addProperty("onlineCount", ms.stream().filter(m -> m.get("isOnline").getAsInt() == 1).count());
                o.addProperty("memberCount", ms.size());
            }
            case "tribe/tribeInfo/tribejoin" -> {
                JsonObject t = tribe(q.need("tribeID")), u = users.get(q.need("userID"));
                if (t == null || u == null) throw new Fail(300002, "部落或用户不存在");
                if (member(q.s("tribeID"), q.s("userID")) == null) {
                    JsonObject m = new JsonObject();
                    m.addProperty("userID", q.s("userID"));
                    m.addProperty("nickName", q.s("nickName").isEmpty() ? str(u, "nickName") : q.s("nickName"));
                    m.addProperty("userIcon", q.s("userIcon").isEmpty() ? str(u, "userIcon") : q.s("userIcon"));
                    m.addProperty("userGender", q.i("userGender", u.get("userGender").getAsInt()));
                    m.addProperty("duty", 3);
                    m.addProperty("isOnline", 1);
                    members.get(q.s("tribeID")).add(m);
                }
                return tribe(t, q.s("userID"));
            }
            case "tribe/tribeInfo/tribeexit" -> {
                JsonObject t = tribe(q.need("tribeID")), m = member(q.s("tribeID"), q.need("userID"));
                if (t == null || m == null) throw new Fail(300002, "不是该部落成员");
                members.get(q.s("tribeID")).remove(m);
                return tribe(t, q.s("userID"));
            }
            case "tribe/tribeInfo/updatetritbeuser" -> {
                JsonObject m = member(q.need("tribeID"), q.need("userID"));
                if (m == null) throw new Fail(300002, "不是该部落成员");
                m.addProperty("nickName", nick(q));
                m.addProperty("userGender", q.i("userGender", m.get("userGender").getAsInt()));
                if (q.p.containsKey("userIcon")) m.addProperty("userIcon", q.s("userIcon"));
                return m.deepCopy();
            }
            case "tribe/getui/contents" -> { return page(q, messages); }
            case "newpostsbytag" -> { q.need("tagId"); return page(q, posts.stream().map(x -> votes(x, q.who())).toList()); }
            case "submitactivity" -> {
                JsonArray contents = new JsonArray();
                if (!q.s("text").isEmpty()) contents.add(element("text", new com.google.gson.JsonPrimitive(q.s("text"))));
                for (JsonElement id : ids(q.s("imageList"))) contents.add(element("image", album(id.getAsString())));
                if (q.p.containsKey("audio")) {
                    JsonObject av = new JsonObject();
                    av.addProperty("mediaUrl", str(upload(q.s("audio")), "fileUrl"));
                    av.addProperty("playLength", q.i("audioLength", 0));
                    contents.add(element("audio", av));
                }
                JsonObject post = post(q, q.need("topicName"), contents, q.i("topicType", 0) == 2 ? "Audio" : "ImageText");
                post.addProperty("topicId", q.need("topicId"));
                post.addProperty("topicType", q.i("topicType", 0));
                o.addProperty("_id", str(post, "_id"));
            }
            case "app/submitnewpost" -> {
                JsonArray contents = new JsonArray();
                try {
                    for (JsonElement e : JsonParser.parseString(q.need("contents")).getAsJsonArray()) {
                        JsonObject c = e.getAsJsonObject();
                        if (c.has("text")) contents.add(element("text", c.get("text")));
                        if (c.has("imageId")) contents.add(element("image", album(c.get("imageId").getAsString())));
                        if (c.has("gifId")) {
                            JsonObject f = upload(c.get("gifId").getAsString()), gif = new JsonObject();
                            gif.addProperty("gifUrl", str(f, "fileUrl"));
                            gif.addProperty("gifCoverImage", str(f, "fileUrl"));
                            for (String k : List.of("width", "height", "size")) if (f.has(k)) gif.add(k, f.get(k));
                            contents.add(element("gif", gif));
                        }
                    }
                } catch (RuntimeException e) { throw new Fail(0, "contents 格式错误"); }
                String type = byCode(POSTS_TYPES, q.i("postsType", 0)), prop = byCode(POST_PROPERTIES, q.i("postProperty", 0));
                if (type.isEmpty() || prop.isEmpty()) throw new Fail(0, "postsType / postProperty 错误");
                JsonObject post = post(q, q.s("title"), contents, type);
                post.addProperty("postProperty", prop);
                if (!q.s("coverImageId").isEmpty()) {
                    post.add("coverImage", album(q.s("coverImageId")));
                    post.addProperty("coverImageUrl", str(upload(q.s("coverImageId")), "fileUrl"));
                }
                if (!q.s("channelId").isEmpty()) post.addProperty("channelId", q.s("channelId"));
                o.add("post", post.deepCopy());
            }
            case "starresourcecenter" -> {
                o.add("bannerList", array(banners));
                o.add("videoList", array(resources.stream().map(x -> votes(x, q.who())).toList()));
                o.add("imageCategoryList", array(imageCategories));
            }
            case "starresourcelist" -> { return page(q, resourceImages.stream().map(x -> votes(x, q.who())).toList()); }
            case "app/upvote" -> {
                String id = q.need("objectId"), who = q.who();
                if (q.i("objectType", 0) < 1 || q.i("objectType", 0) > 2) throw new Fail(0, "objectType 错误"); // UpVoteTargetTypeEnum Post 1, Resources 2
                Set<String> s = upvotes.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
                if (q.i("operationType", 1) == CANCEL) s.remove(who); else s.add(who);
                o.addProperty("objectId", id);
                o.addProperty("upvoteNum", s.size());
                o.addProperty("isUpvote", s.contains(who));
            }
            default -> { return null; }
        }
        return o;
    }

    private void checkCode(String phone, String code) throws Fail {
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw new Fail(510004, "验证码错误");
    }

    private static String nick(Req q) throws Fail {
        String n = q.s("nickName").trim();
        if (n.isEmpty() || n.length() > 20) throw new Fail(300006, "昵称不合法");
        return n;
    }

    private JsonObject newUser(String phone, String oauth) {
        int id = users.keySet().stream().mapToInt(Integer::parseInt).max().orElse(10000) + 1;
        JsonObject u = new JsonObject();
        u.addProperty("userID", "" + id);
        u.addProperty("phoneNum", phone);
        u.addProperty("token", hex(16)); // the IM token
        u.addProperty("nickName", "");
        u.addProperty("userIcon", "");
        u.addProperty("userGender", 0);
        u.addProperty("userState", NEW_REGISTER);
        if (oauth != null) u.addProperty("oauth", oauth);
        users.put("" + id, u);
        return u;
    }

    private String newToken(JsonObject u) {
        String t = hex(16);
        tokens.put(t, str(u, "userID"));
        return t;
    }

    private String tokenFor(Req q, JsonObject u) { return q.user() == u ? q.token() : newToken(u); }

    private static JsonObject login(JsonObject u, String tribeToken) {
        JsonObject o = u.deepCopy();
        o.remove("password");
        o.remove("oauth");
        o.addProperty("tribeToken", tribeToken);
        return o;
    }

    /** A tribe as user viewer sees it: counts, its members (userList), haveJoin and the viewer's tribe card. */
    private JsonObject tribe(JsonObject t, String viewer) {
        JsonObject o = t.deepCopy();
        List<JsonObject> ms = members.get(str(t, "tribeID"));
        long online = ms.stream().filter(m -> m.get("isOnline").getAsInt() == 1).count();
        JsonArray list = new JsonArray();
        ms.forEach(m -> list.add(onlineUser(m)));
        JsonObject me = member(str(t, "tribeID"), viewer);
        o.addProperty("memberCount", ms.size());
        o.addProperty("onlineCount", online);
        o.addProperty("haveJoin", me == null ? 0 : 1);
        o.add("userList", list);
        if (me != null) o.add("tribeUserInfo", onlineUser(me));
        if (o.has("chatRoomInfo")) o.getAsJsonObject("chatRoomInfo").addProperty("memberOnlineCount", "" + online);
        return o;
    }

    private static JsonObject onlineUser(JsonObject m) {
        JsonObject o = new JsonObject();
        for (String k : List.of("userID", "nickName", "userIcon", "userGender")) o.add(k, m.get(k));
        return o;
    }

    private JsonObject page(Req q, List<JsonObject> all) {
        int off = Math.max(0, q.i("offset", 0)), end = Math.min(all.size(), off + Math.max(1, q.i("limit", 20)));
        JsonObject o = new JsonObject();
        o.add("list", array(off < end ? all.subList(off, end) : List.of()));
        o.addProperty("total", all.size());
        o.addProperty("isLastPage", end >= all.size());
        o.addProperty("nextOffset", Math.max(off, end));
        return o;
    }

    private static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        l.forEach(e -> a.add(e.deepCopy()));
        return a;
    }

    private static JsonArray ids(String csv) {
        JsonArray a = new JsonArray();
        for (String s : csv.split(",")) if (!s.isBlank()) a.add(s.trim());
        return a;
    }

    private JsonObject votes(JsonObject x, String who) {
        JsonObject o = x.deepCopy();
        o.addProperty("upvoteNum", upvoteCount(str(x, "_id")));
        o.addProperty("isUpvote", upvotes.getOrDefault(str(x, "_id"), Set.of()).contains(who));
        return o;
    }

    private JsonObject post(Req q, String title, JsonArray contents, String postsType) {
        JsonObject p = new JsonObject(), u = q.user();
        p.addProperty("_id", hex(12));
        if (u != null) p.add("publisher", onlineUser(u));
        p.addProperty("time", System.currentTimeMillis());
        p.addProperty("title", title);
        p.addProperty("postsType", postsType);
        p.add("contents", contents);
        posts.add(0, p);
        return p;
    }

    /** A RichMediaElement: mediaType by name (text → Text, gif → GIF, …) plus its payload under key. */
    private static JsonObject element(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.addProperty("mediaType", key.equals("gif") ? "GIF" : Character.toUpperCase(key.charAt(0)) + key.substring(1));
        o.add(key, value);
        return o;
    }

    private JsonObject upload(String id) throws Fail {
        JsonObject f = uploads.get(id);
        if (f == null) throw new Fail(300002, "文件不存在: " + id);
        return f;
    }

    private JsonObject album(String id) throws Fail {
        JsonObject f = upload(id), img = new JsonObject(), album = new JsonObject();
        img.addProperty("imageUrl", str(f, "fileUrl"));
        for (String k : List.of("width", "height", "size")) if (f.has(k)) img.add(k, f.get(k));
        for (String k : List.of("smallImage", "mediumImage", "largeImage")) album.add(k, img);
        return album;
    }

    private JsonObject upload(Req q, String field) throws Fail {
        Part f = q.parts.get(field);
        if (f == null) throw new Fail(0, field + " 文件缺失");
        String id = hex(12), name = f.fileName.isEmpty() ? field : f.fileName, path = "files/" + id + "-" + name.replaceAll("[^\\w.-]", "_");
        files.put(path, f.data);
        JsonObject o = new JsonObject();
        o.addProperty("_id", id);
        o.addProperty("fileUrl", base + "/" + path);
        JsonObject info = o.deepCopy();
        info.addProperty("fileName", name);
        info.addProperty("contentType", f.contentType);
        info.addProperty("size", f.data.length);
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(f.data));
            if (img != null) { info.addProperty("width", img.getWidth()); info.addProperty("height", img.getHeight()); }
        } catch (IOException ignored) { }
        uploads.put(id, info);
        return o;
    }

    // ---- STS, OSS, pages and files ----
    private JsonObject sts() {
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", 200);
        o.addProperty("AccessKeyId", "STS." + hex(8));
        o.addProperty("AccessKeySecret", hex(16));
        o.addProperty("SecurityToken", hex(24));
        o.addProperty("Expiration", Instant.now().plus(1, ChronoUnit.HOURS).truncatedTo(ChronoUnit.SECONDS).toString());
        stsTokens.add(o.get("SecurityToken").getAsString());
        return o;
    }

    private Reply ossPut(Req q) throws Exception {
        // Real OSS rejects a PUT whose Authorization signature does not match the STS secret, or
        // whose token has expired. Here only the x-oss-security-token header is checked: any token
        // that sts() ever issued is accepted with any signature, and the Expiration sent with it
        // is never enforced.
        if (!stsTokens.contains(q.h.getOrDefault("x-oss-security-token", ""))) {
            String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidAccessKeyId</Code><Message>unknown security token</Message></Error>";
            return new Reply(403, "application/xml", xml.getBytes(StandardCharsets.UTF_8), Map.of());
        }
        files.put(q.path, q.body);
        Map<String, String> h = Map.of("ETag", "\"" + md5(q.body).toUpperCase() + "\"", "x-oss-request-id", hex(12));
        // With x-oss-callback, real OSS decodes that header, posts to the callback URL it names
        // and relays that server's answer. Here the header's content is ignored, nothing is
        // posted, and the stub builds the app server's envelope itself from the object key.
        if (!q.h.containsKey("x-oss-callback")) return new Reply(200, "application/xml", new byte[0], h);
        JsonObject data = new JsonObject(), env = new JsonObject(); // what the app server's callback answers
        data.addProperty("_id", q.path.substring(BUCKET.length() + 1));
        data.addProperty("fileUrl", base + "/" + q.path);
        env.addProperty("status", 1);
        env.addProperty("msg", "ok");
        env.add("data", data);
        return new Reply(200, "application/json", env.toString().getBytes(StandardCharsets.UTF_8), h);
    }

    private Reply page(Req q) {
        String title = switch (q.path) {
            case "userProtocol.html" -> "用户协议";
            case "privacyPolicy.html" -> "隐私政策";
            case "feedBack.html" -> "意见反馈";
            default -> null;
        };
        if (title == null) return new Reply(404, "text/plain", new byte[0], Map.of());
        String body = "<h1>" + title + "</h1><p>" + title + " (stub server)</p>";
        if (q.path.equals("feedBack.html")) {
            body += "<form method=\"post\" action=\"/feedback\"><input type=\"hidden\" name=\"tribeToken\" value=\""
                    + q.s("tribeToken").replaceAll("[^\\w-]", "") + "\"><textarea name=\"text\"></textarea><button>提交</button></form>";
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>" + body + "</body></html>";
        return new Reply(200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8), Map.of());
    }

    private Reply file(Req q) {
        byte[] b = files.get(q.path);
        String type = Optional.ofNullable(URLConnection.guessContentTypeFromName(q.path)).orElse("application/octet-stream");
        // Standard HTTP ranges may carry an end ("bytes=0-99") or a suffix ("bytes=-500"). Here
        // only the start of "bytes=N-" is read, and the reply always runs to the last byte. A
        // start at or past the file's length falls back to a full 200 reply, where real servers
        // answer 416.
        Matcher range = Pattern.compile("bytes=(\\d+)-").matcher(q.h.getOrDefault("range", ""));
        if (range.find() && Integer.parseInt(range.group(1)) < b.length) {
            int from = Integer.parseInt(range.group(1));
            return new Reply(206, type, Arrays.copyOfRange(b, from, b.length), Map.of("Content-Range", "bytes " + from + "-" + (b.length - 1) + "/" + b.length));
        }
        return new Reply(200, type, b, Map.of());
    }

    private static byte[] image(String name, String format) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.85f);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }

    private byte[] apk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write(("versionName=" + str(latestVersion, "appVersionName") + " versionCode=" + str(latestVersion, "appVersionCode")).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return out.toByteArray();
    }

    // ---- small helpers ----
    private static void addAll(List<JsonObject> into, JsonObject seed, String key) {
        seed.getAsJsonArray(key).forEach(e -> into.add(e.getAsJsonObject()));
    }

    private static String byCode(List<String> names, int code) { return code > 0 && code < names.size() ? names.get(code) : ""; }

    static String str(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    static String md5(String s) { return md5(s.getBytes(StandardCharsets.UTF_8)); }

    static String md5(byte[] b) {
        try { return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(b)); }
        catch (Exception e) { throw new IllegalStateException(e); }
    }
}
