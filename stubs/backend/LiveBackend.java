/* Stand-in for the live-class backend: the HTTP paths the live SDK calls (livecore, liveui, chat,
   logger, msgchannel and the player's reports), served on the app backend's HTTP server beside its
   paths, so one base URL (-Ddawei.backend=http://localhost:PORT) serves both: every *.example host
   of com.cytato.livecore.URL and weiduan.utils.Constants reaches it through the SDK's
   BackendRedirect. Answers follow the SDK's models (ApiResult {code, msg, data} where the service
   expects it). Log uploads go to the app backend's OSS stand-in with an STS token from here; the
   socket.io channels are RoomServer's, whose address the channel lookup answers, and the room
   config names the whiteboard's ScribbleServer on this machine while it runs. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import static backend.LiveStore.obj;
import static backend.LiveStore.text;

public class LiveBackend {

    /** The secret the SDK appends when signing the config requests (livecore URL.FC_API_SECRET). */
    private static final String SIGN_SECRET = "FC_API_SECRET_PLACEHOLDER";
    private static final String[] USER_SIGNED = {"client_type", "app_id", "user_id", "user_type", "room_type", "lang"};
    private static final String[] ROOM_SIGNED = {"client_type", "app_id", "room_id", "user_id", "user_type", "lang",
            "room_type", "teacher_id"};

    interface Handler {
        Object handle(Call c) throws Exception;
    }

    /** One request: its parameters (query, form or JSON body), the rest of the path after the route. */
    static class Call {
        final JsonObject p;
        final String tail;
        final String auth;
        final HttpExchange ex;
        final byte[] body;

        Call(JsonObject p, String tail, HttpExchange ex, byte[] body) {
            this.p = p;
            this.tail = tail;
            this.auth = ex.getRequestHeaders().getFirst("Authorization");
            this.ex = ex;
            this.body = body;
        }

        String s(String key) {
            return text(p, key);
        }
    }

    private final LiveStore live;
    private final String base;
    private final Map<String, Handler> routes = new LinkedHashMap<>();

    /** Serves the live paths on the running app backend's server (start it first). */
    public LiveBackend(AppBackend app) {
        HttpServer server = app.server();
        if (server == null) {
            throw new IllegalStateException("start the AppBackend first");
        }
        live = new LiveStore(app.store());
        base = "http://localhost:" + server.getAddress().getPort();
        // entry: user and room config, channel address, class state
        routes.put("/service/ini/user", this::userConfig);
        routes.put("/service/ini/class", this::roomConfig);
        routes.put("/service/chat", this::channelHost);
        routes.put("/lewaijiao/class/join", this::classState);
        routes.put("/client/get/teacher/config", c -> ok(obj("autoreward", false, "beatuty", false,
                "studentmirror", true, "mirror", false)));
        // awards and groups
        routes.put("/nova/lesson/", this::award);
        routes.put("/lesson/group/getaward/", this::groupAward);
        routes.put("/lesson/group/join/", this::joinGroup);
        routes.put("/lesson/smallgroup/list/", this::groups);
        routes.put("/phoenix/live_stream", this::teacherStream);
        // replay
        routes.put("/app/class/replay/allow", this::replayAllowed);
        routes.put("/stream/info", this::replayInfo);
        // interaction results, roll call, speech
        routes.put("/question/result", c -> keep("answers", c, ok(null)));
        routes.put("/roll/", this::rollCall);
        routes.put("/api/interaction/record", c -> keep("interactions", c, obj("status_code", 200)));
        routes.put("/aliyun/voice/access_token", c -> keep("speechTokens", c,
                new JsonPrimitive(live.store().randomText(16))));
        // chat pictures, logs, reports
        routes.put("/file/upload/", this::picture);
        routes.put("/tool/sts/gettoken", this::ossToken);
        routes.put("/tool/clientcontroldebug", c -> keep("logChecks", c, obj("sign", live.uploadLogs() ? 1 : 0)));
        for (String report : new String[] {"common", "device", "critical", "mediaDevice", "netQuality", "player"}) {
            routes.put("/" + report + ".gif", c -> keep("reports", c, null));
        }
        for (String path : routes.keySet()) {
            server.createContext(path, this::handle);
        }
    }

    /** The live data; synchronize on live().store() while the servers run. */
    public LiveStore live() {
        return live;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String route = ex.getHttpContext().getPath();
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Call c = new Call(params(ex.getRequestURI().getRawQuery(), body),
                    URLDecoder.decode(path.substring(Math.min(route.length(), path.length())), "UTF-8"), ex, body);
            Object result;
            synchronized (live.store()) {
                result = routes.get(route).handle(c);
            }
            if (result == null) {
                send(ex, 200, "image/gif", new byte[0]);
            } else {
                send(ex, 200, "application/json; charset=utf-8",
                        LiveStore.GSON.toJson((JsonElement) result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Query and form parameters, and the members of a JSON body whatever its Content-Type says. */
    private static JsonObject params(String query, byte[] body) throws IOException {
        JsonObject p = new JsonObject();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        boolean json = text.startsWith("{");
        for (String form : new String[] {query, json || text.startsWith("--") ? null : text}) {
            if (form == null || form.isEmpty()) {
                continue;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                p.addProperty(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        if (json) {
            JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
        }
        return p;
    }

    private static JsonObject ok(Object data) {
        JsonObject r = obj("code", 0, "msg", "ok");
        if (data != null) {
            r.add("data", LiveStore.GSON.toJsonTree(data));
        }
        return r;
    }

    private static JsonObject fail(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    /** Keeps the request under kind (see LiveStore.records) and answers with answer. */
    private Object keep(String kind, Call c, Object answer) {
        live.records(kind).add(obj("path", c.ex.getRequestURI().getPath(), "params", c.p,
                "authorization", c.auth, "at", System.currentTimeMillis()));
        return answer;
    }

    /** The room named by key when the call's Bearer token opens it, else null. */
    private LiveStore.Room authorized(Call c, String key) {
        LiveStore.Room r = live.room(key);
        return live.opens(c.auth, r) ? r : null;
    }

    /** Whether sign is md5(md5("k1=v1&k2=v2...") + secret) over the keys in String order. */
    private static boolean signed(Call c, String[] keys) throws Exception {
        String[] sorted = keys.clone();
        Arrays.sort(sorted);
        StringBuilder sb = new StringBuilder();
        for (String k : sorted) {
            sb.append(sb.length() == 0 ? "" : "&").append(k).append('=').append(c.s(k));
        }
        return md5(md5(sb.toString()) + SIGN_SECRET).equals(c.s("sign"));
    }

    private static String md5(String text) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    // ---- entry ----

    /** Step 1 of entering: the user's servers, all pointing back at this stand-in. */
    private Object userConfig(Call c) throws Exception {
        if (!signed(c, USER_SIGNED)) {
            return fail(403, "sign error");
        }
        if (live.user(c.s("user_id")) == null) {
            return fail(404, "no such user");
        }
        return ok(obj("businessServerUrl", base, "reportServerUrl", base + "/", "uploadVideoServerUrl", base));
    }

    /** Step 2: the room's settings (stream engine, video sizes, pull lines, replay hosts...). */
    private Object roomConfig(Call c) throws Exception {
        if (!signed(c, ROOM_SIGNED)) {
            return fail(403, "sign error");
        }
        LiveStore.Room r = live.room(c.s("room_id"));
        if (r == null) {
            return fail(404, "no such room");
        }
        String service = text(r.row, "streamService");
        JsonObject pull = obj("url", "rtmp://pull.live.example/live/{sid}", "name", "线路1", "type", "rtmp",
                "weight", 100, "supplier", 3, "lineid", 1);
        JsonArray lines = new JsonArray();
        lines.add(pull);
        JsonObject config = obj("streamService", service == null ? "ZEGO" : service,
                "streamSdkAppId", "1000001", "streamSdkSignKey", "c3RhbmQtaW4tc2lnbi1rZXk=", "streamSdkBusinessType", 0,
                "lianMaiStreamService", "zego", "lianMaiStreamSdkAppId", "1000001",
                "lianMaiStreamSdkSignKey", "c3RhbmQtaW4tc2lnbi1rZXk=", "trtcUserSig", "",
                "lightLevel", false, "smallClassMode", "partial", "isCamera", 1, "mirroring_status", 0,
                "seatResolution", "320*240", "encodedResolution", "640*480", "previewResolution", "480*360",
                "seatFps", "15", "captureFps", "15", "previewCaptureFps", "15",
                "seatCaptureBitrate", "300000", "captureBitrate", "600000", "previewCaptureBitrate", "300000",
                "gatherEncodedResolution", "640*480", "gatherCaptureBitrate", 600000, "gatherCaptureFps", 15,
                "gatherMusicList", new JsonArray(), "new_pull_list", lines,
                "large_stop_connect_student", 6, "large_command_max_student", 6, "large_stop_talk_student", 6,
                "large_online_nums", 0,
                "imPageUrl", "https://web.live.example/chat",
                "randomRollCall", "https://web.live.example/rollcall/index.html",
                "scribbleServerUrl", live.scribblePort() == 0 ? "scribble.live.example" : "localhost",
                "scribbleport", live.scribblePort() == 0 ? "9311" : String.valueOf(live.scribblePort()),
                "newScribble", "0",
                "recordurl", "rtmp://record.live.example/live", "watermark_status", 0);
        if (r.replay != null) {
            String host = r.replay.substring(0, r.replay.lastIndexOf('/'));
            config.addProperty("replayServerUrl", host);
            config.addProperty("vodUrls", host);
        }
        return ok(config);
    }

    /** Step 4: the socket.io address of the room's channels (RoomServer). */
    private Object channelHost(Call c) {
        if (live.room(c.s("l")) == null) {
            return fail(404, "no such room");
        }
        return live.channelHost() == null ? fail(503, "channel server not running") : ok(live.channelHost());
    }

    /** The class state check before entering (liveui JoinRoomResult, not wrapped). */
    private Object classState(Call c) {
        LiveStore.Room r = authorized(c, c.s("id"));
        if (r == null) {
            return obj("status", "fail", "msg", "token invalid");
        }
        int state = live.state(r);
        long start = live.startedAt(r);
        return obj("status", "ok", "data", obj("status", state, "actual_start_time", start == 0 ? "" : String.valueOf(start),
                "actual_end_time", state == LiveStore.OVER ? String.valueOf(live.endedAt(r)) : "",
                "record_mode", r.replay == null ? "1" : "4"));
    }

    // ---- awards and groups ----

    /** Stars of one user (target_id) or of everyone in the room (target_id=all). */
    private Object award(Call c) {
        LiveStore.Room r = live.room(c.tail.replaceFirst("/award$", ""));
        if (r == null) {
            return fail(404, "no such room");
        }
        String target = c.s("target_id");
        if (!"all".equals(target)) {
            Integer n = live.awards(r.id).get(target);
            return ok(obj("count", obj("id", number(target), "count", n == null ? 0 : n)));
        }
        return ok(obj("count", allAwards(r)));
    }

    private Object groupAward(Call c) {
        LiveStore.Room r = authorized(c, c.tail);
        return r == null ? fail(401, "token invalid") : ok(obj("count", allAwards(r)));
    }

    private JsonArray allAwards(LiveStore.Room r) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        r.students.forEach(s -> counts.put(s, 0));
        counts.putAll(live.awards(r.id));
        JsonArray a = new JsonArray();
        counts.forEach((id, n) -> a.add(obj("id", number(id), "count", n)));
        return a;
    }

    private static long number(String id) {
        return id != null && id.matches("\\d{1,18}") ? Long.parseLong(id) : 0;
    }

    /**
     * Group class: puts the caller in a group, as the user its room token was issued to (a seeded
     * room token is known by itself until it joins the channel).
     */
    private Object joinGroup(Call c) {
        LiveStore.Room r = authorized(c, c.tail);
        if (r == null) {
            return fail(401, "token invalid");
        }
        String token = c.auth.replaceFirst("^Bearer ", "");
        String user = text(live.store().find("users", "id", live.store().userOf(token)), "hashCode");
        return ok(obj("group", live.joinGroup(r, user != null ? user : "token:" + token)));
    }

    private Object groups(Call c) {
        LiveStore.Room r = authorized(c, c.tail);
        return r == null ? fail(401, "token invalid") : ok(live.groups(r));
    }

    /** Group class: the teacher's stream and its RTMP address (not wrapped). */
    private Object teacherStream(Call c) {
        LiveStore.Room r = live.room(c.s("we_lesson_id"));
        if (r == null) {
            return obj("status_code", 404);
        }
        String stream = LiveStore.teacherStream(r);
        JsonArray records = new JsonArray();
        records.add(obj("RTMP", "rtmp://pull.live.example/live/" + stream));
        return obj("status_code", 200, "data", obj("teacherLive", obj("streamId", stream, "liveRecords", records)));
    }

    // ---- replay ----

    /** Whether the replay may be watched (not wrapped): meta.code 0 once the class is over and has one. */
    private Object replayAllowed(Call c) {
        LiveStore.Room r = live.room(c.s("lesson_id"));
        JsonObject meta;
        if (r == null) {
            meta = obj("code", 404, "msg", "课程不存在");
        } else if (c.auth != null && !live.opens(c.auth, r)) {
            meta = obj("code", 401, "msg", "无权观看回放");
        } else if (live.state(r) != LiveStore.OVER) {
            meta = obj("code", 1, "msg", "课程未结束");
        } else if (r.replay == null) {
            meta = obj("code", 2, "msg", "回放未生成");
        } else {
            meta = obj("code", 0, "msg", "ok");
        }
        return obj("status_code", 200, "meta", meta);
    }

    /** The replay's play path (the video is <replayServerUrl>/<playUrl>.mp4); status 0 while none. */
    private Object replayInfo(Call c) {
        LiveStore.Room r = authorized(c, c.s("lesson_id"));
        if (r == null) {
            return fail(401, "token invalid");
        }
        if (live.state(r) != LiveStore.OVER || r.replay == null) {
            return ok(obj("status", 0));
        }
        String file = r.replay.substring(r.replay.lastIndexOf('/') + 1).replaceFirst("\\.mp4$", "");
        return ok(obj("status", 1, "playUrl", file));
    }

    private Object rollCall(Call c) {
        LiveStore.Room r = authorized(c, c.s("lesson_id"));
        return r == null ? fail(401, "token invalid") : keep("rollCall", c, ok(null));
    }

    // ---- chat pictures, logs ----

    /** Chat picture (multipart "image"): kept in the OSS stand-in under chat/<room>/...; answers its address. */
    private Object picture(Call c) throws Exception {
        String type = c.ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, byte[]> parts = new LinkedHashMap<>();
        Map<String, String> names = new TreeMap<>();
        multipart(c.body, type, parts, names);
        for (Map.Entry<String, byte[]> e : parts.entrySet()) {
            if (!names.containsKey(e.getKey())) {
                c.p.addProperty(e.getKey(), new String(e.getValue(), StandardCharsets.UTF_8));
            }
        }
        LiveStore.Room r = authorized(c, c.s("lesson_id"));
        if (r == null || !parts.containsKey("image")) {
            return obj("code", 401, "msg", r == null ? "token invalid" : "no image");
        }
        String key = "chat/" + r.id + "/" + live.store().randomText(6) + "_" + names.get("image");
        live.store().objects().put(key, parts.get("image"));
        keep("pictures", c, null);
        return obj("code", 0, "data", obj("oss", "http://media.school.example/" + key));
    }

    /** Splits a multipart/form-data body into its parts (name -> bytes) and file names. */
    private static void multipart(byte[] body, String type, Map<String, byte[]> parts, Map<String, String> names) {
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return;
        }
        byte[] sep = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int headStart = at + sep.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, sep, headStart);
            if (headEnd < 0 || next < 0) {
                return;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            String name = attribute(head, "name");
            if (name != null) {
                parts.put(name, Arrays.copyOfRange(body, headEnd + 4, next - 2));
                String file = attribute(head, "filename");
                if (file != null) {
                    names.put(name, file);
                }
            }
            at = next;
        }
    }

    private static String attribute(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) {
            i = head.indexOf(";" + key + "=\"");
        }
        return i < 0 ? null : head.substring(i + key.length() + 3, head.indexOf('"', i + key.length() + 3));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * STS for the log upload (not wrapped): the OSS server is this stand-in (the app backend's OSS
     * part keeps the PUT objects); the security token is one the OSS stand-in accepts.
     */
    private Object ossToken(Call c) {
        if (c.ex.getRequestHeaders().getFirst("appid") == null || c.s("appuniqid") == null) {
            return obj("status", 403);
        }
        Store store = live.store();
        return obj("status", 200, "OssServer", base, "OssBucket", "dawei", "AccessKeyId", "STS.live-stand-in",
                "AccessKeySecret", store.randomText(16), "SecurityToken", store.issueStsToken(),
                "Expiration", Store.utc(System.currentTimeMillis() + 3600000));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Starts the app backend with the live paths and the room server: arguments HTTP port (default
     * 8080) and socket.io port (default 0 = a free one); serves until killed.
     */
    public static void main(String[] args) throws Exception {
        AppBackend app = new AppBackend();
        int port = app.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        LiveBackend live = new LiveBackend(app);
        int roomPort = new RoomServer(live.live()).start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("App and live backend stand-ins on http://127.0.0.1:" + port + ", room server (socket.io) on "
                + roomPort + ", scribble server on " + live.live().scribblePort()
                + " (start the app with -Ddawei.backend=http://localhost:" + port + ")");
    }
}
