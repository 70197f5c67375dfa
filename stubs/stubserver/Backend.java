/* Stand-in for the app's backend server: the state and the work of every endpoint the app calls,
 * over the shops, promotions, cities, hot words and violation records of data.json. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

/**
 * Replies use the envelope {code, reason, data}: 200 ok, 301 unknown uid (ask useractive again),
 * 601 login needed, 303 a refusal whose reason the app shows, 500 a refusal the app words itself.
 * Lists are paged from 0, PAGE items a page.
 */
final class Backend {
    static final int PAGE = 10;
    private static final String HOST = "http://app.service.example";
    private static final int REPORTS_TO_HIDE = 3;
    private static final Set<String> APIS = Set.of("home", "badgepoll", "cities", "search", "search/keywords",
            "comments/list", "comments/create", "comments/opr", "smscode", "account/reg", "account/login",
            "account/pwdrecall", "account/logout", "account/pwd", "account/profile", "account/favorites/list",
            "account/favorites/opr", "account/messages/list", "account/messages/opr", "account/myorder/list",
            "account/mypromotion", "promotion/list", "account/mycar/list", "account/mycar/add", "account/mycar/opr",
            "weizhang/cities", "weizhang", "verifycode", "rescue", "pushstart", "imgupload");

    final JsonObject data;
    private final Random random = new Random();
    private final byte[] placeholder = Png.solid(64, 64, 0xC8CDD2);
    private final Map<String, Device> devices = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, String> lastSms = new HashMap<>();
    private final Map<String, String> verifyCodes = new HashMap<>();
    private final Map<String, StubServer.Upload> uploads = new HashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<String, Integer> searched = new HashMap<>();
    private final List<JsonObject> rescues = new ArrayList<>();
    private int nextId = 1;

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** A refused request: its envelope code and reason. */
    private static final class Refusal extends RuntimeException {
        final int code;

        Refusal(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    private static final class Device {
        final String uid;
        User user;
        JsonObject push;

        Device(String uid) {
            this.uid = uid;
        }
    }

    private static final class User {
        String phone, password, nickname, description = "", image, balance;
        final List<JsonObject> messages = new ArrayList<>();
        final List<JsonObject> orders = new ArrayList<>();
        final List<String> coupons = new ArrayList<>();
        final List<JsonObject> cars = new ArrayList<>();
        final List<String> favorites = new ArrayList<>();
        int unread;
    }

    private static final class Comment {
        String id, companyid, name, image, loginid, score, text, date;
        User author;
        final Set<String> reporters = new HashSet<>();
    }

    Backend(String dataFile) {
        try (Reader r = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + dataFile, e);
        }
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = newId("c");
            c.companyid = s(o, "companyid");
            c.name = s(o, "name");
            c.loginid = s(o, "loginid");
            c.image = s(o, "image");
            c.score = s(o, "score");
            c.text = s(o, "text");
            c.date = s(o, "date");
            comments.add(c);
        }
    }

    synchronized String smsCode(String phone) {
        return lastSms.get(phone);
    }

    synchronized String verifyCode(String uid) {
        return verifyCodes.get(uid);
    }

