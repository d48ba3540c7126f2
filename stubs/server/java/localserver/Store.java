// Local stand-in for the app's backend: the in-memory state (catalog, users, likes, collections, follows, views, uploads, logs) and the logic of every reply.
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.security.SecureRandom;
import java.util.*;
import java.util.function.Predicate;

/** All state of the stand-in server. Every public method is synchronized on the store. */
public final class Store {
    static final int PAGE_SIZE = 10;
    static final int MAX_LOGS = 5000;
    private static final Gson TREE = new Gson();

    static final class Type { int id, hot; String title, titleCn; }
    static final class Author { int id, sex, attention, pid; long fans; String name, intro, birthday; }
    static final class Video {
        long id, like, collections, views, release; int author;
        String title, dec, source, url, cover; List<Integer> types = new ArrayList<>(); List<String> tags = new ArrayList<>();
    }
    static final class User {
        int pid, plat, noAds; boolean stopped; String username, password, email = "", nickname, uid, token = "", gid;
        final List<Long> likes = new ArrayList<>(), collected = new ArrayList<>(), history = new ArrayList<>();
        final List<Integer> follows = new ArrayList<>();
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Type> types = new LinkedHashMap<>();
    private final Map<Integer, Author> authors = new LinkedHashMap<>();
    private final Map<Long, Video> videos = new LinkedHashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, Integer> tagIds = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final JsonObject listConfig;
    private final List<JsonObject> impressions = new ArrayList<>(), errorLogs = new ArrayList<>(),
            urgentLogs = new ArrayList<>(), mails = new ArrayList<>();
    private int nextPid = 1, nextAuthorId = 1;
    private long nextVideoId = 1;

    /** Seeds the state from the catalog data file (types, authors, videos, users, list config). */
    Store(JsonObject catalog) {
        long now = System.currentTimeMillis() / 1000;
        for (JsonElement e : catalog.getAsJsonArray("types")) {
            JsonObject o = e.getAsJsonObject(); Type t = new Type();
            t.id = intOf(o, "video_type"); t.title = stringOf(o, "title"); t.titleCn = stringOf(o, "title_cn"); t.hot = intOf(o, "hot");
            types.put(t.id, t);
        }
        for (JsonElement e : catalog.getAsJsonArray("authors")) {
            JsonObject o = e.getAsJsonObject(); Author a = new Author();
            a.id = intOf(o, "author_id"); a.name = stringOf(o, "author"); a.intro = stringOf(o, "author_introduction");
            a.sex = intOf(o, "sex"); a.birthday = stringOf(o, "birthday"); a.fans = longOf(o, "fans"); a.attention = intOf(o, "attention");
            authors.put(a.id, a); nextAuthorId = Math.max(nextAuthorId, a.id + 1);
        }
        for (JsonElement e : catalog.getAsJsonArray("videos")) {
            JsonObject o = e.getAsJsonObject(); Video v = new Video();
            v.id = longOf(o, "id"); v.title = stringOf(o, "title"); v.dec = stringOf(o, "dec"); v.author = intOf(o, "author");
            v.like = longOf(o, "like"); v.collections = longOf(o, "collections"); v.views = longOf(o, "views");
            v.release = now - longOf(o, "age_h") * 3600; v.source = o.has("source") ? stringOf(o, "source") : "Local";
            for (JsonElement t : o.getAsJsonArray("types")) v.types.add(t.getAsInt());
            for (JsonElement t : o.getAsJsonArray("tags")) { v.tags.add(t.getAsString()); tagIds.putIfAbsent(t.getAsString(), tagIds.size() + 1); }
            v.url = "static/video/" + (v.types.contains(10) ? "placeholder-v.mp4" : "placeholder.mp4");
            v.cover = "static/cover/v" + v.id + ".png";
            if (!authors.containsKey(v.author)) throw new IllegalArgumentException("video " + v.id + ": unknown author");
            videos.put(v.id, v); nextVideoId = Math.max(nextVideoId, v.id + 1);
        }
        for (JsonElement e : catalog.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(intOf(o, "pid"), 1, stringOf(o, "username"), stringOf(o, "password"));
            u.email = o.has("email") ? stringOf(o, "email") : ""; u.nickname = o.has("nickname") ? stringOf(o, "nickname") : u.username;
            u.stopped = o.has("stopped") && o.get("stopped").getAsBoolean();
        }
        listConfig = catalog.getAsJsonObject("list_config");
    }

