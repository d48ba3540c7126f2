// Local stand-in for the app's backend (video API, SDK config, account/statistics form posts, log uploads, IP lookup, media files), bound to 127.0.0.1.
package localserver;

/*
 * Paths, all under baseUrl() = http://127.0.0.1:<port>/ :
 *   POST /plat/api/<name>  the 14 JSON endpoints of ApiService        (Retrofit base URL = baseUrl())
 *   GET  /api              SDK config {status,msg,data}               (SdkConstants.getBaseUrl() must decode to baseUrl())
 *   POST /tit              form posts selected by func                (SdkConstants.TIT_API_URL = baseUrl() + "tit")
 *   POST /log/upload       error-log batch: form version, resource    (getUploadLogUrl() must decode to baseUrl() + "log/upload")
 *   POST /log/urgent       urgent-log batch: JSON array body          (getUploadUrgentUrl() must decode to baseUrl() + "log/urgent")
 *   GET  /cityjson         public-IP lookup, text holding {"cip":...} (BaseSdkLib lookup URL = baseUrl() + "cityjson?ie=utf-8")
 *   GET  /static/...       video/<file>, cover/<key>.png, avatar/<key>.png, upload/<name>
 * Settings: system property server.port (or first argument; default 8080), server.data (data folder;
 * default: the first of stubs/server/data, data, ../data that holds catalog.json).
 */

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class LocalServer {
    private static final int MAX_BODY = 64 << 20;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final JsonObject sdkConfig;
    private final Path staticDir;
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private LocalServer(int port, Path data) throws IOException {
        store = new Store(readJson(data.resolve("catalog.json")));
        sdkConfig = readJson(data.resolve("sdk-config.json"));
        staticDir = data.resolve("static");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "local-server"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port) with state seeded from the data folder. */
    public static LocalServer start(int port) {
        try {
            return new LocalServer(port, dataDir());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** The live state, for in-process callers that want to look at stored impressions, logs or mails. */
    public Store store() { return store; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server.port", "8080"));
        LocalServer server = start(port);
        CountDownLatch done = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> { server.stop(); done.countDown(); }));
        System.out.println("Local server listening on " + server.baseUrl());
        done.await();
    }

    private static Path dataDir() {
        String set = System.getProperty("server.data");
        if (set != null) return Paths.get(set);
        for (String c : new String[]{"stubs/server/data", "data", "../data"})
            if (Files.isRegularFile(Paths.get(c, "catalog.json"))) return Paths.get(c);
        throw new IllegalStateException("No data folder found; set -Dserver.data=<stubs/server/data>");
    }

    private static JsonObject readJson(Path p) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(p), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
            String base = ex.getRequestHeaders().containsKey("Host")
                    ? "http://" + ex.getRequestHeaders().getFirst("Host") + "/" : baseUrl();
            if (path.startsWith("/plat/api/")) {
                if (!method.equals("POST")) { plain(ex, 405, "POST only"); return; }
                JsonObject req;
                try {
                    JsonElement e = JsonParser.parseString(new String(body(ex), StandardCharsets.UTF_8));
                    req = e.isJsonObject() ? e.getAsJsonObject() : null;
                } catch (RuntimeException e) { req = null; }
                json(ex, req == null ? Store.env(400, "Body must be a JSON object", null)
                        : store.api(path.substring("/plat/api/".length()), req, base));
            } else if (path.equals("/api")) {
                Map<String, String> q = query(ex.getRequestURI().getRawQuery());
                if (q.getOrDefault("package", "").isEmpty()) json(ex, Store.env(400, "package is required", null));
                else json(ex, Store.ok(withBase(sdkConfig.deepCopy(), base)));
            } else if (path.equals("/tit")) {
                json(ex, store.tit(form(ex)));
            } else if (path.equals("/log/upload")) {
                Map<String, String> f = form(ex);
                json(ex, store.logs(false, f.get("resource"), f));
            } else if (path.equals("/log/urgent")) {
                json(ex, store.logs(true, new String(body(ex), StandardCharsets.UTF_8), query(ex.getRequestURI().getRawQuery())));
            } else if (path.equals("/cityjson")) {
                String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                send(ex, 200, "text/html; charset=utf-8",
                        ("var returnCitySN = {\"cip\": \"" + ip + "\", \"cname\": \"local\"};").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/static/")) {
                serveStatic(ex, path.substring("/static/".length()));
            } else if (path.equals("/")) {
                plain(ex, 200, "Local stand-in server. Paths: /plat/api/<name>, /api, /tit, /log/upload, /log/urgent, /cityjson, /static/...");
            } else {
                plain(ex, 404, "Not found: " + path);
            }
        } catch (RuntimeException e) {
            json(ex, Store.env(500, "Server error: " + e, null));
        } finally {
            ex.close();
        }
    }

    /** Replaces "{base}" in every string of the config by the base URL the request came to. */
    private static JsonElement withBase(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String k : o.keySet()) o.add(k, withBase(o.get(k), base));
        } else if (e.isJsonArray()) {
            for (int k = 0; k < e.getAsJsonArray().size(); k++) e.getAsJsonArray().set(k, withBase(e.getAsJsonArray().get(k), base));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new com.google.gson.JsonPrimitive(e.getAsString().replace("{base}", base));
        }
        return e;
    }

    // ------------------------------------------------------------------ static files

    private void serveStatic(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        String dir = slash < 0 ? "" : rest.substring(0, slash), name = rest.substring(slash + 1);
        if (name.isEmpty() || name.contains("/") || name.contains("..")) { plain(ex, 404, "Not found"); return; }
        byte[] bytes = null;
        switch (dir) {
            case "video": {
                Path p = staticDir.resolve(name);
                if (Files.isRegularFile(p)) bytes = Files.readAllBytes(p);
                break;
            }
            case "cover": case "avatar":
                if (name.endsWith(".png")) {
                    boolean cover = dir.equals("cover");
                    bytes = images.computeIfAbsent(rest, k -> png(cover ? 320 : 96, cover ? 180 : 96, colour(k)));
                }
                break;
            case "upload":
                bytes = store.upload(name);
                break;
            default:
        }
        if (bytes == null) { plain(ex, 404, "Not found"); return; }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png"
                : name.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] r = range.substring(6).split("-", -1);
            long len = bytes.length, from, to;
            try {
                if (r[0].isEmpty()) { from = Math.max(0, len - Long.parseLong(r[1])); to = len - 1; }
                else { from = Long.parseLong(r[0]); to = r[1].isEmpty() ? len - 1 : Math.min(len - 1, Long.parseLong(r[1])); }
            } catch (NumberFormatException e) { from = 0; to = len - 1; }
            if (from > to || from >= len) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + len);
            byte[] part = new byte[(int) (to - from + 1)];
            System.arraycopy(bytes, (int) from, part, 0, part.length);
            send(ex, 206, type, part);
            return;
        }
        send(ex, 200, type, bytes);
    }

    private static final int[] PALETTE = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xF06292, 0x90A4AE};

    /** A colour picked from the name, so each cover or avatar keeps its own colour. */
    private static int colour(String key) { return PALETTE[(key.hashCode() & 0x7fffffff) % PALETTE.length]; }

    /** A solid-colour RGB PNG. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                byte[] row = new byte[1 + 3 * w];
                for (int x = 0; x < w; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16); row[2 + 3 * x] = (byte) (rgb >> 8); row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
            chunk(out, "IHDR", ihdr);
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        int n = data.length;
        out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t); out.write(data);
        CRC32 crc = new CRC32(); crc.update(t); crc.update(data);
        long c = crc.getValue();
        out.write(new byte[]{(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
    }

    // ------------------------------------------------------------------ request / reply helpers

    private static byte[] body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                if (out.size() > MAX_BODY) throw new IllegalArgumentException("Body too large");
            }
            return out.toByteArray();
        }
    }

    /** Query parameters merged with a form-urlencoded body. */
    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> m = query(ex.getRequestURI().getRawQuery());
        m.putAll(query(new String(body(ex), StandardCharsets.UTF_8)));
        return m;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    private static void json(HttpExchange ex, JsonObject reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void plain(HttpExchange ex, int code, String text) throws IOException {
        send(ex, code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(code, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head && bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
