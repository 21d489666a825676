/*
 * Stand-in for the news portal's API server (the PortalAPI/ws endpoints and the AppAPI error
 * report endpoint), for local runs and tests. It serves a small invented data set loaded from
 * /newsserver/data.json on the classpath and placeholder images from /newsserver/static/ (and
 * /static/clip.wav, a generated second of silence).
 * Lists are newest first, 1-based pages, always {"data":[...]}; relative image and media names in
 * the data set are answered as absolute URLs on this server.
 */
package newsserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Each request runs on a pool of eight daemon threads: handle uses up any pending failNext status
 * on API paths only, merges query and form parameters, and then either records a report, serves a
 * static file, or lets answer build rows from the sorted articles and cut them into a page. A
 * RuntimeException becomes a 500 answer, and the exchange is closed on every path. The devices and
 * reports collections are each guarded by their own lock and copied when read.
 */
public final class NewsServer {

    private static final String API = "/PortalAPI/ws/";
    private static final String REPORT_PATH = "/AppAPI/ws/news/sendErrorInfo";
    private static final String JSON = "application/json; charset=utf-8";
    private static final String TEXT = "text/plain; charset=utf-8";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Data data;
    private final Map<String, Map<String, String>> devices = new LinkedHashMap<>();
    private final List<Map<String, String>> reports = new ArrayList<>();
    private final AtomicInteger failNext = new AtomicInteger();

