/*
 * Part of the server replacement (see AppServer): stands in for the app's account and order API
 * (api.service.example/user/api/v1/...). Users are kept in server.users; the token header names the user.
 *
 * It sends no SMS: the code it issues for a phone is kept in smsCodes (a test reads it there) and checked on
 * register, reset and on a login from a device the user has not used before (result_code 1493 asks for it).
 * Accredit codes let another app log in as the user who authorised it. Orders (VIP by order_type, priced from
 * the vip_price_infos config; a reward by amount in fen) are kept in orders and stay unpaid: payment goes
 * through the pay SDKs' stand-ins, so nothing here grants VIP.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class AccountService implements AppServer.Service {

    /** The error the app reads as "the session is gone" (it signs out). */
    public static final int SIGNED_OUT = 1808;
    /** The error the app reads as "send and enter the SMS code". */
    public static final int SMS_CODE_NEEDED = 1493;

    /** The last SMS code issued for each phone, with its scene_type (161 register, 162 login, 163 reset). */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> smsScenes = new ConcurrentHashMap<>();
    /** Accredit codes not yet used, with the user who authorised them. */
    public final Map<String, Users.User> accreditCodes = new ConcurrentHashMap<>();
    /** The devices (did) each user has logged in from. */
    private final Map<Long, Set<String>> devices = new ConcurrentHashMap<>();
    /** Orders as created, in order; none is paid here. */
    public final List<JsonObject> orders = Collections.synchronizedList(new ArrayList<JsonObject>());

    private final AppServer server;
    private final SecureRandom random = new SecureRandom();

    public AccountService(AppServer server) {
        this.server = server;
        // the icons the vip_privilege_infos config names: plain placeholders
        String[] icons = {"download", "collect", "wallpaper"};
        int[] colours = {0xE0A030, 0x4A90E2, 0x7B61FF};
        for (int i = 0; i < icons.length; i++) {
            server.putFile("img.service.example", "/vip/" + icons[i] + ".png", "image/png", AppServer.png(96, 96, colours[i]));
        }
    }

    @Override
    public boolean serve(Call call) throws IOException {
        // A false return means this service did not handle the call; only paths under the user API
        // prefix get past this check, so the substring below can always strip that prefix.
        if (!call.route.startsWith("api.service.example/user/api/v1/")) {
            return false;
        }
        // Dispatches on the remainder of the path, for example "/user/api/v1/login" becomes
        // "login"; "active" and "info" share one handler, and an unknown action also returns
        // false.
        switch (call.path.substring("/user/api/v1/".length())) {
            case "sendSmsCode":
                sendSmsCode(call);
                return true;
            case "register":
                register(call);
                return true;
            case "login":
                login(call);
                return true;
            case "resetPassword":
                resetPassword(call);
                return true;
            case "active":
            case "info":
                info(call);
                return true;
            case "update":
                update(call);
                return true;
            case "delete":
                delete(call);
                return true;
            case "accreditCode":
                accreditCode(call);
                return true;
            case "accreditLogin":
                accreditLogin(call);
                return true;
            case "createOrder":
                createOrder(call);
                return true;
            default:
                return false;
        }
    }

    /**
     * The checks run in order (phone format, scene, then whether the phone must be unregistered
     * for 161 or registered for 162 and 163), and only the first failing one is answered; scene
     * goes through String.valueOf, so a missing scene_type becomes "null" and fails the pattern.
     */
    private void sendSmsCode(Call call) throws IOException {
        String phone = call.param("phone_num");
        String scene = String.valueOf(call.param("scene_type"));
        Users.User user = server.users.byPhone(phone);
        if (Call.isEmpty(phone) || !phone.trim().matches("1\\d{10}")) {
            call.reply(1, null, "手机号格式错误");
        } else if (!scene.matches("16[123]")) {
            call.reply(1, null, "参数错误");
        } else if (scene.equals("161") && user != null) {
            call.reply(1, null, "该手机号已注册");
        } else if (!scene.equals("161") && user == null) {
            call.reply(1, null, "该手机号未注册");
        } else {
            // nextInt gives 0 to 999999 and %06d pads it to six digits, so 4821 is stored as
            // "004821"; a new code for the same phone replaces the earlier one and its scene, so
            // only the latest code can be used.
            smsCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
            smsScenes.put(phone, scene);
            call.reply(0, "", "验证码已发送");
        }
    }

    /** Checks and uses up the code issued to this phone for this scene. */
    private boolean takeSmsCode(String phone, String scene, String code) {
        // The code is trimmed before comparing, and both the code and its scene must match, so a
        // code sent for login (162) cannot reset a password (163); a phone with no code issued
        // fails because equals against null is false.
        if (phone == null || code == null || !code.trim().equals(smsCodes.get(phone)) || !scene.equals(smsScenes.get(phone))) {
            return false;
        }
        // The code is removed only on success, so each code works once while a wrong guess leaves
        // it in place.
        smsCodes.remove(phone);
        smsScenes.remove(phone);
        return true;
    }

    private void register(Call call) throws IOException {
        String phone = call.param("phone_num");
        String password = call.param("password");
        // Holding the users lock makes the phone check and the add one step against other blocks
        // that lock the same object; the SMS code is checked last, so it is used up only when
        // phone and password already pass.
        synchronized (server.users) {
            if (server.users.byPhone(phone) != null) {
                call.reply(1, null, "该手机号已注册");
            } else if (password == null || password.length() < 6 || password.length() > 16) {
                call.reply(1, null, "密码长度应为6-16位");
            } else if (!takeSmsCode(phone, "161", call.param("sms_code"))) {
                call.reply(1, null, "验证码错误");
            } else {
                Users.User user = server.users.add(phone, password);
                // String.valueOf turns a missing did into the text "null", which is then recorded
                // as a known device.
                devices(user).add(String.valueOf(call.param("did")));
                call.reply(0, user, "");
            }
        }
    }

    /**
     * The password is checked before the device, so an unknown device with the right password and
     * no sms_code gets 1493; the app then sends a code with scene 162 and repeats the login with
     * it, while a known device needs no code at all.
     */
    private void login(Call call) throws IOException {
        String phone = call.param("phone_num");
        Users.User user = server.users.byPhone(phone);
        String did = String.valueOf(call.param("did"));
        String smsCode = call.param("sms_code");
        if (user == null) {
            call.reply(1, null, "账号不存在");
        } else if (!user.password.equals(call.param("password"))) {
            call.reply(1, null, "密码错误");
        } else if (!devices(user).contains(did) && Call.isEmpty(smsCode)) {
            call.reply(SMS_CODE_NEEDED, null, "新设备登录，请输入验证码");
        } else if (!devices(user).contains(did) && !takeSmsCode(phone, "162", smsCode)) {
            call.reply(1, null, "验证码错误");
        } else {
            // Recording the did here is what lets later logins from this device skip the SMS code.
            devices(user).add(did);
            call.reply(0, user, "");
        }
    }

    private void resetPassword(Call call) throws IOException {
        String phone = call.param("phone_num");
        String password = call.param("password");
        Users.User user = server.users.byPhone(phone);
        if (user == null) {
            call.reply(1, null, "该手机号未注册");
        } else if (password == null || password.length() < 6 || password.length() > 16) {
            call.reply(1, null, "密码长度应为6-16位");
        } else if (!takeSmsCode(phone, "163", call.param("sms_code"))) {
            call.reply(1, null, "验证码错误");
        } else {
            user.password = password;
            call.reply(0, "", "密码已重置");
        }
    }

    /** The user the token header names; answers 1808 (signed out) and returns null when there is none. */
    private Users.User signedIn(Call call) throws IOException {
        // The token header is the only credential for info, update and accreditCode; callers must
        // return at once on null, because the signed-out reply has already been sent.
        Users.User user = server.users.byToken(call.header("token"));
        if (user == null) {
            call.reply(SIGNED_OUT, null, "登录已失效，请重新登录");
        }
        return user;
    }

    private void info(Call call) throws IOException {
        Users.User user = signedIn(call);
        if (user != null) {
            call.reply(0, user, "");
        }
    }

    private void update(Call call) throws IOException {
        Users.User user = signedIn(call);
        if (user == null) {
            return;
        }
        String name = call.param("name");
        // The name check and the field writes happen under the users lock, so two users cannot
        // both take the same name by updating at the same time.
        synchronized (server.users) {
            for (Users.User other : server.users.all) {
                // Compares the trimmed new name with every other user's name; the caller's own
                // current name does not count as taken.
                if (other != user && name != null && name.trim().equals(other.name)) {
                    call.reply(1, null, "该昵称已被使用");
                    return;
                }
            }
            if (!Call.isEmpty(name)) {
                user.name = name.trim();
            }
            if (!Call.isEmpty(call.param("avatar_url"))) {
                user.faceUrl = call.param("avatar_url");
            }
            // Unlike the other fields, intro is written whenever it is present, so an empty intro
            // clears it.
            if (call.param("intro") != null) {
                user.intro = call.param("intro");
            }
            if (!Call.isEmpty(call.param("home_bg_url"))) {
                user.homeBgUrl = call.param("home_bg_url");
            }
            if (!Call.isEmpty(call.param("gender_type"))) {
                // The current gender is passed as the default, so a value intParam cannot use
                // leaves it as it was.
                user.genderType = call.intParam("gender_type", user.genderType);
            }
        }
        call.reply(0, user, "");
    }

    /**
     * Deletion is authorised by phone and password, not by token; any accredit codes the user
     * issued stay in the map but stop working, because accreditLogin checks that the user is still
     * listed.
     */
    private void delete(Call call) throws IOException {
        Users.User user = server.users.byPhone(call.param("phone_num"));
        if (user == null || !user.password.equals(call.param("password"))) {
            call.reply(1, null, "手机号或密码错误");
            return;
        }
        synchronized (server.users) {
            server.users.all.remove(user);
        }
        devices.remove(user.userId);
        call.reply(0, "", "账号已注销");
    }

    private void accreditCode(Call call) throws IOException {
        Users.User user = signedIn(call);
        if (user == null) {
            return;
        }
        // Any positive app_id is accepted; the code is not tied to the app that asked for it.
        if (call.intParam("app_id", 0) <= 0) {
            call.reply(1, null, "应用不存在");
            return;
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        accreditCodes.put(code, user);
        call.reply(0, code, "");
    }

    private void accreditLogin(Call call) throws IOException {
        String code = call.param("code");
        // remove makes each code single-use, even when the check below then refuses it.
        Users.User user = code == null ? null : accreditCodes.remove(code);
        if (user == null || !server.users.all.contains(user)) {
            call.reply(1, null, "授权码无效");
            return;
        }
        devices(user).add(String.valueOf(call.param("did")));
        call.reply(0, user, "");
    }

    private void createOrder(Call call) throws IOException {
        // pay_type 1 gets WeChat-style fields and 2 gets a signed Alipay-style order string; any
        // other value is refused before the token is read.
        int payType = call.intParam("pay_type", 0);
        if (payType != 1 && payType != 2) {
            call.reply(1, null, "不支持的支付方式");
            return;
        }
        Users.User user = server.users.byToken(call.header("token"));
        JsonObject order = new JsonObject();
        String subject;
        int amount;
        // A VIP order needs a signed-in user, while a reward can be created without one and is
        // kept with userId 0.
        if (call.param("order_type") != null) {
            if (user == null) {
                call.reply(SIGNED_OUT, null, "请先登录");
                return;
            }
            JsonObject price = vipPrice(call.intParam("order_type", 0));
            if (price == null) {
                call.reply(1, null, "会员类型错误");
                return;
            }
            subject = "会员-" + price.get("title").getAsString();
            // The sale price is turned into fen: "¥19.9" has everything but digits and dots
            // stripped to "19.9", and moving the point two places gives 1990; a price with more
            // than two decimals makes intValueExact throw.
            amount = new BigDecimal(price.get("salePriceStr").getAsString().replaceAll("[^0-9.]", "")).movePointRight(2).intValueExact();
            order.addProperty("orderType", call.intParam("order_type", 0));
        } else {
            amount = call.intParam("amount", 0);
            if (amount <= 0) {
                call.reply(1, null, "金额错误");
                return;
            }
            subject = "打赏";
        }
        // The trade number is the current time in milliseconds followed by six random digits.
        String outTradeNo = System.currentTimeMillis() + String.format("%06d", random.nextInt(1000000));
        long createTime = System.currentTimeMillis();
        order.addProperty("outTradeNo", outTradeNo);
        order.addProperty("payType", payType);
        order.addProperty("createTime", createTime);
        if (payType == 2) {
            // valueOf with scale 2 turns fen back into yuan for the string, so 1990 becomes
            // "19.90"; the sign is the SHA-256 of everything before it.
            String content = "out_trade_no=" + outTradeNo + "&total_amount=" + BigDecimal.valueOf(amount, 2).toPlainString()
                    + "&subject=" + subject + "&timestamp=" + createTime;
            order.addProperty("alipayOrder", content + "&sign=" + digest(content));
        } else {
            order.addProperty("wxAppId", "wx0000000000000000");
            order.addProperty("wxMchId", "1000000000");
            order.addProperty("prepayId", "wx" + outTradeNo);
            order.addProperty("wxPackage", "Sign=WXPay");
            order.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            // The WeChat-style timestamp and its signature use seconds, while createTime stays in
            // milliseconds.
            order.addProperty("timestamp", String.valueOf(createTime / 1000));
            order.addProperty("sign", digest("prepayid=wx" + outTradeNo + "&noncestr=" + order.get("nonceStr").getAsString()
                    + "&timestamp=" + createTime / 1000));
        }
        // The copy keeps amount, subject, userId and paid in the stored record without adding them
        // to the reply.
        JsonObject kept = order.deepCopy();
        kept.addProperty("amount", amount);
        kept.addProperty("subject", subject);
        kept.addProperty("userId", user == null ? 0 : user.userId);
        kept.addProperty("paid", false);
        orders.add(kept);
        call.reply(0, order, "");
    }

    /** The price entry of the vip_price_infos config with this orderType. */
    private JsonObject vipPrice(int orderType) throws IOException {
        // The config file is read and parsed on every VIP order, so edits to it apply to the next
        // order; a missing or malformed file throws instead of replying.
        File file = new File(server.configDir, "vip_price_infos.json");
        JsonArray prices = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        for (JsonElement price : prices) {
            if (price.getAsJsonObject().get("orderType").getAsInt() == orderType) {
                return price.getAsJsonObject();
            }
        }
        return null;
    }

    private Set<String> devices(Users.User user) {
        // Each user's device set is created on first use and is synchronized, so adds and lookups
        // from several calls do not clash.
        return devices.computeIfAbsent(user.userId, id -> Collections.synchronizedSet(new HashSet<String>()));
    }

    private static String digest(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // Each byte becomes two lowercase hex digits, so every digest is 64 characters long.
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
