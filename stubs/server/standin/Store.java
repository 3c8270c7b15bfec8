package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The stand-in server's records, in memory: each collection of seed.json (users, menus, banners,
 * versions, messages, works ...) is a list of JSON objects; tokens, SMS codes and uploaded files
 * are kept beside them. Callers hold the store's lock (the server serves one request at a time on it).
 */
public class Store {
    static final long SMS_LIFETIME_MS = 5 * 60 * 1000;

    final JsonObject data;
    final Map<String, Integer> tokens = new HashMap<>();
    /** "account:type" -> {code, expires} */
    final Map<String, long[]> smsCodes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    Store(JsonObject data) {
        this.data = data;
    }

    /** seed.json, with the collections of each file in stubs/server/seed/ appended to it. */
    public static Store seeded() throws IOException {
        JsonObject data = read(Paths.get("stubs/server/seed.json"));
        java.io.File[] parts = new java.io.File("stubs/server/seed").listFiles((dir, name) -> name.endsWith(".json"));
        if (parts != null) {
            java.util.Arrays.sort(parts);
            for (java.io.File part : parts) {
                for (Map.Entry<String, JsonElement> e : read(part.toPath()).entrySet()) {
                    if (!data.has(e.getKey())) data.add(e.getKey(), new JsonArray());
                    data.getAsJsonArray(e.getKey()).addAll(e.getValue().getAsJsonArray());
                }
            }
        }
        return new Store(data);
    }

    private static JsonObject read(java.nio.file.Path path) throws IOException {
        return JsonParser.parseString(new String(java.nio.file.Files.readAllBytes(path), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    public JsonArray all(String collection) {
        if (!data.has(collection)) data.add(collection, new JsonArray());
        return data.getAsJsonArray(collection);
    }

    public JsonObject find(String collection, String key, String value) {
        for (JsonElement e : all(collection)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    public JsonObject user(String account) {
        return find("users", "account", account);
    }

    JsonObject userOfToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : find("users", "id", String.valueOf(id));
    }

    String newToken(JsonObject user) {
        String token = new BigInteger(130, random).toString(32);
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    void revokeTokens(JsonObject user) {
        tokens.values().removeIf(id -> id == user.get("id").getAsInt());
    }

    /** The SMS gateway: makes a code, keeps it, and writes what it would text to the log. */
    String sendSms(String account, int type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(account + ":" + type, new long[]{Long.parseLong(code), System.currentTimeMillis() + SMS_LIFETIME_MS});
        System.out.println("[sms] to " + account + " (type " + type + "): " + code);
        return code;
    }

    /** The last code texted to the account for the type, if it is still valid. */
    public String smsCode(String account, int type) {
        long[] sms = smsCodes.get(account + ":" + type);
        return sms == null || sms[1] < System.currentTimeMillis() ? null : String.format("%06d", sms[0]);
    }

    boolean checkSms(String account, int type, String code) {
        return !code.isEmpty() && code.equals(smsCode(account, type));
    }

    /** A record's value as text: "" when it is absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The next free number of a collection's key ("id", "file_id", ...). */
    int nextId(String collection, String key) {
        int max = 0;
        for (JsonElement e : all(collection)) {
            JsonElement id = e.getAsJsonObject().get(key);
            if (id != null && id.getAsString().matches("\\d+")) max = Math.max(max, id.getAsInt());
        }
        return max + 1;
    }

    /** Appends a step of a work to its log (what advance/manager/getworkflow answers). */
    void log(JsonElement workId, String itemId, String title, String name, String msg) {
        JsonObject l = new JsonObject();
        l.add("work_id", workId);
        l.addProperty("item_id", itemId);
        l.addProperty("task_title", title);
        l.addProperty("name", name);
        l.addProperty("msg", msg);
        l.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        all("worklog").add(l);
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The app may send a password as typed or as its md5; the store keeps the md5. */
    static String hashOf(String password) {
        return password.matches("[0-9a-fA-F]{32}") ? password.toLowerCase() : md5(password);
    }

    static boolean passwordMatches(JsonObject user, String password) {
        String stored = user.get("passwd_md5").getAsString();
        return stored.equalsIgnoreCase(hashOf(password));
    }
}