    private NewsServer(int port) throws IOException {
        data = load();
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "news-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks any free port. */
    public static NewsServer start(int port) {
        try {
            return new NewsServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + API;
    }

    public String reportUrl() {
        return "http://127.0.0.1:" + port() + REPORT_PATH;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Makes the next API request answer this status with a plain-text body. */
    public void failNext(int httpStatus) {
        if (httpStatus < 200 || httpStatus > 599) {
            throw new IllegalArgumentException("status must be 200..599: " + httpStatus);
        }
        failNext.set(httpStatus);
    }

    /** Fields of others/regDevice, one entry per device_id, in order of first registration. */
    public List<Map<String, String>> devices() {
        synchronized (devices) {
            return Collections.unmodifiableList(new ArrayList<>(devices.values()));
        }
    }

    /** Fields of sendErrorInfo, one entry per request (possibly empty), in arrival order. */
    public List<Map<String, String>> reports() {
        synchronized (reports) {
            return Collections.unmodifiableList(new ArrayList<>(reports));
        }
    }

    public static void main(String[] args) throws InterruptedException {
        NewsServer server = start(args.length > 0 ? (int) number(args[0], 8080) : 8080);
        System.out.println(server.baseUrl());
        Thread.currentThread().join();
    }

    private int port() {
        return http.getAddress().getPort();
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            int fail = path.startsWith(API) ? failNext.getAndSet(0) : 0;
            if (fail != 0) {
                send(ex, fail, TEXT, "Simulated failure " + fail);
                return;
            }
            Map<String, String> params = params(ex);
            Object answer = null;
            if (path.startsWith(API)) {
                answer = answer(path.substring(API.length()), params, hostBase(ex));
            } else if (path.equals(REPORT_PATH)) {
                synchronized (reports) {
                    reports.add(Collections.unmodifiableMap(params));
                }
                answer = new ArrayList<>();
            } else if (path.startsWith("/static/")) {
                serveStatic(ex, path.substring("/static/".length()));
                return;
            }
            if (answer == null) {
                send(ex, 404, TEXT, "Not found");
            } else {
                send(ex, 200, JSON, GSON.toJson(answer));
            }
        } catch (RuntimeException e) {
            send(ex, 500, TEXT, "Server error: " + e);
        } finally {
            ex.close();
        }
    }

    /** The object to send as JSON for an API endpoint, or null for 404. */
    private Object answer(String endpoint, Map<String, String> q, String base) {
        long id = number(q.get("article_id"), 0);
        switch (endpoint) {
            case "news/getArticleOfCategory":
                long cid = number(q.get("category_id"), 0);
                return page(where(a -> cid == 0 || a.cid == cid), q, base);
            case "news/getArticleOfChuyenDe":
                long tid = number(q.get("thematic_id"), 0);
                List<Long> ids = data.thematics.stream().filter(t -> t.id == tid)
                        .findFirst().map(t -> t.articleIds).orElse(Collections.emptyList());
                return page(where(a -> ids.contains(a.id)), q, base);
            case "news/getListArticleOfStar":
                long star = number(q.get("star_id"), 0);
                return page(where(a -> star != 0 && a.starId == star), q, base);
            case "news/getListVideoHomepage":
                return page(where(a -> a.type == 2), q, base);
            case "news/getVideoDetail":
                long vid = number(q.get("video_id"), 0);
                List<Article> videos = where(a -> a.type == 2 && a.id == vid);
                videos.addAll(where(a -> a.type == 2 && a.id != vid));
                return page(videos, q, base);
            case "news/getHomepageArticleImage":
                return page(where(a -> a.type == 3), q, base);
            case "news/getPhotoListOfArticle":
                return wrap(photoList(find(id), base));
            case "others/searchDetail":
                String words = normalise(q.getOrDefault("keywords", ""));
                return page(where(a -> !words.isEmpty()
                        && (normalise(a.title).contains(words) || normalise(a.sapo).contains(words))), q, base);
            case "news/getArticleFastRead":
                Article article = find(id);
                return article == null ? null : full(article, base);
            case "news/getArticleSiblings":
                Article self = find(id);
                return wrap(where(a -> self != null && a.cid == self.cid && a.id != self.id).stream()
                        .limit(5).map(a -> row(a, base)).collect(Collectors.toList()));
            case "others/regDevice":
                synchronized (devices) {
                    devices.put(q.getOrDefault("device_id", ""), Collections.unmodifiableMap(q));
                }
                return new ArrayList<>();
            default:
                return null;
        }
    }

    private List<Article> where(Predicate<Article> test) {
        return data.articles.stream().filter(test).collect(Collectors.toList());
    }

    private Article find(long id) {
        return data.articles.stream().filter(a -> a.id == id).findFirst().orElse(null);
    }

    /** Slice rows[(page-1)*num, page*num) with page < 1 counting as 1 and num < 1 as 10. */
    private Map<String, Object> page(List<Article> rows, Map<String, String> q, String base) {
        long page = Math.min(Math.max(number(q.get("page"), 1), 1), Integer.MAX_VALUE);
        long num = number(q.get("num"), 10);
        num = num < 1 ? 10 : Math.min(num, 1000);
        return wrap(rows.stream().skip((page - 1) * num).limit(num)
                .map(a -> row(a, base)).collect(Collectors.toList()));
    }

    private static Map<String, Object> wrap(List<?> rows) {
        return Collections.singletonMap("data", rows);
    }

    /** List-row projection: no blocks. */
    private Map<String, Object> row(Article a, String base) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.id);
        m.put("cid", a.cid);
        m.put("category", a.category);
        m.put("type", a.type);
        m.put("loai_bai", a.type);
        m.put("title", a.title);
        m.put("sapo", a.sapo);
        m.put("image", abs(base, a.image));
        m.put("datePub", a.datePub);
        m.put("url", a.url);
        m.put("media_url", abs(base, a.mediaUrl));
        return m;
    }

    /** The fast-read object: every field plus non-empty blocks (synthesised when none are stored). */
    private Map<String, Object> full(Article a, String base) {
        Map<String, Object> m = row(a, base);
        m.put("author_name", a.authorName);
        m.put("source_name", a.sourceName);
        m.put("UrlOrigin", a.urlOrigin);
        m.put("star_id", a.starId);
        List<Block> blocks = new ArrayList<>();
        if (a.blocks != null) {
            blocks.addAll(a.blocks);
        }
        if (blocks.isEmpty()) {
            blocks.add(new Block(1, "<p>" + a.sapo + "</p>", null, null, null, null));
            blocks.add(new Block(2, null, null, a.image, 16, 9));
            if (a.type == 2 && !a.mediaUrl.isEmpty()) {
                blocks.add(new Block(3, null, a.mediaUrl, a.image, null, null));
            } else if (a.type == 3 && a.photos != null) {
                a.photos.forEach(p -> blocks.add(new Block(2, null, null, p.image, 16, 9)));
            }
        }
        m.put("blocks", blocks.stream().map(b -> new Block(b.type, b.content, abs(base, b.video),
                abs(base, b.image), b.width, b.height)).collect(Collectors.toList()));
        return m;
    }

