/*
 * Stand-in for the app's unavailable backend: a small working HTTP server that keeps users, wristbands,
 * fences, readings, messages and feedback in memory and computes every answer from them.
 * v1 API on port 8080 under /wristband/ answers {code, msg, data} (200 = success, 401 = bad token);
 * v2 API on port 8899 under /v2/wristband/ answers {success, message, result}.
 * Starting data (wristbands, readings, positions, messages, identities, users) comes from a JSON data file.
 * SMS is an outside service: the code that would be sent is printed on stdout.
 */
package standin.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import standin.gateway.GatewayServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;

public class BackendServer {

    static final int PORT_V1 = 8080;
    static final int PORT_V2 = 8899;
    static final int PAGE_SIZE = 10;
    static final double METERS_PER_STEP = 0.7;
    static final double KCAL_PER_STEP = 0.04;
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter HOUR_MIN = DateTimeFormatter.ofPattern("HH:mm");
    static final DateTimeFormatter MONTH_DAY = DateTimeFormatter.ofPattern("MM-dd");

    // ---- the data file, parsed by Gson; the same classes hold the live state ----

    /** One timed reading: blood pressure (top/down), heart rate (rate), steps (steps) or position (lon/lat). */
    public static class Rec {
        int day;
        String time;
        public int top, down, rate, steps;
        public double lon, lat;
        public transient LocalDateTime at;
    }

    public static class Fence {
        public String id, name, address;
        public double lat, lon;
        public int radius, isopen;
    }

    public static class Band {
        public String id, password, name, phone;
        public int battery;
        public boolean online;
        public List<String> sos = new ArrayList<>();
        public String location_interval, bloodpressure_interval, step_start, step_end, center_phone;
        public int fall_alarm, fall_phone;
        public Fence fence;
        List<Rec> bloodPressure = new ArrayList<>(), heartRate = new ArrayList<>(),
                steps = new ArrayList<>(), positions = new ArrayList<>();
        /** the admin user's id, or null when the wristband is free */
        public transient String admin;
        /** linked user id -> guardian identity (the admin included) */
        public transient Map<String, String> links = new LinkedHashMap<>();
    }

    static class User {
        String phone, password, nickname, headimg = "", device = "", identity = "";
        transient String id, token;
    }

    static class Msg {
        String device, title, content, time;
        int day, type;
        transient LocalDateTime at;
    }

    static class DataFile {
        List<Band> wristbands = new ArrayList<>();
        List<User> users = new ArrayList<>();
        List<Msg> messages = new ArrayList<>();
        List<String> identities = new ArrayList<>();
    }

    public static class Feedback {
        public String userId, content, img, phone;
    }

    /** An error answer: v1 sends {code, msg}, v2 sends {success:false, message}. */
    static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A parsed request: form fields (url-encoded or multipart) and uploaded files. */
    static class Req {
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
    }

    interface Api {
        Object call(Req r, User u) throws Fail;
    }

    // ---- state ----

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Band> bands = new LinkedHashMap<>();
    private final Map<String, User> usersByPhone = new LinkedHashMap<>();
    private final List<Msg> messages = new ArrayList<>();
    private final List<String> identities = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();   // "type:phone" -> unused code
    private final Map<String, String> lastSms = new HashMap<>();    // phone -> last code sent
    private final Map<String, Api> v1 = new HashMap<>();
    private final Map<String, Api> v2 = new HashMap<>();
    private int nextUserId = 10001;
    private HttpServer server1, server2;