    synchronized Reply serve(StubServer.Request req) {
        String path = req.path;
        StubServer.Upload up = uploads.get(path);
        if (up != null) {
            boolean image = up.type != null && up.type.startsWith("image/");
            return new Reply(200, image ? up.type : path.endsWith(".png") ? "image/png" : "image/jpeg", up.bytes);
        }
        int at = path.indexOf("/enduser/");
        String api = at < 0 ? "" : path.substring(at + "/enduser/".length());
        if (api.equals("verifycode") && req.get("ver") == null) {
            return new Reply(200, "image/png", verifyImage(req));
        }
        if (api.equals("insure") || api.equals("chejian")) {
            return new Reply(200, "text/html; charset=utf-8", servicePage(api, req).getBytes(StandardCharsets.UTF_8));
        }
        JsonObject out;
        try {
            out = api(api, req);
        } catch (Refusal r) {
            out = new JsonObject();
            out.addProperty("code", r.code);
            out.addProperty("reason", r.getMessage());
        }
        if (out != null) {
            return new Reply(200, "application/json; charset=utf-8", out.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (path.matches("(?i).*(\\.(png|jpe?g|gif|webp)|/img/.*|/image/.*)")) {
            return new Reply(200, "image/png", placeholder);
        }
        return new Reply(404, "text/plain", ("no such page: " + path).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject api(String api, StubServer.Request req) {
        if (api.equals("useractive")) {
            return ok(userActive(req));
        }
        if (!APIS.contains(api)) {
            return null;
        }
        Device dev = devices.get(req.get("uid"));
        if (dev == null) {
            throw new Refusal(301, "unknown uid");
        }
        switch (api) {
            case "home": return ok(home(req));
            case "badgepoll": return ok(badge(dev, req));
            case "cities": return ok(cities());
            case "search": return ok(search(req));
            case "search/keywords": return ok(keywords());
            case "comments/list": return ok(commentList(req));
            case "comments/create": return ok(commentCreate(login(dev), req));
            case "comments/opr": return ok(commentOpr(dev, req));
            case "smscode": return ok(smscode(req));
            case "account/reg": return ok(register(dev, req));
            case "account/login": return ok(loginWith(dev, req));
            case "account/pwdrecall": return ok(pwdRecall(req));
            case "account/logout":
                login(dev);
                dev.user = null;
                return ok(result("success", "已退出登录"));
            case "account/pwd": return ok(changePassword(login(dev), req));
            case "account/profile": return ok(profile(login(dev), req));
            case "account/favorites/list": return ok(favorites(login(dev), req));
            case "account/favorites/opr": return ok(favoriteOpr(login(dev), req));
            case "account/messages/list": return ok(messages(login(dev), req));
            case "account/messages/opr": return ok(messageOpr(login(dev), req));
            case "account/myorder/list": return ok(page(login(dev).orders, req));
            case "account/mypromotion": return ok(promotions(login(dev).coupons, 1, req));
            case "promotion/list": return ok(promotions(null, 0, req));
            case "account/mycar/list": return ok(cars(login(dev)));
            case "account/mycar/add": return ok(carAdd(login(dev), req));
            case "account/mycar/opr": return ok(carOpr(login(dev), req));
            case "weizhang/cities": return ok(weizhangCities());
            case "weizhang": return ok(weizhang(dev, req));
            case "verifycode": return ok(verifyCodeLink(dev, req));
            case "rescue": return ok(rescue(dev, req));
            case "pushstart": return ok(pushStart(dev, req));
            case "imgupload": return ok(imageUpload(login(dev), req));
            default: throw new IllegalStateException(api);
        }
    }

    // ---------------------------------------------------------------- device, home, badges

    private JsonObject userActive(StubServer.Request req) {
        Device dev = devices.get(req.get("uid"));
        if (dev == null) {
            dev = new Device(UUID.randomUUID().toString());
            devices.put(dev.uid, dev);
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", dev.uid);
        JsonObject update = data.getAsJsonObject("update");
        String ver = req.get("ver");
        if (update != null && ver != null && compareVersions(ver.replaceFirst("^ad\\.", ""), s(update, "version")) < 0) {
            o.add("update", update);
        }
        JsonObject city = data.getAsJsonArray("cities").get(0).getAsJsonObject();
        o.add("defaultcity", cityItem(city));
        if (dev.user != null) {
            o.add("login", userInfo(dev.user));
        }
        return o;
    }

    /** Negative when a is older than b; 0 when either is no dotted number. */
    private static int compareVersions(String a, String b) {
        if (a == null || b == null || !a.matches("\\d+(\\.\\d+)*") || !b.matches("\\d+(\\.\\d+)*")) {
            return 0;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    /** Banners for the city asked (those naming no cities show everywhere), the entries and the extras. */
    private JsonObject home(StubServer.Request req) {
        JsonObject home = data.getAsJsonObject("home");
        JsonObject o = new JsonObject();
        for (String part : new String[] {"banners", "funs", "funext"}) {
            JsonArray items = new JsonArray();
            for (JsonElement e : home.getAsJsonArray(part)) {
                JsonObject item = e.getAsJsonObject();
                JsonArray cities = item.getAsJsonArray("cities");
                if (cities == null || cities.contains(new JsonPrimitive(String.valueOf(req.get("city"))))) {
                    items.add(bannerItem(item));
                }
            }
            o.add(part, items);
        }
        return o;
    }

    /**
     * The version names the home content, the newest promotion and the user's unread messages; a tab
     * shows a badge when its part changed since the version the app sent (home, promotion) or when
     * there are unread messages (mine).
     */
    private JsonObject badge(Device dev, StubServer.Request req) {
        String homePart = "h" + Integer.toHexString(home(req).toString().hashCode());
        JsonArray promos = data.getAsJsonArray("promotions");
        String promoPart = "p" + (promos.size() == 0 ? "" : s(promos.get(promos.size() - 1).getAsJsonObject(), "id"));
        int unread = dev.user == null ? 0 : dev.user.unread;
        String[] old = String.valueOf(req.get("badgever")).split("-");
        JsonObject o = new JsonObject();
        o.addProperty("version", homePart + "-" + promoPart + "-m" + unread);
        o.addProperty("home", !homePart.equals(old[0]));
        o.addProperty("promotion", old.length < 2 || !promoPart.equals(old[1]));
        o.addProperty("mine", unread > 0);
        return o;
    }

    private JsonObject cities() {
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cities")) {
            list.add(cityItem(e.getAsJsonObject()));
        }
        JsonObject o = new JsonObject();
        o.add("cities", list);
        return o;
    }

    // ---------------------------------------------------------------- search

    /**
     * Shops of the city sent (if known), matching every keyword (in name, description or category),
     * the category and the promotion, in the order asked, with distances from the location sent
     * ("lng,lat" or a city id).
     */
    private JsonObject search(StubServer.Request req) {
        String city = req.get("city");
        boolean inCity = findCity(city) != null;
        double[] from = point(req.get("location"), true);
        JsonObject locCity = findCity(req.get("location"));
        if (from == null && locCity != null) {
            from = point(s(locCity, "location"), false);
        }
        String keywords = req.get("keywords") == null ? "" : req.get("keywords").trim();
        String[] words = keywords.isEmpty() ? new String[0] : keywords.toLowerCase().split("\\s+");
        String category = blankToNull(req.get("category"));
        String promotid = blankToNull(req.get("promotid"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("shops")) {
            JsonObject shop = e.getAsJsonObject();
            if (inCity && !city.equals(s(shop, "city"))
                    || category != null && !category.equals(s(shop, "category"))
                    || promotid != null && !shopPromotions(shop).contains(promotid)) {
                continue;
            }
            String text = (s(shop, "title") + " " + s(shop, "desc") + " "
                    + s(data.getAsJsonObject("categories"), s(shop, "category"))).toLowerCase();
            boolean all = true;
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all) {
                found.add(shop);
            }
        }
        if (!keywords.isEmpty() && !found.isEmpty()) {
            searched.merge(keywords, 1, Integer::sum);
        }
        final double[] origin = from;
        String order = req.get("order") == null ? "" : req.get("order").toLowerCase();
        Comparator<JsonObject> by = null;
        if (order.contains("distance") && origin != null) {
            by = Comparator.comparingDouble(shop -> distance(origin, point(s(shop, "location"), false)));
        } else if (order.contains("time")) {
            by = Comparator.comparing((JsonObject shop) -> s(shop, "time")).reversed();
        } else if (order.contains("price")) {
            by = Comparator.comparingDouble(shop -> Double.parseDouble(s(shop, "price")));
        } else if (order.contains("score")) {
            by = Comparator.comparingDouble((JsonObject shop) -> -Double.parseDouble(score(shop)));
        }
        if (by != null) {
            found.sort(order.contains("desc") ? by.reversed() : by);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject shop : found) {
            items.add(shopItem(shop, origin));
        }
        JsonObject o = page(items, req);
        o.addProperty("type", intOr(req.get("searchtype"), 0));
        return o;
    }

    /** The hot words, the ones searched most (with results) first. */
    private JsonObject keywords() {
        List<String> words = new ArrayList<>(searched.keySet());
        for (JsonElement e : data.getAsJsonArray("hotwords")) {
            if (!words.contains(e.getAsString())) {
                words.add(e.getAsString());
            }
        }
        List<String> base = new ArrayList<>(words);
        words.sort(Comparator.comparingInt((String w) -> -searched.getOrDefault(w, 0)).thenComparingInt(base::indexOf));
        JsonArray list = new JsonArray();
        for (String w : words.subList(0, Math.min(10, words.size()))) {
            list.add(w);
        }
        JsonObject o = new JsonObject();
        o.add("keywords", list);
        return o;
    }

    private JsonObject shopItem(JsonObject shop, double[] from) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(shop, "id"));
        o.addProperty("title", s(shop, "title"));
        o.addProperty("location", s(shop, "location"));
        o.addProperty("score", score(shop));
        o.addProperty("cmtcnt", String.valueOf(visibleComments(s(shop, "id")).size()));
        o.addProperty("img", s(shop, "img"));
        o.addProperty("desciption", s(shop, "desc"));
        if (from != null) {
            double m = distance(from, point(s(shop, "location"), false));
            o.addProperty("distance", m < 1000 ? Math.round(m) + "m" : String.format("%.1fkm", m / 1000));
        }
        o.addProperty("order", String.valueOf(shop.get("orders").getAsInt()));
        o.addProperty("link", s(shop, "link"));
        o.addProperty("price", s(shop, "price"));
        o.addProperty("promotion", !shopPromotions(shop).isEmpty());
        return o;
    }

    /** The average comment score, or the data file's score for a shop nobody commented on. */
    private String score(JsonObject shop) {
        List<Comment> list = visibleComments(s(shop, "id"));
        if (list.isEmpty()) {
            return s(shop, "score");
        }
        double sum = 0;
        for (Comment c : list) {
            sum += Double.parseDouble(c.score);
        }
        return String.format("%.1f", sum / list.size());
    }

    /** The promotions of the shop that still exist. */
    private List<String> shopPromotions(JsonObject shop) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : shop.getAsJsonArray("promotions")) {
            if (findById("promotions", e.getAsString()) != null) {
                ids.add(e.getAsString());
            }
        }
        return ids;
    }

    // ---------------------------------------------------------------- comments

    private List<Comment> visibleComments(String companyid) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : comments) {
            if (c.companyid.equals(companyid) && c.reporters.size() < REPORTS_TO_HIDE) {
                list.add(c);
            }
        }
        return list;
    }

