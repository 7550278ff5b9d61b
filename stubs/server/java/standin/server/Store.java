package standin.server;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the server stand-in: the catalog read from server-data.json, and what the app sends
 * (users and their tokens, sync records, posts, likes, follows, playlists, shares, uploads,
 * purchases marked by tests), kept in memory for the life of the server.
 */
final class Store {

    /** A user the stand-in knows: a seeded author or one who signed in. */
    static final class User {
        String uid;
        int suid;
        String name;
        String provider;
        String token;
        String country;
        String description = "";
        String picture;
        /** The profile's cover photos (a profile edit sends them), and the roles the staff gave (e.g. "quaberia", "contributor"). */
        List<String> photos = new ArrayList<>();
        List<String> identities = new ArrayList<>();
        boolean isNew;
        /** The profile's "hide my location" (a profile edit sends it). */
        boolean hideLocation;
        /** The voice tags (ids of social/voice_tags) a listener last picked for this user. */
        List<Integer> voiceTagIds = new ArrayList<>();
        /** A device user whose records wait to move to this user (my/data/transfer). */
        String transferFrom;
    }

    final Map<String, Object> data;
    final Map<String, Map<String, Object>> channels = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> episodes = new LinkedHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> userKeys = new HashMap<>();
    final Map<String, Set<String>> purchases = new HashMap<>();
    /** uid -> table -> record key -> record, as the app pushed them. */
    final Map<String, Map<String, Map<String, Map<String, Object>>>> records = new HashMap<>();
    final Map<String, Long> tableTimes = new HashMap<>();
    final Map<String, Map<String, Object>> posts = new LinkedHashMap<>();
    final Map<String, Set<String>> favours = new HashMap<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    /** The items of the batched stats (stat/data), in the order they came. */
    final List<Object> statItems = new ArrayList<>();
    final Map<String, Set<Integer>> following = new HashMap<>();
    final Map<String, List<Object>> playlists = new HashMap<>();
    final Map<String, Map<String, Object>> shares = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Map<String, Object>> rooms = new LinkedHashMap<>();
    final Map<String, Set<Integer>> roomUsers = new HashMap<>();
    final Map<String, Integer> plays = new HashMap<>();
    /** uid/yyyyMMdd -> seconds of episodes the user started that day. */
    final Map<String, Long> played = new HashMap<>();
    final Map<String, Integer> coins = new HashMap<>();
    /** The wallets' ledger: every BOX transaction, oldest first (WalletRoutes). */
    final List<Map<String, Object>> walletTransactions = new ArrayList<>();
    /** The splash campaigns a test runs (CampaignRoutes). */
    final List<Map<String, Object>> campaigns = new ArrayList<>();
    /** The splash promos a test runs (CampaignRoutes); the last one is on. */
    final List<Map<String, Object>> splashPromos = new ArrayList<>();
    /** Remote config values a test rolls out (StandInServer.setRemoteConfig), answered at config/remote. */
    final Map<String, Object> remoteConfig = new LinkedHashMap<>();
    final AtomicInteger ids = new AtomicInteger(2000);

    @SuppressWarnings("unchecked")
    private Store(Map<String, Object> data) {
        this.data = data;
        for (Map<String, Object> c : list(data, "channels")) {
            channels.put(str(c, "cid"), c);
            for (Map<String, Object> e : list(c, "episodes")) {
                e.put("cid", c.get("cid"));
                episodes.put(str(e, "eid"), e);
            }
        }
        for (Map<String, Object> u : list(data, "users")) {
            User user = new User();
            user.uid = str(u, "uid");
            user.suid = ((Number) u.get("suid")).intValue();
            user.name = str(u, "name");
            user.photos = new ArrayList<>(strings(u, "photos"));
            user.identities = new ArrayList<>(strings(u, "identities"));
            user.provider = "seed";
            users.put(user.uid, user);
        }
        for (Map<String, Object> p : list(data, "posts")) {
            posts.put(str(p, "cmt_id"), p);
        }
        for (Map<String, Object> r : list(data, "live_rooms")) {
            rooms.put(str(r, "id"), r);
        }
    }