    // ------------------------------------------------------------------ /plat/api/<name>

    /** One ApiService call: name is the path part after /plat/api/, req the JSON body. */
    public synchronized JsonObject api(String name, JsonObject req, String base) {
        int pid = intOf(req, "pid");
        boolean cn = "cn".equals(stringOf(req, "language"));
        User user = pid > 0 ? userFor(pid) : null;
        int page = Math.min(Math.max(1, intOf(req, "page")), 1_000_000);
        int type = intOf(req, "video_type");
        Video video = videos.get(longOf(req, "video_id"));
        switch (name) {
            case "video-type": {
                JsonArray arr = new JsonArray();
                for (Type t : types.values()) {
                    arr.add(obj("title", cn && t.titleCn != null ? t.titleCn : t.title, "video_type", t.id, "hot", t.hot));
                }
                return ok(arr);
            }
            case "video-list":
                if (type != 0 && !types.containsKey(type)) return env(404, "Unknown video type " + type, null);
                return withAdRows(list(newest(v -> type == 0 || v.types.contains(type)), page, user, cn, base),
                        page, type == 10 || user != null && user.noAds == 1);
            case "video-id-list": {
                if (video == null) return env(404, "Unknown video", null);
                int same = type != 0 ? type : video.types.get(0);
                return list(newest(v -> v.id != video.id && v.types.contains(same)), page, user, cn, base);
            }
            case "author-video-list": {
                int authorId = intOf(req, "author_id");
                if (!authors.containsKey(authorId)) return env(404, "Unknown author", null);
                return list(newest(v -> v.author == authorId), page, user, cn, base);
            }
            case "video-like":
                if (video == null) return env(404, "Unknown video", null);
                if (user != null) {
                    if (user.likes.contains(video.id)) return env(405, "Already liked", obj());
                    user.likes.add(video.id);
                }
                video.like++;
                return ok(obj());
            case "is-collection":
                if (video == null) return env(404, "Unknown video", null);
                return user != null && user.collected.contains(video.id)
                        ? env(406, "Collected", obj()) : env(409, "Not collected", obj());
            case "video-collection":
                if (video == null) return env(404, "Unknown video", null);
                if (user == null) return env(401, "Please log in", null);
                if (user.collected.contains(video.id)) return env(406, "Already collected", obj());
                user.collected.add(video.id); video.collections++;
                return ok(obj());
            case "video-collection-list":
                if (user == null) return list(Collections.emptyList(), page, null, cn, base);
                return list(filter(byIds(user.collected), type), page, user, cn, base);
            case "video-history":
                if (video == null) return env(404, "Unknown video", null);
                video.views++;
                if (user != null) { user.history.remove(video.id); user.history.add(video.id); }
                return ok(obj());
            case "video-history-list":
                if (user == null) return list(Collections.emptyList(), page, null, cn, base);
                return list(filter(byIds(user.history), type), page, user, cn, base);
            case "is-follow": case "author-follow": {
                int authorId = req.has("author_id") ? intOf(req, "author_id") : req.has("user_id") ? intOf(req, "user_id") : intOf(req, "id");
                Author a = authors.get(authorId);
                if (a == null) return env(400, "Unknown author", null);
                boolean followed = user != null && user.follows.contains(authorId);
                if (name.equals("is-follow"))
                    return followed ? env(404, "Followed", obj()) : env(408, "Not followed", obj());
                if (user == null) return env(401, "Please log in", null);
                if (followed) return env(404, "Already followed", obj());
                user.follows.add(authorId); a.fans++;
                return ok(obj());
            }
            case "author-follow-list": {
                if (user == null) return list(Collections.emptyList(), page, null, cn, base);
                List<Video> rows = new ArrayList<>();
                for (int k = user.follows.size() - 1; k >= 0; k--) {
                    int authorId = user.follows.get(k);
                    List<Video> own = newest(v -> v.author == authorId);
                    Video row = own.isEmpty() ? null : own.get(0);
                    if (row == null) { row = new Video(); row.author = authorId; row.title = ""; row.dec = ""; row.source = ""; }
                    rows.add(row);
                }
                return list(rows, page, user, cn, base);
            }
            case "video-upload": {
                if (user == null) return env(401, "Please log in", null);
                String title = stringOf(req, "video_title");
                if (title == null || title.trim().isEmpty()) return env(400, "Title is required", null);
                if (!types.containsKey(type)) return env(400, "Unknown video type " + type, null);
                Video v = new Video();
                v.id = nextVideoId++; v.title = title.trim(); v.dec = ""; v.source = "Upload";
                v.author = authorFor(user).id; v.types.add(type);
                v.release = System.currentTimeMillis() / 1000;
                v.url = media(stringOf(req, "video_encode"), "u" + v.id + "-video",
                        "static/video/" + (type == 10 ? "placeholder-v.mp4" : "placeholder.mp4"));
                v.cover = media(stringOf(req, "video_cover"), "u" + v.id + "-cover", "static/cover/v" + v.id + ".png");
                videos.put(v.id, v);
                return ok(obj("video_id", v.id));
            }
            default:
                return env(404, "Unknown endpoint " + name, null);
        }
    }

