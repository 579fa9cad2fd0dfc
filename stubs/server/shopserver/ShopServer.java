/*
 * Stand-in for the shop server, which can't be had here: a small working replacement, JDK only.
 * It answers the paths that the app's Api reaches, in BaseResponse's envelope (code 12000 and
 * object or rows on success, another code and a message otherwise), and the activity list that
 * MyHttpUtil posts to the base address, in MyParseUtil's envelope (status, info, data). It keeps
 * users, verification codes, bank cards, orders, addresses and certifications in memory, and seeds
 * shops, goods, card-number prefixes and activities from shop-data.json beside it. Each signed form
 * is checked with util.Sign's rule. A code that would go out by SMS is printed to the console.
 *
 * Run from the project's root: java stubs/server/shopserver/ShopServer.java [port]
 * (default 18090, the port of the app's base_url setting).
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {
    public static final int PORT = 18090;
    public static final Path SEED = Paths.get("stubs/server/shopserver/shop-data.json");
    private static final int OK = 12000;
    private static final int PAGE_SIZE = 10;

    private final HttpServer server;
    private final Map<String, Object> seed;
    private final Map<Long, Map<String, Object>> users = new LinkedHashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final List<Map<String, Object>> cards = new ArrayList<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final Map<Long, String> addresses = new HashMap<>();
    private final Map<Long, Map<String, Object>> certs = new HashMap<>();
    private final Map<Long, Map<String, Object>> pendingSigns = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 100;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        new ShopServer(port, SEED).start();
        System.out.println("shop server stand-in on http://127.0.0.1:" + port + "/");
    }

    @SuppressWarnings("unchecked")
    public ShopServer(int port, Path seedFile) throws IOException {
        seed = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** A failure answer: its code and message go back to the app. */
    static class Failure extends RuntimeException {
        final int code;

        Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        byte[] body = readAll(exchange.getRequestBody());
        if ("GET".equals(exchange.getRequestMethod())) {
            page(exchange, path);
            return;
        }
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery(), true);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> fields = new HashMap<>();
        List<String> files = new ArrayList<>();
        if (type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), fields, files);
        } else {
            fields = form(new String(body, StandardCharsets.UTF_8), false);
        }
        if (path.equals("/")) {
            send(exchange, 200, "application/json", Json.write(activities(fields, exchange.getRequestHeaders().getFirst("Host"))));
            return;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Object result = route(path, query, fields, files, answer);
            answer.put("code", OK);
            if (!answer.containsKey("message")) {
                answer.put("message", "成功");
            }
            answer.put(path.endsWith("/getmybank") ? "rows" : "object", result);
        } catch (Failure f) {
            answer.put("code", f.code);
            answer.put("message", f.getMessage());
        } catch (RuntimeException e) {
            answer.put("code", 12099);
            answer.put("message", "参数错误");
        }
        if (answer.get("code").equals(404)) {
            send(exchange, 404, "text/plain", "not found");
        } else {
            send(exchange, 200, "application/json", Json.write(answer));
        }
    }

    @SuppressWarnings("unchecked")
    private Object route(String path, Map<String, String> query, Map<String, String> fields, List<String> files,
                         Map<String, Object> answer) {
        switch (path) {
            case "/api/user/getcode": {
                Map<String, Object> data = signed(fields);
                String mobile = (String) data.get("mobile");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                System.out.println("[sms] to " + mobile + ": 验证码 " + code);
                answer.put("message", "验证码已发送");
                return null;
            }
            case "/api/user/register": {
                Map<String, Object> data = signed(fields);
                String mobile = (String) data.get("username");
                if (!String.valueOf(data.get("code")).equals(codes.get(mobile))) {
                    throw new Failure(12004, "验证码错误");
                }
                if (userByMobile(mobile) != null) {
                    throw new Failure(12005, "该手机号已注册");
                }
                codes.remove(mobile);
                Map<String, Object> user = new LinkedHashMap<>();
                long userId = nextId++;
                user.put("userId", userId);
                user.put("userName", mobile);
                user.put("mobile", mobile);
                user.put("realName", null);
                user.put("token", null);
                user.put("userCert", 0);
                user.put("bankCert", 0);
                user.put("createTime", System.currentTimeMillis());
                users.put(userId, user);
                passwords.put(userId, (String) data.get("password"));
                answer.put("message", "注册成功");
                return null;
            }
            case "/api/user/login": {
                Map<String, Object> data = signed(fields);
                Map<String, Object> user = userByMobile((String) data.get("username"));
                if (user == null || !passwords.get((Long) user.get("userId")).equals(data.get("password"))) {
                    throw new Failure(12001, "用户名或密码错误");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.remove((String) user.get("token"));
                tokens.put(token, (Long) user.get("userId"));
                user.put("token", token);
                answer.put("message", "登录成功");
                return user;
            }
            case "/api/magasin/showuserinfo": {
                Map<String, Object> user = userById(query.get("userid"));
                Map<String, Object> search = new LinkedHashMap<>();
                search.put("UserId", user.get("userId"));
                search.put("UserName", user.get("userName"));
                search.put("Mobile", user.get("mobile"));
                search.put("RealName", user.get("realName"));
                search.put("RegDate", time((Long) user.get("createTime")));
                search.put("UserState", 1);
                search.put("Adress", addresses.get((Long) user.get("userId")));
                Map<String, Object> back = new LinkedHashMap<>();
                for (Map<String, Object> card : cardsOf(user)) {
                    back.put("Id", card.get("Id"));
                    back.put("UserId", user.get("userId"));
                    back.put("Mobile", user.get("mobile"));
                    back.put("BankName", card.get("bankName"));
                    back.put("RealName", user.get("realName"));
                    back.put("BankNo", card.get("bankNo"));
                    back.put("State", card.get("state"));
                    back.put("CreateTime", card.get("createTime"));
                    break;
                }
                search.put("userback", back);
                return search;
            }
            case "/api/magasin/showmagasinlist":
                return seed.get("shops");
            case "/api/magasin/showmarchandiselist": {
                long shopId = Long.parseLong(query.get("magid"));
                if (find((List<Map<String, Object>>) seed.get("shops"), "ID", shopId) == null) {
                    throw new Failure(12017, "货架不存在");
                }
                List<Map<String, Object>> goods = new ArrayList<>();
                for (Map<String, Object> item : (List<Map<String, Object>>) seed.get("goods")) {
                    if (item.get("MagID").equals(shopId)) {
                        goods.add(item);
                    }
                }
                return goods;
            }
            case "/api/magasin/acheter": {
                Map<String, Object> user = userById(query.get("userid"));
                Map<String, Object> goods = find((List<Map<String, Object>>) seed.get("goods"), "ID", Long.parseLong(query.get("marid")));
                if (goods == null) {
                    throw new Failure(12014, "商品不存在");
                }
                Map<String, Object> order = new LinkedHashMap<>();
                long id = nextId++;
                order.put("ID", id);
                order.put("UserID", user.get("userId"));
                order.put("MarID", goods.get("ID"));
                order.put("OrderID", "NO" + id);
                order.put("ToutPhase", Long.parseLong(query.get("phase")));
                order.put("Statut", "待支付");
                order.put("CreateTime", time(System.currentTimeMillis()));
                order.put("marchandise", goods);
                order.put("payrecord", new ArrayList<Object>());
                orders.add(order);
                answer.put("message", "下单成功");
                return purchase(order);
            }
            case "/api/magasin/payer": {
                Map<String, Object> order = find(orders, "ID", Long.parseLong(query.get("achatid")));
                if (order == null) {
                    throw new Failure(12015, "订单不存在");
                }
                if ("已支付".equals(order.get("Statut"))) {
                    throw new Failure(12016, "订单已支付");
                }
                Map<String, Object> record = new LinkedHashMap<>();
                record.put("ID", nextId++);
                record.put("AchatID", order.get("ID"));
                record.put("Somme", ((Map<String, Object>) order.get("marchandise")).get("Prix"));
                record.put("Createtime", time(System.currentTimeMillis()));
                ((List<Object>) order.get("payrecord")).add(record);
                order.put("Statut", "已支付");
                answer.put("message", "支付成功");
                return purchase(order);
            }
            case "/api/magasin/showorderlist": {
                Map<String, Object> user = userById(query.get("userid"));
                List<Map<String, Object>> mine = new ArrayList<>();
                for (Map<String, Object> order : orders) {
                    if (order.get("UserID").equals(user.get("userId"))) {
                        mine.add(order);
                    }
                }
                return mine;
            }
            case "/api/magasin/setadress": {
                Map<String, Object> user = userById(query.get("userid"));
                addresses.put((Long) user.get("userId"), query.get("adress"));
                answer.put("message", "记录成功");
                return null;
            }
            case "/api/loan/getborrowdetail": {
                Map<String, Object> user = userByToken(fields.get("token"));
                Map<String, Object> borrow = new LinkedHashMap<>();
                borrow.put("UserId", user.get("userId"));
                borrow.put("Adress", addresses.get((Long) user.get("userId")));
                return borrow;
            }
            case "/api/userbank/checkbankno": {
                Map<String, Object> data = signed(fields);
                userByToken(data.get("token"));
                Map<String, Object> bank = bank((String) data.get("bankno"));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("Id", ((List<Object>) seed.get("banks")).indexOf(bank) + 1);
                result.put("bankname", bank.get("bankname"));
                result.put("banktype", bank.get("banktype"));
                result.put("bankcode", bank.get("bankcode"));
                return result;
            }
            case "/api/userbank/getmybank": {
                Map<String, Object> user = userByToken(signed(fields).get("token"));
                List<Map<String, Object>> rows = new ArrayList<>();
                for (Map<String, Object> card : cardsOf(user)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    String number = (String) card.get("bankNo");
                    row.put("Id", card.get("Id"));
                    row.put("bankName", card.get("bankName"));
                    row.put("realbankno", number);
                    row.put("bankNo", "**** " + number.substring(Math.max(0, number.length() - 4)));
                    row.put("realName", user.get("realName"));
                    row.put("state", card.get("state"));
                    row.put("remark", card.get("bankType"));
                    rows.add(row);
                }
                return rows;
            }
            case "/api/userbank/submitbank": {
                Map<String, Object> data = signed(fields);
                Map<String, Object> user = userByToken(data.get("token"));
                String number = (String) data.get("bankno");
                Map<String, Object> bank = bank(number);
                if (find(cards, "bankNo", number) != null) {
                    throw new Failure(12010, "该银行卡已绑定");
                }
                Map<String, Object> card = find(cardsOf(user), "Id", data.get("Id"));
                if (card == null) {
                    addCard(user, number, bank, 0);
                } else {
                    card.put("bankNo", number);
                    card.put("bankName", bank.get("bankname"));
                    card.put("bankType", bank.get("banktype"));
                    card.put("state", 0);
                }
                answer.put("message", "绑卡成功");
                return null;
            }
            case "/api/userbank/delbank": {
                Map<String, Object> data = signed(fields);
                Map<String, Object> card = find(cardsOf(userByToken(data.get("token"))), "Id", data.get("id"));
                if (card == null) {
                    throw new Failure(12011, "银行卡不存在");
                }
                cards.remove(card);
                answer.put("message", "删除成功");
                return null;
            }
            case "/api/userbank/getbankdata": {
                Map<String, Object> data = signed(fields);
                Map<String, Object> user = userByToken(data.get("token"));
                String number = (String) data.get("bankno");
                bank(number);
                Map<String, Object> bankData = new LinkedHashMap<>();
                Map<String, Object> cert = certs.get((Long) user.get("userId"));
                bankData.put("acct_name", user.get("realName"));
                bankData.put("card_no", number);
                bankData.put("id_no", cert == null ? null : cert.get("certno"));
                bankData.put("oid_partner", seed.get("partner"));
                bankData.put("sign_type", "MD5");
                bankData.put("user_id", String.valueOf(user.get("userId")));
                bankData.put("risk_item", "{\"user_info_bind_phone\":\"" + user.get("mobile") + "\"}");
                bankData.put("sign", md5(seed.get("partner") + "&" + number + "&" + user.get("userId") + "&" + nextId++));
                pendingSigns.put((Long) user.get("userId"), bankData);
                return bankData;
            }
            case "/api/userbank/signbank": {
                Map<String, Object> data = signed(fields);
                Map<String, Object> user = userByToken(data.get("token"));
                Map<String, Object> pending = pendingSigns.get((Long) user.get("userId"));
                if (pending == null || !pending.get("user_id").equals(data.get("user_id"))
                        || !pending.get("sign").equals(data.get("result_sign"))) {
                    throw new Failure(12008, "签约失败");
                }
                pendingSigns.remove((Long) user.get("userId"));
                String number = (String) pending.get("card_no");
                Map<String, Object> card = find(cardsOf(user), "bankNo", number);
                if (card == null) {
                    addCard(user, number, bank(number), 1);
                } else {
                    card.put("state", 1);
                }
                user.put("bankCert", 1);
                answer.put("message", "签约成功");
                return null;
            }
            case "/api/usercert/getusercert": {
                Map<String, Object> cert = certs.get((Long) userByToken(signed(fields).get("token")).get("userId"));
                if (cert == null) {
                    throw new Failure(12009, "尚未提交认证信息");
                }
                return cert;
            }
            case "/api/usercert/submitcert": {
                Map<String, Object> data = signed(fields);
                Map<String, Object> user = userByToken(data.get("token"));
                if (data.get("certno") == null || data.get("realname") == null) {
                    throw new Failure(12012, "请填写身份信息");
                }
                if (files.size() < 3) {
                    throw new Failure(12013, "请上传三张照片");
                }
                Map<String, Object> cert = new LinkedHashMap<>();
                cert.put("certno", data.get("certno"));
                cert.put("realname", data.get("realname"));
                cert.put("images", new ArrayList<Object>(files));
                cert.put("state", 1);
                certs.put((Long) user.get("userId"), cert);
                user.put("realName", data.get("realname"));
                user.put("userCert", 1);
                answer.put("message", "认证信息已提交");
                return cert;
            }
            default:
                throw new Failure(404, "not found");
        }
    }

    /** The activity list, a page of ten, in MyParseUtil's envelope. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> activities(Map<String, String> fields, String host) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (!"210".equals(fields.get("type"))) {
            answer.put("status", 0);
            answer.put("info", "未知请求");
            return answer;
        }
        int page = Math.max(1, Integer.parseInt(fields.getOrDefault("page", "1")));
        List<Map<String, Object>> all = (List<Map<String, Object>>) seed.get("activities");
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            Map<String, Object> item = new LinkedHashMap<>(all.get(i));
            item.put("webUrl", "http://" + host + "/activity/" + item.get("id"));
            data.add(item);
        }
        answer.put("status", 1);
        answer.put("info", "获取成功");
        answer.put("data", data);
        return answer;
    }

    @SuppressWarnings("unchecked")
    private void page(HttpExchange exchange, String path) throws IOException {
        String html = null;
        if (path.equals("/protocol/bank.html")) {
            html = "<h1>银行卡绑定协议</h1><p>用户同意将本人银行卡与账户绑定，用于支付与还款。</p>";
        } else if (path.startsWith("/activity/")) {
            Map<String, Object> item = find((List<Map<String, Object>>) seed.get("activities"), "id",
                    Long.parseLong(path.substring(10)));
            if (item != null) {
                html = "<h1>" + item.get("activityTitle") + "</h1><p>" + item.get("activityIntroduce") + "</p>";
            }
        }
        if (html == null) {
            send(exchange, 404, "text/plain", "not found");
        } else {
            send(exchange, 200, "text/html", "<html><body>" + html + "</body></html>");
        }
    }

    private Map<String, Object> purchase(Map<String, Object> order) {
        Map<String, Object> purchase = new LinkedHashMap<>();
        purchase.put("ID", order.get("ID"));
        purchase.put("OrderID", order.get("OrderID"));
        purchase.put("Statut", order.get("Statut"));
        purchase.put("Somme", ((Map<?, ?>) order.get("marchandise")).get("Prix"));
        return purchase;
    }

    private void addCard(Map<String, Object> user, String number, Map<String, Object> bank, int state) {
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("Id", nextId++);
        card.put("userId", user.get("userId"));
        card.put("bankNo", number);
        card.put("bankName", bank.get("bankname"));
        card.put("bankType", bank.get("banktype"));
        card.put("state", state);
        card.put("createTime", time(System.currentTimeMillis()));
        cards.add(card);
    }

    private List<Map<String, Object>> cardsOf(Map<String, Object> user) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> card : cards) {
            if (card.get("userId").equals(user.get("userId"))) {
                mine.add(card);
            }
        }
        return mine;
    }

    /** The bank whose card-number prefix starts number. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> bank(String number) {
        for (Map<String, Object> bank : (List<Map<String, Object>>) seed.get("banks")) {
            if (number != null && number.startsWith((String) bank.get("prefix"))) {
                return bank;
            }
        }
        throw new Failure(12007, "暂不支持该银行卡");
    }

    private Map<String, Object> userByMobile(String mobile) {
        for (Map<String, Object> user : users.values()) {
            if (user.get("mobile").equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    private Map<String, Object> userById(String id) {
        Map<String, Object> user = users.get(Long.parseLong(id));
        if (user == null) {
            throw new Failure(12006, "用户不存在");
        }
        return user;
    }

    private Map<String, Object> userByToken(Object token) {
        Long userId = tokens.get(String.valueOf(token));
        if (userId == null) {
            throw new Failure(12003, "登录已失效，请重新登录");
        }
        return users.get(userId);
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, Object value) {
        for (Map<String, Object> item : list) {
            if (String.valueOf(item.get(key)).equals(String.valueOf(value))) {
                return item;
            }
        }
        return null;
    }

    /** The form's data, once its signature matches util.Sign's rule. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> signed(Map<String, String> fields) {
        Map<String, Object> data = (Map<String, Object>) Json.parse(fields.get("data"));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(data).entrySet()) {
            if (entry.getValue() != null) {
                text.append(text.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        if (!md5(text.toString()).equals(fields.get("signature"))) {
            throw new Failure(12002, "签名错误");
        }
        return data;
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static Map<String, String> form(String text, boolean lowerCaseKeys) {
        Map<String, String> fields = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return fields;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            fields.put(lowerCaseKeys ? key.toLowerCase(Locale.ROOT) : key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return fields;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text parts go to fields by name; each part with a file name adds "name (size bytes)" to files. */
    private static void multipart(byte[] body, String boundary, Map<String, String> fields, List<String> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("; name=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("; filename=\"([^\"]*)\"");
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            Matcher file = fileName.matcher(headers);
            Matcher field = name.matcher(headers);
            if (file.find()) {
                files.add(file.group(1) + " (" + content.length() + " bytes)");
            } else if (field.find()) {
                fields.put(field.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** JSON: objects are LinkedHashMaps, arrays Lists, whole numbers Longs, others Doubles. */
    static class Json {
        private final String text;
        private int at;

        private Json(String text) {
            this.text = text;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.at != text.length()) {
                throw new IllegalArgumentException("JSON ends at " + json.at);
            }
            return value;
        }

        private void space() {
            while (at < text.length() && Character.isWhitespace(text.charAt(at))) {
                at++;
            }
        }

        private Object value() {
            space();
            char c = text.charAt(at);
            if (c == '{') {
                Map<String, Object> map = new LinkedHashMap<>();
                at++;
                space();
                if (text.charAt(at) == '}') {
                    at++;
                    return map;
                }
                do {
                    space();
                    String key = string();
                    space();
                    expect(':');
                    map.put(key, value());
                    space();
                } while (text.charAt(at++) == ',');
                if (text.charAt(at - 1) != '}') {
                    throw new IllegalArgumentException("} expected at " + at);
                }
                return map;
            } else if (c == '[') {
                List<Object> list = new ArrayList<>();
                at++;
                space();
                if (text.charAt(at) == ']') {
                    at++;
                    return list;
                }
                do {
                    list.add(value());
                    space();
                } while (text.charAt(at++) == ',');
                if (text.charAt(at - 1) != ']') {
                    throw new IllegalArgumentException("] expected at " + at);
                }
                return list;
            } else if (c == '"') {
                return string();
            } else if (text.startsWith("true", at)) {
                at += 4;
                return Boolean.TRUE;
            } else if (text.startsWith("false", at)) {
                at += 5;
                return Boolean.FALSE;
            } else if (text.startsWith("null", at)) {
                at += 4;
                return null;
            }
            int start = at;
            while (at < text.length() && "+-0123456789.eE".indexOf(text.charAt(at)) >= 0) {
                at++;
            }
            String number = text.substring(start, at);
            if (number.isEmpty()) {
                throw new IllegalArgumentException("value expected at " + start);
            }
            return number.matches("-?\\d+") ? (Object) Long.valueOf(number) : (Object) Double.valueOf(number);
        }

        private void expect(char c) {
            if (text.charAt(at++) != c) {
                throw new IllegalArgumentException(c + " expected at " + (at - 1));
            }
        }

        private String string() {
            expect('"');
            StringBuilder out = new StringBuilder();
            for (char c; (c = text.charAt(at++)) != '"'; ) {
                if (c == '\\') {
                    char e = text.charAt(at++);
                    switch (e) {
                        case 'n': out.append('\n'); break;
                        case 't': out.append('\t'); break;
                        case 'r': out.append('\r'); break;
                        case 'b': out.append('\b'); break;
                        case 'f': out.append('\f'); break;
                        case 'u': out.append((char) Integer.parseInt(text.substring(at, at + 4), 16)); at += 4; break;
                        default: out.append(e);
                    }
                } else {
                    out.append(c);
                }
            }
            return out.toString();
        }

        static String write(Object value) {
            StringBuilder out = new StringBuilder();
            write(value, out);
            return out.toString();
        }

        private static void write(Object value, StringBuilder out) {
            if (value instanceof Map) {
                out.append('{');
                String comma = "";
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    out.append(comma);
                    write(String.valueOf(entry.getKey()), out);
                    out.append(':');
                    write(entry.getValue(), out);
                    comma = ",";
                }
                out.append('}');
            } else if (value instanceof List) {
                out.append('[');
                String comma = "";
                for (Object item : (List<?>) value) {
                    out.append(comma);
                    write(item, out);
                    comma = ",";
                }
                out.append(']');
            } else if (value instanceof String) {
                out.append('"');
                for (char c : ((String) value).toCharArray()) {
                    if (c == '"' || c == '\\') {
                        out.append('\\').append(c);
                    } else if (c < 0x20) {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
                }
                out.append('"');
            } else {
                out.append(value);
            }
        }
    }
}