    @SuppressWarnings("unchecked")
    static Store load() throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/standin/server/server-data.json")) {
            if (in == null) {
                throw new IOException("standin/server/server-data.json is not on the class path");
            }
            return new Store((Map<String, Object>) StandInServer.plain(JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))));
        }
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Map<String, Object> map, String key) {
        Object v = map.get(key);
        return v instanceof List ? (List<Map<String, Object>>) v : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static List<String> strings(Map<String, Object> map, String key) {
        Object v = map.get(key);
        return v instanceof List ? (List<String>) v : new ArrayList<>();
    }

    static String str(Map<String, Object> map, String key) {
        Object v = map.get(key);
        return v == null ? null : String.valueOf(v);
    }

    static long num(Map<String, Object> map, String key) {
        Object v = map.get(key);
        return v instanceof Number ? ((Number) v).longValue() : 0L;
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    static long millis(String iso) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.parse(iso).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }

    String newId(String prefix) {
        return prefix + ids.incrementAndGet();
    }

    // ------------------------------------------------------------------ users

    synchronized User userByToken(String uid, String token) {
        User u = uid == null ? null : users.get(uid);
        return u != null && token != null && token.equals(u.token) ? u : null;
    }

    synchronized User userBySuid(int suid) {
        for (User u : users.values()) {
            if (u.suid == suid) {
                return u;
            }
        }
        return null;
    }

    /**
     * Signs in: the same provider and token give the same user; a device login keeps the caller's
     * user when its headers name one. Each sign-in hands out a new access token.
     */
    synchronized User login(String provider, String providerToken, User current, String country) {
        String key = provider + ":" + providerToken;
        User u = "device".equals(provider) ? current : users.get(userKeys.get(key));
        if (u == null) {
            u = new User();
            u.uid = newId("u");
            u.suid = ids.get();
            u.provider = provider;
            u.name = "device".equals(provider) ? "Listener " + u.suid : provider + " user " + u.suid;
            u.country = country;
            u.isNew = true;
            users.put(u.uid, u);
            if (!"device".equals(provider)) {
                userKeys.put(key, u.uid);
            }
        } else {
            u.isNew = false;
            u.provider = provider;
        }
        if (current != null && current != u && "device".equals(current.provider) && !"device".equals(provider)) {
            u.transferFrom = current.uid;
        }
        u.token = UUID.randomUUID().toString();
        return u;
    }

    /** The providers whose sign-in leads to this user: its own and those bound to it (auth/bind). */
    synchronized Set<String> boundProviders(User u) {
        Set<String> out = new HashSet<>();
        for (Map.Entry<String, String> e : userKeys.entrySet()) {
            if (u.uid.equals(e.getValue())) {
                out.add(e.getKey().substring(0, e.getKey().indexOf(':')));
            }
        }
        return out;
    }

    synchronized void logout(User u) {
        u.token = null;
    }

    // ------------------------------------------------------------------ purchases

    synchronized void markBought(String uid, String productId) {
        purchases.computeIfAbsent(uid, k -> new LinkedHashSet<>()).add(productId);
    }

    synchronized Set<String> bought(User u) {
        return u == null ? Collections.emptySet() : new LinkedHashSet<>(purchases.getOrDefault(u.uid, Collections.emptySet()));
    }

    /** The premium SKUs a user holds (marked bought by a test). */
    List<String> memberships(User u) {
        List<String> out = new ArrayList<>();
        for (String sku : bought(u)) {
            if (strings(data, "premium_products").contains(sku)) {
                out.add(sku);
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ sync records

    /** The key a record is stored under: its table's id fields, in a fixed order. */
    static String recordKey(Map<String, Object> record) {
        StringBuilder key = new StringBuilder();
        for (String f : new String[]{"pid", "tag_id", "tid", "cid", "eid", "topic_tag", "key", "name", "device_id", "id", "deviceId", "channel_id", "settings_name", "playlist_name", "exid", "fid"}) {
            if (record.get(f) != null) {
                key.append(f).append('=').append(record.get(f)).append(';');
            }
        }
        return key.toString();
    }

    /** Stores one pushed record unless the stored one is newer; returns the record that stands. */
    synchronized Map<String, Object> putRecord(User u, Map<String, Object> record) {
        String table = str(record, "table");
        Map<String, Map<String, Object>> rows = records.computeIfAbsent(u.uid, k -> new HashMap<>())
                .computeIfAbsent(table, k -> new LinkedHashMap<>());
        String key = recordKey(record);
        Map<String, Object> old = rows.get(key);
        if (old == null || num(old, "update_at") <= num(record, "update_at")) {
            rows.put(key, record);
            tableTimes.put(u.uid + "/" + table, System.currentTimeMillis());
            return record;
        }
        return old;
    }

    synchronized List<Map<String, Object>> records(User u, String table) {
        Map<String, Map<String, Map<String, Object>>> tables = records.getOrDefault(u.uid, Collections.emptyMap());
        return new ArrayList<>(tables.getOrDefault(table, Collections.emptyMap()).values());
    }

    synchronized Set<String> tables(User u) {
        return new LinkedHashSet<>(records.getOrDefault(u.uid, Collections.emptyMap()).keySet());
    }

    /** How many users hold a subscription record for the channel. */
    synchronized int subscribers(String cid) {
        int n = 0;
        for (Map<String, Map<String, Map<String, Object>>> tables : records.values()) {
            for (Map<String, Object> r : tables.getOrDefault("sub_ch", Collections.emptyMap()).values()) {
                if (cid.equals(r.get("cid"))) {
                    n++;
                }
            }
        }
        return n;
    }
}