    private JsonObject list(List<Video> all, int page, User user, boolean cn, String base) {
        JsonArray arr = new JsonArray();
        for (int k = (page - 1) * PAGE_SIZE; k < Math.min(all.size(), page * PAGE_SIZE); k++)
            arr.add(videoJson(all.get(k), user, cn, base));
        JsonObject data = new JsonObject();
        data.add("list", arr); data.add("config", listConfig.deepCopy());
        return ok(data);
    }

    /**
     * The card lists' native ad rows: an is_ad 1 row after every video_jg-th video of the list
     * (config list_config); none for the vertical feed (type 10) or a user without ads.
     */
    private JsonObject withAdRows(JsonObject reply, int page, boolean none) {
        int every = intOf(listConfig, "video_jg");
        if (none || every <= 0) return reply;
        JsonObject data = reply.getAsJsonObject("data");
        JsonArray rows = new JsonArray();
        for (int k = 0; k < data.getAsJsonArray("list").size(); k++) {
            rows.add(data.getAsJsonArray("list").get(k));
            if (((page - 1) * PAGE_SIZE + k + 1) % every == 0) rows.add(obj("video_id", 0, "is_ad", 1));
        }
        data.add("list", rows);
        return reply;
    }

    private List<Video> newest(Predicate<Video> keep) {
        List<Video> out = new ArrayList<>();
        for (Video v : videos.values()) if (keep.test(v)) out.add(v);
        out.sort((a, b) -> a.release != b.release ? Long.compare(b.release, a.release) : Long.compare(b.id, a.id));
        return out;
    }

    /** The videos of an id list kept oldest first, returned newest first. */
    private List<Video> byIds(List<Long> ids) {
        List<Video> out = new ArrayList<>();
        for (int k = ids.size() - 1; k >= 0; k--) { Video v = videos.get(ids.get(k)); if (v != null) out.add(v); }
        return out;
    }

    private static List<Video> filter(List<Video> in, int type) {
        if (type == 0) return in;
        List<Video> out = new ArrayList<>();
        for (Video v : in) if (v.types.contains(type)) out.add(v);
        return out;
    }

    private JsonObject videoJson(Video v, User user, boolean cn, String base) {
        JsonObject o = obj("video_id", v.id, "video_url", v.id == 0 ? "" : abs(base, v.url),
                "video_cover", v.id == 0 ? "" : abs(base, v.cover), "video_title", v.title, "video_dec", v.dec,
                "like", v.like, "collections", v.collections, "video_source", v.source, "views", v.views,
                "release_date", v.release);
        JsonArray tagList = new JsonArray(), tags = new JsonArray(), typeList = new JsonArray(), typeObjs = new JsonArray();
        for (String t : v.tags) {
            tagList.add(t);
            tags.add(obj("id", tagIds.getOrDefault(t, 0), "title", t));
        }
        for (int id : v.types) {
            Type t = types.get(id); String title = t == null ? "" : cn && t.titleCn != null ? t.titleCn : t.title;
            typeList.add(title);
            typeObjs.add(obj("id", id, "title", title));
        }
        o.add("tag_list", tagList); o.add("video_type_list", typeList);
        o.add("author", authorJson(authors.get(v.author), base));
        return obj(o, "is_ad", 0, "isLike", user != null && user.likes.contains(v.id),
                "isFollowed", user != null && user.follows.contains(v.author),
                "isCollected", user != null && user.collected.contains(v.id), "video_type", typeObjs, "video_tag", tags);
    }

