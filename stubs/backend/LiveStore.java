/* Stand-in for the live-class backend: the class rooms and what happens in them, kept in memory
   beside the app's Store (and synchronized on that same Store object). A room is a lesson
   (class type from its "classType", teacher and students from its class), an open class (type
   "isBigClass", students = subscribers) or a row of the seed's "liveRooms" (the other class types,
   each with a fixed "token"). Users are known to the live SDK by their "hashCode". */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LiveStore {

    public static final int PREPARE = 0;
    public static final int ONGOING = 1;
    public static final int OVER = 2;

    /** A class room as the live SDK sees it. */
    public static class Room {
        public final String id;
        public final int type;
        public final String title;
        public final String teacherId;
        public final String teacherName;
        /** User ids (hash codes) of the students; empty for an open class (anyone may enter). */
        public final List<String> students;
        public final long at;
        public final long endAt;
        /** The replay video address, or null. */
        public final String replay;
        final JsonObject row;

        Room(String id, int type, String title, String teacherId, String teacherName, List<String> students,
                JsonObject row) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.teacherId = teacherId;
            this.teacherName = teacherName;
            this.students = students;
            this.at = row.has("at") ? row.get("at").getAsLong() : 0;
            this.endAt = row.has("endAt") ? row.get("endAt").getAsLong() : 0;
            this.replay = text(row, "lookBack");
            this.row = row;
        }
    }

    private final Store store;
    private final Map<String, Integer> states = new HashMap<>();
    private final Map<String, Long> startedAt = new HashMap<>();
    private final Map<String, Long> endedAt = new HashMap<>();
    private final Map<String, Map<String, Integer>> awards = new HashMap<>();
    private final Map<String, Map<String, Integer>> groupOf = new HashMap<>();
    private final Map<String, List<JsonObject>> chats = new HashMap<>();
    private final Map<String, List<JsonObject>> messages = new HashMap<>();
    private final Map<String, List<JsonObject>> scribbles = new HashMap<>();
    private final Map<String, List<JsonObject>> records = new LinkedHashMap<>();
    private String channelHost;
    private int scribblePort;
    private boolean uploadLogs;

    public LiveStore(Store store) {
        this.store = store;
    }

    /** The app's store; this one synchronizes on it too. */
    public Store store() {
        return store;
    }

    /** A room by its id or by a class UUID "<id>_<institution>"; null when unknown. */
    public Room room(String idOrUuid) {
        if (idOrUuid == null) {
            return null;
        }
        Room r = find(idOrUuid);
        int cut = idOrUuid.lastIndexOf('_');
        return r != null || cut < 0 ? r : find(idOrUuid.substring(0, cut));
    }

    private Room find(String id) {
        JsonObject l = store.find("lessons", "classRoomId", id);
        if (l != null) {
            JsonObject k = store.find("classes", "id", text(l, "classId"));
            return new Room(id, l.get("classType").getAsInt(), k == null ? id : text(k, "name"),
                    k == null ? "" : text(k, "teacherHashCode"), k == null ? "" : text(k, "teacher"),
                    hashCodes(k == null ? new JsonArray() : k.getAsJsonArray("students")), l);
        }
        JsonObject oc = store.find("openClasses", "classRoomId", id);
        if (oc != null) {
            return new Room(id, oc.get("isBigClass").getAsInt(), text(oc, "name"), text(oc, "teacherHashCode"),
                    text(oc, "teacher"), new ArrayList<>(), oc);
        }
        JsonObject lr = store.find("liveRooms", "classRoomId", id);
        if (lr != null) {
            return new Room(id, lr.get("classType").getAsInt(), text(lr, "name"), text(lr, "teacherHashCode"),
                    text(lr, "teacher"), hashCodes(lr.getAsJsonArray("students")), lr);
        }
        return null;
    }

    private List<String> hashCodes(JsonArray userIds) {
        List<String> out = new ArrayList<>();
        for (JsonElement id : userIds) {
            JsonObject u = store.find("users", "id", id.getAsString());
            if (u != null) {
                out.add(text(u, "hashCode"));
            }
        }
        return out;
    }

    /** The app's user row of a live SDK user id (the user's hashCode), or null. */
    public JsonObject user(String liveUserId) {
        return store.find("users", "hashCode", liveUserId);
    }

    /** Whether the user may be in the room: a student of it, its teacher, or anyone in an open class. */
    public boolean admits(Room room, String liveUserId) {
        return room.students.isEmpty() && store.find("openClasses", "classRoomId", room.id) != null
                || room.students.contains(liveUserId) || room.teacherId.equals(liveUserId);
    }

    /** True when the token opens the room: issued by check/getToken for it, or its seeded token. */
    public boolean opens(String token, Room room) {
        if (token == null || room == null) {
            return false;
        }
        String t = token.startsWith("Bearer ") ? token.substring(7) : token;
        return room.id.equals(store.roomOf(t)) || t.equals(text(room.row, "token"));
    }

    // ---- class state ----

    /** PREPARE, ONGOING or OVER: set by startClass/endClass, else from the room's times. */
    public int state(Room room) {
        Integer s = states.get(room.id);
        if (s != null) {
            return s;
        }
        long now = System.currentTimeMillis();
        return now < room.at ? PREPARE : now < room.endAt ? ONGOING : OVER;
    }

    /** When the class started (epoch ms), or 0 before it started. */
    public long startedAt(Room room) {
        Long t = startedAt.get(room.id);
        return t != null ? t : state(room) == PREPARE ? 0 : room.at;
    }

    /** When the class ended (epoch ms): endClass's time, else its scheduled end. */
    public long endedAt(Room room) {
        Long t = endedAt.get(room.id);
        return t != null ? t : room.endAt;
    }

    /** Test hook (also the room server's teacher): the class starts now. */
    public void startClass(String roomId) {
        states.put(roomId, ONGOING);
        startedAt.put(roomId, System.currentTimeMillis());
    }

    /** Test hook (also the room server's teacher): the class is over. */
    public void endClass(String roomId) {
        states.put(roomId, OVER);
        endedAt.put(roomId, System.currentTimeMillis());
    }

    // ---- awards, groups ----

    /** Adds stars to a user in a room and returns the user's total. */
    public int addAward(String roomId, String userId, int count) {
        return awards(roomId).merge(userId, count, Integer::sum);
    }

    /** Stars per user id in a room (live map). */
    public Map<String, Integer> awards(String roomId) {
        return awards.computeIfAbsent(roomId, k -> new LinkedHashMap<>());
    }

    /**
     * The room's groups with their members (group_users): the seed's "groups" of the room filled
     * by joinGroup and by the group a client names on the channel; a room without seeded groups
     * has one group of all its students.
     */
    public JsonArray groups(Room room) {
        JsonArray out = new JsonArray();
        for (JsonObject g : seedGroups(room)) {
            int id = g.get("group_id").getAsInt();
            g.add("group_users", userList(room.row.has("groups") ? members(room.id, id) : room.students));
            out.add(g);
        }
        return out;
    }

    /**
     * Puts a member (a user id, or "token:<token>" while the user is not known yet) in the group
     * with the fewest members, or keeps the group it has; returns that group with the member's
     * place in it (inner_seq_id, 1 = first in).
     */
    public JsonObject joinGroup(Room room, String member) {
        Map<String, Integer> of = groupOf(room.id);
        List<JsonObject> all = seedGroups(room);
        if (!of.containsKey(member)) {
            JsonObject best = all.get(0);
            for (JsonObject g : all) {
                if (count(of, g) < count(of, best)) {
                    best = g;
                }
            }
            of.put(member, best.get("group_id").getAsInt());
        }
        int id = of.get(member);
        JsonObject group = null;
        for (JsonObject g : all) {
            if (g.get("group_id").getAsInt() == id) {
                group = g;
            }
        }
        int seq = 0;
        for (Map.Entry<String, Integer> e : of.entrySet()) {
            if (e.getValue() == id) {
                seq++;
                if (e.getKey().equals(member)) {
                    break;
                }
            }
        }
        group.addProperty("inner_seq_id", seq);
        group.add("group_users", userList(members(room.id, id)));
        return group;
    }

    /** Who is in which group of a room (member -> group_id), in joining order (live map). */
    public Map<String, Integer> groupOf(String roomId) {
        return groupOf.computeIfAbsent(roomId, k -> new LinkedHashMap<>());
    }

    private List<JsonObject> seedGroups(Room room) {
        List<JsonObject> out = new ArrayList<>();
        if (room.row.has("groups")) {
            room.row.getAsJsonArray("groups").forEach(g -> out.add(g.getAsJsonObject().deepCopy()));
        } else {
            out.add(obj("group_id", 1, "group_name", "第1组"));
        }
        return out;
    }

    private static int count(Map<String, Integer> of, JsonObject group) {
        int n = 0;
        for (int id : of.values()) {
            n += id == group.get("group_id").getAsInt() ? 1 : 0;
        }
        return n;
    }

    /** The user ids in a group (members still known only by token are left out). */
    private List<String> members(String roomId, int groupId) {
        List<String> out = new ArrayList<>();
        for (Map.Entry<String, Integer> e : groupOf(roomId).entrySet()) {
            if (e.getValue() == groupId && !e.getKey().startsWith("token:")) {
                out.add(e.getKey());
            }
        }
        return out;
    }

    private static JsonArray userList(List<String> userIds) {
        JsonArray a = new JsonArray();
        for (String id : userIds) {
            JsonObject u = new JsonObject();
            u.addProperty("user_id", id.matches("\\d+") ? Long.parseLong(id) : 0);
            a.add(u);
        }
        return a;
    }

    // ---- channel data ----

    /** Chat messages of a room, oldest first (live list). */
    public List<JsonObject> chat(String roomId) {
        return chats.computeIfAbsent(roomId, k -> new ArrayList<>());
    }

    /**
     * Room-channel messages of a room as relayed, oldest first (live list): {resp (what receivers
     * get), from, target ("" = everyone), save}.
     */
    public List<JsonObject> messages(String roomId) {
        return messages.computeIfAbsent(roomId, k -> new ArrayList<>());
    }

    /** Whiteboard actions of a room as the scribble server keeps them, oldest first (live list). */
    public List<JsonObject> scribbles(String roomId) {
        return scribbles.computeIfAbsent(roomId, k -> new ArrayList<>());
    }

    /**
     * Kept requests by kind (live list): "reports" (the .gif event reports), "interactions",
     * "speechTokens", "answers", "rollCall", "logChecks", "pictures", "sent" (what clients sent on
     * the channels).
     */
    public List<JsonObject> records(String kind) {
        return records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    /** Log files uploaded to the OSS stand-in (object key -> bytes). */
    public Map<String, byte[]> uploadedLogs() {
        Map<String, byte[]> out = new LinkedHashMap<>();
        for (Map.Entry<String, byte[]> e : store.objects().entrySet()) {
            if (e.getKey().startsWith("client_log/")) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    /** Test hook: whether tool/clientcontroldebug asks the client to upload its logs on leaving. */
    public void setUploadLogs(boolean upload) {
        uploadLogs = upload;
    }

    public boolean uploadLogs() {
        return uploadLogs;
    }

    /** The socket.io address the channel lookup answers (set by RoomServer.start), or null. */
    public String channelHost() {
        return channelHost;
    }

    void setChannelHost(String host) {
        channelHost = host;
    }

    /** The scribble server's port on this machine (set by ScribbleServer.start), or 0. */
    public int scribblePort() {
        return scribblePort;
    }

    void setScribblePort(int port) {
        scribblePort = port;
    }

    /** The stream id of the room's teacher (the SDK's form "<institution>_<class>_<user>_1"). */
    public static String teacherStream(Room room) {
        return "_" + room.id + "_" + room.teacherId + "_1";
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A JSON object of key, value pairs (values: text, numbers, booleans, JSON, null). */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        }
        return o;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
