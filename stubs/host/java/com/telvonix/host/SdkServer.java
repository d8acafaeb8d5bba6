// Stand-in for the SDK's own server (sign-in, billing and event services): a small JDK HTTP
// server on 127.0.0.1 with its state in memory, for the tests and the Unity host.
package com.telvonix.host;

import android.content.Context;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's own server (sign-in, billing and event services), for the tests and the
 * Unity host. A JDK HttpServer on 127.0.0.1 answers the TPFUrl paths (matched by their last two
 * segments, so any tpf_url prefix works). All state is kept in memory and every answer is built
 * from the request; the current user is the one whose UserId and Token come in the body.
 * <ul>
 * <li>user paths answer {"retcode":0,"msg":..,"data":{..}}: channelAuth gives a stable UserId for
 * the playerId in SdkLoginDetail and a new Token; register keeps Account / Password / Phone; login
 * checks them; verifyCode keeps and prints a code for Phone; forgetPwd sets a new Password with that
 * code; bindAccount binds Account / Password to the current user; checkBind tells whether the
 * current user has an account; realName gives status "1" adult or "2" minor from the birth date in
 * IdCard; checkRealName answers the status sent in extra, or the one kept for the user.</li>
 * <li>pay paths keep orders: prePay makes an unpaid order, queryOrder / queryOrderList show orders,
 * confirmOrder accepts a paid one. Only markPaid, a test's own call, pays an order.</li>
 * <li>event paths check the Authorization sign with the app key, keep and print each event, and
 * answer 401 for a wrong sign.</li>
 * </ul>
 * Retcodes other than 0: 1 missing field, 2 unknown account / order or wrong password, 3 account
 * exists, 4 not logged in, 5 wrong code, 6 phone not the account's, 7 already bound, 8 / 9 / 10
 * prePay's Amount missing / not positive and BuyNum not positive, 11 bad id number, 12 no real-name
 * status, 13 order not paid, 14 channel check refused.
 */
public class SdkServer {
    private static final String TAG = "[SdkServer] ";
    private final String appId;
    private final String appKey;
    /**
     * Set by a test to make channelAuth answer a non-zero retcode.
     */
    public volatile boolean refuseChannelAuth;
    private HttpServer server;
    private final Random random = new Random();
    private int lastUserId = 100000;
    private int lastOrder;
    private String lastCode;
    private final Map<String, String> channelUsers = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> boundAccounts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> realNames = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<JSONObject> events = new ArrayList<>();

    private static class Account {
        String password;
        final String userId;
        final String phone;

        Account(String password, String userId, String phone) {
            this.password = password;
            this.userId = userId;
            this.phone = phone;
        }
    }

    /**
     * owner is "" for an order made without a logged-in user.
     */
    private static class Order {
        final String owner;
        final JSONObject json;

        Order(String owner, JSONObject json) {
            this.owner = owner;
            this.json = json;
        }
    }