    private JsonObject authorJson(Author a, String base) {
        int following = a.pid > 0 && users.containsKey(a.pid) ? users.get(a.pid).follows.size() : a.attention;
        int count = 0;
        for (Video v : videos.values()) if (v.author == a.id) count++;
        return obj("author", a.name, "author_id", a.id, "author_avatar", base + "static/avatar/a" + a.id + ".png",
                "attention", String.valueOf(following), "fans", a.fans, "author_introduction", a.intro,
                "video_num", count, "sex", a.sex, "birthday", a.birthday);
    }

    private Author authorFor(User u) {
        for (Author a : authors.values()) if (a.pid == u.pid) return a;
        Author a = new Author();
        a.id = nextAuthorId++; a.pid = u.pid; a.name = u.nickname != null ? u.nickname : u.username;
        a.intro = ""; a.birthday = "";
        authors.put(a.id, a);
        return a;
    }

    /** A media field of an upload: an http(s) URL is kept, base64 content is stored and served, anything else (a device path) gets the placeholder. */
    private String media(String value, String name, String placeholder) {
        if (value == null || value.isEmpty()) return placeholder;
        if (value.startsWith("http://") || value.startsWith("https://")) return value;
        if (value.startsWith("/") || value.startsWith("file:") || value.startsWith("content:")) return placeholder;
        String b64 = value.startsWith("data:") && value.contains(",") ? value.substring(value.indexOf(',') + 1) : value;
        byte[] bytes;
        try { bytes = Base64.getMimeDecoder().decode(b64); } catch (IllegalArgumentException e) { return placeholder; }
        if (bytes.length == 0 || b64.length() < 64) return placeholder;
        String ext = bytes.length > 8 && bytes[0] == (byte) 0x89 && bytes[1] == 'P' ? ".png"
                : bytes.length > 3 && bytes[0] == (byte) 0xFF && bytes[1] == (byte) 0xD8 ? ".jpg"
                : bytes.length > 8 && bytes[4] == 'f' && bytes[5] == 't' ? ".mp4" : ".bin";
        uploads.put(name + ext, bytes);
        return "static/upload/" + name + ext;
    }

    public synchronized byte[] upload(String name) { return uploads.get(name); }

    // ------------------------------------------------------------------ TIT_API_URL form posts

    /** One form post to the SDK's account/statistics URL, selected by func. */
    public synchronized JsonObject tit(Map<String, String> f) {
        String func = f.getOrDefault("func", "");
        int plat = parseInt(f.get("plat_type"), 1);
        switch (func) {
            case "Login": {
                String name = f.getOrDefault("username", "").trim(), pw = f.getOrDefault("password", "");
                if (name.isEmpty() || pw.isEmpty()) return env(400, "Username and password are required", null);
                User u = null;
                for (User c : users.values())
                    if (c.plat == 1 && (name.equals(c.username) || name.equalsIgnoreCase(c.email))) u = c;
                if (u == null || !pw.equals(u.password)) return env(401, "Wrong username or password", null);
                // A stopped account answers 510: the app shows its stop notice (config removed_info).
                if (u.stopped) return env(510, "This account is stopped", null);
                return ok(session(u));
            }
            case "FastReg": {
                String name;
                do { name = "guest" + (100000 + random.nextInt(900000)); } while (byUsername(name) != null);
                User u = newUser(nextPid, 1, name, token(8));
                return ok(obj("username", u.username, "password", u.password, "pid", u.pid));
            }
            case "FastLogin": {
                String gid = f.getOrDefault("g_id", ""), gtoken = f.getOrDefault("g_token", "");
                if (plat < 2 || plat > 4) return env(400, "Unsupported plat_type " + plat, null);
                if (gid.isEmpty()) return env(400, "g_id is required", null);
                if (gtoken.isEmpty()) return env(401, "g_token is required", null);
                User u = null;
                for (User c : users.values()) if (c.plat == plat && gid.equals(c.gid)) u = c;
                if (u == null) { u = newUser(nextPid, plat, "user" + nextPid, null); u.gid = gid; }
                return ok(session(u));
            }
            case "EmailChangePwd": {
                String email = f.getOrDefault("email", "").trim();
                User u = null;
                for (User c : users.values()) if (!email.isEmpty() && email.equalsIgnoreCase(c.email) && c.plat == 1) u = c;
                if (u == null) return env(404, "No account uses " + email, null);
                u.password = token(8);
                mails.add(obj("to", u.email, "username", u.username, "password", u.password, "time", System.currentTimeMillis() / 1000));
                return env(200, "A new password has been sent to " + u.email, obj());
            }
            case "AdLogUpload": {
                if (f.getOrDefault("ad_id", "").isEmpty() || f.getOrDefault("ad_action", "").isEmpty())
                    return env(400, "ad_id and ad_action are required", null);
                JsonObject rec = new JsonObject();
                for (String k : new String[]{"ad_action", "ad_channel", "ad_group", "ad_purpose", "ad_type", "ad_sort",
                        "ad_id", "pid", "plat_type", "gaid", "time", "device_id", "package"})
                    if (f.containsKey(k)) rec.addProperty(k, f.get(k));
                keep(impressions, rec);
                int same = 0;
                for (JsonObject r : impressions) if (f.get("ad_id").equals(stringOf(r, "ad_id"))) same++;
                return ok(obj("impressions", same));
            }
            default:
                return env(400, "Unknown func " + func, null);
        }
    }