    /** Newest first. */
    private JsonObject commentList(StubServer.Request req) {
        String companyid = req.get("companyid");
        if (findById("shops", companyid) == null) {
            throw new Refusal(303, "商户不存在");
        }
        List<JsonObject> items = new ArrayList<>();
        List<Comment> list = visibleComments(companyid);
        for (int i = list.size() - 1; i >= 0; i--) {
            Comment c = list.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", c.id);
            o.addProperty("date", c.date);
            o.addProperty("score", c.score);
            o.addProperty("text", c.text);
            o.add("user", c.author != null ? userInfo(c.author) : info(c.image, c.name, c.loginid));
            items.add(o);
        }
        return page(items, req);
    }

    private JsonObject commentCreate(User user, StubServer.Request req) {
        String companyid = req.get("companyid");
        String text = req.get("text") == null ? "" : req.get("text").trim();
        double score = doubleOr(req.get("score"), -1);
        if (findById("shops", companyid) == null) {
            return result("fail", "商户不存在");
        } else if (score <= 0 || score > 5) {
            return result("fail", "请先评分");
        } else if (text.isEmpty()) {
            return result("fail", "评论内容不能为空");
        }
        Comment c = new Comment();
        c.id = newId("c");
        c.companyid = companyid;
        c.author = user;
        c.score = String.valueOf((float) score);
        c.text = text;
        c.date = now();
        comments.add(c);
        return result("success", "评论成功");
    }