    /**
     * @param appId  the app id events must carry
     * @param appKey the key events are signed with
     */
    public SdkServer(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     * A server for the app's tpf_sdk_config.json (its AppID and event key), started on the port of
     * its tpf_url.
     */
    public static SdkServer startForConfig(Context context) throws IOException, JSONException {
        JSONObject config;
        try (InputStream in = context.getAssets().open("tpf_sdk_config.json")) {
            config = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        SdkServer server = new SdkServer(config.getString("AppID"), config.getString("tpf_event_report_app_key"));
        server.start(URI.create(config.getString("tpf_url")).getPort());
        return server;
    }

    /**
     * Listens on 127.0.0.1; after stop() it may be started again on the same port, with its state.
     */
    public void start(int port) {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                SdkServer.this.handle(exchange);
            }
        });
        server.start();
        System.out.println(TAG + "listening on 127.0.0.1:" + port);
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            System.out.println(TAG + "stopped");
        }
    }

    /**
     * Events received, in arrival order; a batch adds each of its elements.
     */
    public synchronized List<JSONObject> events() {
        return new ArrayList<>(events);
    }

    /**
     * The verification code sent last, null before the first.
     */
    public synchronized String lastVerifyCode() {
        return lastCode;
    }

    /**
     * The only way an order becomes paid.
     */
    public synchronized void markPaid(String orderId) {
        Order order = orders.get(orderId);
        if (order == null) {
            throw new IllegalArgumentException("no such order: " + orderId);
        }
        try {
            order.json.put("status", 1);
            order.json.put("can_send", 1);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        System.out.println(TAG + "order " + orderId + " paid");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int cut = path.lastIndexOf('/', path.lastIndexOf('/') - 1);
        String name = cut < 0 ? path : path.substring(cut);
        int status = 200;
        JSONObject reply;
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                status = 405;
                reply = answer(405, "POST only");
            } else if ("/event/report".equals(name) || "/event/batchReport".equals(name)) {
                if (signOk(exchange.getRequestHeaders().getFirst("Authorization"), text)) {
                    reply = receiveEvents("/event/batchReport".equals(name), text);
                } else {
                    status = 401;
                    reply = answer(401, "bad sign");
                }
            } else {
                reply = route(name, new JSONObject(text));
                if (reply == null) {
                    status = 404;
                    reply = answer(404, "unknown path");
                }
            }
        } catch (JSONException e) {
            status = 400;
            reply = answer(400, "bad json");
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = answer(500, String.valueOf(e));
        }
        System.out.println(TAG + path + " -> " + status + " retcode " + reply.optInt("retcode") + " "
                + reply.optString("msg"));
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized JSONObject route(String name, JSONObject body) throws JSONException {
        String user = currentUser(body);
        switch (name) {
            case "/user/channelAuth":
                return channelAuth(body);
            case "/user/register":
                return register(body);
            case "/user/login":
                return login(body);
            case "/user/verifyCode":
                return verifyCode(body);
            case "/user/forgetPwd":
                return forgetPwd(body);
            case "/user/bindAccount":
                return bindAccount(body, user);
            case "/user/checkBind":
                return checkBind(user);
            case "/user/realName":
                return realName(body, user);
            case "/user/checkRealName":
                return checkRealName(body, user);
            case "/pay/prePay":
                return prePay(body, user);
            case "/pay/queryOrder":
                return queryOrder(body);
            case "/pay/queryOrderList":
                return queryOrderList(user);
            case "/pay/confirmOrder":
                return confirmOrder(body);
            default:
                return null;
        }
    }

    // ---- sign-in ----

    private JSONObject channelAuth(JSONObject body) throws JSONException {
        if (refuseChannelAuth) {
            return answer(14, "channel check refused");
        }
        String playerId;
        try {
            playerId = new JSONObject(body.optString("SdkLoginDetail")).optString("playerId");
        } catch (JSONException e) {
            playerId = "";
        }
        if (playerId.isEmpty()) {
            return answer(1, "no playerId in SdkLoginDetail");
        }
        String userId = channelUsers.get(playerId);
        if (userId == null) {
            userId = newUserId();
            channelUsers.put(playerId, userId);
        }
        JSONObject data = new JSONObject();
        data.put("UserId", userId);
        data.put("Token", newToken(userId));
        return answer(0, "channel login ok", data);
    }

    private JSONObject register(JSONObject body) throws JSONException {
        return addAccount(body, null, "registered");
    }

    /**
     * Keeps a new Account / Password (and Phone) bound to the user, or to a new user when user is
     * null.
     */
    private JSONObject addAccount(JSONObject body, String user, String msg) throws JSONException {
        String account = body.optString("Account");
        String password = body.optString("Password");
        if (account.isEmpty() || password.isEmpty()) {
            return answer(1, "Account and Password needed");
        }
        if (accounts.containsKey(account)) {
            return answer(3, "account exists");
        }
        String userId = user == null ? newUserId() : user;
        accounts.put(account, new Account(password, userId, body.optString("Phone")));
        boundAccounts.put(userId, account);
        JSONObject data = new JSONObject();
        data.put("UserId", userId);
        data.put("Account", account);
        return answer(0, msg, data);
    }

    private JSONObject login(JSONObject body) throws JSONException {
        String account = body.optString("Account");
        String password = body.optString("Password");
        if (account.isEmpty() || password.isEmpty()) {
            return answer(1, "Account and Password needed");
        }
        Account known = accounts.get(account);
        if (known == null || !known.password.equals(password)) {
            return answer(2, "wrong account or password");
        }
        JSONObject data = new JSONObject();
        data.put("UserId", known.userId);
        data.put("Token", newToken(known.userId));
        data.put("Account", account);
        return answer(0, "login ok", data);
    }

    private JSONObject verifyCode(JSONObject body) throws JSONException {
        String phone = body.optString("Phone");
        if (phone.isEmpty()) {
            return answer(1, "Phone needed");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        lastCode = code;
        System.out.println(TAG + "code for " + phone + ": " + code);
        JSONObject data = new JSONObject();
        data.put("Phone", phone);
        return answer(0, "code sent", data);
    }

    private JSONObject forgetPwd(JSONObject body) throws JSONException {
        String account = body.optString("Account");
        String phone = body.optString("Phone");
        String code = body.optString("Code");
        String password = body.optString("Password");
        if (account.isEmpty() || phone.isEmpty() || code.isEmpty() || password.isEmpty()) {
            return answer(1, "Account, Phone, Code and Password needed");
        }
        Account known = accounts.get(account);
        if (known == null) {
            return answer(2, "no such account");
        }
        if (!phone.equals(known.phone)) {
            return answer(6, "Phone is not the account's");
        }
        if (!code.equals(codes.get(phone))) {
            return answer(5, "wrong code");
        }
        codes.remove(phone);
        known.password = password;
        JSONObject data = new JSONObject();
        data.put("Account", account);
        return answer(0, "password changed", data);
    }

    private JSONObject bindAccount(JSONObject body, String user) throws JSONException {
        if (user == null) {
            return answer(4, "not logged in");
        }
        if (boundAccounts.containsKey(user)) {
            return answer(7, "already bound");
        }
        return addAccount(body, user, "bound");
    }

    /**
     * Bind is "1" with the Account when the current user has one, otherwise "0".
     */
    private JSONObject checkBind(String user) throws JSONException {
        if (user == null) {
            return answer(4, "not logged in");
        }
        String account = boundAccounts.get(user);
        JSONObject data = new JSONObject();
        data.put("UserId", user);
        data.put("Bind", account == null ? "0" : "1");
        if (account != null) {
            data.put("Account", account);
        }
        return answer(0, "ok", data);
    }

    private JSONObject realName(JSONObject body, String user) throws JSONException {
        if (user == null) {
            return answer(4, "not logged in");
        }
        String name = body.optString("Name");
        String idCard = body.optString("IdCard");
        if (name.isEmpty() || idCard.isEmpty()) {
            return answer(1, "Name and IdCard needed");
        }
        String status = adultStatus(idCard);
        if (status == null) {
            return answer(11, "bad id number");
        }
        realNames.put(user, status);
        JSONObject data = new JSONObject();
        data.put("UserId", user);
        data.put("status", status);
        return answer(0, "verified", data);
    }

    /**
     * A status sent in extra ({"status":..}) is answered, and kept for a logged-in user.
     */
    private JSONObject checkRealName(JSONObject body, String user) throws JSONException {
        String status = "";
        String extra = body.optString("extra");
        if (!extra.isEmpty()) {
            try {
                status = new JSONObject(extra).optString("status");
            } catch (JSONException e) {
                return answer(1, "extra is not JSON");
            }
        }
        if (!status.isEmpty()) {
            if (user != null) {
                realNames.put(user, status);
            }
        } else if (user == null) {
            return answer(4, "not logged in");
        } else if (realNames.containsKey(user)) {
            status = realNames.get(user);
        } else {
            return answer(12, "no real-name status");
        }
        JSONObject data = new JSONObject();
        if (user != null) {
            data.put("UserId", user);
        }
        data.put("status", status);
        return answer(0, "ok", data);
    }

    /**
     * "1" from 18 years on, "2" below, null when the 18-character id holds no past birth date.
     */
    private static String adultStatus(String idCard) {
        if (idCard.length() != 18) {
            return null;
        }
        LocalDate birth;
        try {
            birth = LocalDate.parse(idCard.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            return null;
        }
        LocalDate today = LocalDate.now();
        if (birth.isAfter(today)) {
            return null;
        }
        return Period.between(birth, today).getYears() >= 18 ? "1" : "2";
    }

    // ---- billing ----

    /**
     * Amount is the total in hundredths. The extra text holds what an HMS pay request needs.
     */
    private JSONObject prePay(JSONObject body, String user) throws JSONException {
        long amount;
        try {
            amount = Long.parseLong(body.optString("Amount").trim());
        } catch (NumberFormatException e) {
            return answer(8, "Amount missing or not a whole number");
        }
        if (amount <= 0) {
            return answer(9, "Amount not positive");
        }
        long buyNum = 1;
        if (!body.optString("BuyNum").isEmpty()) {
            try {
                buyNum = Long.parseLong(body.optString("BuyNum").trim());
            } catch (NumberFormatException e) {
                buyNum = 0;
            }
        }
        if (buyNum <= 0) {
            return answer(10, "BuyNum not positive");
        }
        String orderId = "order_" + System.currentTimeMillis() + "_" + (++lastOrder);
        String productId = body.optString("ProductId");

        JSONObject order = new JSONObject();
        order.put("order_id", orderId);
        order.put("item_name", body.optString("ProductName"));
        order.put("item_id", productId);
        order.put("total_price", amount);
        order.put("item_price", amount / buyNum);
        order.put("item_count", buyNum);
        order.put("cp_param", body.optString("CpExtra"));
        order.put("status", 0);
        order.put("can_send", 0);
        orders.put(orderId, new Order(user == null ? "" : user, order));

        JSONObject extra = new JSONObject();
        extra.put("ProductId", body.opt("ProductId"));
        extra.put("ProductName", body.opt("ProductName"));
        extra.put("ProductDesc", body.opt("ProductDesc"));
        extra.put("Amount", amount);
        extra.put("BuyNum", buyNum);
        extra.put("Sign", md5("OrderId=" + orderId + "&ProductId=" + productId + "&Amount=" + amount
                + "&appKey=" + appKey));
        JSONObject reply = answer(0, "order created");
        reply.put("order_id", orderId);
        reply.put("extra", extra.toString());
        return reply;
    }

    private JSONObject queryOrder(JSONObject body) throws JSONException {
        Order order = orders.get(body.optString("OrderId"));
        if (order == null) {
            return answer(2, "no such order");
        }
        JSONObject reply = answer(0, "ok");
        reply.put("order", new JSONObject(order.json.toString()));
        return reply;
    }

    private JSONObject queryOrderList(String user) throws JSONException {
        String owner = user == null ? "" : user;
        JSONArray list = new JSONArray();
        for (Order order : orders.values()) {
            if (order.owner.equals(owner)) {
                list.put(new JSONObject(order.json.toString()));
            }
        }
        JSONObject reply = answer(0, "ok");
        reply.put("order", list);
        return reply;
    }

    /**
     * A paid order is confirmed as delivered (can_send 0); an unpaid one is refused.
     */
    private JSONObject confirmOrder(JSONObject body) throws JSONException {
        Order order = orders.get(body.optString("OrderId"));
        if (order == null) {
            return answer(2, "no such order");
        }
        if (order.json.optInt("status") != 1) {
            return answer(13, "order not paid");
        }
        order.json.put("can_send", 0);
        return answer(0, "order confirmed");
    }

    // ---- events ----

    /**
     * Authorization is "appId=..&random=..&timestamp=..&sign=..", sign the upper-case MD5 of
     * "appId=..&json=<body>&random=..&timestamp=..&appKey=..".
     */
    private boolean signOk(String authorization, String body) {
        if (authorization == null) {
            return false;
        }
        Map<String, String> parts = new HashMap<>();
        for (String pair : authorization.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                parts.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        if (!appId.equals(parts.get("appId"))) {
            return false;
        }
        String expected = md5("appId=" + appId + "&json=" + body + "&random=" + parts.get("random")
                + "&timestamp=" + parts.get("timestamp") + "&appKey=" + appKey);
        return expected.equals(parts.get("sign"));
    }

    private synchronized JSONObject receiveEvents(boolean batch, String body) throws JSONException {
        List<JSONObject> received = new ArrayList<>();
        if (batch) {
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                received.add(array.getJSONObject(i));
            }
        } else {
            received.add(new JSONObject(body));
        }
        for (JSONObject event : received) {
            events.add(event);
            System.out.println(TAG + "event " + event);
        }
        return answer(0, "ok");
    }

    // ---- helpers ----

    private String currentUser(JSONObject body) {
        String userId = body.optString("UserId");
        String token = body.optString("Token");
        return !userId.isEmpty() && token.equals(tokens.get(userId)) ? userId : null;
    }

    private String newUserId() {
        return String.valueOf(++lastUserId);
    }

    private String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(userId, token);
        return token;
    }

    private static JSONObject answer(int retCode, String msg) {
        JSONObject reply = new JSONObject();
        try {
            reply.put("retcode", retCode);
            reply.put("msg", msg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return reply;
    }

    private static JSONObject answer(int retCode, String msg, JSONObject data) throws JSONException {
        JSONObject reply = answer(retCode, msg);
        reply.put("data", data);
        return reply;
    }

    /**
     * Upper-case hex MD5 of the UTF-8 bytes.
     */
    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