    private User newUser(int pid, int plat, String username, String password) {
        User u = new User();
        u.pid = pid; u.plat = plat; u.username = username; u.password = password; u.uid = token(12);
        u.nickname = username;
        users.put(pid, u); nextPid = Math.max(nextPid, pid + 1);
        return u;
    }

    /** A known pid's user; an unknown positive pid (e.g. kept by the app across a server restart) gets a fresh record. */
    private User userFor(int pid) {
        User u = users.get(pid);
        return u != null ? u : newUser(pid, 1, "user" + pid, null);
    }

    private User byUsername(String name) {
        for (User u : users.values()) if (name.equals(u.username)) return u;
        return null;
    }

    private JsonObject session(User u) {
        u.token = token(32);
        return obj("username", u.username, "pid", u.pid, "uid", u.uid, "nickname", u.nickname, "plat", u.plat,
                "email", u.email, "token", u.token, "is_ad", u.noAds);
    }

    private String token(int n) {
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < n; k++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    // ------------------------------------------------------------------ log uploads

    /** Stores the log entries of one upload batch (urgent or error log); answers how many were taken. */
    public synchronized JsonObject logs(boolean urgent, String resource, Map<String, String> params) {
        JsonArray arr;
        try {
            JsonElement e = JsonParser.parseString(resource == null ? "" : resource);
            if (!e.isJsonArray()) return env(400, "Expected a JSON array of log entries", null);
            arr = e.getAsJsonArray();
        } catch (RuntimeException e) {
            return env(400, "Malformed log batch", null);
        }
        List<JsonObject> target = urgent ? urgentLogs : errorLogs;
        int taken = 0;
        for (JsonElement e : arr) {
            if (!e.isJsonObject()) continue;
            JsonObject entry = e.getAsJsonObject().deepCopy();
            entry.addProperty("received", System.currentTimeMillis() / 1000);
            if (params.containsKey("device_id")) entry.addProperty("device_id", params.get("device_id"));
            keep(target, entry); taken++;
        }
        return ok(obj("received", taken, "stored", target.size()));
    }

    private static void keep(List<JsonObject> list, JsonObject o) {
        list.add(o);
        if (list.size() > MAX_LOGS) list.remove(0);
    }

    public synchronized List<JsonObject> impressions() { return new ArrayList<>(impressions); }
    public synchronized List<JsonObject> errorLogs() { return new ArrayList<>(errorLogs); }
    public synchronized List<JsonObject> urgentLogs() { return new ArrayList<>(urgentLogs); }
    public synchronized List<JsonObject> mails() { return new ArrayList<>(mails); }

    // ------------------------------------------------------------------ helpers

    static JsonObject ok(JsonElement data) { return env(200, "success", data); }

    static JsonObject env(int status, String msg, JsonElement data) {
        return obj("status", status, "msg", msg, "data", data);
    }

    /** A JSON object from key, value pairs (strings, numbers, booleans, JSON trees or null). */
    static JsonObject obj(Object... kv) { return obj(new JsonObject(), kv); }

    static JsonObject obj(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], TREE.toJsonTree(kv[k + 1]));
        return o;
    }

    private static String abs(String base, String url) { return url.startsWith("http") ? url : base + url; }

    static int parseInt(String v, int d) {
        try { return v == null ? d : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return d; }
    }

    static String stringOf(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static long longOf(JsonObject o, String k) {
        try { JsonElement e = o.get(k); return e == null || e.isJsonNull() ? 0 : e.getAsLong(); }
        catch (RuntimeException e) { return 0; }
    }

    static int intOf(JsonObject o, String k) { return (int) longOf(o, k); }
}
