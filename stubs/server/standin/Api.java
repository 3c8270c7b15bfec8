/*
 * Registers the auth, workspace, upload-settings and message routes, which throw ApiError 400
 * where a check fails. Password and SMS-code login both end in login, which issues a token, stamps
 * last_logintime on the stored user and returns a copy without passwd_md5. A used code is removed
 * under account:type after a code login or password reset, and a reset revokes the user's tokens.
 * Menus and read scopes keep the copies whose roles hold the caller's app_role. The version check
 * picks the origin's highest version by compareVersions, which compares dotted parts by their
 * digits, missing parts as 0.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import standin.StandInServer.ApiError;
import standin.StandInServer.Call;

/**
 * The stand-in server's endpoints, by the app's ApiService paths.
 */
class Api {
    /** SMS code types the app sends: 2 = reset password, 4 = quick login. */
    static final int SMS_RESET = 2, SMS_LOGIN = 4;

    static void register(StandInServer s) {
        // auth
        s.route("POST", "Api/auth/applogin", c -> {
            JsonObject user = c.store.user(c.get("account"));
            if (user == null || !Store.passwordMatches(user, c.get("password"))) throw new ApiError(400, "账号或密码错误");
            return login(c.store, user);
        });
        s.route("POST", "Api/auth/sendcode", c -> {
            if (c.store.user(c.get("account")) == null) throw new ApiError(400, "该手机号未注册");
            c.store.sendSms(c.get("account"), c.getInt("type", 0));
            JsonObject r = new JsonObject();
            r.addProperty("Code", "OK");
            r.addProperty("Message", "OK");
            return r;
        });
        s.route("POST", "Api/auth/appcodelogin", c -> {
            JsonObject user = c.store.user(c.get("account"));
            if (user == null || !c.store.checkSms(c.get("account"), SMS_LOGIN, c.get("code"))) throw new ApiError(400, "验证码错误或已过期");
            c.store.smsCodes.remove(c.get("account") + ":" + SMS_LOGIN);
            return login(c.store, user);
        });
        s.route("POST", "Api/auth/checkmessage", c -> {
            if (!c.store.checkSms(c.get("account"), c.getInt("type", 0), c.get("sms_code"))) throw new ApiError(400, "验证码错误或已过期");
            return new JsonObject();
        });
        s.route("POST", "Api/auth/resetpasswd", c -> {
            JsonObject user = c.store.user(c.get("account"));
            if (user == null || !c.store.checkSms(c.get("account"), SMS_RESET, c.get("sms_code"))) throw new ApiError(400, "验证码错误或已过期");
            c.store.smsCodes.remove(c.get("account") + ":" + SMS_RESET);
            user.addProperty("passwd_md5", Store.hashOf(c.get("password")));
            c.store.revokeTokens(user);
            return new JsonObject();
        });

        // workspace
        s.route("POST", "Api/system/getmenu", c -> {
            String role = c.user().get("app_role").getAsString();
            JsonArray menu = new JsonArray();
            for (JsonElement e : c.store.all("menus")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (item.remove("roles").getAsJsonArray().contains(new com.google.gson.JsonPrimitive(role))) menu.add(item);
            }
            return menu;
        });
        s.route("GET", "v2/ad/list", c -> {
            c.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : c.store.all("banners")) {
                if (e.getAsJsonObject().get("pos").getAsString().equals(c.get("pos"))) list.add(e);
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            return r;
        });
        s.route("GET", "system/system/anjieversion", c -> {
            JsonObject latest = null, current = null;
            for (JsonElement e : c.store.all("versions")) {
                JsonObject v = e.getAsJsonObject();
                if (!v.get("origin").getAsString().equals(c.get("origin"))) continue;
                if (latest == null || compareVersions(v.get("version").getAsString(), latest.get("version").getAsString()) > 0) latest = v;
                if (v.get("version").getAsString().equals(c.get("current_version"))) current = v;
            }
            JsonObject r = new JsonObject();
            boolean newer = latest != null && compareVersions(latest.get("version").getAsString(), c.get("current_version")) > 0;
            r.addProperty("need_update", newer ? "1" : "0");
            r.addProperty("force_update", newer ? latest.get("force_update").getAsString() : "0");
            if (latest != null) r.add("newversion", latest);
            if (current != null) r.add("oldversion", current);
            return r;
        });

        // order query: the scopes of the user's role (taskqueryself reads orderReadPowerId)
        s.route("GET", "v2/menu/orderReadPower", c -> {
            String role = c.user().get("app_role").getAsString();
            JsonArray list = new JsonArray();
            for (JsonElement e : c.store.all("read_powers")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (item.remove("roles").getAsJsonArray().contains(new com.google.gson.JsonPrimitive(role))) list.add(item);
            }
            JsonObject r = new JsonObject();
            r.add("list", list);
            return r;
        });

        // OSS: the upload settings point the SDK at this server (its bucket is Files), by host name:
        // for an IP address the SDK wants a Host header setting that the app doesn't make
        s.route("GET", "main/ossconfig", c -> {
            JsonObject r = new JsonObject();
            r.addProperty("accessid", "stand-in");
            r.addProperty("AccessKeySecret", "stand-in");
            r.addProperty("token", "stand-in");
            r.addProperty("dir", c.get("project") + "/" + c.get("file_type") + "/");
            r.addProperty("expire", System.currentTimeMillis() / 1000 + 3600);
            r.addProperty("host", c.self.replace("127.0.0.1", "localhost"));
            r.addProperty("fid", c.get("file_type"));
            String callback = "{\"callbackUrl\":\"" + c.self + "/oss/callback\",\"callbackBodyType\":\"application/json\",\"callbackBody\":\"{}\"}";
            r.addProperty("callback", java.util.Base64.getEncoder().encodeToString(callback.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
            return r;
        });

        // messages
        s.route("POST", "Api/workflow/msglist", c -> {
            int userId = c.user().get("id").getAsInt();
            JsonArray mine = new JsonArray();
            int unread = 0;
            JsonArray all = c.store.all("messages");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject m = all.get(i).getAsJsonObject();
                if (m.get("user_id").getAsInt() != userId) continue;
                mine.add(m);
                if (m.get("status").getAsString().equals("0")) unread++;
            }
            JsonObject r = new JsonObject();
            r.add("data", StandInServer.page(mine, c.getInt("page", 1), c.getInt("pagesize", 10)));
            r.addProperty("unread_num", unread);
            return r;
        });
        s.route("POST", "Api/workflow/readmessage", c -> {
            int userId = c.user().get("id").getAsInt();
            for (JsonElement e : c.store.all("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (m.get("user_id").getAsInt() == userId && (c.get("type").equals("all") || m.get("id").getAsString().equals(c.get("msgid")))) {
                    m.addProperty("status", "1");
                }
            }
            return new JsonObject();
        });
    }

    /** Issues a token and answers as LoginPresenter and QuickLoginPresenter read it. */
    static JsonObject login(Store store, JsonObject user) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject token = new JsonObject();
        token.addProperty("token", store.newToken(user));
        token.addProperty("create_time", now);
        token.addProperty("refresh_time", now);
        token.addProperty("over_time", now + 7 * 24 * 3600);
        user.addProperty("last_logintime", String.valueOf(now));
        JsonObject shown = user.deepCopy();
        shown.remove("passwd_md5");
        boolean hasChild = store.find("users", "parent_id", user.get("id").getAsString()) != null;
        JsonObject r = new JsonObject();
        r.add("user", shown);
        r.add("token", token);
        r.addProperty("app_role_list", user.get("app_role_list").getAsString());
        r.addProperty("role_type", user.get("role_type").getAsString());
        r.addProperty("haschild", hasChild ? "1" : "0");
        return r;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** Compares dotted version names by their numbers ("1.10" is after "1.9"). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? number(x[i]) : 0, q = i < y.length ? number(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
