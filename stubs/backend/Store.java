/* Stand-in for the app's backend: the in-memory store, seeded from backend/seed.json on the class
   path. Each table is a list of JSON objects named as in the seed; a seed time "inMinutes" (minutes
   from the store's creation, negative = past) becomes "at" (epoch ms) on load, "endInMinutes" and
   "expiresInMinutes" become "endAt" and "expiresAt". Callers synchronize on the store. */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.crypto.Cipher;

public class Store {

    /** A session token: whose it is and until when it is valid. */
    public static class Session {
        public final String userId;
        public long expiresAt;

        Session(String userId, long expiresAt) {
            this.userId = userId;
            this.expiresAt = expiresAt;
        }
    }

    private final JsonObject config = new JsonObject();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> roomTokens = new HashMap<>();
    private final Map<String, String> roomTokenUsers = new HashMap<>();
    private String signedIn;
    private final Set<String> stsTokens = new HashSet<>();
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final PrivateKey privateKey;
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    public Store() {
        this(load("backend/seed.json"));
    }

    public Store(JsonObject seed) {
        long start = System.currentTimeMillis();
        for (Map.Entry<String, JsonElement> entry : seed.entrySet()) {
            if (!entry.getValue().isJsonArray()) {
                config.add(entry.getKey(), entry.getValue().deepCopy());
                continue;
            }
            List<JsonObject> rows = table(entry.getKey());
            for (JsonElement row : entry.getValue().getAsJsonArray()) {
                JsonObject copy = row.getAsJsonObject().deepCopy();
                moveTime(copy, "inMinutes", "at", start);
                moveTime(copy, "endInMinutes", "endAt", start);
                moveTime(copy, "expiresInMinutes", "expiresAt", start);
                if (copy.has("minutes") && copy.has("at")) {
                    copy.addProperty("endAt", copy.get("at").getAsLong() + copy.get("minutes").getAsLong() * 60000);
                }
                rows.add(copy);
            }
        }
        try {
            byte[] key = Base64.getDecoder().decode(config.get("rsaPrivateKey").getAsString());
            privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(key));
        } catch (Exception e) {
            throw new IllegalStateException("bad rsaPrivateKey in the seed", e);
        }
    }

    private static JsonObject load(String resource) {
        try (InputStream in = Store.class.getClassLoader().getResourceAsStream(resource)) {
            if (in == null) {
                throw new IllegalStateException(resource + " is not on the class path");
            }
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void moveTime(JsonObject row, String from, String to, long start) {
        if (row.has(from)) {
            row.addProperty(to, start + row.remove(from).getAsLong() * 60000);
        }
    }

    /** The seed's settings (version, tokenMinutes, initialPassword, wxAppId, categories...). */
    public JsonObject config() {
        return config;
    }

    /** The live rows of a table ("users", "orders", "works", "messages", "suggestions"...). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first row of the table whose field key has the given text value, or null. */
    public JsonObject find(String table, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : table(table)) {
            if (row.has(key) && !row.get(key).isJsonNull() && value.equals(row.get(key).getAsString())) {
                return row;
            }
        }
        return null;
    }

    public String newId(String prefix) {
        return prefix + (1000 + nextId++);
    }

    public String randomText(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    // ---- sessions ----

    /** Hands out a fresh token for the user, valid for the seed's tokenMinutes. */
    public String issueToken(String userId) {
        String token = randomText(16);
        sessions.put(token, new Session(userId, System.currentTimeMillis() + config.get("tokenMinutes").getAsLong() * 60000));
        signedIn = userId;
        return token;
    }

    /** The session of a token, expired or not; null when the token is unknown. */
    public Session session(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Test hook: the token stays known but is past its expiry (calls answer 406). */
    public void expireToken(String token) {
        Session s = sessions.get(token);
        if (s != null) {
            s.expiresAt = System.currentTimeMillis() - 1;
        }
    }

    /** Replaces a known token (expired or not) with a fresh one; null when it is unknown. */
    public String renew(String token) {
        Session s = token == null ? null : sessions.remove(token);
        return s == null ? null : issueToken(s.userId);
    }

    // ---- SMS codes ----

    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        // The text message, as the person's phone receives it.
        System.out.println("SMS to " + phone + ": your code is " + code);
        return code;
    }

    /** The last code sent to the phone and not used yet, or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    /** True when code is the phone's pending code; a matching code is used up. */
    public boolean useCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(codes.get(phone))) {
            return false;
        }
        codes.remove(phone);
        return true;
    }

    /** The plain text of a password the app encrypted with RSAUtils2's public key, or null. */
    public String decrypt(String cipherText) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(cipherText)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ---- payments ----

    /** Test hook, the only way an order becomes paid: billing itself always answers unpaid. */
    public void markPaid(String orderId) {
        JsonObject order = find("orders", "id", orderId);
        if (order != null) {
            order.addProperty("status", 1);
        }
    }

    // ---- live rooms, OSS, push ----

    /**
     * A token for entering a class room (check/getToken); roomOf tells which room it opens, userOf
     * whose it is: the user signed in last (check/getToken carries no session), null before any.
     */
    public String issueRoomToken(String classRoomId) {
        String token = randomText(12);
        roomTokens.put(token, classRoomId);
        roomTokenUsers.put(token, signedIn);
        return token;
    }

    public String roomOf(String roomToken) {
        return roomTokens.get(roomToken);
    }

    public String userOf(String roomToken) {
        return roomTokenUsers.get(roomToken);
    }

    public String issueStsToken() {
        String token = randomText(24);
        stsTokens.add(token);
        return token;
    }

    public boolean stsValid(String token) {
        return token != null && stsTokens.contains(token);
    }

    /** Uploaded objects by object key (without the bucket). */
    public Map<String, byte[]> objects() {
        return objects;
    }

    /** The aliases registered for a push registration id (the seed's "aliases" object). */
    public JsonArray aliases(String registrationId) {
        JsonObject all = config.has("aliases") ? config.getAsJsonObject("aliases") : new JsonObject();
        return all.has(registrationId) ? all.getAsJsonArray(registrationId) : new JsonArray();
    }

    // ---- time formats the app parses ----

    public static String format(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    public static String utc(long time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(time));
    }
}
