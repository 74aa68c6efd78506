/*
 * Part of the stand-in for the app's back end (see StubServer): users, SMS codes (written to System.out as the
 * stand-in for the SMS itself), third-party openId bindings, profile, real name and Zhima credit, uploads,
 * feedback and the per-user inbox.
 */
package stubserver;

import stubserver.StubServer.Fail;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.map;

final class Accounts {
    static final class User {
        final String id;
        final String phone;
        String password, userName, city, address, adcode, realName, idcard, avatar;
        int gender;
        int isRealName = 1; // 2 = verified
        int isZmf = 1; // 2 = Zhima authorised
        int zmf;

        User(String id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    private static final class Sms {
        final String code;
        boolean used;

        Sms(String code) {
            this.code = code;
        }
    }

    private static final class Message {
        final long id;
        final String userId;
        final String title;
        final String content;
        final long createTime = System.currentTimeMillis();
        int status = 1; // 1 unread, 2 read

        Message(long id, String userId, String title, String content) {
            this.id = id;
            this.userId = userId;
            this.title = title;
            this.content = content;
        }

        Map<String, Object> row() {
            return map("id", id, "msg_title", title, "msg_content", content, "create_time", createTime,
                    "msg_status", status);
        }
    }

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> usersById = new LinkedHashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, Map<Integer, Sms>> smsCodes = new HashMap<>(); // phone -> code type -> latest code
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, String> bindings = new HashMap<>(); // "source:openId" -> user id
    private final Map<String, String> authorisedOpenIds = new HashMap<>(); // access token -> openId
    private final Map<String, String> zmxyTickets = new HashMap<>(); // ticket -> user id
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    private long nextUserId = 10001;
    private long nextMessageId = 1;
    private int nextUpload = 1;

    // ---- SMS codes and logins ----

    Object sendSmsCode(Request request) {
        String phone = phone(request);
        int type = request.integer("code_type", 0);
        if (type == 3 && !usersByPhone.containsKey(phone)) {
            throw new Fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.computeIfAbsent(phone, k -> new HashMap<>()).put(type, new Sms(code));
        lastSms.put(phone, code);
        System.out.println("[stub-server] SMS to " + phone + " (type " + type + "): 您的验证码是 " + code);
        return "发送成功";
    }

    Object register(Request request) {
        String phone = phone(request);
        if (usersByPhone.containsKey(phone)) {
            throw new Fail("该手机号已注册");
        }
        String password = password(request.get("login_pwd"));
        useCode(phone, request.get("sms_code"));
        User user = create(phone);
        user.password = password;
        return login(user, "1");
    }

    Object loginByPassword(Request request) {
        User user = usersByPhone.get(phone(request));
        if (user == null) {
            throw new Fail("该手机号未注册");
        }
        if (user.password == null) {
            throw new Fail("未设置密码，请用验证码登录");
        }
        if (!user.password.equals(request.get("login_pwd"))) {
            throw new Fail("密码错误");
        }
        return login(user, "2");
    }

    /** SMS login; an unknown phone gets a new account without a password. */
    Object loginByCode(Request request) {
        String phone = phone(request);
        useCode(phone, request.get("verifyCode"));
        User user = usersByPhone.get(phone);
        return user == null ? login(create(phone), "1") : login(user, "2");
    }

    Object modifyPassword(Request request) {
        User user = usersByPhone.get(phone(request));
        if (user == null) {
            throw new Fail("该手机号未注册");
        }
        String password = password(request.get("new_login_pwd"));
        useCode(user.phone, request.get("sms_code"));
        user.password = password;
        addMessage(user, "密码修改成功", "您的登录密码已修改，如非本人操作请及时联系客服。");
        return login(user, "2");
    }

    /** "1" when the phone has an account, "2" when it has none. */
    Object phoneRegistered(Request request) {
        return usersByPhone.containsKey(phone(request)) ? "1" : "2";
    }

    /** Third-party login: a bound openId logs its user in; otherwise the reply carries the openId and an access token. */
    Object checkOpenId(Request request) {
        String openId = request.get("openId");
        if (openId.isEmpty()) {
            if (request.get("code").isEmpty()) {
                throw new Fail("第三方授权信息为空");
            }
            openId = "wx" + hash(request.get("code")).substring(0, 26); // stands in for the code exchange
        }
        String accessToken = token();
        authorisedOpenIds.put(accessToken, openId);
        String userId = bindings.get(request.integer("type", 0) + ":" + openId);
        Map<String, Object> reply = userId == null
                ? map("user_id", "", "token", "", "phone", "", "old", "1") : login(usersById.get(userId), "2");
        reply.put("openid", openId);
        reply.put("accessToken", accessToken);
        return reply;
    }

    /** Binds a phone (its account, or a new one with pwd) to the third-party account and returns {id}. */
    Object bindPhone(Request request) {
        String phone = phone(request);
        String openId = request.get("openId");
        if (openId.isEmpty() && authorisedOpenIds.containsKey(request.get("accessToken"))) {
            openId = authorisedOpenIds.get(request.get("accessToken"));
        }
        if (openId.isEmpty()) {
            throw new Fail("第三方授权已失效，请重新授权");
        }
        String key = request.integer("loginSource", 0) + ":" + openId;
        User user = usersByPhone.get(phone);
        String bound = bindings.get(key);
        if (bound != null && (user == null || !bound.equals(user.id))) {
            throw new Fail("该第三方账号已绑定其他手机号");
        }
        String password = user == null ? password(request.get("pwd")) : null;
        useCode(phone, request.get("code"));
        if (user == null) {
            user = create(phone);
            user.password = password;
        }
        bindings.put(key, user.id);
        return map("id", user.id);
    }

    // ---- profile, credit, uploads and feedback ----

    Object archive(Request request) {
        User user = user(request);
        return map("user_id", user.id, "phone", user.phone, "user_name", user.userName,
                "head_url", request.url(user.avatar == null ? "/img/bdbdbd.png" : "/upload/" + user.avatar),
                "gender", user.gender, "city", user.city, "address", user.address, "adcode", user.adcode,
                "is_real_name", user.isRealName, "real_name", user.realName, "idcard", user.idcard,
                "is_zmf", user.isZmf, "zmf", user.zmf);
    }

    Object modifyAvatar(Request request) {
        User user = user(request);
        if (request.files.isEmpty() || request.files.get(0).bytes.length == 0) {
            throw new Fail("请选择头像图片");
        }
        user.avatar = store("avatar", request.files.get(0));
        return request.url("/upload/" + user.avatar);
    }

    Object modifyGender(Request request) {
        User user = user(request);
        int gender = request.integer("gender", -1);
        if (gender < 0 || gender > 2) {
            throw new Fail("性别参数错误");
        }
        user.gender = gender;
        return "修改成功";
    }

    Object modifyCity(Request request) {
        User user = user(request);
        if (request.get("city").trim().isEmpty()) {
            throw new Fail("请选择所在城市");
        }
        user.city = request.get("city").trim();
        user.address = request.get("address").trim();
        user.adcode = request.get("adcode");
        return "修改成功";
    }

    Object modifyUserName(Request request) {
        User user = user(request);
        String name = request.get("user_name").trim();
        if (name.isEmpty()) {
            throw new Fail("昵称不能为空");
        }
        user.userName = name;
        return "修改成功";
    }

    Object realName(Request request) {
        User user = user(request);
        if (user.isRealName == 2) {
            throw new Fail("您已完成实名认证，信息不可修改");
        }
        String name = request.get("trueName").trim();
        String idcard = request.get("idcard").trim().toUpperCase();
        if (name.isEmpty()) {
            throw new Fail("请输入真实姓名");
        }
        if (!validIdCard(idcard)) {
            throw new Fail("身份证号码不正确");
        }
        user.realName = name;
        user.idcard = idcard;
        user.isRealName = 2;
        addMessage(user, "实名认证成功", "您已完成实名认证，可申请更多借款产品。");
        return "认证成功";
    }

    /** Hands out the URL of this server's Zhima page, valid for one visit. */
    Object zmxyEngine(Request request) {
        User user = user(request);
        if (user.isRealName != 2) {
            throw new Fail("请先实名认证");
        }
        String ticket = token();
        zmxyTickets.put(ticket, user.id);
        return map("zmxy_url", request.url("/zmxy/auth?userId=" + user.id + "&ticket=" + ticket));
    }

    /** The Zhima page was opened: authorise the user with the given score, or one derived from the ID card. */
    int zmxyAuthorise(String userId, String ticket, String score) {
        if (!userId.equals(zmxyTickets.remove(ticket)) || !usersById.containsKey(userId)) {
            throw new Fail("授权链接无效或已使用");
        }
        User user = usersById.get(userId);
        // Any three-digit score from 000 to 999 is taken as given. Otherwise a score from 550 to
        // 849 is derived from the ID card's hash. Real Zhima credit scores lie between 350 and
        // 950.
        user.zmf = score.matches("\\d{3}") ? Integer.parseInt(score) : 550 + Math.floorMod(user.idcard.hashCode(), 300);
        user.isZmf = 2;
        addMessage(user, "芝麻信用授权成功", "您的芝麻分为 " + user.zmf + "。");
        return user.zmf;
    }

    Object feedback(Request request) {
        User user = user(request);
        String content = request.get("feedback_content").trim();
        if (content.isEmpty()) {
            throw new Fail("反馈内容不能为空");
        }
        List<String> images = new ArrayList<>();
        for (Request.Upload file : request.files) {
            if (file.bytes.length > 0) {
                images.add(request.url("/upload/" + store("feedback", file)));
            }
        }
        feedback.add(map("id", feedback.size() + 1, "user_id", user.id, "feedback_content", content,
                "images", images, "time", System.currentTimeMillis()));
        return "提交成功";
    }

    byte[] upload(String name) {
        return uploads.get(name);
    }

    private String store(String prefix, Request.Upload file) {
        String name = prefix + "-" + nextUpload++ + (file.contentType.contains("png") ? ".png" : ".jpg");
        uploads.put(name, file.bytes);
        return name;
    }

    // ---- inbox ----

    Object unreadCount(Request request) {
        User user = user(request);
        int unread = 0;
        for (Message message : messages) {
            if (message.userId.equals(user.id) && message.status == 1) {
                unread++;
            }
        }
        return String.valueOf(unread);
    }

    Object messagePage(Request request) {
        User user = user(request);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Message message : messages) {
            if (message.userId.equals(user.id)) {
                rows.add(message.row());
            }
        }
        Collections.reverse(rows); // newest first
        return StubServer.page(rows, request.integer("pageNo", 1), request.integer("pageSize", 20));
    }

    Object readMessage(Request request) {
        long id = request.number("id", 0);
        for (Message message : messages) {
            if (message.id == id) {
                message.status = 2;
                return message.row();
            }
        }
        throw new Fail("消息不存在");
    }

    Object readAll(Request request) {
        User user = user(request);
        int changed = 0;
        for (Message message : messages) {
            if (message.userId.equals(user.id) && message.status == 1) {
                message.status = 2;
                changed++;
            }
        }
        return String.valueOf(changed);
    }

    long addMessage(String phone, String title, String content) {
        User user = usersByPhone.get(phone);
        if (user == null) {
            throw new IllegalArgumentException("no user with phone " + phone);
        }
        return addMessage(user, title, content);
    }

    private long addMessage(User user, String title, String content) {
        Message message = new Message(nextMessageId++, user.id, title, content);
        messages.add(message);
        return message.id;
    }

    // ---- test views ----

    String lastCode(String phone, Integer type) {
        if (type == null) {
            return lastSms.get(phone);
        }
        Sms sms = smsCodes.getOrDefault(phone, Collections.emptyMap()).get(type);
        return sms == null ? null : sms.code;
    }

    Map<String, Object> view(String phone) {
        User user = usersByPhone.get(phone);
        return user == null ? null : map("id", user.id, "phone", user.phone, "has_password", user.password != null,
                "user_name", user.userName, "gender", user.gender, "city", user.city, "address", user.address,
                "adcode", user.adcode, "is_real_name", user.isRealName, "real_name", user.realName,
                "idcard", user.idcard, "is_zmf", user.isZmf, "zmf", user.zmf, "avatar", user.avatar);
    }

    // ---- helpers ----

    /** The user named by userId or user_id. */
    User user(Request request) {
        User user = usersById.get(request.first("userId", "user_id"));
        if (user == null) {
            throw new Fail("用户不存在，请重新登录");
        }
        return user;
    }

    private User create(String phone) {
        User user = new User(String.valueOf(nextUserId++), phone);
        usersById.put(user.id, user);
        usersByPhone.put(phone, user);
        addMessage(user, "欢迎加入", "欢迎注册成为会员，海量借款产品任您挑选。");
        addMessage(user, "完善资料", "完成实名认证和芝麻信用授权后，可申请更多产品。");
        addMessage(user, "安全提醒", "请勿向任何人透露短信验证码，谨防诈骗。");
        return user;
    }

    private Map<String, Object> login(User user, String old) {
        return map("user_id", user.id, "token", token(), "phone", user.phone, "openid", "", "accessToken", "", "old", old);
    }

    /** Uses the phone's unused code that matches, whatever its code type. */
    private void useCode(String phone, String code) {
        for (Sms sms : smsCodes.getOrDefault(phone, Collections.emptyMap()).values()) {
            if (!sms.used && sms.code.equals(code)) {
                sms.used = true;
                return;
            }
        }
        throw new Fail("验证码错误");
    }

    private static String phone(Request request) {
        String phone = request.get("phone").trim();
        if (phone.isEmpty()) {
            throw new Fail("手机号不能为空");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Fail("请输入正确的手机号");
        }
        return phone;
    }

    private static String password(String password) {
        if (password.length() < 6 || password.length() > 16) {
            throw new Fail("密码长度须为6-16位");
        }
        return password;
    }

    private static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[0-9X]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private String token() {
        return hash(random.nextLong() + ":" + System.nanoTime()).substring(0, 32);
    }

    private static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
