/* Stand-in for the live-class backend: the socket.io server of the class channels, on
   netty-socketio (socket.io 1.x/2.x protocol, which io.socket client 1.0.0 speaks). Namespace
   /control carries the room messages (msgchannel ChannelService): authenticate with the room
   token, join_room / leave_room with online counts, "stream" messages relayed to the room or to
   one user and kept for history_message / cache_message, netstate talker messages. Namespace /chat
   carries the chat (ChatChannelService): messages relayed to the room and kept as its history,
   get_notice. The room's teacher is played by the server: present while the class is on, it
   answers a student's "join" with its joinAck and its stream (and, where the lesson says "doodle",
   lets the student draw on the whiteboard), and the test hooks below speak for it. The room's
   whiteboard server (ScribbleServer) starts and stops with it. Room data lives in LiveStore
   (synchronized on the app's Store). */
package backend;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIONamespace;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static backend.LiveStore.obj;
import static backend.LiveStore.text;

public class RoomServer {

    /** One socket in a namespace: who it is and where, once authenticated. */
    private static class Member {
        final SocketIOClient client;
        LiveStore.Room room;
        String uuid;
        String userId;
        String token;
        String instId;
        JsonObject info;
        boolean joined;

        Member(SocketIOClient client) {
            this.client = client;
        }
    }

    private final LiveStore live;
    private final Object lock;
    private final ObjectMapper mapper = new ObjectMapper();
    private final Map<UUID, Member> control = new LinkedHashMap<>();
    private final Map<UUID, Member> chat = new LinkedHashMap<>();
    private final Map<String, Map<String, JsonObject>> streams = new LinkedHashMap<>();
    private final Map<String, Set<String>> handUps = new LinkedHashMap<>();
    private SocketIOServer server;
    private int sequence;
    private final ScribbleServer scribbles;

    public RoomServer(LiveStore live) {
        this.live = live;
        this.lock = live.store();
        this.scribbles = new ScribbleServer(live);
    }

