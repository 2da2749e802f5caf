/*
 * A stand-in for the news app's backend, for local runs and tests: it is NOT the real server.
 * All state is kept in memory, seeded from data.tsv beside this file; SMS codes are printed to
 * stdout, never sent. JDK only. Run from the project root without a build:
 *     java stubs/backend/StubServer.java [port] [path/to/data.tsv]
 * Tests may instead call StubServer.start(0) and read codes, versionId and feedback directly.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    static final String DEFAULT_HEAD = "files/avatar.png";

    /** phone -> last SMS code handed out (consumed by a successful register). */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** The newest version announced by VersionUpdate, and its file under files/. */
    public volatile String versionId = "1.0";
    public volatile String versionFile = "";
    /** Feedback held so far: {userId, ctext, tel, time}. */
    public final List<String[]> feedback = Collections.synchronizedList(new ArrayList<>());

    private final Path filesDir;
    private final Map<String, User> users = new LinkedHashMap<>();
    private final List<Item> news = new ArrayList<>();
    private final List<Item> ads = new ArrayList<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Random random = new SecureRandom();
    private int nextUser = 10001;
    private int nextUpload = 1;
    private HttpServer server;
    private ExecutorService pool;

    static final class User {
        final String id, phone;
        String password, name, headImg;

        User(String id, String phone, String password, String name, String headImg) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            this.name = name;
            this.headImg = headImg;
        }
    }

    static final class Item {
        final String id, title, abstracts, createTime, mainImg, contents;
        final Set<String> likes = new HashSet<>();
        final List<String[]> comments = new ArrayList<>(); // {userId, time, text}, newest first

        Item(String[] f) {
            id = f[1];
            title = f[2];
            abstracts = f[3];
            createTime = f[4];
            mainImg = f[5];
            contents = f[6];
        }
    }

    record Ok(String msg, Object data) {}

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String msg) {
            super(msg, null, false, false);
            this.status = status;
        }
    }

    static Fail fail(String msg) {
        return new Fail(200, msg);
    }

    static final class Part {
        String name = "", filename;
        byte[] bytes;
    }

    /** One request: form fields (query, urlencoded body or multipart text parts) and file parts. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        String host;

        String get(String name) {
            return params.getOrDefault(name, "");
        }
    }

    private StubServer(Path dataFile) throws IOException {
        filesDir = dataFile.toAbsolutePath().getParent().resolve("files").normalize();
        load(dataFile);
    }

    public static StubServer start(int port) throws IOException {
        return start(port, findData());
    }

    public static StubServer start(int port, Path dataFile) throws IOException {
        StubServer s = new StubServer(dataFile);
        s.server = HttpServer.create(new InetSocketAddress(port), 0);
        s.pool = Executors.newCachedThreadPool();
        s.server.setExecutor(s.pool);
        s.server.createContext("/", s::handle);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The id of the user registered with this phone, or null. */
    public synchronized String userId(String phone) {
        User u = byPhone(phone);
        return u == null ? null : u.id;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = args.length > 1 ? Path.of(args[1]) : findData();
        StubServer s = start(port, data);
        System.out.println("Stand-in backend (not the real server) on http://localhost:" + s.port() + "/ , data " + data);
    }

    static Path findData() {
        List<Path> tries = new ArrayList<>();
        String prop = System.getProperty("stub.data");
        if (prop != null) tries.add(Path.of(prop));
        ProcessHandle.current().info().arguments().ifPresent(args -> {
            for (String a : args) {
                if (a.endsWith("StubServer.java")) tries.add(Path.of(a).toAbsolutePath().getParent().resolve("data.tsv"));
            }
        });
        tries.add(Path.of("stubs/backend/data.tsv"));
        tries.add(Path.of("data.tsv"));
        for (Path p : tries) {
            if (Files.isRegularFile(p)) return p;
        }
        throw new IllegalStateException("data.tsv not found, tried " + tries);
    }

    private void load(Path file) throws IOException {
        for (String line : Files.readAllLines(file, UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] f = line.split("\t", -1);
            int need = switch (f[0]) {
                case "version" -> 3;
                case "user" -> 5;
                case "news", "ad" -> 7;
                default -> throw new IOException("Unknown record in " + file + ": " + line);
            };
            if (f.length < need) throw new IOException("Too few fields in " + file + ": " + line);
            switch (f[0]) {
                case "version" -> {
                    versionId = f[1];
                    versionFile = f[2];
                }
                case "user" -> addUser(f[1], f[2], f[3], f[4]);
                case "news" -> news.add(new Item(f));
                default -> ads.add(new Item(f));
            }
        }
    }

    private User addUser(String phone, String password, String name, String headImg) {
        User u = new User(String.valueOf(nextUser++), phone, password, name, headImg);
        users.put(u.id, u);
        return u;
    }

    private User byPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) return u;
        }
        return null;
    }

    private User needUser(String id) {
        if (id.isEmpty()) throw fail("请先登录");
        User u = users.get(id);
        if (u == null) throw fail("用户不存在");
        return u;
    }

    private static Item find(List<Item> items, String id, String missing) {
        for (Item it : items) {
            if (it.id.equals(id)) return it;
        }
        throw fail(missing);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    // ---- HTTP plumbing ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            // "POST //AppInterfaces/x" parses as authority "AppInterfaces": put it back before collapsing slashes
            URI u = ex.getRequestURI();
            String raw = (u.getScheme() == null && u.getRawAuthority() != null ? "//" + u.getRawAuthority() : "") + u.getRawPath();
            String path = URI.create(raw.replaceAll("/{2,}", "/")).getPath();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("/AppInterfaces/") || path.startsWith("/Upload/")) {
                String json;
                int status = 200;
                try {
                    Ok ok = route(path, parse(ex, body));
                    json = answer(0, ok.msg(), ok.data());
                } catch (Fail f) {
                    status = f.status;
                    json = answer(1, f.getMessage(), null);
                }
                send(ex, status, "application/json; charset=utf-8", json.getBytes(UTF_8));
            } else {
                serveFile(ex, path.substring(1));
            }
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json; charset=utf-8",
                        answer(1, "服务器错误", null).getBytes(UTF_8));
            } catch (IOException | RuntimeException ignored) {
                // headers were already sent
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head) ex.getResponseBody().write(bytes);
    }

    private void serveFile(HttpExchange ex, String rel) throws IOException {
        byte[] bytes = uploads.get(rel);
        if (bytes == null && rel.startsWith("files/")) {
            Path f = filesDir.getParent().resolve(rel).normalize();
            if (f.startsWith(filesDir) && Files.isRegularFile(f)) bytes = Files.readAllBytes(f);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found\n".getBytes(UTF_8));
            return;
        }
        String ext = rel.substring(rel.lastIndexOf('.') + 1).toLowerCase();
        String type = switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "gif" -> "image/gif";
            case "webp" -> "image/webp";
            case "apk" -> "application/vnd.android.package-archive";
            case "html" -> "text/html; charset=utf-8";
            case "txt", "tsv" -> "text/plain; charset=utf-8";
            default -> "application/octet-stream";
        };
        send(ex, 200, type, bytes);
    }

    private Req parse(HttpExchange ex, byte[] body) {
        Req r = new Req();
        r.host = ex.getRequestHeaders().getFirst("Host");
        if (r.host == null || r.host.isEmpty()) r.host = "localhost:" + port();
        formFields(r.params, ex.getRequestURI().getRawQuery());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type == null ? "" : type);
        if (type != null && type.toLowerCase().startsWith("multipart/") && b.find()) {
            for (Part p : multipart(body, b.group(1))) {
                if (p.filename != null) {
                    r.files.put(p.name, p);
                } else {
                    r.params.put(p.name, new String(p.bytes, UTF_8));
                }
            }
        } else {
            formFields(r.params, new String(body, UTF_8));
        }
        return r;
    }

    private static void formFields(Map<String, String> into, String s) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, UTF_8), URLDecoder.decode(v, UTF_8));
        }
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delim = ("--" + boundary).getBytes(ISO_8859_1);
        byte[] next = ("\r\n--" + boundary).getBytes(ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int end = indexOf(body, next, start);
            int headEnd = indexOf(body, blank, start);
            if (end < 0 || headEnd < 0 || headEnd > end) break;
            String headers = new String(body, start, headEnd - start, UTF_8);
            Part p = new Part();
            Matcher m = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"").matcher(headers);
            if (m.find()) p.name = m.group(1);
            m = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
            if (m.find()) p.filename = m.group(1);
            p.bytes = Arrays.copyOfRange(body, headEnd + blank.length, end);
            parts.add(p);
            pos = end + 2;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    // ---- JSON ----

    static String answer(int code, String msg, Object data) {
        return json(obj("resultCode", code, "msg", msg, "data", data));
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static String json(Object v) {
        if (v == null) return "null";
        if (v instanceof String s) return quote(s);
        if (v instanceof Number || v instanceof Boolean) return v.toString();
        if (v instanceof Map<?, ?> m) {
            StringJoiner j = new StringJoiner(",", "{", "}");
            m.forEach((k, x) -> j.add(quote(String.valueOf(k)) + ":" + json(x)));
            return j.toString();
        }
        if (v instanceof Collection<?> c) {
            StringJoiner j = new StringJoiner(",", "[", "]");
            c.forEach(x -> j.add(json(x)));
            return j.toString();
        }
        throw new IllegalArgumentException("Cannot write " + v.getClass() + " as JSON");
    }

    static String quote(String s) {
        StringBuilder b = new StringBuilder(s.length() + 2).append('"');
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"' -> b.append("\\\"");
                case '\\' -> b.append("\\\\");
                case '\n' -> b.append("\\n");
                case '\r' -> b.append("\\r");
                case '\t' -> b.append("\\t");
                case '\b' -> b.append("\\b");
                case '\f' -> b.append("\\f");
                default -> b.append(c < 0x20 || c == '\u2028' || c == '\u2029' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
        }
        return b.append('"').toString();
    }

    // ---- endpoints ----

    private Ok route(String path, Req r) {
        return switch (path) {
            case "/AppInterfaces/getCode" -> getCode(r);
            case "/AppInterfaces/register" -> register(r);
            case "/AppInterfaces/login" -> login(r);
            case "/AppInterfaces/alterloginpassword" -> alterPassword(r);
            case "/AppInterfaces/FristPage" -> firstPage(r);
            case "/AppInterfaces/UserInfo" -> userInfo(r);
            case "/AppInterfaces/UpdateUserInfo" -> updateUserInfo(r);
            case "/Upload/uploadImages" -> uploadImage(r);
            case "/AppInterfaces/NewsDetail" -> newsDetail(r);
            case "/AppInterfaces/CommentNews" -> comment(r);
            case "/AppInterfaces/PointUpNews" -> pointUp(r);
            case "/AppInterfaces/UserBack" -> userBack(r);
            case "/AppInterfaces/VersionUpdate" -> new Ok("获取成功", obj("data", obj("versionId", versionId,
                    "versionUrl", "http://" + r.host + "/files/" + versionFile)));
            case "/AppInterfaces/AdvertiseDetail" -> advertise(r);
            default -> throw new Fail(404, "接口不存在");
        };
    }

    private Ok getCode(Req r) {
        String phone = r.get("telPhone").trim();
        if (!phone.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        checkType(r.get("type"), byPhone(phone) != null);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return new Ok("验证码已发送", obj());
    }

    /** type 1 = register (phone must be new), 2 = reset password (phone must be known). */
    private static void checkType(String type, boolean known) {
        if (!type.equals("1") && !type.equals("2")) throw fail("参数错误");
        if (type.equals("1") && known) throw fail("该手机号已注册");
        if (type.equals("2") && !known) throw fail("该手机号未注册");
    }

    private Ok register(Req r) {
        String phone = r.get("phoneNumber").trim(), password = r.get("passWord"), type = r.get("type");
        User u = byPhone(phone);
        checkType(type, u != null);
        if (password.isEmpty()) throw fail("请输入密码");
        String code = r.get("validateCode").trim();
        if (code.isEmpty() || !code.equals(codes.get(phone))) throw fail("验证码错误");
        codes.remove(phone);
        if (u == null) {
            u = addUser(phone, password, phone, DEFAULT_HEAD);
            return new Ok("注册成功", obj("userId", u.id));
        }
        u.password = password;
        return new Ok("密码重置成功", obj("userId", u.id));
    }

    private Ok login(Req r) {
        User u = byPhone(r.get("phoneNumber").trim());
        if (u == null || !u.password.equals(r.get("passWord"))) throw fail("手机号或密码错误");
        return new Ok("登录成功", obj("userId", u.id));
    }

    private Ok alterPassword(Req r) {
        User u = needUser(r.get("userId"));
        if (!u.password.equals(r.get("rawpassword"))) throw fail("原密码错误");
        if (r.get("newpassword").isEmpty()) throw fail("请输入新密码");
        u.password = r.get("newpassword");
        return new Ok("密码修改成功", obj());
    }

    private static int intParam(Req r, String name, int dflt) {
        try {
            return Math.max(1, Integer.parseInt(r.get(name).trim()));
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    private Ok firstPage(Req r) {
        long page = intParam(r, "page", 1), rows = intParam(r, "rows", 10);
        String uid = r.get("userId");
        List<Object> list = new ArrayList<>();
        for (long i = (page - 1) * rows; i < Math.min(news.size(), page * rows); i++) {
            Item n = news.get((int) i);
            list.add(obj("id", n.id, "title", n.title, "abstracts", n.abstracts, "mainImg", n.mainImg,
                    "createTime", n.createTime, "uNum", n.likes.size(), "cNum", String.valueOf(n.comments.size()),
                    "isUp", n.likes.contains(uid) ? "1" : "0"));
        }
        List<Object> pics = new ArrayList<>();
        for (Item a : ads) {
            pics.add(obj("id", a.id, "pic", a.mainImg));
        }
        return new Ok("获取成功", obj("data", obj("newsList", list, "picList", pics)));
    }

    private Ok userInfo(Req r) {
        User u = needUser(r.get("userId"));
        return new Ok("获取成功", obj("data", obj("headImg", u.headImg, "name", u.name, "phone", u.phone)));
    }

    private Ok updateUserInfo(Req r) {
        User u = needUser(r.get("userId"));
        String name = r.get("name").trim();
        if (name.isEmpty()) throw fail("请输入昵称");
        u.name = name;
        if (!r.get("headImg").isBlank()) u.headImg = r.get("headImg").trim();
        return new Ok("修改成功", obj());
    }

    private Ok uploadImage(Req r) {
        Part f = r.files.get("file");
        if (f == null || f.bytes.length == 0) throw fail("请选择图片");
        String ext = f.filename.contains(".") ? f.filename.substring(f.filename.lastIndexOf('.') + 1).toLowerCase() : "";
        if (!ext.matches("[a-z0-9]{1,5}")) {
            byte[] b = f.bytes;
            ext = b.length > 3 && b[0] == (byte) 0x89 && b[1] == 'P' ? "png"
                    : b.length > 3 && b[0] == 'G' && b[1] == 'I' ? "gif" : "jpg";
        }
        String path = "upload/" + nextUpload++ + "." + ext;
        uploads.put(path, f.bytes);
        return new Ok("上传成功", path);
    }

    private Ok newsDetail(Req r) {
        Item n = find(news, r.get("id"), "新闻不存在");
        List<Object> comments = new ArrayList<>();
        for (String[] c : n.comments) {
            User u = users.get(c[0]);
            comments.add(obj("commentImg", u.headImg, "commentName", u.name, "commentTime", c[1], "commentText", c[2]));
        }
        return new Ok("获取成功", obj("data", obj("mainImg", n.mainImg, "title", n.title, "abstracts", n.abstracts,
                "createTime", n.createTime, "aNum", n.likes.size(), "isUp", n.likes.contains(r.get("userId")) ? "1" : "0",
                "contents", n.contents, "commentList", comments)));
    }

    private Ok comment(Req r) {
        Item n = find(news, r.get("id"), "新闻不存在");
        User u = needUser(r.get("userId"));
        String text = r.get("ctext").trim();
        if (text.isEmpty()) throw fail("请输入评论内容");
        n.comments.add(0, new String[]{u.id, now(), text});
        return new Ok("评论成功", obj());
    }

    private Ok pointUp(Req r) {
        Item n = find(news, r.get("id"), "新闻不存在");
        User u = needUser(r.get("userId"));
        switch (r.get("type")) {
            case "1" -> {
                if (!n.likes.add(u.id)) throw fail("您已经赞过了");
                return new Ok("点赞成功", obj());
            }
            case "2" -> {
                if (!n.likes.remove(u.id)) throw fail("您还没有赞过");
                return new Ok("已取消点赞", obj());
            }
            default -> throw fail("参数错误");
        }
    }

    private Ok userBack(Req r) {
        String text = r.get("ctext").trim();
        if (text.isEmpty()) throw fail("请输入反馈内容");
        feedback.add(new String[]{r.get("userId"), text, r.get("tel").trim(), now()});
        return new Ok("提交成功，感谢您的反馈", obj());
    }

    private Ok advertise(Req r) {
        Item a = find(ads, r.get("id"), "广告不存在");
        return new Ok("获取成功", obj("data", obj("mainImg", a.mainImg, "title", a.title, "abstracts", a.abstracts,
                "createTime", a.createTime, "contents", a.contents)));
    }
}