    /** cmd=del removes the user's own comment; cmd=report counts one report per device, enough of them hide it. */
    private JsonObject commentOpr(Device dev, StubServer.Request req) {
        Comment comment = null;
        for (Comment c : comments) {
            if (c.id.equals(req.get("commentid"))) {
                comment = c;
            }
        }
        String cmd = String.valueOf(req.get("cmd"));
        if (cmd.equals("del")) {
            User user = login(dev);
            if (comment == null) {
                return result("fail", "评论不存在");
            } else if (comment.author != user) {
                return result("fail", "只能删除自己的评论");
            }
            comments.remove(comment);
            return result("success", "评论已删除");
        } else if (cmd.equals("report")) {
            if (comment == null) {
                return result("fail", "评论不存在");
            } else if (!comment.reporters.add(dev.uid)) {
                return result("fail", "您已举报过这条评论");
            }
            return result("success", "举报成功，我们会尽快处理");
        }
        throw new Refusal(303, "不支持的操作");
    }

    // ---------------------------------------------------------------- account

    /** Keeps a new six-digit code for the phone and reason ("reg" or "pwdrecall"). */
    private JsonObject smscode(StubServer.Request req) {
        String phone = phone(req.get("phone"), 303);
        String reason = String.valueOf(req.get("reason"));
        if (reason.equals("reg") && users.containsKey(phone)) {
            throw new Refusal(303, "该手机号已注册");
        } else if (reason.equals("pwdrecall") && !users.containsKey(phone)) {
            throw new Refusal(303, "该手机号尚未注册");
        } else if (!reason.equals("reg") && !reason.equals("pwdrecall")) {
            throw new Refusal(303, "不支持的验证码类型");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone + "|" + reason, code);
        lastSms.put(phone, code);
        JsonObject o = new JsonObject();
        o.addProperty("loginid", phone);
        return o;
    }

