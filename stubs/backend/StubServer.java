/*
 * A stand-in for the news app's backend, for local runs and tests: it is NOT the real server.
 * State is in memory, seeded from data.tsv; SMS codes are printed, never sent. JDK only; from the
 * project root: java stubs/backend/StubServer.java [port] [data.tsv]. Tests call start(0).
 */
package stubserver;

import com.sun.net.httpserver.*;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.*;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.*;

public class StubServer {
    static final String DATA = "stubs/backend/data.tsv", JSON = "application/json; charset=utf-8";

    public final Map<String, String> codes = new ConcurrentHashMap<>(); // phone -> SMS code, until registered
    public volatile String versionId = "1.0"; // announced by VersionUpdate
    public final List<String[]> feedback = Collections.synchronizedList(new ArrayList<>()); // {userId, ctext, tel, time}
    public final Map<String, Answer> broken = new ConcurrentHashMap<>(); // path -> answer given in place of its own, as a failing server would

    private String versionFile;
    private final Path filesDir;
    private final Map<String, User> users = new LinkedHashMap<>();
    public final List<Item> news = new ArrayList<>(); // in feed order
    private final List<Item> ads = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final HttpServer server;

    static final class User {
        String id, phone, password, name, headImg;
    }

    /** A news item or an ad; comments are {userId, time, text}, newest first. */
    public record Item(String id, String title, String abstracts, String createTime, String mainImg, String contents,
                Set<String> likes, List<String[]> comments) {}

    /** A raw answer: HTTP status and body. */
    public record Answer(int status, String body) {}

    /** A refused request: answered with resultCode 1 and this message. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** A request's form fields (missing ones read as "") and uploaded "file". */
    static final class Req extends HashMap<String, String> {
        byte[] file;
        String host;

        String get(String name) {
            return getOrDefault(name, "");
        }
    }

