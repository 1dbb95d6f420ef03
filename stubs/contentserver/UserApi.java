/*
 * The content server stand-in's user paths (see ContentServer): codes by SMS or voice (printed to
 * the log and kept in the store), login by code or password, password reset, third-party
 * bindings and job roles.
 */
package contentserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;

class UserApi {
    /** The salt the app puts before the password's MD5 when it logs in with a password. */
    private static final String PASSWORD_SALT = "YOUR_PASSWORD_SALT";
    private final Store store;
    private final Random random = new Random();
    /** Phones whose reset code has been checked, so that a new password may be set. */
    private final Set<String> verified = new HashSet<>();

    private UserApi(Store store) {
        this.store = store;
    }

    static void register(ContentServer server) {
        UserApi api = new UserApi(server.store);
        server.on("user/logincode", api::sendCode);
        server.on("user/updatecode", params -> api.user(params.get("phone")) == null
                ? ContentServer.fail("400", "该手机号未注册") : api.sendCode(params));
        server.on("user/login", api::login);
        server.on("user/loginpwd", api::loginPwd);
        server.on("user/updateCheckCode", api::checkResetCode);
        server.on("user/updatepwd", api::updatePwd);
        server.on("user/thirdLogin", api::thirdLogin);
        server.on("user/getAliPayInfo", params -> ContentServer.fail("400", "支付宝授权码无效"));
        server.on("user/bootuser", api::bootUser);
        server.on("user/getJobRoleList", api::jobRoles);
        server.on("user/getUserInfo", api::profile);
        server.on("user/updateNickName", params -> api.change(params, "nickname", params.getOrDefault("nickname", "").trim(), 12));
        server.on("user/updateSex", params -> "1".equals(params.get("gender")) || "2".equals(params.get("gender"))
                ? api.change(params, "gender", params.get("gender"), 1) : ContentServer.fail("400", "修改失败"));
        server.on("user/updateHeadImg", api::headImage);
    }

    private JsonObject user(String phone) {
        return store.find("users", "phone", phone);
    }