    private void checkSms(String phone, String reason, String code) {
        if (code == null || !code.equals(sms.get(phone + "|" + reason))) {
            throw new Refusal(500, "验证码错误");
        }
        sms.remove(phone + "|" + reason);
    }

    private JsonObject register(Device dev, StubServer.Request req) {
        String phone = phone(req.get("phone"), 500);
        if (users.containsKey(phone)) {
            throw new Refusal(500, "该手机号已注册");
        }
        String password = password(req.get("password"));
        checkSms(phone, "reg", req.get("smscode"));
        User u = new User();
        u.phone = phone;
        u.password = password;
        u.nickname = phone.substring(0, 3) + "****" + phone.substring(7);
        JsonObject seed = data.getAsJsonObject("newuser");
        u.balance = s(seed, "balance");
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("id", newId("m"));
            m.addProperty("date", now());
            u.messages.add(0, m);
        }
        u.unread = u.messages.size();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            m.addProperty("id", newId("o"));
            m.addProperty("date", now());
            u.orders.add(0, m);
        }
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            u.coupons.add(e.getAsString());
        }
        users.put(phone, u);
        dev.user = u;
        return loginId(u);
    }

    private JsonObject loginWith(Device dev, StubServer.Request req) {
        User u = users.get(req.get("phone"));
        if (u == null) {
            throw new Refusal(303, "用户不存在");
        } else if (!u.password.equals(req.get("password"))) {
            throw new Refusal(303, "密码错误");
        }
        dev.user = u;
        return loginId(u);
    }

    private JsonObject pwdRecall(StubServer.Request req) {
        User u = users.get(req.get("phone"));
        if (u == null) {
            throw new Refusal(500, "用户不存在");
        }
        String password = password(req.get("newpassword"));
        checkSms(u.phone, "pwdrecall", req.get("smscode"));
        u.password = password;
        return result("success", "密码已重置，请重新登录");
    }

    private JsonObject changePassword(User u, StubServer.Request req) {
        if (!u.password.equals(req.get("password"))) {
            return result("fail", "原密码错误");
        } else if (req.get("newpassword") == null || req.get("newpassword").isEmpty()) {
            return result("fail", "新密码不能为空");
        }
        u.password = req.get("newpassword");
        return result("success", "密码修改成功");
    }

    /** Without profile fields the profile is read; with them (form, entity or multipart) it is changed. */
    private JsonObject profile(User u, StubServer.Request req) {
        if (req.get("nickname") == null && req.files.isEmpty()) {
            JsonObject o = new JsonObject();
            o.addProperty("image", avatar(u));
            o.addProperty("nickname", u.nickname);
            o.addProperty("desciption", u.description);
            o.addProperty("phone", u.phone);
            o.addProperty("messages", String.valueOf(u.messages.size()));
            o.addProperty("balance", u.balance);
            return o;
        }
        if (req.get("loginid") != null && !req.get("loginid").equals(u.phone)) {
            return result("fail", "登录信息不符，请重新登录");
        } else if (req.get("nickname") != null && req.get("nickname").trim().isEmpty()) {
            return result("fail", "昵称不能为空");
        }
        if (req.get("nickname") != null) {
            u.nickname = req.get("nickname").trim();
        }
        if (req.get("description") != null) {
            u.description = req.get("description");
        }
        if (req.files.get("image") != null) {
            u.image = keep(req.files.get("image"));
        }
        return result("success", "资料已保存");
    }

    private JsonObject loginId(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("loginid", u.phone);
        return o;
    }

    private User login(Device dev) {
        if (dev.user == null) {
            throw new Refusal(601, "请先登录");
        }
        return dev.user;
    }

    private String phone(String phone, int code) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Refusal(code, "请输入正确的手机号");
        }
        return phone;
    }

    private String password(String password) {
        if (password == null || password.isEmpty()) {
            throw new Refusal(500, "密码不能为空");
        }
        return password;
    }

    // ---------------------------------------------------------------- favourites, messages, coupons

    /** Newest first, in the shape of search results. */
    private JsonObject favorites(User u, StubServer.Request req) {
        List<JsonObject> items = new ArrayList<>();
        for (int i = u.favorites.size() - 1; i >= 0; i--) {
            items.add(shopItem(findById("shops", u.favorites.get(i)), null));
        }
        JsonObject o = page(items, req);
        o.addProperty("type", 0);
        return o;
    }

    private JsonObject favoriteOpr(User u, StubServer.Request req) {
        String id = req.get("companyid");
        String cmd = String.valueOf(req.get("cmd"));
        if (cmd.equals("add")) {
            if (findById("shops", id) == null) {
                return result("fail", "商户不存在");
            } else if (u.favorites.contains(id)) {
                return result("fail", "已经收藏过了");
            }
            u.favorites.add(id);
            return result("success", "收藏成功");
        } else if (cmd.equals("del")) {
            return u.favorites.remove(id) ? result("success", "已取消收藏") : result("fail", "没有收藏这家商户");
        }
        throw new Refusal(303, "不支持的操作");
    }

    /** Reading the messages marks them read. */
    private JsonObject messages(User u, StubServer.Request req) {
        u.unread = 0;
        return page(u.messages, req);
    }

    private JsonObject messageOpr(User u, StubServer.Request req) {
        if (!"del".equals(req.get("cmd"))) {
            throw new Refusal(303, "不支持的操作");
        }
        for (JsonObject m : u.messages) {
            if (s(m, "id").equals(req.get("messageid"))) {
                u.messages.remove(m);
                return result("success", "消息已删除");
            }
        }
        return result("fail", "消息不存在");
    }

    /** All promotions, or the ones of the given ids (a user's coupons). */
    private JsonObject promotions(List<String> ids, int type, StubServer.Request req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("promotions")) {
            JsonObject p = e.getAsJsonObject();
            if (ids == null || ids.contains(s(p, "id"))) {
                items.add(bannerItem(p));
            }
        }
        JsonObject o = page(items, req);
        o.addProperty("type", type);
        return o;
    }

    // ---------------------------------------------------------------- cars

    private JsonObject cars(User u) {
        JsonArray list = new JsonArray();
        for (JsonObject car : u.cars) {
            list.add(car);
        }
        JsonObject o = new JsonObject();
        o.add("cars", list);
        return o;
    }

    private JsonObject carAdd(User u, StubServer.Request req) {
        JsonObject car = new JsonObject();
        car.addProperty("carid", newId("car"));
        fillCar(u, car, req);
        u.cars.add(car);
        return cars(u);
    }

    private JsonObject carOpr(User u, StubServer.Request req) {
        JsonObject car = null;
        for (JsonObject c : u.cars) {
            if (s(c, "carid").equals(req.get("carid"))) {
                car = c;
            }
        }
        if (car == null) {
            throw new Refusal(303, "车辆不存在");
        }
        String cmd = String.valueOf(req.get("cmd"));
        if (cmd.equals("del")) {
            u.cars.remove(car);
        } else if (cmd.equals("update")) {
            fillCar(u, car, req);
        } else {
            throw new Refusal(303, "不支持的操作");
        }
        return cars(u);
    }

    private void fillCar(User u, JsonObject car, StubServer.Request req) {
        String pai = req.get("pai") == null ? "" : req.get("pai").trim().toUpperCase();
        if (pai.length() < 3) {
            throw new Refusal(303, "请输入正确的车牌号");
        }
        for (JsonObject c : u.cars) {
            if (c != car && pai.equals(s(c, "pai"))) {
                throw new Refusal(303, "该车牌已添加");
            }
        }
        car.addProperty("pai", pai);
        for (String k : new String[] {"carname", "fadongji", "chejia"}) {
            car.addProperty(k, req.get(k) == null ? "" : req.get(k).trim());
        }
    }

    /** The insure or chejian page of the uid: its user's cars to insure or book a check for. */
    private String servicePage(String api, StubServer.Request req) {
        Device dev = devices.get(req.get("uid"));
        String title = api.equals("insure") ? "车险服务" : "预约车检";
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h1>").append(title).append("</h1>");
        if (dev == null || dev.user == null) {
            b.append("<p>请先登录</p>");
        } else if (dev.user.cars.isEmpty()) {
            b.append("<p>请先添加车辆</p>");
        }
        for (JsonObject car : dev == null || dev.user == null ? new ArrayList<JsonObject>() : dev.user.cars) {
            b.append("<p>").append(s(car, "pai")).append(' ').append(s(car, "carname")).append("</p>");
        }
        return b.append("</body></html>").toString();
    }

    // ---------------------------------------------------------------- violations, verify code

    private JsonObject weizhangCities() {
        JsonObject o = new JsonObject();
        o.add("meta", data.getAsJsonObject("weizhang").getAsJsonArray("meta"));
        return o;
    }

    /**
     * The records of the plate in the city. The verify code must be the one last drawn for the uid,
     * the numbers the city asks for (0 = must fill) given, and match the car's where it is known.
     */
    private JsonObject weizhang(Device dev, StubServer.Request req) {
        String code = verifyCodes.get(dev.uid);
        if (code == null) {
            throw new Refusal(303, "请先获取验证码");
        } else if (!code.equalsIgnoreCase(String.valueOf(req.get("verifycode")).trim())) {
            throw new Refusal(303, "验证码错误");
        }
        JsonObject city = null;
        for (JsonElement p : data.getAsJsonObject("weizhang").getAsJsonArray("meta")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                if (s(c.getAsJsonObject(), "id").equals(req.get("city"))) {
                    city = c.getAsJsonObject();
                }
            }
        }
        if (city == null) {
            throw new Refusal(303, "暂不支持该城市的查询");
        }
        String pai = req.get("pai") == null ? "" : req.get("pai").trim().toUpperCase();
        if (pai.length() < 3) {
            throw new Refusal(303, "请输入正确的车牌号");
        }
        JsonArray items = new JsonArray();
        for (String k : new String[] {"chejia", "fadongji"}) {
            String given = req.get(k) == null ? "" : req.get(k).trim().toUpperCase();
            if (city.get(k).getAsInt() == 0 && given.isEmpty()) {
                throw new Refusal(303, k.equals("chejia") ? "请输入车架号" : "请输入发动机号");
            }
        }
        for (JsonElement e : data.getAsJsonObject("weizhang").getAsJsonArray("records")) {
            JsonObject r = e.getAsJsonObject();
            if (!pai.equals(s(r, "pai")) || !s(city, "id").equals(s(r, "city"))) {
                continue;
            }
            for (String k : new String[] {"chejia", "fadongji"}) {
                String given = req.get(k) == null ? "" : req.get(k).trim().toUpperCase();
                if (!given.isEmpty() && !s(r, k).endsWith(given)) {
                    throw new Refusal(303, k.equals("chejia") ? "车架号与车牌不符" : "发动机号与车牌不符");
                }
            }
            items = r.getAsJsonArray("items");
        }
        JsonObject o = new JsonObject();
        o.addProperty("currentpage", 0);
        o.addProperty("totalpage", items.size() == 0 ? 0 : 1);
        o.addProperty("total", items.size());
        o.addProperty("type", 0);
        o.add("items", items);
        return o;
    }

    /** Draws a new four-digit code for the uid (whichever host asked) and keeps it. */
    private byte[] verifyImage(StubServer.Request req) {
        String code = String.format("%04d", random.nextInt(10000));
        if (req.get("uid") != null) {
            verifyCodes.put(req.get("uid"), code);
        }
        return Png.code(code, random);
    }

    private JsonObject verifyCodeLink(Device dev, StubServer.Request req) {
        JsonObject o = new JsonObject();
        o.addProperty("verfyCode", "http://app.carservice.example/api1.0/enduser/verifycode?uid=" + dev.uid
                + "&service=" + req.get("service") + "&random=" + random.nextInt(Integer.MAX_VALUE));
        return o;
    }

    // ---------------------------------------------------------------- rescue, push, uploads

    /** Sends the rescuer nearest to pos ("lat,lng" or "lng,lat"). */
    private JsonObject rescue(Device dev, StubServer.Request req) {
        double[] at = point(req.get("pos"), false);
        if (at == null) {
            throw new Refusal(303, "无法获取您的位置");
        }
        JsonObject best = null;
        for (JsonElement e : data.getAsJsonArray("rescuers")) {
            JsonObject r = e.getAsJsonObject();
            if (best == null || distance(at, point(s(r, "location"), false)) < distance(at, point(s(best, "location"), false))) {
                best = r;
            }
        }
        JsonObject city = null;
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (city == null || distance(at, point(s(c, "location"), false)) < distance(at, point(s(city, "location"), false))) {
                city = c;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("orderid", newId("R"));
        o.addProperty("user", s(best, "name") + " " + s(best, "phone"));
        o.addProperty("address", String.format("%s附近 (%.5f,%.5f)", s(city, "name"), at[0], at[1]));
        JsonObject kept = o.deepCopy();
        kept.addProperty("uid", dev.uid);
        rescues.add(kept);
        return o;
    }

    private JsonObject pushStart(Device dev, StubServer.Request req) {
        dev.push = new JsonObject();
        for (String k : new String[] {"user_id", "app_id", "request_id", "channel_id"}) {
            dev.push.addProperty(k, req.get(k));
        }
        return result("success", "推送已开启");
    }

    private JsonObject imageUpload(User u, StubServer.Request req) {
        StubServer.Upload image = req.files.get("image");
        if (image == null) {
            return result("fail", "没有收到图片");
        }
        JsonObject o = result("success", "上传成功");
        o.addProperty("url", keep(image));
        for (String k : new String[] {"type", "service", "serviceid"}) {
            o.addProperty(k, req.get(k));
        }
        return o;
    }

    /** Keeps an uploaded image and returns the URL it is served at. */
    private String keep(StubServer.Upload image) {
        String name = image.filename == null ? "" : image.filename;
        String path = "/api1.0/upload/" + newId("img") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        uploads.put(path, image);
        return HOST + path;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject ok(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("reason", "ok");
        o.add("data", data);
        return o;
    }

    private static JsonObject result(String result, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("text", text);
        return o;
    }

    private static JsonObject page(List<JsonObject> all, StubServer.Request req) {
        int p = intOr(req.get("p"), 0);
        JsonArray items = new JsonArray();
        for (int i = Math.max(p, 0) * PAGE; p >= 0 && i < all.size() && i < (p + 1) * PAGE; i++) {
            items.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("currentpage", p);
        o.addProperty("totalpage", (all.size() + PAGE - 1) / PAGE);
        o.addProperty("total", all.size());
        o.add("items", items);
        return o;
    }

    private JsonObject userInfo(User u) {
        return info(avatar(u), u.nickname, u.phone);
    }

    private static JsonObject info(String image, String name, String loginid) {
        JsonObject o = new JsonObject();
        o.addProperty("image", image);
        o.addProperty("name", name);
        o.addProperty("loginid", loginid);
        return o;
    }

    private String avatar(User u) {
        return u.image != null ? u.image : s(data.getAsJsonObject("newuser"), "image");
    }

    private static JsonObject bannerItem(JsonObject o) {
        JsonObject b = new JsonObject();
        for (String k : new String[] {"img", "link", "title"}) {
            b.addProperty(k, s(o, k));
        }
        return b;
    }

    private static JsonObject cityItem(JsonObject city) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(city, "id"));
        o.addProperty("name", s(city, "name"));
        return o;
    }

    private JsonObject findCity(String id) {
        return findById("cities", id);
    }

    private JsonObject findById(String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** {lat, lng} of "a,b"; a number beyond ±90 is the longitude, else lngFirst decides. */
    private static double[] point(String s, boolean lngFirst) {
        if (s == null || !s.matches("\\s*-?[\\d.]+\\s*,\\s*-?[\\d.]+\\s*")) {
            return null;
        }
        String[] p = s.split(",");
        double a = Double.parseDouble(p[0].trim()), b = Double.parseDouble(p[1].trim());
        boolean swap = Math.abs(a) > 90 || Math.abs(b) <= 90 && lngFirst;
        return swap ? new double[] {b, a} : new double[] {a, b};
    }

    /** Metres between two {lat, lng} points. */
    private static double distance(double[] x, double[] y) {
        double la1 = Math.toRadians(x[0]), la2 = Math.toRadians(y[0]);
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
                + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(y[1] - x[1]) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private String newId(String prefix) {
        return prefix + (1000 + nextId++);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String blankToNull(String s) {
        return s == null || s.trim().isEmpty() || s.equals("-1") ? null : s.trim();
    }

    private static int intOr(String s, int otherwise) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static double doubleOr(String s, double otherwise) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }
}