    private StubServer(Path data, int port) throws IOException {
        filesDir = data.toAbsolutePath().getParent().resolve("files").normalize();
        for (String line : Files.readAllLines(data, UTF_8)) {
            String[] f = line.split("\t");
            switch (f[0]) {
                case "version" -> {
                    versionId = f[1];
                    versionFile = f[2];
                }
                case "user" -> addUser(f[1], f[2], f[3], f[4]);
                case "news", "ad" -> (f[0].equals("ad") ? ads : news)
                        .add(new Item(f[1], f[2], f[3], f[4], f[5], f[6], new HashSet<>(), new ArrayList<>()));
            }
        }
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(Path.of(DATA), port);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The id of the user registered with this phone, or null. */
    public synchronized String userId(String phone) {
        return Optional.ofNullable(byPhone(phone)).map(u -> u.id).orElse(null);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(Path.of(args.length > 1 ? args[1] : DATA), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend (not the real server) on http://localhost:" + s.port() + "/");
    }

    private User addUser(String phone, String password, String name, String headImg) {
        User u = new User();
        u.id = String.valueOf(10001 + users.size());
        u.phone = phone;
        u.password = password;
        u.name = name;
        u.headImg = headImg;
        users.put(u.id, u);
        return u;
    }

    private User byPhone(String phone) {
        return users.values().stream().filter(u -> u.phone.equals(phone)).findFirst().orElse(null);
    }

    private User needUser(String id) {
        if (id.isEmpty()) throw new Fail("请先登录");
        return Optional.ofNullable(users.get(id)).orElseThrow(() -> new Fail("用户不存在"));
    }

    private static Item find(List<Item> items, String id, String missing) {
        return items.stream().filter(it -> it.id().equals(id)).findFirst().orElseThrow(() -> new Fail(missing));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Req req = parse(ex);
            Answer fail = broken.get(path);
            if (fail != null) {
                send(ex, fail.status(), "text/html; charset=utf-8", fail.body().getBytes(UTF_8));
                return;
            }
            String json;
            try {
                json = route(path, req);
            } catch (Fail f) {
                json = answer(1, f.getMessage(), null);
            }
            if (json != null) send(ex, 200, JSON, json.getBytes(UTF_8));
            else serveFile(ex, path.substring(1));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, JSON, answer(1, "服务器错误", null).getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** An upload, or a file under files/ (nothing outside it). */
    private void serveFile(HttpExchange ex, String rel) throws IOException {
        Path f = filesDir.getParent().resolve(rel).normalize();
        byte[] bytes = f.startsWith(filesDir) && Files.isRegularFile(f) ? Files.readAllBytes(f) : uploads.get(rel);
        if (bytes == null) send(ex, 404, "text/plain", "Not found\n".getBytes(UTF_8));
        else send(ex, 200, Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(rel), "application/octet-stream"), bytes);
    }

    private static Req parse(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        Req r = new Req();
        r.host = ex.getRequestHeaders().getFirst("Host");
        Matcher b = Pattern.compile("multipart/.*boundary=\"?([^\";]+)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")));
        if (!b.find()) {
            for (String pair : new String(body, UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                r.put(URLDecoder.decode(kv[0], UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], UTF_8));
            }
            return r;
        }
        // ISO-8859-1 maps bytes to chars one to one, so file bytes survive the round trip
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + b.group(1)))) {
            int blank = part.indexOf("\r\n\r\n");
            if (!part.startsWith("\r\n") || blank < 0) continue; // the preamble and the closing "--"
            String head = part.substring(0, blank);
            byte[] value = part.substring(blank + 4, part.length() - 2).getBytes(ISO_8859_1);
            Matcher m = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(head);
            String name = m.find() ? m.group(1) : "";
            if (!head.toLowerCase().contains("filename=")) r.put(name, new String(value, UTF_8));
            else if (name.equals("file")) r.file = value;
        }
        return r;
    }

    static String answer(int code, String msg, Object data) {
        return json(obj("resultCode", code, "msg", msg, "data", data));
    }

    static String ok(String msg) {
        return answer(0, msg, obj());
    }

    static String got(Map<String, Object> data) {
        return answer(0, "获取成功", obj("data", data));
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String json(Object v) {
        if (v instanceof Map<?, ?> m) {
            return m.entrySet().stream().map(e -> json(e.getKey()) + ":" + json(e.getValue())).collect(Collectors.joining(",", "{", "}"));
        }
        if (v instanceof Collection<?> c) return c.stream().map(StubServer::json).collect(Collectors.joining(",", "[", "]"));
        if (!(v instanceof String s)) return String.valueOf(v); // numbers and null
        return s.chars().mapToObj(c -> c == '"' || c == '\\' ? "\\" + (char) c : c < 0x20 ? String.format("\\u%04x", c) : "" + (char) c)
                .collect(Collectors.joining("", "\"", "\""));
    }

    // ---- endpoints ----

    private String route(String path, Req r) {
        return switch (path.replaceFirst("^/AppInterfaces/", "")) {
            case "getCode" -> getCode(r);
            case "register" -> register(r);
            case "login" -> login(r);
            case "alterloginpassword" -> alterPassword(r);
            case "FristPage" -> firstPage(r);
            case "UserInfo" -> userInfo(r);
            case "UpdateUserInfo" -> updateUserInfo(r);
            case "/Upload/uploadImages" -> uploadImage(r);
            case "NewsDetail" -> newsDetail(r);
            case "CommentNews" -> comment(r);
            case "PointUpNews" -> pointUp(r);
            case "UserBack" -> userBack(r);
            case "VersionUpdate" -> got(obj("versionId", versionId, "versionUrl", "http://" + r.host + "/files/" + versionFile));
            case "AdvertiseDetail" -> advertise(r);
            default -> null; // not an endpoint: served as a file
        };
    }

    private String getCode(Req r) {
        String phone = r.get("telPhone").trim();
        if (!phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        checkType(r.get("type"), byPhone(phone) != null);
        String code = String.format("%06d", new Random().nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return ok("验证码已发送");
    }

    /** type 1 = register (phone must be new), 2 = reset password (phone must be known). */
    private static void checkType(String type, boolean known) {
        if (!type.matches("[12]")) throw new Fail("参数错误");
        if (type.equals("1") == known) throw new Fail(known ? "该手机号已注册" : "该手机号未注册");
    }

    private String register(Req r) {
        String phone = r.get("phoneNumber").trim(), password = r.get("passWord"), code = r.get("validateCode").trim();
        User u = byPhone(phone);
        checkType(r.get("type"), u != null);
        if (password.isEmpty()) throw new Fail("请输入密码");
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw new Fail("验证码错误");
        codes.remove(phone);
        if (u == null) return answer(0, "注册成功", obj("userId", addUser(phone, password, phone, "files/avatar.png").id));
        u.password = password;
        return answer(0, "密码重置成功", obj("userId", u.id));
    }

    private String login(Req r) {
        User u = byPhone(r.get("phoneNumber").trim());
        if (u == null || !u.password.equals(r.get("passWord"))) throw new Fail("手机号或密码错误");
        return answer(0, "登录成功", obj("userId", u.id));
    }

    private String alterPassword(Req r) {
        User u = needUser(r.get("userId"));
        if (!u.password.equals(r.get("rawpassword"))) throw new Fail("原密码错误");
        if (r.get("newpassword").isEmpty()) throw new Fail("请输入新密码");
        u.password = r.get("newpassword");
        return ok("密码修改成功");
    }

    private String firstPage(Req r) {
        int page = Integer.parseInt(r.getOrDefault("page", "1")), rows = Integer.parseInt(r.getOrDefault("rows", "10"));
        var list = news.stream().skip((page - 1L) * rows).limit(rows).map(n -> obj("id", n.id(), "title", n.title(),
                "abstracts", n.abstracts(), "mainImg", n.mainImg(), "createTime", n.createTime(), "uNum", n.likes().size(),
                "cNum", String.valueOf(n.comments().size()), "isUp", n.likes().contains(r.get("userId")) ? "1" : "0")).toList();
        return got(obj("newsList", list, "picList", ads.stream().map(a -> obj("id", a.id(), "pic", a.mainImg())).toList()));
    }

    private String userInfo(Req r) {
        User u = needUser(r.get("userId"));
        return got(obj("headImg", u.headImg, "name", u.name, "phone", u.phone));
    }

    private String updateUserInfo(Req r) {
        User u = needUser(r.get("userId"));
        String name = r.get("name").trim();
        if (name.isEmpty()) throw new Fail("请输入昵称");
        u.name = name;
        if (!r.get("headImg").isBlank()) u.headImg = r.get("headImg").trim();
        return ok("修改成功");
    }

    private String uploadImage(Req r) {
        if (r.file == null || r.file.length == 0) throw new Fail("请选择图片");
        // the app names every upload "file", so the type comes from the bytes
        String path = "upload/" + (uploads.size() + 1) + (r.file[0] == (byte) 0x89 ? ".png" : r.file[0] == 'G' ? ".gif" : ".jpg");
        uploads.put(path, r.file);
        return answer(0, "上传成功", path);
    }

    /** A news or ad detail: the fields both have, then these. */
    private static String detail(Item it, Object... more) {
        Map<String, Object> d = obj("mainImg", it.mainImg(), "title", it.title(), "abstracts", it.abstracts(), "createTime", it.createTime());
        d.putAll(obj(more));
        return got(d);
    }

    private String newsDetail(Req r) {
        Item n = find(news, r.get("id"), "新闻不存在");
        var comments = n.comments().stream().map(c -> obj("commentImg", users.get(c[0]).headImg,
                "commentName", users.get(c[0]).name, "commentTime", c[1], "commentText", c[2])).toList();
        return detail(n, "aNum", n.likes().size(), "isUp", n.likes().contains(r.get("userId")) ? "1" : "0",
                "contents", n.contents(), "commentList", comments);
    }

    private String comment(Req r) {
        Item n = find(news, r.get("id"), "新闻不存在");
        User u = needUser(r.get("userId"));
        String text = r.get("ctext").trim();
        if (text.isEmpty()) throw new Fail("请输入评论内容");
        n.comments().add(0, new String[]{u.id, now(), text});
        return ok("评论成功");
    }

    /** type 1 = like, 2 = unlike. */
    private String pointUp(Req r) {
        Item n = find(news, r.get("id"), "新闻不存在");
        User u = needUser(r.get("userId"));
        if (!r.get("type").matches("[12]")) throw new Fail("参数错误");
        boolean like = r.get("type").equals("1");
        if (!(like ? n.likes().add(u.id) : n.likes().remove(u.id))) throw new Fail(like ? "您已经赞过了" : "您还没有赞过");
        return ok(like ? "点赞成功" : "已取消点赞");
    }

    private String userBack(Req r) {
        String text = r.get("ctext").trim();
        if (text.isEmpty()) throw new Fail("请输入反馈内容");
        feedback.add(new String[]{r.get("userId"), text, r.get("tel").trim(), now()});
        return ok("提交成功，感谢您的反馈");
    }

    private String advertise(Req r) {
        Item a = find(ads, r.get("id"), "广告不存在");
        return detail(a, "contents", a.contents());
    }
}