    public static BackendServer start(String dataFile) throws IOException {
        BackendServer s = new BackendServer();
        try (Reader in = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            s.load(s.gson.fromJson(in, DataFile.class));
        }
        s.routes();
        s.server1 = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT_V1), 0);
        s.server1.createContext("/wristband/", ex -> s.serve(ex, "/wristband/", s.v1, false));
        s.server2 = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT_V2), 0);
        s.server2.createContext("/v2/wristband/", ex -> s.serve(ex, "/v2/wristband/", s.v2, true));
        s.server1.start();
        s.server2.start();
        return s;
    }

    public void stop() {
        server1.stop(0);
        server2.stop(0);
    }

    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized Band wristband(String id) {
        return bands.get(id);
    }

    public static void main(String[] args) throws Exception {
        start(args[0]);
        GatewayServer gateway = GatewayServer.start(GatewayServer.PORT);
        System.out.println("backend on 127.0.0.1:" + PORT_V1 + " and :" + PORT_V2 + ", gateway on :" + GatewayServer.PORT
                + "; type position lines <id>,<time>,<longitude>,<latitude> to push them to the app");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty()) gateway.feed(line.trim());
        }
        Thread.currentThread().join();  // stdin closed: keep serving until killed
    }

    // ---- loading ----

    private void load(DataFile d) {
        LocalDate today = LocalDate.now();
        identities.addAll(d.identities);
        for (Band b : d.wristbands) {
            b.password = md5(b.password);
            while (b.sos.size() < 3) b.sos.add("");
            for (List<Rec> list : lists(b)) {
                for (Rec r : list) r.at = today.plusDays(r.day).atTime(LocalTime.parse(r.time));
                list.sort(Comparator.comparing((Rec r) -> r.at));
            }
            if (b.fence != null && b.fence.id == null) b.fence.id = UUID.randomUUID().toString();
            bands.put(b.id, b);
        }
        for (User u : d.users) {
            u.id = String.valueOf(nextUserId++);
            u.password = md5(u.password);
            if (u.nickname == null) u.nickname = u.phone;
            usersByPhone.put(u.phone, u);
            Band b = bands.get(u.device);
            if (b == null) {
                u.device = "";
            } else {
                if (b.admin == null) b.admin = u.id;
                b.links.put(u.id, u.identity);
            }
        }
        for (Msg m : d.messages) {
            m.at = today.plusDays(m.day).atTime(LocalTime.parse(m.time));
            messages.add(m);
        }
        messages.sort(Comparator.comparing((Msg m) -> m.at).reversed());
    }

    private static List<List<Rec>> lists(Band b) {
        List<List<Rec>> all = new ArrayList<>();
        Collections.addAll(all, b.bloodPressure, b.heartRate, b.steps, b.positions);
        return all;
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex, String prefix, Map<String, Api> apis, boolean isV2) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(prefix.length());
            byte[] image;
            synchronized (this) {
                image = images.get(path);
            }
            if ("GET".equals(ex.getRequestMethod()) && image != null) {
                send(ex, "image/jpeg", image);
                return;
            }
            Object answer;
            synchronized (this) {
                answer = answer(path, parse(ex), apis, isV2);
            }
            send(ex, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, "application/json;charset=utf-8",
                    gson.toJson(isV2 ? v2Answer(false, "服务器错误", null) : v1Answer(500, "服务器错误", null))
                            .getBytes(StandardCharsets.UTF_8));
        }
    }

    private Object answer(String path, Req r, Map<String, Api> apis, boolean isV2) {
        try {
            Api api = apis.get(path);
            if (api == null) throw new Fail(404, "接口不存在");
            User u = null;
            if (path.startsWith("user/") || path.startsWith("img/")) {
                String token = r.params.get("token");
                if (token == null || token.isEmpty()) throw new Fail(401, "未登录");
                for (User x : usersByPhone.values()) if (token.equals(x.token)) u = x;
                if (u == null) throw new Fail(401, "登录已失效，请重新登录");
            }
            return api.call(r, u);
        } catch (Fail f) {
            return isV2 ? v2Answer(false, f.getMessage(), null) : v1Answer(f.code, f.getMessage(), null);
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (ex.getRequestURI().getRawQuery() != null) parseForm(ex.getRequestURI().getRawQuery(), r);
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        }
        return r;
    }

    private static void parseForm(String s, Req r) throws IOException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            r.params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Splits a multipart body at the boundary lines; parts with a filename go to files, others to params. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, delim, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = headerValue(head, "name");
            if (headerValue(head, "filename") != null) r.files.put(name, data);
            else r.params.put(name, new String(data, StandardCharsets.UTF_8));
            pos = next;
        }
    }

    private static String headerValue(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- answer helpers ----

    static Map<String, Object> v1Answer(int code, String msg, Object data) {
        return map("code", code, "msg", msg, "data", data);
    }

    static Map<String, Object> ok(String msg, Object data) {
        return v1Answer(200, msg, data);
    }

    static Map<String, Object> v2Answer(boolean success, String message, Object result) {
        return map("success", success, "message", message, "result", result);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String need(Req r, String name) throws Fail {
        String v = r.params.get(name);
        if (v == null || v.trim().isEmpty()) throw new Fail(400, "缺少参数" + name);
        return v.trim();
    }

    static String opt(Req r, String name) {
        String v = r.params.get(name);
        return v == null ? "" : v.trim();
    }

    static int num(Req r, String name) throws Fail {
        try {
            return Integer.parseInt(need(r, name));
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误" + name);
        }
    }

    static double dbl(Req r, String name) throws Fail {
        try {
            return Double.parseDouble(need(r, name));
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误" + name);
        }
    }

    static LocalDate date(Req r) throws Fail {
        try {
            return LocalDate.of(num(r, "year"), num(r, "month"), num(r, "day"));
        } catch (java.time.DateTimeException e) {
            throw new Fail(400, "日期错误");
        }
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Band band(String id) throws Fail {
        Band b = bands.get(id);
        if (b == null) throw new Fail(404, "设备不存在");
        return b;
    }

    private Band bandOf(User u) throws Fail {
        Band b = bands.get(u.device);
        if (b == null) throw new Fail(404, "未绑定设备");
        return b;
    }

    private User userByPhone(String phone) throws Fail {
        User u = usersByPhone.get(phone);
        if (u == null) throw new Fail(404, "该手机号未注册");
        return u;
    }

    /** Uses up the SMS code sent to phone for type: a wrong code and a second use both fail. */
    private void checkSms(String phone, int type, String code) throws Fail {
        String sent = smsCodes.remove(type + ":" + phone);
        if (sent == null) throw new Fail(403, "验证码已失效，请重新获取");
        if (!sent.equals(code)) throw new Fail(403, "验证码错误");
    }

    /** Unlinks the user from the wristband it is bound to; the next linked user becomes admin. */
    private void detach(User u) {
        Band b = bands.get(u.device);
        u.device = "";
        if (b == null) return;
        b.links.remove(u.id);
        if (u.id.equals(b.admin)) b.admin = b.links.isEmpty() ? null : b.links.keySet().iterator().next();
    }

    private static List<Rec> onDay(List<Rec> list, LocalDate d) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : list) if (r.at.toLocalDate().equals(d)) out.add(r);
        return out;
    }

    private static List<Rec> kind(Band b, int flag) throws Fail {
        switch (flag) {
            case 0: return b.bloodPressure;
            case 1: return b.heartRate;
            case 2: return b.steps;
            case 3: return b.positions;
            default: throw new Fail(400, "参数错误flag");
        }
    }

    private static int maxSteps(List<Rec> list) {
        int max = 0;
        for (Rec r : list) max = Math.max(max, r.steps);
        return max;
    }

    private static Map<String, Object> page(List<?> all, int page, String listKey) {
        int totalPage = (all.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        int from = Math.min(Math.max(page - 1, 0) * PAGE_SIZE, all.size());
        return map("firstPage", page <= 1, "lastPage", page >= totalPage, "pageNumber", page, "pageSize", PAGE_SIZE,
                "totalPage", totalPage, "totalRow", all.size(),
                listKey, new ArrayList<>(all.subList(from, Math.min(from + PAGE_SIZE, all.size()))));
    }

    private static String last(List<Rec> list, String what) {
        if (list.isEmpty()) return what.equals("time") ? "" : "0";
        Rec r = list.get(list.size() - 1);
        switch (what) {
            case "time": return r.at.format(DATE_TIME);
            case "top": return String.valueOf(r.top);
            case "down": return String.valueOf(r.down);
            case "rate": return String.valueOf(r.rate);
            default: return String.valueOf(r.steps);
        }
    }

    // ---- the API ----

    private void routes() {
        v1.put("apiphone/sendsms", (r, u) -> {
            String phone = need(r, "phone");
            int type = num(r, "type");
            if (type == 0 && usersByPhone.containsKey(phone)) throw new Fail(409, "该手机号已注册");
            if (type == 1) userByPhone(phone);
            if (type != 0 && type != 1) throw new Fail(400, "参数错误type");
            String code = String.format("%06d", random.nextInt(1000000));
            smsCodes.put(type + ":" + phone, code);
            lastSms.put(phone, code);
            System.out.println("SMS code for " + phone + ": " + code);
            return ok("验证码已发送", null);
        });
        v1.put("apiphone/regist", (r, u) -> {
            String phone = need(r, "phone");
            if (usersByPhone.containsKey(phone)) throw new Fail(409, "该手机号已注册");
            String password = need(r, "password");
            checkSms(phone, 0, need(r, "yzm"));
            User n = new User();
            n.id = String.valueOf(nextUserId++);
            n.phone = phone;
            n.password = password;
            n.nickname = phone;
            usersByPhone.put(phone, n);
            return ok("注册成功", null);
        });
        v1.put("apiphone/login", (r, u) -> {
            User x = userByPhone(need(r, "phone"));
            if (!x.password.equalsIgnoreCase(need(r, "password"))) throw new Fail(403, "密码错误");
            x.token = UUID.randomUUID().toString();
            return ok("登录成功", map("userid", x.id, "token", x.token, "phone", x.phone, "device_id", x.device,
                    "nickname", x.nickname, "headimg", x.headimg, "password", x.password));
        });
        v1.put("apiphone/modifypas", (r, u) -> {
            User x = userByPhone(need(r, "phone"));
            String password = need(r, "password");
            checkSms(x.phone, 1, need(r, "yzm"));
            x.password = password;
            return ok("密码修改成功", null);
        });
        v1.put("apiphone/getidentity", (r, u) -> {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < identities.size(); i++) {
                list.add(map("ischoice", false, "code", i + 1, "identity", identities.get(i)));
            }
            return ok("获取成功", list);
        });
        v1.put("apiphone/deviceisbind", (r, u) -> {
            Band b = band(need(r, "deviceid"));
            return ok(b.admin == null ? "设备未被绑定" : "设备已被绑定", b.admin == null ? "" : b.admin);
        });
        v1.put("user/relationdevice", (r, u) -> {
            Band b = band(need(r, "deviceid"));
            if (b.admin != null && !b.admin.equals(u.id)) throw new Fail(403, "该设备已被别的用户关联");
            if (!b.password.equalsIgnoreCase(need(r, "password"))) throw new Fail(403, "设备密码错误");
            String identity = need(r, "identity"), name = need(r, "devicename"), phone = need(r, "phone");
            if (!b.id.equals(u.device)) detach(u);
            b.admin = u.id;
            b.links.put(u.id, identity);
            b.name = name;
            b.phone = phone;
            u.device = b.id;
            return ok("关联成功", b.id);
        });
        v1.put("user/relationdevicenew", (r, u) -> {
            Band b = band(need(r, "deviceid"));
            if (!b.password.equalsIgnoreCase(need(r, "password"))) throw new Fail(403, "设备密码错误");
            if (!b.id.equals(u.device)) detach(u);
            if (!b.links.containsKey(u.id)) b.links.put(u.id, "");
            if (b.admin == null) b.admin = u.id;
            u.device = b.id;
            return ok("关联成功", b.id);
        });
        v1.put("user/deviceinfo", (r, u) -> {
            Band b = bandOf(u);
            return ok("获取成功", map("userid", b.admin, "device_id", b.id, "device_identity", b.links.get(u.id),
                    "phone_sos1", b.sos.get(0), "phone_sos2", b.sos.get(1), "phone_sos3", b.sos.get(2),
                    "location_interval", b.location_interval, "bloodpressure_interval", b.bloodpressure_interval,
                    "step_start", b.step_start, "step_end", b.step_end, "device_phone", b.phone,
                    "center_phone", b.center_phone, "fall_alarm", b.fall_alarm, "fall_phone", b.fall_phone,
                    "device_name", b.name, "edit", u.id.equals(b.admin)));
        });
        v1.put("user/editdevice", (r, u) -> {
            Band b = bandOf(u);
            if (!u.id.equals(b.admin)) throw new Fail(403, "您没有修改权限");
            if (!opt(r, "identity").isEmpty()) b.links.put(u.id, opt(r, "identity"));
            if (!opt(r, "devicename").isEmpty()) b.name = opt(r, "devicename");
            if (!opt(r, "phone").isEmpty()) b.phone = opt(r, "phone");
            if (!opt(r, "password").isEmpty()) b.password = opt(r, "password");
            return ok("修改成功", null);
        });
        v1.put("user/getlatestdata", (r, u) -> {
            Band b = bandOf(u);
            return ok("获取成功", map("blood_pressure_top", last(b.bloodPressure, "top"),
                    "blood_pressure_down", last(b.bloodPressure, "down"),
                    "blood_pressure_time", last(b.bloodPressure, "time"),
                    "heart_rate", last(b.heartRate, "rate"), "heart_rate_time", last(b.heartRate, "time"),
                    "gauges", last(b.steps, "steps"), "gauges_time", last(b.steps, "time"),
                    "electricquantity", String.valueOf(b.battery)));
        });
        v1.put("user/getdata", (r, u) -> {
            TreeSet<LocalDate> days = new TreeSet<>();
            for (Rec x : kind(bandOf(u), num(r, "flag"))) days.add(x.at.toLocalDate());
            List<Object> list = new ArrayList<>();
            for (LocalDate d : days.descendingSet()) {
                list.add(map("year", d.getYear(), "month", d.getMonthValue(), "day", d.getDayOfMonth()));
            }
            return ok("获取成功", list);
        });
        v1.put("user/getaveragevalue", (r, u) -> {
            int flag = num(r, "flag");
            List<Rec> day = onDay(kind(bandOf(u), flag), date(r));
            if (flag == 0) {
                int top = 0, down = 0;
                for (Rec x : day) {
                    top += x.top;
                    down += x.down;
                }
                int n = Math.max(day.size(), 1);
                return ok("获取成功", map("blood_pressure_top", Math.round((float) top / n),
                        "blood_pressure_down", Math.round((float) down / n)));
            }
            if (flag == 1) {
                int sum = 0;
                List<Object> rows = new ArrayList<>();
                for (Rec x : day) {
                    sum += x.rate;
                    rows.add(map("heart_rate", String.valueOf(x.rate), "time", x.at.format(HOUR_MIN)));
                }
                int page = r.params.containsKey("page") ? num(r, "page") : 1;
                return ok("获取成功", map("heart_rate", Math.round((float) sum / Math.max(day.size(), 1)),
                        "list", page(rows, page, "list")));
            }
            if (flag == 2) {
                int steps = maxSteps(day);
                return ok("获取成功", map("gauges", steps, "mileage", (int) Math.round(steps * METERS_PER_STEP),
                        "calorie", (int) Math.round(steps * KCAL_PER_STEP)));
            }
            List<Object> track = new ArrayList<>();
            for (Rec x : day) track.add(map("longitude", x.lon, "latitude", x.lat, "time", x.at.format(DATE_TIME)));
            return ok("获取成功", track);
        });
        v1.put("user/getaveragevalueseven", (r, u) -> {
            int flag = num(r, "flag");
            if (flag != 0 && flag != 2) throw new Fail(400, "参数错误flag");
            List<Rec> all = kind(bandOf(u), flag);
            List<Object> list = new ArrayList<>();
            for (LocalDate d = LocalDate.now().minusDays(6); !d.isAfter(LocalDate.now()); d = d.plusDays(1)) {
                List<Rec> day = onDay(all, d);
                if (day.isEmpty()) continue;
                Map<String, Object> item = map("newdata", d.format(MONTH_DAY), "year", String.valueOf(d.getYear()),
                        "month", String.valueOf(d.getMonthValue()), "day", String.valueOf(d.getDayOfMonth()));
                if (flag == 2) {
                    item.put("gauges", (float) maxSteps(day));
                } else {
                    float top = 0, down = 0;
                    for (Rec x : day) {
                        top += x.top;
                        down += x.down;
                    }
                    item.put("blood_pressure_top", top / day.size());
                    item.put("blood_pressure_down", down / day.size());
                }
                list.add(item);
            }
            return ok("获取成功", list);
        });
        v1.put("user/nearestposition", (r, u) -> {
            Band b = bandOf(u);
            if (b.positions.isEmpty()) throw new Fail(404, "暂无定位信息");
            Rec p = b.positions.get(b.positions.size() - 1);
            return ok("获取成功", map("now_time", p.at.format(DATE_TIME), "now_longitude", p.lon, "now_latitude", p.lat));
        });
        v1.put("user/getenclosure", (r, u) -> {
            Fence f = bandOf(u).fence;
            if (f == null) throw new Fail(404, "未设置围栏");
            return ok("获取成功", map("radius", f.radius, "name", f.name, "isopen", f.isopen, "address", f.address,
                    "latitude", f.lat, "longitude", f.lon, "enclosure_id", f.id, "id", f.id));
        });
        v1.put("user/getnews", (r, u) -> {
            List<Object> mine = new ArrayList<>();
            for (Msg m : messages) {
                if (m.device == null || m.device.equals(u.device)) {
                    mine.add(map("title", m.title, "type", m.type, "create_time", m.at.format(DATE_TIME),
                            "content", m.content));
                }
            }
            return ok("获取成功", page(mine, r.params.containsKey("page") ? num(r, "page") : 1, "list"));
        });
        v1.put("user/modifyNickname", (r, u) -> {
            u.nickname = need(r, "nickname");
            return ok("修改成功", u.nickname);
        });
        v1.put("user/modifyloginpas", (r, u) -> {
            if (!u.password.equalsIgnoreCase(need(r, "oldpassword"))) throw new Fail(403, "原密码错误");
            u.password = need(r, "newpassword");
            return ok("修改成功", u.password);
        });
        v1.put("user/feedback", (r, u) -> {
            Feedback f = new Feedback();
            f.userId = u.id;
            f.content = need(r, "content");
            f.img = opt(r, "img");
            f.phone = opt(r, "phone");
            feedback.add(f);
            return ok("反馈成功", null);
        });
        v1.put("img/updateheadimg", (r, u) -> {
            byte[] file = r.files.get("file");
            if (file == null || file.length == 0) throw new Fail(400, "缺少文件file");
            String path = "upload/" + UUID.randomUUID().toString().replace("-", "") + ".jpg";
            images.put(path, file);
            u.headimg = path;
            return ok("上传成功", path);
        });

        v2.put("device/onlineStatus", (r, u) -> {
            Band b = band(need(r, "deviceId"));
            return v2Answer(true, "获取成功", map("status", b.online ? 0 : 1, "electricquantity", String.valueOf(b.battery)));
        });
        v2.put("device/setSos", (r, u) -> {
            Band b = band(need(r, "deviceId"));
            b.sos = new ArrayList<>();
            Collections.addAll(b.sos, opt(r, "sos1"), opt(r, "sos2"), opt(r, "sos3"));
            return v2Answer(true, "设置成功", null);
        });
        v2.put("device/unbound", (r, u) -> {
            String userId = need(r, "userId");
            Band b = band(need(r, "deviceId"));
            User x = null;
            for (User y : usersByPhone.values()) if (y.id.equals(userId)) x = y;
            if (x == null) throw new Fail(404, "用户不存在");
            if (!b.id.equals(x.device)) throw new Fail(403, "该用户未绑定此设备");
            detach(x);
            return v2Answer(true, "解绑成功", null);
        });
        v2.put("enclosure/setEnclosure", (r, u) -> {
            Band b = band(need(r, "deviceid"));
            String id = opt(r, "id");
            if (!id.isEmpty() && (b.fence == null || !id.equals(b.fence.id))) throw new Fail(404, "围栏不存在");
            Fence f = new Fence();
            f.id = id.isEmpty() ? UUID.randomUUID().toString() : id;
            f.lon = dbl(r, "longitude");
            f.lat = dbl(r, "latitude");
            f.radius = num(r, "radius");
            if (f.radius <= 0) throw new Fail(400, "围栏半径不能为空");
            f.address = need(r, "address");
            f.name = need(r, "name");
            f.isopen = num(r, "isopen");
            b.fence = f;
            return v2Answer(true, "设置成功", f.id);
        });
    }
}
