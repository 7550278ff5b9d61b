package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's server (the real one cannot be had): a small HTTP server on the JDK's
 * com.sun.net.httpserver that answers the app's APIs from a data file it ships
 * (standin/server/server-data.json) and from what the app sends, kept in memory.
 *
 * The app reaches it at {@code <root><segment>/...}, segment being api, data, sync, utils, dns, ip
 * or location (system property welvilin.server holds the root). A path is routed by what follows
 * that first segment; a path the app resolves from the host root ("/data/episodes/overview",
 * "/log/...") is routed whole. Answers are the app's Result envelope {code, msg, data}; an unknown
 * id is HTTP 404, a call that needs a signed-in user without one is HTTP 401. Nothing is bought
 * unless a test calls {@link #markBought}.
 */
public final class StandInServer {

    static final List<String> SEGMENTS = Arrays.asList("api", "data", "sync", "utils", "dns", "ip", "location", "web");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final String JSON = "application/json; charset=utf-8";

    /** One route: returns the Result's data, a {@link Raw} answer, or throws {@link Fail}. */
    interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** An answer sent as it is, without the Result envelope. */
    static final class Raw {
        final Object body;
        final String type;
        final int status;

        Raw(Object body, String type, int status) {
            this.body = body;
            this.type = type;
            this.status = status;
        }

        static Raw json(Object body) {
            return new Raw(body, JSON, 200);
        }
    }

    /** An HTTP error answer (404 unknown id, 401 sign-in needed, 400 bad request). */
    static final class Fail extends Exception {
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A Result whose code is not 0, sent with HTTP 200 (the app reads the code). */
    static final class Code {
        final int code;
        final String msg;
        final Object data;

        Code(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    /** One request, after routing. */
    final class Req {
        final String method;
        final String path;
        final String segment;
        final Map<String, String> query = new HashMap<>();
        final byte[] body;
        final HttpExchange ex;

        Req(HttpExchange ex, String path, String segment) throws IOException {
            this.ex = ex;
            this.method = ex.getRequestMethod();
            this.path = path;
            this.segment = segment;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                    String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                    // a key sent twice (exclude_fields) keeps both values
                    query.merge(k, v, (a, b) -> a + "," + b);
                }
            }
            this.body = readAll(ex.getRequestBody());
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        int qi(String name, int def) {
            String v = q(name);
            try {
                return v == null ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** The request body as JSON; an empty object for an empty body. */
        @SuppressWarnings("unchecked")
        Map<String, Object> json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            Object map = text.isEmpty() ? null : plain(JsonParser.parseString(text));
            return map instanceof Map ? (Map<String, Object>) map : new LinkedHashMap<>();
        }

        /** The root the app reached, e.g. http://127.0.0.1:8089/ (media URLs are built on it). */
        String root() {
            String host = header("Host");
            return "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
        }

        /** The signed-in user from X-Uid and X-Access-Token, or null. */
        Store.User user() {
            return store.userByToken(header("X-Uid"), header("X-Access-Token"));
        }

        Store.User needUser() throws Fail {
            Store.User u = user();
            if (u == null) {
                throw new Fail(401, "sign in first");
            }
            return u;
        }
    }

    final Store store;
    final CampaignRoutes campaigns;
    private final Map<String, Handler> routes = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private ExecutorService pool;

    StandInServer(Store store) {
        this.store = store;
        this.campaigns = new CampaignRoutes(this);
        new AppRoutes(this).register();
        new OtherRoutes(this).register();
        // library / settings: the OPML parse, the welcome's chart and the profile edit as those screens send them (LibraryRoutes)
        new LibraryRoutes(this).register();
        // channels and subscriptions: a shared channel list as the app sends it (SubscriptionRoutes)
        new SubscriptionRoutes(this).register();
        // live: hosting (a room made when the setup posts none), the host's admin and block lists (LiveRoutes)
        new LiveRoutes(this).register();
        // adding a show by its feed link: a feed host and the feed import (FeedRoutes)
        new FeedRoutes(this).register();
        // discovery: the featured summary's block of recommended channels (RecommendRoutes)
        new RecommendRoutes(this).register();
        // community: content reports kept with their reason (CommunityRoutes)
        new CommunityRoutes(this).register();
        // wallet: balances and histories from the ledger of BOX transactions (WalletRoutes)
        new WalletRoutes(this).register();
        // splash: the remote config and the campaign a test runs (CampaignRoutes)
        campaigns.register();
        // the app's web pages (About's pages, licences, feedback, help), under the segment web
        for (String page : new String[] {"about", "licenses", "feedback", "help", "thanks"}) {
            route("GET", "app/" + page + ".html", r -> new Raw(("<html><body><h1>" + page + "</h1></body></html>")
                    .getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8", 200));
        }
    }

    void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Whether the server holds an account with this uid (deleting the account removes it). */
    public boolean hasUser(String uid) {
        synchronized (store) {
            return store.users.containsKey(uid);
        }
    }

    /** live: gives a user coins, as a paid recharge would. Only a test calls this; the server itself never sells. */
    public void giveCoins(String uid, int coins) {
        synchronized (store) {
            store.coins.merge(uid, coins, Integer::sum);
        }
    }

    /** wallet: pays a user BOX from the reward pool, as a reward the server grants would; returns the txid. Only a test calls this. */
    public String rewardBox(String uid, String amount, String note) {
        return WalletRoutes.reward(store, uid, amount, note);
    }

    /** A remote config value rolled out to every app that fetches the config after this (e.g. a feature switch). Only a test calls this. */
    public void setRemoteConfig(String key, Object value) {
        synchronized (store) {
            store.remoteConfig.put(key, value);
        }
    }

    /** wallet: what the ledger holds for a user's wallet in one token (e.g. "14.95"). Only a test calls this. */
    public String walletBalance(String uid, String symbol) {
        return new WalletRoutes(this).balance(WalletRoutes.address(uid), symbol).toPlainString();
    }

    /**
     * A slow route: its answers wait until the gate opens, as a slow server's would (e.g. "GET",
     * "boxwallet/v2/balance" while another answer comes first). Only a test calls this.
     */
    public void holdAnswers(String method, String path, java.util.concurrent.CountDownLatch gate) {
        Handler answer = handler(method, path);
        route(method, path, r -> {
            gate.await();
            return answer.handle(r);
        });
    }

    /** A channel's feed gets a new episode, released now, as its publisher's upload would; returns its eid. Only a test calls this. */
    public String publishEpisode(String cid, String title) {
        synchronized (store) {
            Map<String, Object> e = new LinkedHashMap<>();
            e.put("eid", store.newId("e"));
            e.put("cid", cid);
            e.put("title", title);
            e.put("date", Store.iso(System.currentTimeMillis()));
            e.put("duration", 5);
            store.episodes.put((String) e.get("eid"), e);
            return (String) e.get("eid");
        }
    }

    /** Sign-ins with this provider and token reach the seeded user uid (e.g. a live host). Only a test calls this. */
    public void addLogin(String provider, String token, String uid) {
        synchronized (store) {
            store.userKeys.put(provider + ":" + token, uid);
        }
    }

    /** A user (uid) follows another (suid), as their follow would. Only a test calls this. */
    public void follow(String uid, int suid) {
        synchronized (store) {
            store.following.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(suid);
        }
    }

    /** A copy of the episode as the server stores it (title, description, image_key, ...). Only a test calls this. */
    public Map<String, Object> episode(String eid) {
        synchronized (store) {
            return new LinkedHashMap<>(store.episodes.get(eid));
        }
    }

    /** sync: the records a user's pushes left in one table (e.g. "sub_ch"), as the server answers them. Only a test calls this. */
    public List<Map<String, Object>> syncRecords(String uid, String table) {
        synchronized (store) {
            return store.records(store.users.get(uid), table);
        }
    }

    /** live: the handler registered so far for a method and path, for a route that wraps it (LiveRoutes). */
    Handler handler(String method, String path) {
        return routes.get(method + " " + path);
    }

    /** Starts a server on the port (0 = a free one) with a fresh copy of the shipped data. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(Store.load());
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server::serve);
        server.pool = Executors.newCachedThreadPool();
        server.http.setExecutor(server.pool);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the system property welvilin.server. */
    public String root() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The content reports received so far (type, target_id, reason_id, uid). */
    public List<Map<String, Object>> reports() {
        synchronized (store) {
            return new ArrayList<>(store.reports);
        }
    }

    /** The items of the batched stats received so far (stat/data), each a map of its fields. */
    public List<Object> statItems() {
        synchronized (store) {
            return new ArrayList<>(store.statItems);
        }
    }

    /** "METHOD /path status" of each request so far. */
    public List<String> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /**
     * Marks a product as bought by a user: a channel's internal_product_id, or a premium SKU
     * (which then shows as a membership). Only a test calls this; the server itself never sells.
     */
    /** splash: from now on the remote config names this campaign, served with its picture. Only a test calls this. */
    public void runSplashCampaign(String campaignId, String version, String actionUri) {
        campaigns.run(campaignId, version, actionUri);
    }

    /** Runs a splash promo (remote config splash_promo, its campaign file splash/promo.json). Only a test calls this. */
    public void runSplashPromo(String campaignId, String version, String actionUri) {
        campaigns.runPromo(campaignId, version, actionUri);
    }

    public void markBought(String uid, String productId) {
        store.markBought(uid, productId);
    }

    /** live: the room takes call-ins from now on (its host switched calls on). Only a test calls this. */
    public void openCalls(String roomId) {
        synchronized (store) {
            store.rooms.get(roomId).put("call_switch", true);
        }
    }

    /** Places the callers' IP addresses in a country (what data/country_check answers). Only a test calls this. */
    public void placeCallersIn(String country) {
        synchronized (store) {
            store.data.put("country", country);
        }
    }

    /** Starts the stand-in on the port given (default 8089) and prints each request. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        server.echo = true;
        System.out.println("server stand-in at " + server.root() + " (set -Dwelvilin.server=" + server.root() + ")");
    }

    private volatile boolean echo;

    private void serve(HttpExchange ex) throws IOException {
        String full = ex.getRequestURI().getPath();
        String path = full.startsWith("/") ? full.substring(1) : full;
        Raw out;
        try {
            int slash = path.indexOf('/');
            String first = slash < 0 ? path : path.substring(0, slash);
            String rest = slash < 0 ? "" : path.substring(slash + 1);
            Handler h = null;
            String segment = null;
            if (SEGMENTS.contains(first)) {
                h = find(ex.getRequestMethod(), rest);
                segment = first;
            }
            if (h == null) {
                h = find(ex.getRequestMethod(), path);
                segment = null;
                rest = path;
            }
            if (h == null) {
                throw new Fail(404, "no such endpoint: " + ex.getRequestMethod() + " " + full);
            }
            out = answer(h.handle(new Req(ex, rest, segment)));
        } catch (Fail f) {
            out = new Raw(envelope(f.status, f.getMessage(), null), JSON, f.status);
        } catch (Exception e) {
            out = new Raw(envelope(500, String.valueOf(e), null), JSON, 500);
        }
        // logged before the answer goes out, so a caller that has its answer finds it in the log
        String line = ex.getRequestMethod() + " " + full + " " + out.status;
        log.add(line);
        if (echo) {
            System.out.println(line);
        }
        ex.getResponseHeaders().set("Content-Type", out.type);
        byte[] bytes = (byte[]) out.body;
        ex.sendResponseHeaders(out.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /** The route for a method and path; a path may end in an id after a registered prefix ("media/"). */
    private Handler find(String method, String path) {
        Handler h = routes.get(method + " " + path);
        if (h == null && path.startsWith("media/")) {
            h = routes.get(method + " media/");
        }
        return h;
    }

    /** A handler's result as the bytes to send: as it is (Raw), or in the Result envelope. */
    private static Raw answer(Object out) {
        if (out instanceof Raw) {
            Raw raw = (Raw) out;
            return raw.body instanceof byte[] ? raw
                    : new Raw(GSON.toJson(raw.body).getBytes(StandardCharsets.UTF_8), raw.type, raw.status);
        }
        if (out instanceof Code) {
            Code c = (Code) out;
            return new Raw(envelope(c.code, c.msg, c.data), JSON, 200);
        }
        return new Raw(envelope(0, "ok", out), JSON, 200);
    }

    private static byte[] envelope(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        result.put("data", data);
        return GSON.toJson(result).getBytes(StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** JSON as maps, lists, strings, booleans, and numbers as Long or Double as written (3000 stays 3000). */
    static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            e.getAsJsonObject().entrySet().forEach(x -> m.put(x.getKey(), plain(x.getValue())));
            return m;
        }
        if (e.isJsonArray()) {
            List<Object> l = new ArrayList<>();
            e.getAsJsonArray().forEach(x -> l.add(plain(x)));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isNumber()) {
            String n = p.getAsString();
            return n.contains(".") || n.contains("e") || n.contains("E") ? (Object) p.getAsDouble() : (Object) p.getAsLong();
        }
        return p.isBoolean() ? p.getAsBoolean() : p.getAsString();
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }
}
