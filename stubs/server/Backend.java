// Backend replacement: a small working stand-in for the app's own backend, which cannot be had. An HTTP
// server on this machine (port from the manifest's api_url setting), seeded from stubs/server/seed.json,
// keeping accounts, balances and messages in memory and doing each endpoint's work.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stands in for the app's backend, which cannot be had: a small HTTP server on 127.0.0.1 that
 * answers every call cn.com.iv.network.ApiClient makes. The catalogue comes from
 * stubs/server/seed.json; accounts, balances, SMS codes, feedback, withdrawals, uploads and reports
 * are kept in memory. Paths are relative to the project root (the working directory).
 *
 * Replies are {success, message, data, ...} as cn.com.iv.model.BaseResponseModel reads them; a
 * refused request answers success false with the message the app shows. Every api/ request must
 * carry a valid signature (see {@link #checkSign}). Images are served from stubs/server/images,
 * uploads from memory, and the app's web pages from h5/.
 *
 * Start: {@code java -cp target/classes:<gson jar> server.Backend} (port from the manifest's
 * api_url meta-data), or {@link #start()} / {@link #stop()} from tests.
 */
public class Backend {

    /** The key the app signs with (ApiClient). */
    static final String SIGN_KEY = "SIGN_SALT_PLACEHOLDER";
    /**
     * Default page length for products, messages, feedback and withdrawal history; api/products,
     * search and sale accept a size parameter instead.
     */
    static final int PAGE_SIZE = 10;
    /**
     * Indexed by the SMS purpose number 0, 1 or 2; sendSms uses it for its range check and the log
     * line.
     */
    static final String[] PURPOSES = {"bind phone", "reset password", "register"};

    /**
     * One server per JVM; start and stop replace both fields together under the class lock.
     */
    private static HttpServer server;
    private static Backend backend;

    private final Gson gson = new Gson();
    /**
     * Unseeded, so the six-digit SMS codes differ on every run.
     */
    private final Random random = new Random();
    private final String base;
    /**
     * Parsed once; handlers that rewrite fields deep-copy first, so later requests still see the
     * seed's relative paths.
     */
    private final JsonObject seed;
    /**
     * Kept in creation order, so find returns the earliest-created account that matches.
     */
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** phone + "/" + purpose -> code */
    private final Map<String, String> smsCodes = new HashMap<>();
    /**
     * Keyed by the path store returns, which is also the path the uploads/ branch of handle looks
     * up.
     */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** report type + ":" + goods id -> times */
    private final Map<String, Integer> impressions = new HashMap<>();
    /**
     * Orders from all users in arrival order; paidOrders(uid) filters them per user.
     */
    private final List<JsonObject> paidOrders = new ArrayList<>();
    /**
     * The constructor resets it to one past the last seeded id, so new accounts follow the seed: a
     * last seeded id of 10005 makes the next account 10006.
     */
    private int nextUserId = 10001;
    /**
     * Counter for api/init, giving device-1, device-2 and so on; it is not tied to any account.
     */
    private int nextDeviceId = 1;

    /** One user account, with its balances and what it has done. */
    static class Account {
        /**
         * Every string stays null until some endpoint sets it; user() turns a null phone into zt
         * "1".
         */
        String id, phone, password, nickname, avatar, zfbuid, tbopenid, tbuid, wxOpenid, inviteNum = "0", registTime, redEnvelopeDay;
        /**
         * money is the available balance and total is everything ever credited; freeze only takes
         * its seeded value and is never changed here, and takeMoney draws on money alone.
         */
        BigDecimal money = BigDecimal.ZERO, freeze = BigDecimal.ZERO, total = BigDecimal.ZERO;
        boolean newPackReceived;
        /**
         * Oldest first; newAccount always puts the service greeting first.
         */
        final List<JsonObject> feedback = new ArrayList<>();
        final List<JsonObject> withdrawals = new ArrayList<>();
        /** withdraw type -> the account details last used for it */
        final Map<Integer, JsonObject> lastWithdrawAccount = new HashMap<>();
    }

    /** A refused request: answered with success false and this message. */
    static class Refusal extends RuntimeException {
        /**
         * handle turns it into an HTTP 200 reply with success false; any other runtime exception
         * becomes a 500.
         */
        Refusal(String message) {
            super(message);
        }
    }

    public static void main(String[] args) throws Exception {
        // start() reads AndroidManifest.xml and the seed relative to the working directory, so
        // this must run from the project root.
        start();
        System.out.println("[backend] serving on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts on the port of the manifest's api_url; returns at once when already running. */
    public static synchronized void start() throws Exception {
        // Throws when the manifest has no api_url meta-data or its url has no explicit port.
        start(manifestPort());
    }

    /** Starts on the given port with fresh state from the seed; returns at once when already running. */
    public static synchronized void start(int port) throws IOException {
        // A second call keeps the running server even if it asks for another port.
        if (server != null) {
            return;
        }
        // backend is built before the socket is bound, so a seed that fails to read leaves server
        // null and start can be tried again.
        backend = new Backend("http://127.0.0.1:" + port + "/");
        // Binds the loopback address only; a backlog of 0 leaves the queue length to the system
        // default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        // A single context catches every path; handle then dispatches on the path prefix.
        server.createContext("/", backend::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            // Delay 0 stops at once without waiting for exchanges in progress; clearing both
            // fields makes the next start rebuild all state from the seed.
            server.stop(0);
            server = null;
            backend = null;
        }
    }

    /** The SMS code waiting for this phone and purpose (0 bind phone, 1 reset password, 2 register), as printed in the log. */
    public static String smsCode(String phone, int purpose) {
        // This is the same monitor as the synchronized handle, so a test never reads mid-request;
        // backend must be running, since synchronizing on null throws.
        synchronized (backend) {
            // Null when no code is pending, or once checkCode has used it up.
            return backend.smsCodes.get(phone + "/" + purpose);
        }
    }

    /** How many impressions of this product were reported with this type (api/report). */
    public static int impressions(String type, String goodsId) {
        synchronized (backend) {
            // The key matches the one api/report builds from the request's type and each id; 0
            // means nothing was reported.
            return backend.impressions.getOrDefault(type + ":" + goodsId, 0);
        }
    }

    /** The paid orders uploaded for this user (api/orders), oldest first. */
    public static List<String> paidOrders(String uid) {
        synchronized (backend) {
            // Each order is stored as the app sent it in api/orders and is read back here as its
            // string value.
            List<String> orders = new ArrayList<>();
            for (JsonObject order : backend.paidOrders) {
                if (uid.equals(order.get("uid").getAsString())) orders.add(order.get("order").getAsString());
            }
            return orders;
        }
    }

    /**
     * The url must carry an explicit port: URI.getPort answers -1 otherwise, and InetSocketAddress
     * then rejects it.
     */
    static int manifestPort() throws Exception {
        NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("AndroidManifest.xml")).getElementsByTagName("meta-data");
        for (int i = 0; i < list.getLength(); i++) {
            Element element = (Element) list.item(i);
            // The default DocumentBuilderFactory is not namespace-aware, so the attribute is found
            // by its literal qualified name.
            if ("api_url".equals(element.getAttribute("android:name"))) {
                return URI.create(element.getAttribute("android:value")).getPort();
            }
        }
        throw new IllegalStateException("AndroidManifest.xml has no api_url meta-data");
    }

    /**
     * newAccount supplies the greeting, default avatar and registration time; the seeded fields
     * then overwrite the rest.
     */
    Backend(String base) throws IOException {
        this.base = base;
        seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement element : seed.getAsJsonArray("accounts")) {
            JsonObject seeded = element.getAsJsonObject();
            Account account = newAccount();
            account.id = seeded.get("id").getAsString();
            account.phone = seeded.get("phone").getAsString();
            account.password = seeded.get("password").getAsString();
            account.nickname = seeded.get("nickname").getAsString();
            account.money = new BigDecimal(seeded.get("money").getAsString());
            account.freeze = new BigDecimal(seeded.get("freeze_money").getAsString());
            account.total = new BigDecimal(seeded.get("total_money").getAsString());
            account.zfbuid = seeded.get("zfbuid").getAsString();
            account.inviteNum = seeded.get("invite_num").getAsString();
            // Reset on each seeded account, so after the loop it stands at the last seeded id plus
            // one.
            nextUserId = Integer.parseInt(account.id) + 1;
        }
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange exchange) throws IOException {
        // Drops the leading slash: "/api/init" becomes "api/init".
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        // Parameters are read for every path, including images and pages; the uid query parameter
        // is what the h5 pages use.
        byte[] file = parseParams(exchange, params);
        try {
            if (path.startsWith("images/")) {
                // Only the last path segment is used: "images/a/b.png" serves
                // stubs/server/images/b.png.
                File image = new File("stubs/server/images", new File(path).getName());
                send(exchange, image.isFile() ? 200 : 404, "image/png", image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0]);
            } else if (path.startsWith("uploads/")) {
                byte[] upload = uploads.get(path);
                send(exchange, upload != null ? 200 : 404, "image/png", upload != null ? upload : new byte[0]);
            } else if (path.startsWith("h5/")) {
                // The page name is the path after "h5/": "h5/invite" gives "invite".
                String page = webPage(path.substring(3), params);
                send(exchange, page != null ? 200 : 404, "text/html; charset=utf-8", page != null ? page.getBytes(StandardCharsets.UTF_8) : new byte[0]);
            } else {
                JsonObject reply;
                try {
                    // The signature is checked before dispatch, so even an unknown api path needs
                    // a valid sign to reach its own refusal.
                    checkSign(params);
                    reply = api(path, params, file);
                } catch (Refusal refusal) {
                    System.out.println("[backend] " + path + " refused: " + refusal.getMessage());
                    reply = new JsonObject();
                    reply.addProperty("success", false);
                    reply.addProperty("message", refusal.getMessage());
                }
                // Refusals are still HTTP 200, so the app reads success and message rather than an
                // HTTP error.
                send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // -1 tells HttpServer that no body follows, whereas 0 would announce a chunked body of
        // unknown length.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Query, form and multipart fields into params; returns the uploaded file of a multipart request, if any. */
    private static byte[] parseParams(HttpExchange exchange, Map<String, String> params) throws IOException {
        // The query string is read first, so a form field with the same name in the body
        // overwrites it.
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        byte[] body = readAll(exchange.getRequestBody());
        // A missing header becomes the text "null", which matches neither branch, so the body is
        // ignored.
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        } else if (type.startsWith("multipart/form-data")) {
            // The boundary is everything after "boundary="; 9 is that marker's length.
            return parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params);
        }
        return null;
    }

    private static void parseForm(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            // A pair without "=" becomes a name with an empty value; URLDecoder also turns "+"
            // into a space.
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] parseMultipart(byte[] body, String boundary, Map<String, String> params) {
        // CRLF plus "--" plus the boundary; the CRLF before a delimiter belongs to the delimiter
        // and not to the part before it.
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        byte[] file = null;
        // Prefixing CRLF lets the first delimiter match like the others.
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            // Skips the delimiter and its CRLF: with boundary "xyz" the delimiter is 7 bytes long,
            // so a delimiter at 0 puts the part at 9.
            int partStart = start + delimiter.length + 2;
            int next = indexOf(data, delimiter, partStart);
            // The closing "--boundary--" is found as a delimiter with none after it, so it ends
            // the loop instead of being read as a part.
            if (next < 0) {
                break;
            }
            // The part's headers end at the first blank line; its content runs from just past that
            // to the next delimiter.
            int headersEnd = indexOf(data, headerEnd, partStart);
            String headers = new String(data, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(data, headersEnd + 4, next);
            // The greedy (?s).* takes the last name="…" in the headers, which on a file part is
            // the filename, but file parts do not use the name.
            String name = headers.replaceAll("(?s).*name=\"([^\"]*)\".*", "$1");
            // Any part with a filename counts as the file; if several are sent, the last one wins.
            if (headers.contains("filename=")) {
                file = content;
            } else {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            start = next;
        }
        return file;
    }

    /**
     * Plain byte-by-byte search from the given offset; -1 when nothing matches, including when
     * from already lies past the end.
     */
    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // InputStream.read returns -1 at the end of the stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- signatures

    /** sign must be the MD5 of the other params sorted by name as "k1=v1&k2=v2&...&key=" plus the key. */
    private static void checkSign(Map<String, String> params) {
        // Example: uid=5, a=1 and sign give "a=1&uid=5&key=" plus the key; query, form and
        // multipart text fields all count, including empty values, while an uploaded file does
        // not.
        StringBuilder text = new StringBuilder();
        // TreeMap orders the names by String.compareTo, which compares UTF-16 code units.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (!entry.getKey().equals("sign")) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        // A missing sign compares against null and is refused the same way as a wrong one.
        if (!md5(text + "key=" + SIGN_KEY).equals(params.get("sign"))) {
            throw new Refusal("签名错误");
        }
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            // The digest becomes 32 lower-case hex characters, two per byte.
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            // Every Java platform has to provide MD5, so this cannot be reached in practice.
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- the API

    private JsonObject api(String path, Map<String, String> p, byte[] file) {
        switch (path) {
            case "api/user/info":
                // Without a user id (nobody signed in) the guest settings are answered: the default rate and service contacts.
                return reply(p.get("uid") == null ? guest() : user(account(p)));
            case "api/sms/send":
                // parseInt(null) throws NumberFormatException, so a request without type answers
                // 500 rather than a refusal.
                return reply(sendSms(p.get("phone"), Integer.parseInt(p.get("type"))));
            case "api/sms/send_captcha":
                // Only the presence of a validate token is checked, not its value; the reply
                // carries no data.
                require(p.get("validate"), "请先完成安全验证");
                sendSms(p.get("phone"), Integer.parseInt(p.get("type")));
                return reply(null);
            case "api/user/register": {
                // checkCode uses up the code before the duplicate-phone check, so a refused
                // registration needs a fresh code.
                checkCode(p.get("phone"), 2, p.get("code"));
                if (byPhone(p.get("phone")) != null) {
                    throw new Refusal("该手机号已注册");
                }
                Account account = newAccount();
                account.phone = p.get("phone");
                account.password = require(p.get("password"), "密码不能为空");
                // Only a phone that passed sendSms can have a matching code, so it always has 11
                // digits: 13800001234 gives the nickname ending 1234.
                account.nickname = "用户" + account.phone.substring(account.phone.length() - 4);
                return withUid(reply("注册成功"), account);
            }
            case "api/user/login":
                return withUid(reply("登录成功"), login(p));
            case "api/user/reset_password": {
                checkCode(p.get("phone"), 1, p.get("code"));
                Account account = byPhone(p.get("phone"));
                if (account == null) {
                    throw new Refusal("该手机号未注册");
                }
                account.password = require(p.get("password"), "密码不能为空");
                return withUid(reply("密码已重置"), account);
            }
            case "api/user/bind_phone": {
                // The login check comes before checkCode, so a request with no user signed in does
                // not use up the code.
                Account account = account(p);
                checkCode(p.get("phone"), 0, p.get("code"));
                Account holder = byPhone(p.get("phone"));
                // Binding the number this account already holds is allowed.
                if (holder != null && holder != account) {
                    throw new Refusal("该手机号已被其他账号绑定");
                }
                account.phone = p.get("phone");
                // The password is optional here and kept unchanged when absent.
                if (p.get("password") != null) {
                    account.password = p.get("password");
                }
                return withUid(reply(null), account);
            }
            case "api/user/nickname":
                account(p).nickname = require(p.get("nickname"), "昵称不能为空");
                return reply("昵称修改成功");
            case "api/user/bind_alipay": {
                Account account = account(p);
                if (!md5(account.id + p.get("account") + SIGN_KEY).equals(p.get("zfb_sign"))) {
                    throw new Refusal("签名错误");
                }
                account.zfbuid = require(p.get("account"), "支付宝账号不能为空");
                JsonObject reply = reply("支付宝账号绑定成功");
                reply.addProperty("zfbuid", account.zfbuid);
                return reply;
            }
            case "api/user/bind_taobao": {
                Account account = account(p);
                // openid is required and nick optional; user() reports is_binding_taobao from
                // openid alone.
                account.tbopenid = require(p.get("openid"), "淘宝授权失败");
                account.tbuid = p.get("nick");
                return reply("淘宝授权成功");
            }
            case "api/user/bind_wechat": {
                Account account = account(p);
                Account holder = byWechat(require(p.get("openid"), "微信授权失败"));
                if (holder != null && holder != account) {
                    throw new Refusal("该微信已绑定其他账号");
                }
                account.wxOpenid = p.get("openid");
                return withUid(reply("微信绑定成功"), account);
            }
            case "api/user/avatar": {
                Account account = account(p);
                // Gives a url such as base + "uploads/avatar_10001_1.png"; store refuses a request
                // with no file.
                account.avatar = base + store("avatar_" + account.id, file);
                return reply(user(account));
            }
            case "api/init":
                // Every call gives a new device id, whoever asks.
                return reply(obj("device_id", "device-" + nextDeviceId++, "regist_time", now()));
            case "api/version": {
                // Copied so the seed keeps its relative download_url for the next request.
                JsonObject version = seed.getAsJsonObject("version").deepCopy();
                version.addProperty("download_url", absolute(version.get("download_url").getAsString()));
                return reply(version);
            }
            case "api/home_popup": {
                JsonObject popup = seed.getAsJsonObject("home_popup").deepCopy();
                popup.addProperty("tcpicurl", absolute(popup.get("tcpicurl").getAsString()));
                popup.addProperty("tclink", absolute(popup.get("tclink").getAsString()));
                return reply(popup);
            }
            case "api/hot_keys": {
                JsonArray keys = new JsonArray();
                for (JsonElement key : seed.getAsJsonArray("hot_keys")) {
                    // Each plain string from the seed is wrapped as {"name": …}.
                    keys.add(obj("name", key.getAsString()));
                }
                return reply(keys);
            }
            case "api/hot_search":
                return reply(withAbsolute(seed.getAsJsonArray("hot_search"), "icon"));
            case "api/categories": {
                List<JsonObject> categories = objects(seed.getAsJsonArray("categories"));
                // Orders by the ascending sort field; objects returns the seed's own objects, so
                // withAbsolute copies them before changing icons.
                categories.sort(Comparator.comparingInt(c -> c.get("sort").getAsInt()));
                return reply(withAbsolute(toArray(categories), "icon"));
            }
            case "api/settings": {
                JsonArray group = seed.getAsJsonObject("settings").getAsJsonArray(p.get("group"));
                if (group == null) {
                    throw new Refusal("没有这个分组");
                }
                // lj is added because the group's other image paths are relative to the server
                // address.
                return withLj(reply(withAbsolute(group, "url")));
            }
            case "api/banners":
                return withLj(reply(withAbsolute(seed.getAsJsonArray("banners"), "url")));
            case "api/products":
                // Here page is counted from 1, while the search below counts from 0: page=1 gives
                // the first page here but the second page in search.
                return reply(products(p, number(p.get("page"), 1) - 1));
            case "api/products/search":
                return reply(products(p, number(p.get("page"), 0)));
            case "api/products/sale": {
                List<JsonObject> all = objects(seed.getAsJsonArray("products"));
                // Every product, highest itemsale first, ignoring all filters.
                all.sort(Comparator.comparingInt((JsonObject o) -> o.get("itemsale").getAsInt()).reversed());
                return reply(toProducts(page(all, number(p.get("page"), 1) - 1, number(p.get("size"), PAGE_SIZE)), rate(p)));
            }
            case "api/report": {
                int count = 0;
                // The data is "id-times" pairs joined by commas: with type 1, "55-3,60-1" adds 3
                // to "1:55" and 1 to "1:60"; pairs without exactly one "-" are skipped and not
                // counted.
                for (String pair : require(p.get("data"), "没有要上报的数据").split(",")) {
                    String[] idAndTimes = pair.split("-");
                    if (idAndTimes.length == 2) {
                        impressions.merge(p.get("type") + ":" + idAndTimes[0], Integer.parseInt(idAndTimes[1]), Integer::sum);
                        count++;
                    }
                }
                return reply("已记录" + count + "条上报");
            }
            case "api/messages":
                // messages counts pages from 1; type 0 is goods messages and 1 notices.
                return reply(messages(Integer.parseInt(p.get("type")), number(p.get("page"), 1), rate(p)));
            case "api/feedback":
                return reply(feedbackPage(account(p), number(p.get("page"), 1)));
            case "api/feedback/send":
                return reply(sendFeedback(account(p), p, file));
            case "api/withdraw/account": {
                Account account = account(p);
                // Answers with no data when this withdraw type has not been used yet.
                JsonObject info = account.lastWithdrawAccount.get(Integer.parseInt(p.get("type")));
                return reply(info == null ? null : obj("info", info, "userid", account.id, "money", money(account.money),
                        "freeze_money", money(account.freeze), "all_money", money(account.money.add(account.freeze))));
            }
            case "api/withdraw/alipay":
                // The account details are built first, so a missing account or name is refused
                // before the login check in withdraw.
                return reply(withdraw(p, 1, "alipay", "支付宝提现", obj("account", require(p.get("account"), "支付宝账号不能为空"),
                        "username", require(p.get("name"), "收款人姓名不能为空"))));
            case "api/withdraw/wechat":
                return reply(withdraw(p, 2, "wechat", "微信提现", obj("username", require(p.get("name"), "收款人姓名不能为空"))));
            case "api/withdraw/phone_bill":
                // The mobile number must pass the same 11-digit check as the SMS endpoints.
                return reply(withdraw(p, 3, "phonebill", "话费充值", obj("mobile", checkPhone(p.get("mobile")))));
            case "api/withdraw/request": {
                Account account = account(p);
                // Withdraws the whole available balance to the bound Alipay account; takeMoney
                // cannot refuse it, since the amount equals the balance.
                require(account.zfbuid, "请先绑定支付宝账号");
                if (account.money.signum() <= 0) {
                    throw new Refusal("没有可提现的余额");
                }
                BigDecimal amount = account.money;
                takeMoney(account, amount, "支付宝提现");
                return reply("已申请提现" + money(amount) + "元到支付宝账号" + account.zfbuid);
            }
            case "api/withdraw/history": {
                // Copied before reversing, so the stored history stays oldest first while the
                // reply is newest first.
                List<JsonObject> history = new ArrayList<>(account(p).withdrawals);
                java.util.Collections.reverse(history);
                return reply(toArray(page(history, number(p.get("page"), 1) - 1, PAGE_SIZE)));
            }
            case "api/new_pack": {
                Account account = account(p);
                // Once per account; the flag is set before crediting, and the amount comes from
                // the seed's rewards.
                if (account.newPackReceived) {
                    throw new Refusal("新人红包已经领取过了");
                }
                account.newPackReceived = true;
                credit(account, new BigDecimal(seed.getAsJsonObject("rewards").get("new_pack").getAsString()));
                return reply(user(account));
            }
            case "api/red_envelope": {
                Account account = account(p);
                // One per calendar day in the server's default time zone, compared as a yyyy-MM-dd
                // string.
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                if (today.equals(account.redEnvelopeDay)) {
                    throw new Refusal("今天已经抢过红包了，明天再来");
                }
                account.redEnvelopeDay = today;
                BigDecimal amount = new BigDecimal(seed.getAsJsonObject("rewards").get("red_envelope").getAsString());
                credit(account, amount);
                return reply("恭喜抢到" + money(amount) + "元红包");
            }
            case "api/orders": {
                Account account = account(p);
                // Malformed JSON throws a Gson parse exception and answers 500; valid JSON that is
                // not an array is refused below.
                JsonElement orders = new JsonParser().parse(require(p.get("orders"), "没有订单"));
                if (!orders.isJsonArray()) {
                    throw new Refusal("没有订单");
                }
                for (JsonElement order : orders.getAsJsonArray()) {
                    // Each array element is kept with the user id and the time, in arrival order.
                    paidOrders.add(obj("uid", account.id, "order", order, "time", now()));
                }
                JsonObject reply = reply(null);
                // reply(null) carries no message, so the count is added here.
                reply.addProperty("message", "已记录" + orders.getAsJsonArray().size() + "个订单");
                return reply;
            }
            case "api/config":
                // The seed object itself is returned without a copy; nothing here changes it.
                return reply(seed.getAsJsonObject("config"));
            case "api/copy_config":
                return reply(seed.getAsJsonObject("copy_config"));
            default:
                throw new Refusal("没有这个接口: " + path);
        }
    }

    // ---------------------------------------------------------------- accounts

    private Account newAccount() {
        // Each call uses up one id and registers the account at once, before the caller fills in
        // its phone or password.
        Account account = new Account();
        account.id = String.valueOf(nextUserId++);
        account.avatar = base + "images/avatar.png";
        account.registTime = now();
        // Time is in seconds; is_admin 1 marks the greeting as the service's.
        account.feedback.add(obj("nickname", "客服", "image", base + "images/service.png", "time", System.currentTimeMillis() / 1000,
                "content", seed.get("feedback_greeting").getAsString(), "is_image", 0, "is_admin", 1));
        accounts.put(account.id, account);
        return account;
    }

    /** The account named by the request's uid. */
    private Account account(Map<String, String> p) {
        Account account = p.get("uid") == null ? null : accounts.get(p.get("uid"));
        if (account == null) {
            // No uid asks the user to sign in, while an unknown uid says the user does not exist.
            throw new Refusal(p.get("uid") == null ? "请先登录" : "用户不存在");
        }
        return account;
    }

    private Account byPhone(String phone) {
        // phone must not be null; every caller has already passed it through require, checkPhone
        // or checkCode.
        return find(a -> phone.equals(a.phone));
    }

    private Account byWechat(String openid) {
        return find(a -> openid.equals(a.wxOpenid));
    }

    private Account find(Predicate<Account> test) {
        for (Account account : accounts.values()) {
            if (test.test(account)) {
                return account;
            }
        }
        return null;
    }

    /** type "1": phone and password; type "2": WeChat, creating the account on its first sign-in. */
    private Account login(Map<String, String> p) {
        // Type "2" is a WeChat sign-in; any other type is treated as phone and password.
        if ("2".equals(p.get("type"))) {
            Account account = byWechat(require(p.get("openid"), "微信授权失败"));
            if (account == null) {
                account = newAccount();
                account.wxOpenid = p.get("openid");
                account.nickname = p.get("nickname");
                // nickname and headimgurl are used only when the account is created; an absent
                // headimgurl keeps the default avatar.
                account.avatar = p.get("headimgurl") != null ? p.get("headimgurl") : account.avatar;
            }
            return account;
        }
        Account account = byPhone(require(p.get("phone"), "手机号不能为空"));
        if (account == null) {
            throw new Refusal("该手机号未注册");
        }
        // An account created by WeChat has no password, so it cannot sign in by phone until one is
        // set.
        if (account.password == null || !account.password.equals(p.get("password"))) {
            throw new Refusal("密码错误");
        }
        return account;
    }

    /** Makes a code for the phone and purpose (0 bind phone, 1 reset password, 2 register) and prints it. */
    private String sendSms(String phone, int purpose) {
        // The purpose is range-checked before the phone is validated.
        if (purpose < 0 || purpose >= PURPOSES.length) {
            throw new Refusal("验证码类型不正确");
        }
        Account holder = byPhone(checkPhone(phone));
        if (purpose == 2 && holder != null) {
            throw new Refusal("该手机号已注册");
        } else if (purpose == 1 && holder == null) {
            throw new Refusal("该手机号未注册");
        } else if (purpose == 0 && holder != null) {
            // Purpose 0 is refused for any holder, even the account asking, so a number can be
            // bound only while no account holds it.
            throw new Refusal("该手机号已被其他账号绑定");
        }
        // Six digits with zero padding, so 42 becomes "000042"; a new code replaces any code still
        // pending for the same phone and purpose.
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + purpose, code);
        System.out.println("[backend] SMS to " + phone + " (" + PURPOSES[purpose] + "): code " + code);
        return "验证码已发送至" + phone;
    }

    /** A code is used up once it matches. */
    private void checkCode(String phone, int purpose, String code) {
        // A null code is refused; a matching code is removed, so each code works once.
        if (code == null || !code.equals(smsCodes.get(phone + "/" + purpose))) {
            throw new Refusal("验证码错误");
        }
        smsCodes.remove(phone + "/" + purpose);
    }

    private static String checkPhone(String phone) {
        // matches needs the whole string: a 1 followed by exactly ten digits.
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refusal("手机号格式不正确");
        }
        return phone;
    }

    /** The user as cn.com.iv.model.User reads it. zt "1" asks the app to bind a phone. */
    private JsonObject user(Account a) {
        // Starts from the shared defaults so the rate and contacts come along; the fields below
        // replace any defaults with the same names.
        JsonObject user = guest();
        user.addProperty("id", a.id);
        user.addProperty("nickname", a.nickname);
        user.addProperty("avatar", a.avatar);
        user.addProperty("credit1", money(a.money));
        user.addProperty("freeze_money", money(a.freeze));
        // Available plus frozen: money 12.5 and freeze 3 give "15.50".
        user.addProperty("credit2", money(a.money.add(a.freeze)));
        user.addProperty("total_money", money(a.total));
        user.addProperty("regist_time", a.registTime);
        user.addProperty("pcuser", a.phone);
        // Always "0": nothing here records a sign-in.
        user.addProperty("is_sign", "0");
        user.addProperty("is_receive_newpack", a.newPackReceived ? "1" : "0");
        user.addProperty("zt", a.phone == null ? "1" : "0");
        user.addProperty("invite_num", a.inviteNum);
        user.addProperty("tbopenid", a.tbopenid);
        user.addProperty("tbuid", a.tbuid);
        // A number, while the other flags here are strings.
        user.addProperty("is_binding_taobao", a.tbopenid == null ? 0 : 1);
        user.addProperty("zfbuid", a.zfbuid);
        user.addProperty("fxurl", base + "h5/invite?uid=" + a.id);
        return user;
    }

    /** What every user shares (the default rate, service contacts); alone, the answer for nobody signed in. */
    private JsonObject guest() {
        // Copied so callers can add fields without changing the seed.
        return seed.getAsJsonObject("user_defaults").deepCopy();
    }

    // ---------------------------------------------------------------- catalogue

    /** Filters by category (0 or none: all), price band, special type hd, shop type and keyword; sorts; pages. */
    private JsonArray products(Map<String, String> p, int page) {
        // Each filter is optional; a missing parameter skips it.
        String catid = p.get("catid"), hd = p.get("hd"), shoptype = p.get("shoptype"), keyword = p.get("keyword");
        // A non-numeric price throws NumberFormatException and answers 500.
        BigDecimal min = p.get("min_price") == null ? null : new BigDecimal(p.get("min_price"));
        BigDecimal max = p.get("max_price") == null ? null : new BigDecimal(p.get("max_price"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject product : objects(seed.getAsJsonArray("products"))) {
            BigDecimal price = new BigDecimal(product.get("itemendprice").getAsString());
            // The price band includes both ends; the keyword matches any part of the title,
            // ignoring case.
            if ((catid == null || catid.equals("0") || catid.equals(product.get("cid").getAsString()))
                    && (min == null || price.compareTo(min) >= 0) && (max == null || price.compareTo(max) <= 0)
                    && (hd == null || hd.equals(product.get("hd").getAsString()))
                    && (shoptype == null || shoptype.equals(product.get("shoptype").getAsString()))
                    && (keyword == null || product.get("itemtitle").getAsString().toLowerCase().contains(keyword.toLowerCase()))) {
                found.add(product);
            }
        }
        // Sort 1 is sales descending, 2 coupon value descending, 4 end price over list price
        // ascending (deepest discount first); any other value keeps the seed's order.
        String sort = p.get("sort");
        if ("1".equals(sort)) {
            found.sort(Comparator.comparingInt((JsonObject o) -> o.get("itemsale").getAsInt()).reversed());
        } else if ("2".equals(sort)) {
            found.sort(Comparator.comparing((JsonObject o) -> new BigDecimal(o.get("couponmoney").getAsString())).reversed());
        } else if ("4".equals(sort)) {
            // The ratio is kept to 4 places with HALF_UP: 30 over 100 gives 0.3000; a list price
            // of 0 throws ArithmeticException.
            found.sort(Comparator.comparing(o -> new BigDecimal(o.get("itemendprice").getAsString())
                    .divide(new BigDecimal(o.get("itemprice").getAsString()), 4, RoundingMode.HALF_UP)));
        }
        return toProducts(page(found, page, number(p.get("size"), PAGE_SIZE)), rate(p));
    }

    /** Products as cn.com.iv.model.Product reads them, "rate" being the user's reward at the given rate. */
    private JsonArray toProducts(List<JsonObject> products, BigDecimal rate) {
        JsonArray array = new JsonArray();
        for (JsonObject seeded : products) {
            // Copied so the seed keeps its relative itempic.
            JsonObject product = seeded.deepCopy();
            product.addProperty("itempic", absolute(product.get("itempic").getAsString()));
            product.addProperty("couponurl", base + "h5/coupon?itemid=" + product.get("itemid").getAsString());
            // itemendprice × tkrates × rate ÷ 100, rounded to cents: 20 × 10 × 0.5 ÷ 100 gives
            // "1.00".
            product.addProperty("rate", money(new BigDecimal(product.get("itemendprice").getAsString())
                    .multiply(new BigDecimal(product.get("tkrates").getAsString())).multiply(rate).divide(new BigDecimal(100))));
            array.add(product);
        }
        return array;
    }

    private BigDecimal rate(Map<String, String> p) {
        // The request's rate, else the default rate from user_defaults.
        String rate = p.get("rate") != null ? p.get("rate") : seed.getAsJsonObject("user_defaults").get("rate").getAsString();
        return new BigDecimal(rate);
    }

    /**
     * Linear search over the seed; null when no product has this itemid.
     */
    private JsonObject product(String itemid) {
        for (JsonObject product : objects(seed.getAsJsonArray("products"))) {
            if (product.get("itemid").getAsString().equals(itemid)) {
                return product;
            }
        }
        return null;
    }

    /** Messages of the type (0 with goods, 1 notices), newest first. */
    private JsonArray messages(int type, int page, BigDecimal rate) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : objects(seed.getAsJsonArray("messages"))) {
            if (message.get("type").getAsInt() == type) {
                found.add(message);
            }
        }
        // Highest time first, so page 1 holds the newest messages.
        found.sort(Comparator.comparingLong((JsonObject o) -> o.get("time").getAsLong()).reversed());
        JsonArray array = new JsonArray();
        for (JsonObject seeded : page(found, page - 1, PAGE_SIZE)) {
            JsonObject message = seeded.deepCopy();
            if (message.has("goods")) {
                // The goods field holds a product id in the seed and is replaced by the full
                // product; the message url becomes that product's coupon page.
                JsonObject goods = toProducts(java.util.Collections.singletonList(product(message.get("goods").getAsString())), rate).get(0).getAsJsonObject();
                message.add("goods", goods);
                message.addProperty("url", goods.get("couponurl").getAsString());
            } else {
                // Notices keep their own url, made absolute.
                message.addProperty("url", absolute(message.get("url").getAsString()));
            }
            if (message.has("avatar")) {
                message.addProperty("avatar", absolute(message.get("avatar").getAsString()));
            }
            array.add(message);
        }
        return array;
    }

    // ---------------------------------------------------------------- feedback and money

    /** Page 1 is the newest PAGE_SIZE messages, each page in time order. */
    private JsonArray feedbackPage(Account account, int page) {
        List<JsonObject> all = account.feedback;
        // Counts back from the end: with 23 messages, page 1 is items 13 to 22, page 2 items 3 to
        // 12, page 3 items 0 to 2 and page 4 is empty.
        int end = Math.max(0, all.size() - (page - 1) * PAGE_SIZE);
        return toArray(all.subList(Math.max(0, end - PAGE_SIZE), end));
    }

    /** type "0" text in content, "1" an image file. */
    private JsonObject sendFeedback(Account account, Map<String, String> p, byte[] file) {
        // Type "1" is an image, anything else text.
        boolean image = "1".equals(p.get("type"));
        if (image && file == null) {
            throw new Refusal("请选择图片");
        }
        // An image message's content is the full url of the stored upload.
        String content = image ? base + store("feedback_" + account.id, file) : require(p.get("content"), "内容不能为空");
        JsonObject message = obj("nickname", account.nickname, "image", account.avatar, "time", System.currentTimeMillis() / 1000,
                "content", content, "is_image", image ? 1 : 0, "is_admin", 0);
        account.feedback.add(message);
        return message;
    }

    /** Withdrawal of one of the channel's amounts: the channel must be open, the captcha passed and the balance enough. */
    private String withdraw(Map<String, String> p, int type, String channel, String source, JsonObject accountDetails) {
        Account account = account(p);
        // Only the presence of a token is checked, not its value.
        require(p.get("token"), "请先完成安全验证");
        JsonObject config = seed.getAsJsonObject("config");
        // The channel name selects config keys such as alipay_cash_open, which must be 1.
        if (config.get(channel + "_cash_open").getAsInt() != 1) {
            throw new Refusal(source + "暂未开放");
        }
        boolean allowed = false;
        // Each entry of the cash set is an array whose first element is an allowed amount; money
        // must equal it as text, so "10" does not match "10.00".
        for (JsonElement amount : config.getAsJsonArray(channel + "_cash_set")) {
            allowed |= amount.getAsJsonArray().get(0).getAsString().equals(p.get("money"));
        }
        if (!allowed) {
            throw new Refusal("提现金额不正确");
        }
        takeMoney(account, new BigDecimal(p.get("money")), source);
        // The account details are recorded only after takeMoney succeeds.
        account.lastWithdrawAccount.put(type, accountDetails);
        return "申请提交成功";
    }

    /** Takes the amount from the available balance and adds a history row (status 0: under review). */
    private void takeMoney(Account account, BigDecimal amount, String source) {
        // Only the available balance counts; frozen money cannot be withdrawn.
        if (amount.compareTo(account.money) > 0) {
            throw new Refusal("可提现余额不足");
        }
        account.money = account.money.subtract(amount);
        // Status 0 means under review; nothing here changes it later.
        account.withdrawals.add(obj("time", now(), "source", source, "money", money(amount), "status", 0));
    }

    private void credit(Account account, BigDecimal amount) {
        // Rewards raise the lifetime total as well, whereas withdrawals lower only money.
        account.money = account.money.add(amount);
        account.total = account.total.add(amount);
    }

    private String store(String name, byte[] file) {
        // Uploads are never removed, so size + 1 keeps names unique: the first upload is
        // "uploads/avatar_10001_1.png".
        String path = "uploads/" + name + "_" + (uploads.size() + 1) + ".png";
        // require refuses a null file, but an empty byte array is not an empty string, so it is
        // stored.
        uploads.put(path, require(file, "没有收到文件"));
        return path;
    }

    // ---------------------------------------------------------------- web pages

    /** The app's web pages (ApiClient.inviteUrl, friendsUrl, noviceRedUrl, newsUrl, and the coupon and download links); null when there is none. */
    private String webPage(String name, Map<String, String> p) {
        // An unknown uid is treated like no user signed in.
        Account account = p.get("uid") == null ? null : accounts.get(p.get("uid"));
        switch (name) {
            case "invite":
                // The button calls the app through the page's JS bridge with the handler name
                // shareWxhy.
                return html("邀请好友", account == null ? "<p>登录后邀请好友一起领券</p>"
                        : "<p>我的邀请码：" + account.id + "</p><p>已邀请 " + account.inviteNum + " 位好友</p>"
                        + "<button onclick=\"WebViewJavascriptBridge.callHandler('shareWxhy', JSON.stringify({type:'1',title:'一起来领券',url:location.href}))\">邀请微信好友</button>");
            case "friends":
                return html("我的好友", account == null ? "<p>请先登录</p>" : "<p>你已邀请 " + account.inviteNum + " 位好友</p>");
            case "novice_red": {
                String amount = seed.getAsJsonObject("rewards").get("new_pack").getAsString();
                // The claim button shows unless the signed-in user has already received the pack.
                return html("新人红包", "<p>新人专享 " + amount + " 元红包</p>" + (account != null && account.newPackReceived ? "<p>已领取</p>"
                        : "<button onclick=\"WebViewJavascriptBridge.callHandler('receiveNewPack', '')\">立即领取</button>"));
            }
            case "news": {
                StringBuilder list = new StringBuilder();
                // The first page of notices; titles are escaped before going into the HTML.
                for (JsonElement notice : messages(1, 1, rate(p))) {
                    list.append("<li>").append(escape(notice.getAsJsonObject().get("title").getAsString())).append("</li>");
                }
                return html("消息通知", "<ul>" + list + "</ul>");
            }
            case "coupon": {
                JsonObject product = product(p.get("itemid"));
                return html("领券购买", product == null ? "<p>商品不存在</p>" : "<p>" + escape(product.get("itemtitle").getAsString()) + "</p><p>原价 ￥"
                        + product.get("itemprice").getAsString() + "，领 " + product.get("couponmoney").getAsString() + " 元券后 ￥"
                        + product.get("itemendprice").getAsString() + "</p>");
            }
            case "download":
                return html("下载新版本", "<p>最新版本 " + seed.getAsJsonObject("version").get("version_name").getAsString() + "</p>");
            default:
                // Null makes handle answer 404.
                return null;
        }
    }

    private static String html(String title, String body) {
        // The title is not escaped; every caller here passes a fixed literal.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String escape(String text) {
        // The ampersand is replaced first so the entities added after it are not escaped again.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject reply(Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", true);
        if (data != null) {
            // A non-JSON value such as a confirmation string goes out as a string under data, not
            // under message.
            reply.add("data", data instanceof JsonElement ? (JsonElement) data : new JsonPrimitive(data.toString()));
        }
        return reply;
    }

    private static JsonObject withUid(JsonObject reply, Account account) {
        // The uid the app keeps for later signed requests.
        reply.addProperty("uid", account.id);
        return reply;
    }

    /** Image paths in the data are relative to lj, the server's address. */
    private JsonObject withLj(JsonObject reply) {
        reply.addProperty("lj", base);
        return reply;
    }

    /**
     * Arguments alternate key and value; null values are left out, and numbers and booleans keep
     * their JSON type.
     */
    private static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            String key = (String) keysAndValues[i];
            if (value instanceof JsonElement) {
                object.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                object.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty(key, (Boolean) value);
            } else if (value != null) {
                object.addProperty(key, value.toString());
            }
        }
        return object;
    }

    /** Copies of the array's objects with the named field made absolute where it is set. */
    private JsonArray withAbsolute(JsonArray array, String field) {
        // Every object is copied; the ones lacking the field are copied unchanged.
        JsonArray copy = new JsonArray();
        for (JsonObject object : objects(array)) {
            JsonObject item = object.deepCopy();
            if (item.has(field)) {
                item.addProperty(field, absolute(item.get(field).getAsString()));
            }
            copy.add(item);
        }
        return copy;
    }

    private String absolute(String path) {
        // Anything beginning with "http", https included, is kept; otherwise "images/a.png"
        // becomes base + "images/a.png", so seed paths must not start with a slash.
        return path.startsWith("http") ? path : base + path;
    }

    /**
     * The seed's own objects, not copies; an element that is not an object throws.
     */
    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : array) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static JsonArray toArray(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** The page'th (from 0) slice of size items. */
    private static <T> List<T> page(List<T> list, int page, int size) {
        // A negative page counts as 0; with 25 items and size 10, page 2 gives items 20 to 24 and
        // page 5 an empty list; the result is a view of the list.
        int from = Math.min(list.size(), Math.max(0, page) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private static int number(String value, int otherwise) {
        // A non-numeric value throws NumberFormatException and answers 500.
        return value == null ? otherwise : Integer.parseInt(value);
    }

    private static <T> T require(T value, String message) {
        // An empty string is refused just like null.
        if (value == null || "".equals(value)) {
            throw new Refusal(message);
        }
        return value;
    }

    private static String money(BigDecimal amount) {
        // Two places with HALF_UP, so 1.005 gives "1.01"; toPlainString never uses exponent form.
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static String now() {
        // Minute precision, in the server's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
