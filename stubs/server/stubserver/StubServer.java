/*
 * Stand-in for the app's back end, which cannot be had. One HTTP server (the JDK's) answers every POST path that the
 * app's services call, from state kept in memory, with HTTP 200 (503 once after failNext) and the envelope
 * {"code":0,"msg":"...","data":...}: a business error has a non-zero code and a readable message, and code 2 means
 * that no strategy navigation is set. GET serves plain placeholder images (/img/<rrggbb>.png), uploads
 * (/upload/<name>), plain pages (/page/...) and the Zhima authorisation page (/zmxy/auth).
 * Command: java -cp <classes with catalogue.json>:<gson.jar> stubserver.StubServer [port]
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StubServer {
    /** A business error, replied with HTTP 200, this code and this message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }

        Fail(String message) {
            this(1, message);
        }
    }

    private interface Route {
        Object answer(Request request);
    }

    /** The page that WebViewActivity catches to close itself and return to the product details. */
    private static final String BACK_TO_PRODUCT = "http://web.example/app/catchurl/toproductdetails.html";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, byte[]> placeholders = new HashMap<>();
    private final List<Map<String, String>> appOpens = new ArrayList<>();
    private final Map<String, Integer> activationCounts = new HashMap<>();
    private final Set<String> failOnce = new HashSet<>();
    private final Accounts accounts = new Accounts();
    private final Catalogue catalogue = new Catalogue(accounts);
    private JsonObject navigation = catalogue.navigation();
    private HttpServer http;

    private StubServer() {
        routes.put("/account/sendSmsCodeForJSD", accounts::sendSmsCode);
        routes.put("/account/registerUser", accounts::register);
        routes.put("/account/loginByPassword", accounts::loginByPassword);
        routes.put("/account/loginByVerificationCode", accounts::loginByCode);
        routes.put("/account/modifyLoginPwd", accounts::modifyPassword);
        routes.put("/account/regverifyMobie", accounts::phoneRegistered);
        routes.put("/account/regverifyOpenId", accounts::checkOpenId);
        routes.put("/account/loginOtherByPhone", accounts::bindPhone);
        routes.put("/account/findAppUserArchivesInfo", accounts::archive);
        routes.put("/account/modifyUserHeadUrl", accounts::modifyAvatar);
        routes.put("/account/modifyUserGender", accounts::modifyGender);
        routes.put("/account/modifyUserCity", accounts::modifyCity);
        routes.put("/account/modifyUserUserName", accounts::modifyUserName);
        routes.put("/credit/getZmxyTrueName", accounts::realName);
        routes.put("/credit/getZmxyAuthEngine", accounts::zmxyEngine);
        routes.put("/account/postUserFeedbackRecord", accounts::feedback);
        routes.put("/account/findwaitReadMsg", accounts::unreadCount);
        routes.put("/account/findUserMsgPageList", accounts::messagePage);
        routes.put("/account/findwaitToReadMsgByid", accounts::readMessage);
        routes.put("/account/onekeyReadMsg", accounts::readAll);
        routes.put("/system/findBannerInfoList", catalogue::banners);
        routes.put("/product/getProductSerchTypes", catalogue::categories);
        routes.put("/product/getProuctCategpryPage", catalogue::categoryPage);
        routes.put("/product/findScreeningList", catalogue::screening);
        routes.put("/product/getProuctSercConditionPage", catalogue::conditionPage);
        routes.put("/product/findOccupationList", catalogue::occupations);
        routes.put("/product/findProductByLimitDeadlineOrderCondition", catalogue::marketPage);
        routes.put("/product/findProductInfoDetailsById", catalogue::details);
        routes.put("/product/hotRerchProductlList", catalogue::hotWords);
        routes.put("/product/serchProductByKeyword", catalogue::search);
        routes.put("/product/getInterstProducts", catalogue::interest);
        routes.put("/product/insertBrowsingHistory", catalogue::visit);
        routes.put("/product/findBrowsingHistoryByUserId", catalogue::browsePage);
        routes.put("/system/findHomeAvigation", this::navigation);
        routes.put("/account/findNowFirstActiveUrl", this::firstActivation);
        routes.put("/account/postAppOpenRecord", this::appOpen);
    }

    /** Starts a server on this port (0 = a free one). */
    public static StubServer start(int port) {
        StubServer server = new StubServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.http.createContext("/", server::handle);
        server.http.start();
        System.out.println("[stub-server] listening on " + server.baseUrl());
        return server;
    }

    /** Runs the server on args[0] (default 8080); its dispatcher thread keeps the process alive until it is killed. */
    public static void main(String[] args) {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code sent to this phone (any code type), or null. */
    public synchronized String lastCode(String phone) {
        return accounts.lastCode(phone, null);
    }

    /** The last SMS code of this type sent to this phone, or null. */
    public synchronized String lastCode(String phone, int codeType) {
        return accounts.lastCode(phone, codeType);
    }

    /** A copy of the user's state (id, phone, profile, real name, Zhima, avatar upload name), or null. */
    public synchronized Map<String, Object> user(String phone) {
        return accounts.view(phone);
    }

    /** Adds an unread message to this phone's inbox and returns its id. */
    public synchronized long addMessage(String phone, String title, String content) {
        return accounts.addMessage(phone, title, content);
    }

    /** Sets the strategy navigation's label; null removes it, and the app is then answered with code 2. */
    public synchronized void setNavigation(String homeName) {
        navigation = homeName == null ? null : catalogue.navigation();
        if (navigation != null) {
            navigation.addProperty("home_name", homeName);
        }
    }

    /** Adds count more products (copies of the first under new ids) to every shelf; 0 removes them again. */
    public synchronized void setExtraProducts(int count) {
        catalogue.setExtraProducts(count);
    }

    /** The next POST to this path is answered with HTTP 503, as a failed network or gateway answers it. */
    public synchronized void failNext(String path) {
        failOnce.add(path);
    }

    public synchronized List<Map<String, String>> appOpenRecords() {
        return new ArrayList<>(appOpens);
    }

    public synchronized List<Map<String, Object>> feedbackRecords() {
        return new ArrayList<>(accounts.feedback);
    }

    private Object navigation(Request request) {
        if (navigation == null) {
            throw new Fail(2, "暂无导航");
        }
        JsonObject reply = navigation.deepCopy();
        reply.addProperty("home_url", request.url(reply.get("home_url").getAsString()));
        return reply;
    }

    private Object firstActivation(Request request) {
        String model = request.get("client_model");
        int count = activationCounts.merge(model, 1, Integer::sum);
        JsonObject popup = catalogue.popup();
        return map("popover_url", count == 1 ? request.url(popup.get("popover_url").getAsString()) : "",
                "popover_link", request.url(popup.get("popover_link").getAsString()));
    }

    private Object appOpen(Request request) {
        Map<String, String> record = new LinkedHashMap<>();
        for (String field : new String[]{"client_model", "client_os", "network", "location", "user_id"}) {
            record.put(field, request.get(field));
        }
        record.put("time", String.valueOf(System.currentTimeMillis()));
        appOpens.add(record);
        return "记录成功";
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange, baseUrl());
            if ("GET".equals(exchange.getRequestMethod())) {
                serveGet(exchange, request);
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            synchronized (this) {
                if (failOnce.remove(request.path)) {
                    reply(exchange, 503, "text/plain", new byte[0]);
                    return;
                }
                try {
                    Route route = routes.get(request.path);
                    if (route == null) {
                        throw new Fail(404, "接口不存在");
                    }
                    Object data = route.answer(request);
                    envelope.put("code", 0);
                    envelope.put("msg", "成功");
                    envelope.put("data", data);
                } catch (Fail fail) {
                    envelope.put("code", fail.code);
                    envelope.put("msg", fail.getMessage());
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    envelope.put("code", 500);
                    envelope.put("msg", "服务器繁忙，请稍后再试");
                }
            }
            reply(exchange, 200, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void serveGet(HttpExchange exchange, Request request) throws IOException {
        String path = request.path;
        if (path.matches("/img/[0-9a-fA-F]{6}\\.png")) {
            reply(exchange, 200, "image/png", placeholder(path.substring(5, 11)));
        } else if (path.startsWith("/upload/")) {
            byte[] bytes;
            synchronized (this) {
                bytes = accounts.upload(path.substring(8));
            }
            if (bytes == null) {
                reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                reply(exchange, 200, imageType(bytes), bytes);
            }
        } else if (path.equals("/zmxy/auth")) {
            String body;
            synchronized (this) {
                try {
                    int score = accounts.zmxyAuthorise(request.get("userId"), request.get("ticket"), request.get("score"));
                    body = "<p>芝麻信用授权成功，芝麻分 " + score + "</p><script>setTimeout(function(){location.href='"
                            + BACK_TO_PRODUCT + "';},1000);</script><a href=\"" + BACK_TO_PRODUCT + "\">返回</a>";
                } catch (Fail fail) {
                    body = "<p>" + fail.getMessage() + "</p>";
                }
            }
            reply(exchange, 200, "text/html; charset=utf-8", page("芝麻信用授权", body));
        } else if (path.startsWith("/page/")) {
            reply(exchange, 200, "text/html; charset=utf-8", page(path.substring(6), "<p>" + path + "</p>"));
        } else {
            reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] page(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A 64x64 PNG of one solid colour. */
    private synchronized byte[] placeholder(String rgb) throws IOException {
        byte[] png = placeholders.get(rgb.toLowerCase());
        if (png == null) {
            BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            int colour = Integer.parseInt(rgb, 16);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 64; y++) {
                    image.setRGB(x, y, colour);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
            placeholders.put(rgb.toLowerCase(), png);
        }
        return png;
    }

    private static String imageType(byte[] bytes) {
        if (bytes.length > 3 && bytes[0] == (byte) 0x89 && bytes[1] == 'P') {
            return "image/png";
        }
        return bytes.length > 2 && bytes[0] == 'G' && bytes[1] == 'I' ? "image/gif" : "image/jpeg";
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A 1-based page of rows: total, size, pages = ceil(total / size), current and records. */
    static Map<String, Object> page(List<?> rows, int pageNo, int pageSize) {
        int size = pageSize > 0 ? pageSize : 10;
        int current = Math.max(pageNo, 1);
        int from = Math.min((current - 1) * size, rows.size());
        return map("total", rows.size(), "size", size, "pages", (rows.size() + size - 1) / size, "current", current,
                "records", new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size()))));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