    /** The user as the app sees it: without the password and the bindings. */
    static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("pwd");
        copy.remove("third");
        return copy;
    }

    private JsonObject sendCode(Map<String, String> params) {
        String phone = params.get("phone");
        if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
            return ContentServer.fail("400", "手机号格式错误");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        store.codes.put(phone, code);
        System.out.println(("1".equals(params.get("type")) ? "Voice" : "SMS") + " code for " + phone + ": " + code);
        return ContentServer.ok(null);
    }

    /** Checks the code sent to the phone; a code serves once. */
    private boolean takeCode(Map<String, String> params) {
        String code = store.codes.get(params.get("phone"));
        if (code == null || !code.equals(params.get("code"))) {
            return false;
        }
        store.codes.remove(params.get("phone"));
        return true;
    }

    private JsonObject login(Map<String, String> params) {
        if (!takeCode(params)) {
            return ContentServer.fail("400", "验证码错误");
        }
        String phone = params.get("phone");
        JsonObject user = user(phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("pwd", "");
            user.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
            user.addProperty("headimg", "");
            user.addProperty("gender", 0);
            user.addProperty("jobId", "");
            user.add("third", new JsonObject());
            store.insert("users", "userid", user);
        }
        String loginType = params.get("loginType");
        String thirdUserId = params.get("thirdUserId");
        if (loginType != null && !loginType.isEmpty() && thirdUserId != null && !thirdUserId.isEmpty()) {
            user.getAsJsonObject("third").addProperty(loginType, thirdUserId);
            String nickName = params.get("nickName");
            if (nickName != null && !nickName.isEmpty()) {
                user.addProperty("nickname", nickName);
            }
        }
        return ContentServer.ok(publicUser(user));
    }

    private JsonObject loginPwd(Map<String, String> params) {
        JsonObject user = user(params.get("phone"));
        if (user == null || user.get("pwd").getAsString().isEmpty()
                || !md5(PASSWORD_SALT + user.get("pwd").getAsString()).equals(params.get("pwd"))) {
            return ContentServer.fail("400", "手机号或密码错误");
        }
        return ContentServer.ok(publicUser(user));
    }

    private JsonObject checkResetCode(Map<String, String> params) {
        if (!takeCode(params)) {
            return ContentServer.fail("400", "验证码错误");
        }
        verified.add(params.get("phone"));
        return ContentServer.ok(null);
    }

    /** The new password is the MD5 of the plain one; it is set only after the code was checked. */
    private JsonObject updatePwd(Map<String, String> params) {
        String phone = params.get("phone");
        JsonObject user = user(phone);
        String newPwd = params.get("newpwd");
        if (user == null || !verified.remove(phone) || newPwd == null || !newPwd.matches("[0-9a-f]{32}")) {
            return ContentServer.fail("400", "修改失败");
        }
        user.addProperty("pwd", newPwd);
        return ContentServer.ok(null);
    }

    private JsonObject thirdLogin(Map<String, String> params) {
        String loginType = params.get("loginType");
        String thirdUserId = params.get("thirdUserId");
        for (JsonElement row : store.table("users")) {
            JsonObject third = row.getAsJsonObject().getAsJsonObject("third");
            if (thirdUserId != null && !thirdUserId.isEmpty() && third.has(loginType) && third.get(loginType).getAsString().equals(thirdUserId)) {
                return ContentServer.ok(publicUser(row.getAsJsonObject()));
            }
        }
        return ContentServer.ok(null);
    }

    private JsonObject bootUser(Map<String, String> params) {
        JsonObject user = store.find("users", "userid", params.get("userid"));
        if (user == null) {
            return ContentServer.fail("400", "用户不存在");
        }
        user.addProperty("deviceid", params.get("deviceid"));
        return ContentServer.ok(null);
    }

    /** The roles; with userId and jobId it stores the user's role instead. */
    private JsonObject jobRoles(Map<String, String> params) {
        if (!params.containsKey("userId")) {
            return ContentServer.ok(store.table("roles"));
        }
        JsonObject user = store.find("users", "userid", params.get("userId"));
        if (user == null || store.find("roles", "id", params.get("jobId")) == null) {
            return ContentServer.fail("400", "选择失败");
        }
        user.addProperty("jobId", params.get("jobId"));
        return ContentServer.ok(null);
    }

    private JsonObject profile(Map<String, String> params) {
        JsonObject user = store.find("users", "userid", params.get("userId"));
        if (user == null) {
            return ContentServer.fail("400", "用户不存在");
        }
        JsonObject data = publicUser(user);
        JsonObject role = store.find("roles", "id", Store.text(user, "jobId"));
        data.addProperty("jobName", role == null ? "" : Store.text(role, "name"));
        return ContentServer.ok(data);
    }

    /** Sets a profile field to a value of 1 to maxLength characters. */
    private JsonObject change(Map<String, String> params, String field, String value, int maxLength) {
        JsonObject user = store.find("users", "userid", params.get("userId"));
        if (user == null || value.isEmpty() || value.length() > maxLength) {
            return ContentServer.fail("400", "修改失败");
        }
        user.addProperty(field, value);
        return ContentServer.ok(null);
    }

    /** Stores the Base64 image as a file the server serves, and answers its path. */
    private JsonObject headImage(Map<String, String> params) {
        JsonObject user = store.find("users", "userid", params.get("userId"));
        byte[] image;
        try {
            image = Base64.getDecoder().decode(params.getOrDefault("headimg", ""));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        if (user == null || image.length == 0) {
            return ContentServer.fail("400", "上传失败");
        }
        String path = "headimg/" + Store.text(user, "userid") + "-" + System.currentTimeMillis() + ".jpg";
        store.files.put(path, image);
        user.addProperty("headimg", path);
        JsonObject data = new JsonObject();
        data.addProperty("headimg", path);
        return ContentServer.ok(data);
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