    private List<Map<String, Object>> photoList(Article a, String base) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 0; a != null && a.type == 3 && a.photos != null && i < a.photos.size(); i++) {
            Photo p = a.photos.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a.id * 100 + i);
            m.put("title", a.title);
            m.put("image", abs(base, p.image));
            m.put("sapo", p.caption == null ? "" : p.caption);
            m.put("url", a.url);
            rows.add(m);
        }
        return rows;
    }

    private void serveStatic(HttpExchange ex, String name) throws IOException {
        if (name.equals("clip.wav")) {
            send(ex, 200, "audio/wav", silentWav(8000));
            return;
        }
        InputStream in = name.matches("[A-Za-z0-9_-][A-Za-z0-9_.-]*")
                ? NewsServer.class.getResourceAsStream("/newsserver/static/" + name) : null;
        if (in == null) {
            send(ex, 404, TEXT, "Not found");
            return;
        }
        try (InputStream s = in) {
            String type = name.endsWith(".png") ? "image/png"
                    : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            send(ex, 200, type, readAll(s));
        }
    }

    /** A one-second 8 kHz mono 16-bit WAV of silence: the one playable clip in the data set. */
    private static byte[] silentWav(int samples) {
        ByteBuffer b = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(samples * 2);
        return b.array();
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    // ---- helpers ----

    /** "http://host:port/" from the request's Host header, else the bound address. */
    private String hostBase(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null || !host.matches("[A-Za-z0-9.:\\[\\]-]+")) {
            host = "127.0.0.1:" + port();
        }
        return "http://" + host + "/";
    }

    /** Relative names like "static/a1.png" become absolute URLs; null, "" and http(s) URLs stay. */
    private static String abs(String base, String url) {
        if (url == null || url.isEmpty() || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return base + (url.startsWith("/") ? url.substring(1) : url);
    }

    /** Query parameters, then url-encoded form body fields (the body wins on a clash). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> out = new LinkedHashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), out);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        if (type == null || type.toLowerCase(Locale.ROOT).contains("x-www-form-urlencoded")) {
            parseForm(body.trim(), out);
        }
        return out;
    }

    private static void parseForm(String raw, Map<String, String> out) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            out.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException | IllegalArgumentException e) {
            return s;
        }
    }

    private static long number(String s, long fallback) {
        try {
            return s == null || s.trim().isEmpty() ? fallback : Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** Trim, lowercase, đ to d, and strip diacritics (NFD minus combining marks). */
    static String normalise(String s) {
        String lower = (s == null ? "" : s).trim().toLowerCase(Locale.ROOT).replace('đ', 'd');
        return Normalizer.normalize(lower, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static Data load() {
        InputStream in = NewsServer.class.getResourceAsStream("/newsserver/data.json");
        if (in == null) {
            throw new IllegalStateException("/newsserver/data.json is not on the classpath");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Data d = GSON.fromJson(r, Data.class);
            d.articles.sort(Comparator.comparingLong(Article::date).thenComparingLong(a -> a.id).reversed());
            return d;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- data set (field names as in data.json; its categories and stars lists are reference only) ----

    static final class Data {
        List<Thematic> thematics = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
    }

    static final class Thematic {
        long id;
        String name = "";
        @SerializedName("article_ids") List<Long> articleIds = new ArrayList<>();
    }

    static final class Photo {
        String image = "";
        String caption;
    }

    static final class Article {
        long id;
        int cid;
        int type = 1;
        String category = "";
        String title = "";
        String sapo = "";
        String image = "";
        String datePub = "";
        String url = "";
        @SerializedName("author_name") String authorName = "";
        @SerializedName("source_name") String sourceName = "";
        @SerializedName("UrlOrigin") String urlOrigin = "";
        @SerializedName("star_id") long starId;
        @SerializedName("media_url") String mediaUrl = "";
        List<Block> blocks;
        List<Photo> photos;

        long date() {
            return number(datePub, 0);
        }
    }

    /** A body block: 1 HTML text, 2 image (width and height > 0), 3 video. */
    static final class Block {
        int type;
        String content;
        String video;
        String image;
        Integer width;
        Integer height;

        Block(int type, String content, String video, String image, Integer width, Integer height) {
            this.type = type;
            this.content = content;
            this.video = video;
            this.image = image;
            this.width = width;
            this.height = height;
        }
    }
}