    /**
     * Starts on 127.0.0.1:port (0 = a free port) and returns the port; the channel lookup
     * (service/chat) then answers http://localhost:port.
     */
    public synchronized int start(int port) throws IOException {
        if (port == 0) {
            try (ServerSocket probe = new ServerSocket(0)) {
                port = probe.getLocalPort();
            }
        }
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        server = new SocketIOServer(config);
        SocketIONamespace ns = server.addNamespace("/control");
        on(ns, "authenticate", (m, d, ack) -> authenticate(m, d));
        on(ns, "join_room", this::joinControl);
        on(ns, "leave_room", (m, d, ack) -> leave(control, m, ack));
        on(ns, "stream", this::stream);
        on(ns, "netstate", this::netState);
        on(ns, "cache_message", this::cached);
        on(ns, "history_message", this::roomHistory);
        ns.addDisconnectListener(c -> gone(control, c));
        SocketIONamespace cs = server.addNamespace("/chat");
        on(cs, "authenticate", (m, d, ack) -> authenticate(m, d));
        on(cs, "join_room", this::joinChat);
        on(cs, "leave_room", (m, d, ack) -> leave(chat, m, ack));
        on(cs, "message", this::chatMessage);
        on(cs, "history_message", this::chatHistory);
        on(cs, "get_notice", this::notice);
        cs.addDisconnectListener(c -> gone(chat, c));
        server.start();
        scribbles.start(0);
        synchronized (lock) {
            live.setChannelHost("http://localhost:" + port);
        }
        return port;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop();
            scribbles.stop();
            server = null;
            synchronized (lock) {
                live.setChannelHost(null);
                control.clear();
                chat.clear();
            }
        }
    }

    private interface Handler {
        void handle(Member m, JsonObject data, AckRequest ack);
    }

    /** Registers an event of a namespace; handlers run under the store's lock with the sender's Member. */
    private void on(SocketIONamespace ns, String event, Handler h) {
        Map<UUID, Member> members = "/chat".equals(ns.getName()) ? chat : control;
        ns.addEventListener(event, JsonNode.class, (client, node, ack) -> {
            JsonElement e = node == null ? null : JsonParser.parseString(node.toString());
            JsonObject data = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            synchronized (lock) {
                Member m = members.computeIfAbsent(client.getSessionId(), k -> new Member(client));
                if (m.room != null && !"authenticate".equals(event)) {
                    live.records("sent").add(obj("namespace", ns.getName(), "event", event, "room", m.room.id,
                            "userid", m.userId, "data", data, "at", System.currentTimeMillis()));
                }
                h.handle(m, data, ack);
            }
        });
    }

    private void emit(Member m, String event, JsonObject data) {
        try {
            m.client.sendEvent(event, mapper.readTree(data.toString()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void ack(AckRequest ack, JsonObject data) {
        if (ack.isAckRequested()) {
            try {
                ack.sendAckData(mapper.readTree(data.toString()));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis());
    }

    // ---- both namespaces ----

    /** The room token (or "Bearer" token) must open the room and the user must belong to it. */
    private void authenticate(Member m, JsonObject d) {
        LiveStore.Room room = live.room(text(d, "room"));
        String user = text(d, "userid");
        if (room == null || user == null || !live.opens(text(d, "token"), room) || !live.admits(room, user)) {
            emit(m, "unauthenticated", obj("message", "authentication failed"));
            return;
        }
        m.room = room;
        m.uuid = text(d, "room");
        m.userId = user;
        m.token = text(d, "token").replaceFirst("^Bearer ", "");
        m.instId = text(d, "instid");
        emit(m, "authenticated", new JsonObject());
    }

    /** The join_room request must name the room and user the socket authenticated for. */
    private boolean admitted(Member m, JsonObject d) {
        return m.room != null && m.uuid.equals(text(d, "room")) && m.userId.equals(text(d, "userid"));
    }

    private List<Member> inRoom(Map<UUID, Member> members, String roomId) {
        List<Member> out = new ArrayList<>();
        for (Member m : members.values()) {
            if (m.joined && m.room.id.equals(roomId)) {
                out.add(m);
            }
        }
        return out;
    }

    /** Users in the room on the room channel, the teacher counted while the class is on. */
    private int onlineCount(LiveStore.Room room) {
        Set<String> users = new LinkedHashSet<>();
        inRoom(control, room.id).forEach(x -> users.add(x.userId));
        if (live.state(room) == LiveStore.ONGOING) {
            users.add(room.teacherId);
        }
        return users.size();
    }

    private static int role(String role) {
        switch (role == null ? "" : role) {
            case "teacher":
            case "1":
                return 1;
            case "assistant":
            case "3":
                return 3;
            case "parent":
            case "4":
                return 4;
            default:
                return 2;
        }
    }

    /** Who a member is, as the join_room, leave_room and offline events tell the others. */
    private JsonObject userEvent(Member m, Map<UUID, Member> members) {
        JsonObject u = obj("userid", m.userId, "username", text(m.info, "username"), "role", role(text(m.info, "role")),
                "avatar", text(m.info, "avatar"));
        if (members == control) {
            u.addProperty("onlinecounts", onlineCount(m.room));
        }
        return u;
    }

    private void leave(Map<UUID, Member> members, Member m, AckRequest ack) {
        if (!m.joined) {
            ack(ack, obj("code", 1, "msg", "not in room"));
            return;
        }
        m.joined = false;
        ack(ack, obj("code", 0, "msg", "", "data", obj("unixtime", now(), "onlinecounts", onlineCount(m.room))));
        inRoom(members, m.room.id).forEach(x -> emit(x, "leave_room", userEvent(m, members)));
    }

    /** A socket went away: a member still in its room is "offline" to the others. */
    private void gone(Map<UUID, Member> members, SocketIOClient client) {
        synchronized (lock) {
            Member m = members.remove(client.getSessionId());
            if (m != null && m.joined) {
                m.joined = false;
                if (members == control && !isOnline(m.room.id, m.userId)) {
                    handUps(m.room.id).remove(m.userId);
                }
                inRoom(members, m.room.id).forEach(x -> emit(x, "offline", userEvent(m, members)));
            }
        }
    }

    private boolean isOnline(String roomId, String userId) {
        for (Member x : inRoom(control, roomId)) {
            if (x.userId.equals(userId)) {
                return true;
            }
        }
        return false;
    }

    // ---- /control ----

    private void joinControl(Member m, JsonObject d, AckRequest ack) {
        if (!admitted(m, d)) {
            ack(ack, obj("code", 1, "msg", "not authenticated"));
            return;
        }
        // one socket per user in a room: an older one is told to leave
        for (Member old : inRoom(control, m.room.id)) {
            if (old != m && old.userId.equals(m.userId)) {
                old.joined = false;
                emit(old, "force_exit", new JsonObject());
            }
        }
        // a group class names the group as "<classUUID>_<group_id>"
        String group = text(d, "groupId") == null ? "" : text(d, "groupId").replaceFirst(".*_", "");
        if (group.matches("\\d{1,9}")) {
            live.groupOf(m.room.id).remove("token:" + m.token);
            live.groupOf(m.room.id).put(m.userId, Integer.parseInt(group));
        }
        m.info = d;
        m.joined = true;
        keepClassStart(m.room);
        ack(ack, obj("code", 0, "msg", "", "data", obj("unixtime", now(), "onlinecounts", onlineCount(m.room))));
        for (Member x : inRoom(control, m.room.id)) {
            if (x != m) {
                emit(x, "join_room", userEvent(m, control));
            }
        }
    }

    /** A room on by its timetable keeps the class start at its start time, as a started class's history does. */
    private void keepClassStart(LiveStore.Room room) {
        for (JsonObject e : live.messages(room.id)) {
            if ("class".equals(text(e.getAsJsonObject("resp"), "mtype"))) {
                return;
            }
        }
        if (live.state(room) == LiveStore.ONGOING) {
            JsonObject resp = teacherResp(room, "class", obj("roomId", room.id, "cmdtype", "start"));
            resp.addProperty("unixtime", String.valueOf(live.startedAt(room)));
            keep(room, resp, room.teacherId, "", true);
        }
    }

    /**
     * A client's message: kept, relayed to its target (or to everyone else when targetid is
     * empty), and read for the room state (streams, hand-ups); the teacher's part is played here.
     */
    private void stream(Member m, JsonObject d, AckRequest ack) {
        if (!m.joined) {
            ack(ack, obj("code", 1, "msg", "not in room"));
            return;
        }
        String target = text(d, "targetid") == null ? "" : text(d, "targetid");
        JsonObject resp = obj("uuid", text(d, "uuid"), "mtype", text(d, "mtype"), "message", text(d, "message"),
                "unixtime", now(), "cache", false);
        relay(m.room, resp, m.userId, target, "1".equals(text(d, "save")));
        ack(ack, obj("code", 0, "msg", "", "data", obj("uuid", text(d, "uuid"), "unixtime", resp.get("unixtime"))));
        JsonObject payload = parse(text(d, "message"));
        if (payload != null) {
            roomState(m, payload);
        }
    }

    private static JsonObject parse(String text) {
        try {
            JsonElement e = text == null ? null : JsonParser.parseString(text);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Keeps a message in the room's log (the history the app asks for on joining), for its target or all (""). */
    private void keep(LiveStore.Room room, JsonObject resp, String from, String target, boolean save) {
        live.messages(room.id).add(obj("resp", resp, "from", from, "target", target, "save", save));
    }

    /** Keeps a message in the room's log and sends it to its target, or to all but the sender. */
    private void relay(LiveStore.Room room, JsonObject resp, String from, String target, boolean save) {
        keep(room, resp, from, target, save);
        for (Member x : inRoom(control, room.id)) {
            if (target.isEmpty() ? !x.userId.equals(from) : x.userId.equals(target)) {
                emit(x, "stream", resp);
            }
        }
    }

    private void roomState(Member m, JsonObject p) {
        String roomId = m.room.id;
        String actor = text(p, "actorId") == null ? m.userId : text(p, "actorId");
        switch (text(p, "api") == null ? "" : text(p, "api")) {
            case "join":
                if (live.state(m.room) == LiveStore.ONGOING) {
                    teacherGreets(m);
                }
                break;
            case "addStream":
                streams(roomId).put(text(p, "streamUrl"), p);
                break;
            case "removeStream":
                streams(roomId).remove(text(p, "streamUrl"));
                break;
            case "updateStreamDeviceStatus": {
                JsonObject s = streams(roomId).get(text(p, "streamUrl"));
                if (s != null) {
                    s.addProperty("1".equals(text(p, "streamType")) ? "videoStatus" : "audioStatus", text(p, "status"));
                }
                break;
            }
            case "leave":
                streams(roomId).values().removeIf(s -> actor.equals(text(s, "actorId")));
                handUps(roomId).remove(actor);
                break;
            case "userState": {
                JsonObject states = p.has("states") && p.get("states").isJsonObject() ? p.getAsJsonObject("states") : null;
                if (states != null && "handup".equals(text(states, "cmd"))) {
                    if ("1".equals(text(states, "result"))) {
                        handUps(roomId).add(actor);
                    } else {
                        handUps(roomId).remove(actor);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /** The teacher answers a student's join: its joinAck and its stream, to that student only. */
    private void teacherGreets(Member m) {
        JsonObject ack = teacherActor(m.room, m, "joinAck");
        ack.addProperty("version", "4");
        relay(m.room, teacherResp(m.room, "stream", ack), m.room.teacherId, m.userId, false);
        relay(m.room, teacherResp(m.room, "stream", teacherStream(m.room, m)), m.room.teacherId, m.userId, false);
        if (m.room.row.has("doodle") && m.room.row.get("doodle").getAsBoolean()) { // the lesson's students may draw
            JsonObject authorize = obj("api", "userState", "actorId", m.userId, "states", obj("cmd", "authorize", "result", 1));
            // kept for the history the student asks for next, after the kept class start (which takes drawing away)
            keep(m.room, teacherResp(m.room, "stream", authorize), m.room.teacherId, m.userId, true);
        }
    }

    private JsonObject teacherActor(LiveStore.Room room, Member to, String api) {
        return obj("api", api, "actorId", room.teacherId, "actorName", room.teacherName, "actorType", "teacher",
                "appId", to == null ? "0" : to.instId, "roomId", to == null ? room.id : to.uuid);
    }

    private JsonObject teacherStream(LiveStore.Room room, Member to) {
        String stream = LiveStore.teacherStream(room);
        JsonObject s = teacherActor(room, to, "addStream");
        s.addProperty("streamUrl", stream);
        s.addProperty("teacherStreamUrl", stream);
        s.addProperty("screenStreamUrl", "");  // no courseware stream: the teacher is on the platform
        s.addProperty("streamType", 3);
        s.addProperty("playMode", "0");
        String service = text(room.row, "streamService");
        s.addProperty("streamService", service == null ? "zego" : service.toLowerCase());
        s.addProperty("version", 1);
        return s;
    }

    /** A message from the room's teacher as receivers get it. */
    private JsonObject teacherResp(LiveStore.Room room, String mtype, JsonObject payload) {
        return obj("uuid", room.teacherId + "_1_" + (++sequence) + "_" + now(), "mtype", mtype,
                "message", payload.toString(), "unixtime", now(), "cache", false);
    }

    private void netState(Member m, JsonObject d, AckRequest ack) {
        if (!m.joined || !"streamtalker".equalsIgnoreCase(text(d, "mtype"))) {
            return;
        }
        String target = text(d, "targetid") == null ? "" : text(d, "targetid");
        for (Member x : inRoom(control, m.room.id)) {
            if (target.isEmpty() ? x != m : x.userId.equals(target)) {
                emit(x, "netstate", obj("mtype", text(d, "mtype"), "uuid", text(d, "uuid"), "index", text(d, "index"),
                        "message", text(d, "message")));
            }
        }
    }

    /** After a rejoin: the messages for this user after the last one it saw, marked cache, then the ack. */
    private void cached(Member m, JsonObject d, AckRequest ack) {
        if (m.joined) {
            boolean after = false;
            for (JsonObject e : live.messages(m.room.id)) {
                JsonObject resp = e.getAsJsonObject("resp");
                if (after && forMember(e, m)) {
                    JsonObject copy = resp.deepCopy();
                    copy.addProperty("cache", true);
                    emit(m, "stream", copy);
                }
                after |= resp.has("uuid") && resp.get("uuid").getAsString().equals(text(d, "uuid"));
            }
        }
        ack(ack, obj("code", 0, "msg", ""));
    }

    private static boolean forMember(JsonObject entry, Member m) {
        String target = text(entry, "target");
        return target.isEmpty() ? !m.userId.equals(text(entry, "from")) : m.userId.equals(target);
    }

    /** The room's kept messages (save "1") meant for this user, oldest first. */
    private void roomHistory(Member m, JsonObject d, AckRequest ack) {
        JsonArray list = new JsonArray();
        if (m.joined) {
            for (JsonObject e : live.messages(m.room.id)) {
                if (e.get("save").getAsBoolean() && forMember(e, m)) {
                    list.add(e.get("resp"));
                }
            }
        }
        ack(ack, obj("code", 0, "msg", "", "data", obj("history_list", list)));
    }

    // ---- /chat ----

    private void joinChat(Member m, JsonObject d, AckRequest ack) {
        if (!admitted(m, d)) {
            ack(ack, obj("code", 1, "msg", "not authenticated"));
            return;
        }
        m.info = d;
        m.joined = true;
        ack(ack, obj("code", 0, "msg", "", "data", obj("unixtime", now())));
        for (Member x : inRoom(chat, m.room.id)) {
            if (x != m) {
                emit(x, "join_room", userEvent(m, chat));
            }
        }
    }

    /** A chat message or picture: kept as the room's chat history and sent to everyone else in the room. */
    private void chatMessage(Member m, JsonObject d, AckRequest ack) {
        if (!m.joined) {
            ack(ack, obj("code", 1, "msg", "not in room"));
            return;
        }
        JsonObject item = obj("uuid", text(d, "uuid"), "mtype", text(d, "mtype"), "message", text(d, "message"),
                "unixtime", now(), "userid", m.userId, "username", text(m.info, "username"),
                "role", role(text(m.info, "role")), "avatar", text(m.info, "avatar"), "cache", false);
        sendChat(m.room, item, m);
        ack(ack, obj("code", 0, "msg", "", "data", obj("uuid", text(d, "uuid"), "unixtime", item.get("unixtime"))));
    }

    private void sendChat(LiveStore.Room room, JsonObject item, Member from) {
        live.chat(room.id).add(item);
        for (Member x : inRoom(chat, room.id)) {
            if (x != from) {
                emit(x, "message", item);
            }
        }
    }

    /** The room's chat history, or what came after the given uuid (after a rejoin). */
    private void chatHistory(Member m, JsonObject d, AckRequest ack) {
        JsonArray list = new JsonArray();
        if (m.joined) {
            String since = text(d, "uuid");
            boolean after = since == null || since.isEmpty();
            for (JsonObject item : live.chat(m.room.id)) {
                if (after) {
                    list.add(item);
                }
                after |= !after && since.equals(text(item, "uuid"));
            }
        }
        ack(ack, obj("code", 0, "msg", "", "data", obj("history_list", list)));
    }

    private void notice(Member m, JsonObject d, AckRequest ack) {
        String text = m.room == null ? "" : text(m.room.row, "notice");
        ack(ack, obj("code", 0, "msg", "", "data", obj("content", text == null ? "" : text, "unixtime", now())));
    }

    // ---- test hooks (the teacher's side) ----

    private LiveStore.Room known(String roomId) {
        LiveStore.Room room = live.room(roomId);
        if (room == null) {
            throw new IllegalArgumentException("no such room: " + roomId);
        }
        return room;
    }

    /** Sends a room message from the teacher to one user (or to everyone when userId is null); kept for history when save. */
    public void teacherMessage(String roomId, JsonObject payload, String userId, boolean save) {
        synchronized (lock) {
            LiveStore.Room room = known(roomId);
            relay(room, teacherResp(room, "stream", payload), room.teacherId, userId == null ? "" : userId, save);
        }
    }

    /** A document command from the teacher to the room (wrapped as "onlineDoc"), kept for history. */
    public void docCommand(String roomId, JsonObject command) {
        LiveStore.Room room;
        synchronized (lock) {
            room = known(roomId);
        }
        teacherMessage(roomId, obj("api", "onlineDoc", "version", "1.0", "actorId", room.teacherId, "nosevercache", "0",
                "command", command), null, true);
    }

    /** A chat message from the teacher to the room, kept in its chat history. */
    public void teacherChat(String roomId, String text) {
        synchronized (lock) {
            LiveStore.Room room = known(roomId);
            sendChat(room, obj("uuid", room.teacherId + "_1_" + (++sequence) + "_" + now(), "mtype", "message",
                    "message", text, "unixtime", now(), "userid", room.teacherId, "username", room.teacherName,
                    "role", 1, "avatar", "", "cache", false), null);
        }
    }

    /** The teacher gives stars: counted (awards path) and told to the room ("award" event); returns the user's total. */
    public int award(String roomId, String userId, int count) {
        synchronized (lock) {
            LiveStore.Room room = known(roomId);
            int total = live.addAward(room.id, userId, count);
            int all = live.awards(room.id).values().stream().mapToInt(Integer::intValue).sum();
            for (Member x : inRoom(control, room.id)) {
                JsonArray data = new JsonArray();
                data.add(obj("lessonid", x.uuid, "userid", userId, "targetid", userId, "currentcnt", count,
                        "rcnt", total, "allrcnt", all, "animation_id", "1"));
                emit(x, "award", obj("message", obj("lessonid", x.uuid, "data", data).toString()));
            }
            return total;
        }
    }

    /** Sends an event as is (any JSON, even what no client expects) to everyone in the room on "/control" or "/chat". */
    public void emitRaw(String roomId, String namespace, String event, JsonElement data) {
        synchronized (lock) {
            LiveStore.Room room = known(roomId);
            for (Member x : inRoom("/chat".equals(namespace) ? chat : control, room.id)) {
                try {
                    x.client.sendEvent(event, mapper.readTree(data.toString()));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The teacher starts the class: the class start message (kept), then its join and stream to everyone in the room. */
    public void startClass(String roomId) {
        synchronized (lock) {
            LiveStore.Room room = known(roomId);
            live.startClass(room.id);
            relay(room, teacherResp(room, "class", obj("roomId", room.id, "cmdtype", "start")), room.teacherId, "", true);
            for (Member x : inRoom(control, room.id)) {
                JsonObject join = teacherActor(room, x, "join");
                join.addProperty("version", "4");
                String service = text(room.row, "streamService");
                join.addProperty("streamService", service == null ? "ZEGO" : service);
                join.addProperty("canTalk", "1");
                relay(room, teacherResp(room, "stream", join), room.teacherId, x.userId, false);
                relay(room, teacherResp(room, "stream", teacherStream(room, x)), room.teacherId, x.userId, false);
            }
        }
    }

    /** The teacher ends the class: its stream is removed, it leaves, and the class end message goes to the room (kept). */
    public void endClass(String roomId) {
        synchronized (lock) {
            LiveStore.Room room = known(roomId);
            live.endClass(room.id);
            relay(room, teacherResp(room, "stream", obj("api", "removeStream", "actorId", room.teacherId,
                    "streamUrl", LiveStore.teacherStream(room))), room.teacherId, "", false);
            relay(room, teacherResp(room, "stream", obj("api", "leave", "actorId", room.teacherId, "version", 1)),
                    room.teacherId, "", false);
            relay(room, teacherResp(room, "class", obj("roomId", room.id, "cmdtype", "end")), room.teacherId, "", true);
        }
    }

    /** What clients sent in a room on both namespaces (event, userid, data), oldest first. */
    public List<JsonObject> received(String roomId) {
        synchronized (lock) {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject e : live.records("sent")) {
                if (roomId.equals(text(e, "room"))) {
                    out.add(e);
                }
            }
            return out;
        }
    }

    /** User ids on the room channel of a room now. */
    public List<String> online(String roomId) {
        synchronized (lock) {
            List<String> out = new ArrayList<>();
            inRoom(control, roomId).forEach(m -> out.add(m.userId));
            return out;
        }
    }

    /** The rooms someone is in now on the room channel, the one joined last at the end. */
    public Set<String> occupied() {
        synchronized (lock) {
            Set<String> out = new LinkedHashSet<>();
            control.values().stream().filter(m -> m.joined).forEach(m -> out.add(m.room.id));
            return out;
        }
    }

    /** Streams announced in a room (stream id -> its addStream message, with device states). */
    public Map<String, JsonObject> streams(String roomId) {
        synchronized (lock) {
            return streams.computeIfAbsent(roomId, k -> new LinkedHashMap<>());
        }
    }

    /** User ids with a hand up in a room. */
    public Set<String> handUps(String roomId) {
        synchronized (lock) {
            return handUps.computeIfAbsent(roomId, k -> new LinkedHashSet<>());
        }
    }
}
