package standin.server;

import standin.server.StandInServer.Code;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Req;
import standin.server.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import static standin.server.Store.list;
import static standin.server.Store.num;
import static standin.server.Store.str;
import static standin.server.Store.strings;

/**
 * Part of the server stand-in: the routes of the app's main API (WelvilinApi), each answer
 * computed from the shipped catalog, the request and what the app sent before. Objects go out
 * under the Gson names the app's models read.
 */
final class AppRoutes {

    private final StandInServer server;
    private final Store store;

    AppRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    static <T> List<T> page(List<T> all, int skip, int limit) {
        int from = Math.max(0, Math.min(skip, all.size()));
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    static boolean matches(String keyword, String... texts) {
        if (keyword == null) {
            return true;
        }
        String k = keyword.toLowerCase(Locale.ROOT).trim();
        for (String t : texts) {
            if (t != null && t.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps include_fields (when given) and drops exclude_fields, as the query asks. */
    static Map<String, Object> fields(Req r, Map<String, Object> m) {
        String include = r.q("include_fields");
        if (include != null) {
            m.keySet().retainAll(Arrays.asList(include.split(",")));
        }
        String exclude = r.q("exclude_fields");
        if (exclude != null) {
            m.keySet().removeAll(Arrays.asList(exclude.split(",")));
        }
        return m;
    }

    // ------------------------------------------------------------------ content

    Map<String, Object> channelData(String cid) throws Fail {
        Map<String, Object> c = cid == null ? null : store.channels.get(cid);
        if (c == null) {
            throw new Fail(404, "no channel " + cid);
        }
        return c;
    }

    Map<String, Object> episodeData(String eid) throws Fail {
        Map<String, Object> e = eid == null ? null : store.episodes.get(eid);
        if (e == null) {
            throw new Fail(404, "no episode " + eid);
        }
        return e;
    }

    /** A channel's episodes, newest first (or oldest first when ascending). */
    List<Map<String, Object>> episodesOf(String cid, boolean ascending) {
        List<Map<String, Object>> eps = store.episodes.values().stream()
                .filter(e -> cid.equals(e.get("cid"))).collect(Collectors.toList());
        Comparator<Map<String, Object>> byDate = Comparator.comparingLong(e -> Store.millis(str(e, "date")));
        eps.sort(ascending ? byDate : byDate.reversed());
        return eps;
    }

    String cover(Req r, String id) {
        return r.root() + "media/" + id + ".png";
    }

    Map<String, Object> channel(Req r, Map<String, Object> c) {
        String cid = str(c, "cid");
        List<Map<String, Object>> eps = episodesOf(cid, false);
        String product = str(c, "product_id");
        List<Object> products = new ArrayList<>();
        if (product != null) {
            products.add(obj("payment_type", "iap", "period", "", "product_id", product, "device_type", "android"));
        }
        Map<String, Object> m = obj(
                "cid", cid, "title", c.get("title"), "author", c.get("author"), "description", c.get("description"),
                "language", "en", "categories", strings(c, "categories"),
                "audiobook_categories", strings(c, "audiobook_categories"),
                "cover_url", cover(r, cid), "small_cover_url", cover(r, cid), "big_cover_url", cover(r, cid),
                "episode_count", eps.size(), "play_count", num(c, "play_count") + plays(cid),
                "sub_count", num(c, "sub_count") + store.subscribers(cid), "comment_count", postsAbout(cid, null).size(),
                "uri", "/ch/" + cid, "status", 0, "channel_type", c.get("audiobook_categories") != null ? "audiobook" : "podcast",
                "provider_id", c.get("provider"), "uid", c.get("uid"),
                "release_date", eps.isEmpty() ? null : eps.get(0).get("date"),
                "latest_episode", eps.isEmpty() ? null : episode(r, eps.get(0), false),
                "premium", product != null, "internal_product_id", product,
                "payment_info", product == null ? null : obj("premium", true, "description", c.get("price"), "products", products),
                "offline", false);
        User owner = c.get("uid") == null ? null : store.users.get(str(c, "uid"));
        if (owner != null) {
            m.put("user_info", userInfo(owner));
            // the channel's contact e-mail, to its owner only (the edit page fills its form with it)
            if (r.user() != null && owner.uid.equals(r.user().uid)) {
                m.put("email", c.get("email"));
            }
        }
        return fields(r, m);
    }

    int plays(String id) {
        synchronized (store) {
            return store.plays.getOrDefault(id, 0);
        }
    }

    Map<String, Object> episode(Req r, Map<String, Object> e, boolean withChannel) {
        String eid = str(e, "eid");
        String cid = str(e, "cid");
        Map<String, Object> c = store.channels.get(cid);
        String product = c == null ? null : str(c, "product_id");
        boolean paid = product != null && store.bought(r.user()).contains(product);
        // a paid episode's media under the premium path, the one the app's downloads send the account headers to (DownloadHelper)
        String url = r.root() + "media/" + (product != null ? "media.example/premium/episode/" : "") + eid + ".wav";
        long duration = num(e, "duration");
        String cover = e.get("image_key") != null ? r.root() + "media/upload/" + e.get("image_key") : cover(r, cid);
        Map<String, Object> m = obj(
                "eid", eid, "cid", cid, "title", e.get("title"), "description", e.get("description"),
                "author", c == null ? null : c.get("author"),
                "duration", duration, "size", Media.wavSize(duration), "release_date", e.get("date"),
                "url", url, "urls", List.of(url), "status", 0, "video", 0,
                "cover_url", cover, "small_cover_url", cover, "big_cover_url", cover,
                "comment_count", postsAbout(cid, eid).size(), "like_count", plays(eid),
                "internal_product_id", product,
                "payment_info", obj("premium", product != null, "premium_channel", product != null, "paid", paid));
        if (withChannel && c != null) {
            Map<String, Object> ch = channel(r, new LinkedHashMap<>(c));
            ch.remove("latest_episode");
            ch.remove("description");
            m.put("channel", ch);
        }
        return fields(r, m);
    }

    List<Object> episodes(Req r, List<Map<String, Object>> eps, boolean withChannel) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : eps) {
            out.add(episode(r, e, withChannel));
        }
        return out;
    }

    List<Object> channels(Req r, List<Map<String, Object>> cs) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : cs) {
            out.add(channel(r, c));
        }
        return out;
    }

    List<Map<String, Object>> channelsWhere(Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = store.channels.values().stream().filter(test).collect(Collectors.toList());
        out.sort(Comparator.comparingLong((Map<String, Object> c) -> num(c, "sub_count") + store.subscribers(str(c, "cid"))).reversed());
        return out;
    }

    Map<String, Object> category(String id) {
        for (String key : new String[]{"categories", "audiobook_categories"}) {
            for (Map<String, Object> cat : list(store.data, key)) {
                if (id != null && id.equals(cat.get("id"))) {
                    return cat;
                }
            }
        }
        return null;
    }

    Map<String, Object> categoryOut(Req r, Map<String, Object> cat) {
        return obj("id", cat.get("id"), "name", cat.get("name"), "image_url", cover(r, "cat" + cat.get("id")),
                "image_url_night", cover(r, "cat" + cat.get("id")), "sub_categories", new ArrayList<>());
    }

    /** A summary item for a content uri (/ch/cid, /ep/eid, /ch/cid/ep/eid), or null when unknown. */
    Map<String, Object> summaryItem(Req r, String uri) {
        String[] parts = uri.split("/");
        String eid = uri.contains("/ep/") ? parts[parts.length - 1] : null;
        String cid = uri.startsWith("/ch/") ? parts[2] : null;
        Map<String, Object> e = eid == null ? null : store.episodes.get(eid);
        if (e != null) {
            cid = str(e, "cid");
        }
        Map<String, Object> c = cid == null ? null : store.channels.get(cid);
        if (c == null || (eid != null && e == null)) {
            return null;
        }
        Map<String, Object> src = e != null ? e : c;
        return obj("title", src.get("title"), "description", src.get("description"), "author", c.get("author"),
                "cover_url", cover(r, cid), "big_cover_url", cover(r, cid), "small_cover_url", cover(r, cid),
                "uri", uri, "release_date", e != null ? e.get("date") : null, "duration", e != null ? num(e, "duration") : 0,
                "play_count", num(c, "play_count") + plays(e != null ? eid : cid), "sub_count", num(c, "sub_count") + store.subscribers(cid),
                "download_count", 0, "system", 0,
                "payment_info", c.get("product_id") == null ? null : obj("premium", true, "products", new ArrayList<>()));
    }

    Map<String, Object> bundle(Req r, String type, String name, String uri, List<String> items) {
        List<Object> list = new ArrayList<>();
        for (String item : items) {
            Map<String, Object> s = summaryItem(r, item);
            if (s != null) {
                list.add(s);
            }
        }
        return obj("type", type, "name", name, "uri", uri, "count", list.size(), "list", list,
                "max_item_per_row", 0, "image_aspect_ratio", "16:9");
    }

    // ------------------------------------------------------------------ users and posts

    /** A user as the live models and a channel's user_info read it. */
    static Map<String, Object> userInfo(User u) {
        return obj("uid", u.uid, "suid", u.suid, "rank", 0, "name", u.name, "picture_url", u.picture);
    }

    /** A user as an Account reads it (a post's author). */
    static Map<String, Object> author(User u) {
        return obj("uid", u.uid, "suid", u.suid, "user_name", u.name, "picture_url", u.picture);
    }

    Map<String, Object> account(User u, boolean withToken) {
        Map<String, Object> m = obj("uid", u.uid, "suid", u.suid, "user_name", u.name, "provider", u.provider,
                "is_login", u.token != null, "is_new_user", u.isNew, "picture_url", u.picture, "country_code", u.country,
                "description", u.description, "memberships", memberships(u), "roles", new ArrayList<>(),
                "identities", identities(u), "photos", new ArrayList<>(u.photos));
        m.put("hide_location", u.hideLocation);
        m.put("voice_tag_ids", new ArrayList<>(u.voiceTagIds));
        for (String provider : new String[] {"facebook", "google", "twitter", "line"}) {
            if (store.boundProviders(u).contains(provider)) {
                m.put(provider + "_auth_data", obj("user_name", provider + " user " + u.suid));
            }
        }
        if (withToken) {
            m.put("access_token", u.token);
        }
        return m;
    }

    /** The user's roles as an Account and UserProperties read them ("identities": [{"name": ...}]). */
    static List<Object> identities(User u) {
        List<Object> out = new ArrayList<>();
        for (String role : u.identities) {
            out.add(obj("name", role));
        }
        return out;
    }

    List<Object> memberships(User u) {
        List<Object> out = new ArrayList<>();
        for (String sku : store.memberships(u)) {
            out.add(obj("name", sku));
        }
        return out;
    }

    /** Top-level posts about a channel or episode (a resource uri naming it). */
    List<Map<String, Object>> postsAbout(String cid, String eid) {
        synchronized (store) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> p : store.posts.values()) {
                if (p.get("reply_root_cmt_id") != null) {
                    continue;
                }
                for (String uri : strings(p, "resource_uris")) {
                    if (eid != null ? uri.endsWith("/ep/" + eid) : uri.startsWith("/ch/" + cid)) {
                        out.add(p);
                        break;
                    }
                }
            }
            return out;
        }
    }

    List<Map<String, Object>> replies(String rootId) {
        synchronized (store) {
            return store.posts.values().stream().filter(p -> rootId.equals(p.get("reply_root_cmt_id"))).collect(Collectors.toList());
        }
    }

    Map<String, Object> post(Req r, Map<String, Object> p) {
        String id = str(p, "cmt_id");
        User author = store.users.get(str(p, "uid"));
        User viewer = r.user();
        Set<String> likes;
        synchronized (store) {
            likes = new LinkedHashSet<>(store.favours.getOrDefault(id, new LinkedHashSet<>()));
        }
        List<Object> resources = new ArrayList<>();
        for (String uri : strings(p, "resource_uris")) {
            Map<String, Object> s = summaryItem(r, uri);
            if (s != null) {
                String[] parts = uri.split("/");
                boolean ep = uri.contains("/ep/");
                resources.add(obj("type", ep ? "episode" : "channel", "uri", uri, "cid", parts[2],
                        "eid", ep ? parts[parts.length - 1] : null, "title", s.get("title"), "author", s.get("author"),
                        "cover_url", s.get("cover_url"), "url", ep ? r.root() + "media/" + parts[parts.length - 1] + ".wav" : null,
                        "episode_duration", s.get("duration"), "episode_size", Media.wavSize(((Number) s.get("duration")).longValue()),
                        "episode_release_data", s.get("release_date")));
            }
        }
        User replyUser = p.get("reply_uid") == null ? null : store.users.get(str(p, "reply_uid"));
        return obj("cmt_id", id, "content", p.get("content"), "user", author == null ? null : author(author),
                "cmt_time", p.get("time"), "topic_tags", strings(p, "topic_tags"), "image_urls", strings(p, "images"),
                "post_resource_list", resources, "reply_count", replies(id).size(), "favour_count", likes.size(),
                "has_favoured", viewer != null && likes.contains(viewer.uid),
                "reply_root_cmt_id", p.get("reply_root_cmt_id"), "reply_parent_cmt_id", p.get("reply_parent_cmt_id"),
                "reply_user", replyUser == null ? null : author(replyUser));
    }

    List<Object> posts(Req r, List<Map<String, Object>> ps) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> p : ps) {
            out.add(post(r, p));
        }
        return out;
    }

    /** Posts newest first, after the cursor post (index_cmt_id) when one is given. */
    static List<Map<String, Object>> after(List<Map<String, Object>> ps, String indexId, int limit) {
        List<Map<String, Object>> sorted = new ArrayList<>(ps);
        sorted.sort(Comparator.comparingLong((Map<String, Object> p) -> Store.millis(str(p, "time"))).reversed());
        int from = 0;
        for (int i = 0; indexId != null && i < sorted.size(); i++) {
            if (indexId.equals(sorted.get(i).get("cmt_id"))) {
                from = i + 1;
            }
        }
        return page(sorted, from, limit);
    }

    Map<String, Object> summaryBundle(Req r, List<Map<String, Object>> ps) {
        List<Object> list = new ArrayList<>();
        for (Object p : posts(r, ps)) {
            list.add(obj("item_type", 0, "post", p));
        }
        return obj("list", list, "count", list.size(), "hot_timestamp", System.currentTimeMillis(), "rollback", false);
    }

    List<Map<String, Object>> topLevelPosts(Predicate<Map<String, Object>> test) {
        synchronized (store) {
            return store.posts.values().stream().filter(p -> p.get("reply_root_cmt_id") == null).filter(test).collect(Collectors.toList());
        }
    }

    Map<String, Object> postData(String id) throws Fail {
        synchronized (store) {
            Map<String, Object> p = id == null ? null : store.posts.get(id);
            if (p == null) {
                throw new Fail(404, "no post " + id);
            }
            return p;
        }
    }

    // ------------------------------------------------------------------ routes

    void register() {
        StandInServer s = server;
        s.route("GET", "ping", r -> obj("result", "pong", "ip", r.ex.getRemoteAddress().getAddress().getHostAddress(),
                "time", System.currentTimeMillis()));

        // sign-in and account
        s.route("POST", "auth/login/v2", r -> {
            Map<String, Object> body = r.json();
            String provider = (String) body.get("provider");
            if (provider == null) {
                throw new Fail(400, "provider is missing");
            }
            if (!"device".equals(provider) && body.get("token") == null) {
                return new Code(1, "token is missing", null);
            }
            User u = store.login(provider, (String) body.get("token"), r.user(), (String) body.get("country"));
            return account(u, true);
        });
        s.route("POST", "auth/logout", r -> {
            User u = r.needUser();
            store.logout(u);
            return account(u, false);
        });
        s.route("GET", "account/profile", r -> {
            String suid = r.q("suid");
            if (suid == null) {
                return account(r.needUser(), false);
            }
            User u = store.userBySuid(Integer.parseInt(suid));
            if (u == null) {
                throw new Fail(404, "no user " + suid);
            }
            Map<String, Object> a = account(u, false);
            a.remove("memberships");
            return a;
        });
        s.route("POST", "account/profile/v2", r -> {
            User u = r.needUser();
            Map<String, Object> body = r.json();
            synchronized (store) {
                if (body.get("user_name") != null) {
                    u.name = (String) body.get("user_name");
                }
                if (body.get("description") != null) {
                    u.description = (String) body.get("description");
                }
                if (body.get("picture_url") != null) {
                    u.picture = (String) body.get("picture_url");
                }
            }
            return account(u, false);
        });
        s.route("POST", "account/synchronize", r -> obj("synchronized", r.needUser() != null));
        s.route("GET", "account/channel/subscribed/id/filter", r -> {
            r.needUser();
            return new ArrayList<>();
        });
        s.route("GET", "auth/user/properties", r -> {
            User u = r.q("suid") == null ? r.needUser() : store.userBySuid(r.qi("suid", -1));
            if (u == null) {
                throw new Fail(404, "no user " + r.q("suid"));
            }
            return obj("identities", identities(u), "memberships", memberships(u), "last_paid_membership", null);
        });
        s.route("DELETE", "auth/user", r -> {
            User u = r.needUser();
            synchronized (store) {
                store.users.remove(u.uid);
                store.records.remove(u.uid);
                store.userKeys.values().removeIf(u.uid::equals);
            }
            return obj("processed", true);
        });
        s.route("POST", "auth/bind", r -> {
            User u = r.needUser();
            Map<String, Object> body = r.json();
            synchronized (store) {
                store.userKeys.put(body.get("provider") + ":" + body.get("token"), u.uid);
            }
            return obj("is_bound", true);
        });
        s.route("GET", "auth/token/firebase/create", r -> obj("firebase_custom_token", "stand-in-" + r.needUser().uid, "created", true,
                "uid", r.needUser().uid));

        // channels and episodes
        s.route("GET", "data/channel/v3", r -> channel(r, new LinkedHashMap<>(channelData(r.q("cid")))));
        s.route("GET", "data/channels/v2", r -> {
            List<Map<String, Object>> cs = new ArrayList<>();
            for (String cid : r.q("cids") == null ? new String[0] : r.q("cids").split(",")) {
                if (store.channels.containsKey(cid)) {
                    cs.add(store.channels.get(cid));
                }
            }
            return channels(r, cs);
        });
        s.route("GET", "data/episode_list/v2", r -> {
            String cid = channelData(r.q("cid")).get("cid").toString();
            List<Map<String, Object>> eps = episodesOf(cid, r.qi("ascending", 0) == 1);
            if (r.q("eids") != null) {
                List<String> wanted = Arrays.asList(r.q("eids").split(","));
                eps.removeIf(e -> !wanted.contains(e.get("eid")));
            }
            return obj("cid", cid, "episode_count", eps.size(),
                    "episode_list", episodes(r, page(eps, r.qi("skip", 0), r.qi("limit", 0)), false));
        });
        s.route("GET", "data/episode/eids/v2", r -> {
            String cid = channelData(r.q("cid")).get("cid").toString();
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> e : episodesOf(cid, false)) {
                out.add(obj("eid", e.get("eid"), "cid", cid, "release_date", e.get("date")));
            }
            return out;
        });
        s.route("GET", "data/episodes/v2", r -> {
            List<Map<String, Object>> eps = new ArrayList<>();
            for (String eid : r.q("eids") == null ? new String[0] : r.q("eids").split(",")) {
                if (store.episodes.containsKey(eid)) {
                    eps.add(store.episodes.get(eid));
                }
            }
            return episodes(r, eps, true);
        });
        s.route("GET", "data/episodes/overview", r -> {
            // eids: each channel's latest known eid, in the order of cids; the episodes newer than it are new
            // (an eid the channel does not hold, e.g. "1" before the first check, finds them all)
            List<String> known = r.q("eids") == null ? new ArrayList<>() : Arrays.asList(r.q("eids").split(","));
            List<Object> out = new ArrayList<>();
            String[] cids = r.q("cids") == null ? new String[0] : r.q("cids").split(",");
            for (int i = 0; i < cids.length; i++) {
                String cid = cids[i];
                if (!store.channels.containsKey(cid)) {
                    continue;
                }
                List<Map<String, Object>> eps = episodesOf(cid, false);
                List<Object> brief = new ArrayList<>();
                List<Object> fresh = new ArrayList<>();
                String last = i < known.size() ? known.get(i) : null;
                boolean newer = true;
                for (Map<String, Object> e : eps) {
                    Map<String, Object> b = obj("eid", e.get("eid"), "cid", cid, "title", e.get("title"), "release_date", e.get("date"),
                            "duration", num(e, "duration"));
                    brief.add(b);
                    newer = newer && !e.get("eid").equals(last) && last != null;
                    if (newer) {
                        fresh.add(b);
                    }
                }
                out.add(obj("cid", cid, "sort_by", "date", "sort_order", 0, "episode_list", brief,
                        "new_eids_result", obj("cid", cid, "latest_eid", eps.isEmpty() ? null : eps.get(0).get("eid"),
                                "latest_episode_release_date", eps.isEmpty() ? null : eps.get(0).get("date"), "new_eid_episodes", fresh)));
            }
            return out;
        });
        s.route("GET", "data/episode/v4", r -> episode(r, episodeData(r.q("eid")), true));
        s.route("GET", "data/transform/shortid/channel", r -> {
            String id = r.q("channel_id");
            return obj("short_id", channelData(id).get("cid"));
        });
        s.route("GET", "data/transform/shortid/episode", r -> {
            String id = r.q("episode_id");
            String eid = id == null ? null : id.substring(id.indexOf('-') + 1);
            return obj("short_id", episodeData(eid).get("eid"));
        });
        // the promotion its creator runs with an episode (the episode's "promotion" in the data), asked for by cid and eid
        s.route("GET", "data/content/promotion", r -> {
            Map<String, Object> e = r.q("eid") == null ? null : store.episodes.get(r.q("eid"));
            Object p = e == null || !e.get("cid").equals(r.q("cid")) ? null : e.get("promotion");
            if (!(p instanceof Map)) {
                return obj("promotion_info", null);
            }
            @SuppressWarnings("unchecked")
            Map<String, Object> m = (Map<String, Object>) p;
            return obj("promotion_info", obj("name", m.get("name"), "picture_url", m.get("picture") == null ? null : cover(r, str(m, "picture")),
                    "content", m.get("content"), "content_url", m.get("content_picture") == null ? null : cover(r, str(m, "content_picture")),
                    "button_text", m.get("button_text"), "uri", m.get("uri")));
        });

        // categories, summary, audiobooks, networks, providers, recommendations
        s.route("GET", "data/categories", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cat : list(store.data, "categories")) {
                out.add(categoryOut(r, cat));
            }
            return out;
        });
        s.route("GET", "data/top_channels/v2", r -> {
            String id = r.q("category_id");
            Map<String, Object> cat = category(id);
            if (id != null && cat == null) {
                throw new Fail(404, "no category " + id);
            }
            List<Map<String, Object>> cs = channelsWhere(c -> id == null || strings(c, "categories").contains(id));
            return obj("category", cat == null ? null : categoryOut(r, cat), "channel_count", cs.size(),
                    "channel_list", channels(r, page(cs, r.qi("skip", 0), r.qi("limit", 0))),
                    "has_more", r.qi("limit", 0) > 0 && r.qi("skip", 0) + r.qi("limit", 0) < cs.size());
        });
        s.route("GET", "data/audiobook/top", r -> {
            String id = r.q("category_id");
            List<Map<String, Object>> cs = channelsWhere(c -> c.get("audiobook_categories") != null
                    && (id == null || strings(c, "audiobook_categories").contains(id)));
            Map<String, Object> cat = category(id);
            return obj("category", cat == null ? null : categoryOut(r, cat), "channel_count", cs.size(),
                    "channel_list", channels(r, page(cs, r.qi("skip", 0), r.qi("limit", 0))),
                    "has_more", r.qi("limit", 0) > 0 && r.qi("skip", 0) + r.qi("limit", 0) < cs.size());
        });
        s.route("GET", "data/summary/uri", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> b : list(store.data, "summary")) {
                Map<String, Object> bundle = bundle(r, str(b, "type"), str(b, "name"), str(b, "uri"), strings(b, "items"));
                // a row with a page of its own (its uri) links to it as its "more"
                bundle.put("actions", b.get("uri") == null ? null : obj("more", b.get("uri")));
                out.add(bundle);
            }
            return out;
        });
        s.route("GET", "data/summary/audiobook", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cat : list(store.data, "audiobook_categories")) {
                List<String> uris = channelsWhere(c -> strings(c, "audiobook_categories").contains(cat.get("id"))).stream()
                        .map(c -> "/ch/" + c.get("cid")).collect(Collectors.toList());
                out.add(bundle(r, "list", str(cat, "name"), "/audiobook/" + cat.get("id"), uris));
            }
            return out;
        });
        s.route("GET", "data/epl/list", r -> {
            String id = r.q("epl_id");
            Map<String, Object> epl = null;
            for (Map<String, Object> e : list(store.data, "epls")) {
                if (e.get("id").equals(id)) {
                    epl = e;
                }
            }
            synchronized (store) {
                if (epl == null && store.shares.containsKey(id)) {
                    epl = store.shares.get(id);
                }
            }
            if (epl == null) {
                throw new Fail(404, "no episode list " + id);
            }
            List<Map<String, Object>> eps = new ArrayList<>();
            for (String eid : strings(epl, "eids")) {
                if (store.episodes.containsKey(eid)) {
                    eps.add(store.episodes.get(eid));
                }
            }
            return obj("category", obj("id", id, "name", epl.get("name"), "title", epl.get("name"), "image", cover(r, id)), "count", eps.size(),
                    "list", episodes(r, page(eps, r.qi("skip", 0), r.qi("limit", 0)), true));
        });
        s.route("GET", "data/network/list", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : list(store.data, "networks")) {
                out.add(publisher(r, n));
            }
            return out;
        });
        s.route("GET", "data/network/channels", r -> {
            Map<String, Object> n = network(r.q("network_id"));
            List<Map<String, Object>> cs = channelsWhere(c -> n.get("id").equals(c.get("network")));
            return obj("category", publisher(r, n), "list", channels(r, page(cs, r.qi("skip", 0), r.qi("limit", 0))));
        });
        s.route("GET", "data/network/recent_episode", r -> {
            Map<String, Object> n = network(r.q("network_id"));
            List<Map<String, Object>> eps = store.episodes.values().stream()
                    .filter(e -> n.get("id").equals(store.channels.get(str(e, "cid")).get("network")))
                    .sorted(Comparator.comparingLong((Map<String, Object> e) -> Store.millis(str(e, "date"))).reversed())
                    .collect(Collectors.toList());
            return episodes(r, page(eps, r.qi("skip", 0), r.qi("limit", 0)), true);
        });
        s.route("GET", "data/provider/channels", r -> {
            String id = r.q("provider_id");
            Map<String, Object> p = null;
            for (Map<String, Object> x : list(store.data, "providers")) {
                if (x.get("id").equals(id)) {
                    p = x;
                }
            }
            if (p == null) {
                throw new Fail(404, "no provider " + id);
            }
            List<Map<String, Object>> cs = channelsWhere(c -> id.equals(c.get("provider")));
            return obj("provider_id", id, "provider_name", p.get("name"), "channels", channels(r, page(cs, r.qi("skip", 0), r.qi("limit", 0))));
        });
        s.route("GET", "data/recommend/v2", r -> {
            String type = r.q("recommend_type");
            int limit = r.qi("limit", 10);
            if (r.q("eid") != null) {
                Map<String, Object> e = episodeData(r.q("eid"));
                List<Map<String, Object>> eps = new ArrayList<>(episodesOf(str(e, "cid"), false));
                eps.remove(e);
                return obj("recommend_type", type, "recommend_list", episodes(r, page(eps, 0, limit), true));
            }
            String cid = r.q("cid");
            List<String> cats = cid == null ? new ArrayList<>() : strings(channelData(cid), "categories");
            User u = r.user();
            Set<String> subscribed = new LinkedHashSet<>();
            if (u != null) {
                for (Map<String, Object> rec : store.records(u, "sub_ch")) {
                    subscribed.add(str(rec, "cid"));
                }
            }
            // channels the user does not follow, those sharing a category with cid first
            List<Map<String, Object>> cs = channelsWhere(c -> !c.get("cid").equals(cid) && !subscribed.contains(c.get("cid")));
            cs.sort(Comparator.comparing(c -> strings(c, "categories").stream().noneMatch(cats::contains)));
            return obj("recommend_type", type, "cid", cid, "recommend_list", channels(r, page(cs, 0, limit)));
        });

        // search
        s.route("GET", "data/search_hint", r -> {
            List<String> words = strings(store.data, "keywords");
            return obj("hint", words.get((int) ((System.currentTimeMillis() / 60000) % words.size())));
        });
        s.route("GET", "data/keywords/top", r -> strings(store.data, "keywords"));
        s.route("GET", "data/keywords/top/category", r -> {
            Map<String, Object> cat = category(r.q("category_id"));
            if (cat == null) {
                throw new Fail(404, "no category " + r.q("category_id"));
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : channelsWhere(c -> strings(c, "categories").contains(cat.get("id")))) {
                out.add(obj("name", c.get("title"), "change", 0));
            }
            return out;
        });
        s.route("GET", "data/category/hot", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cat : list(store.data, "categories")) {
                out.add(obj("id", cat.get("id"), "name", cat.get("name"), "style_type", 0, "primary", cat.get("id").equals("1")));
            }
            return out;
        });
        s.route("GET", "data/search_channel/v2", r -> {
            String keyword = r.q("keyword");
            String network = r.q("network_id");
            List<Map<String, Object>> cs = channelsWhere(c -> matches(keyword, str(c, "title"), str(c, "author"), str(c, "description"))
                    && (network == null || network.equals(c.get("network"))));
            return obj("channel_list", channels(r, page(cs, r.qi("skip", 0), r.qi("limit", 0))), "keyword_new", keyword, "search_new", false);
        });
        s.route("GET", "data/search_audiobook", r -> {
            String keyword = r.q("keyword");
            List<Map<String, Object>> cs = channelsWhere(c -> c.get("audiobook_categories") != null
                    && matches(keyword, str(c, "title"), str(c, "author"), str(c, "description")));
            return obj("channel_list", channels(r, page(cs, r.qi("skip", 0), r.qi("limit", 0))), "keyword_new", keyword, "search_new", false);
        });
        StandInServer.Handler searchEpisodes = r -> {
            String keyword = r.q("keyword");
            String cid = r.q("cid");
            List<Map<String, Object>> eps = store.episodes.values().stream()
                    .filter(e -> cid == null || cid.equals(e.get("cid")))
                    .filter(e -> matches(keyword, str(e, "title"), str(e, "description")))
                    .sorted(Comparator.comparingLong((Map<String, Object> e) -> Store.millis(str(e, "date"))).reversed())
                    .collect(Collectors.toList());
            return episodes(r, page(eps, r.qi("skip", 0), r.qi("limit", 0)), true);
        };
        s.route("GET", "data/search_episode", searchEpisodes);
        s.route("GET", "data/search_audio", searchEpisodes);
        s.route("GET", "data/keywords/suggestion", r -> {
            String keyword = r.q("keyword");
            List<Object> out = new ArrayList<>();
            for (String w : strings(store.data, "keywords")) {
                if (keyword != null && w.startsWith(keyword.toLowerCase(Locale.ROOT))) {
                    out.add(obj("keyword", w, "type", "keyword"));
                }
            }
            for (Map<String, Object> c : page(channelsWhere(c -> keyword != null && matches(keyword, str(c, "title"))), 0, r.qi("channel_limit", 3))) {
                out.add(obj("keyword", c.get("title"), "type", "channel", "channel", channel(r, c)));
            }
            return page(out, 0, r.qi("limit", 0) + r.qi("channel_limit", 0));
        });
        s.route("GET", "data/search_network", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> n : list(store.data, "networks")) {
                if (matches(r.q("keyword"), str(n, "title"), str(n, "description"))) {
                    out.add(publisher(r, n));
                }
            }
            return page(out, r.qi("skip", 0), r.qi("limit", 0));
        });
        s.route("GET", "data/user/search", r -> {
            List<Object> out = new ArrayList<>();
            User viewer = r.user();
            List<User> follows = viewer == null ? new ArrayList<>() : followingOf(viewer);
            synchronized (store) {
                for (User u : store.users.values()) {
                    if (matches(r.q("keyword"), u.name)) {
                        out.add(obj("suid", u.suid, "name", u.name, "description", u.description, "picture_url", u.picture,
                                "is_followed", follows.contains(u), "follow_time", 0, "identities", new ArrayList<>()));
                    }
                }
            }
            return obj("list", page(out, r.qi("skip", 0), r.qi("limit", 0)));
        });

        // country
        s.route("GET", "data/country_check", r -> obj("country", store.data.get("country"), "consistent", true));
        s.route("GET", "data/location_to_country", r -> {
            Map<String, Object> loc = (Map<String, Object>) store.data.get("location");
            double dLat = Double.parseDouble(r.q("latitude")) - ((Number) loc.get("lat")).doubleValue();
            double dLon = Double.parseDouble(r.q("longitude")) - ((Number) loc.get("lon")).doubleValue();
            boolean near = Math.abs(dLat) < 10 && Math.abs(dLon) < 20;
            return obj("country", near ? store.data.get("country") : null, "country_code", near ? loc.get("country_code") : null);
        });

        registerPosts();
        registerMine();
        registerRest();
    }

    Map<String, Object> network(String id) throws Fail {
        for (Map<String, Object> n : list(store.data, "networks")) {
            if (n.get("id").equals(id)) {
                return n;
            }
        }
        throw new Fail(404, "no network " + id);
    }

    Map<String, Object> publisher(Req r, Map<String, Object> n) {
        return obj("_id", n.get("id"), "title", n.get("title"), "description", n.get("description"), "homepage", n.get("homepage"),
                "cover", cover(r, str(n, "id")), "count", channelsWhere(c -> n.get("id").equals(c.get("network"))).size());
    }

    private void registerPosts() {
        StandInServer s = server;
        s.route("GET", "post/hot_tags", r -> topics(r));
        s.route("GET", "post/topic_tag/recommend", r -> topics(r));
        s.route("GET", "post/list_tab", r -> topics(r));
        s.route("GET", "post/topic_tag/suggestion", r -> {
            List<Object> out = new ArrayList<>();
            for (String t : strings(store.data, "topics")) {
                if (matches(r.q("keyword"), t)) {
                    out.add(t);
                }
            }
            return obj("list", out);
        });
        StandInServer.Handler hot = r -> {
            String tag = r.q("topic_tag");
            List<Map<String, Object>> ps = topLevelPosts(p -> tag == null || strings(p, "topic_tags").contains(tag));
            ps.sort(Comparator.comparingInt((Map<String, Object> p) -> replies(str(p, "cmt_id")).size()).reversed());
            return summaryBundle(r, page(ps, r.qi("skip", 0), r.qi("limit", 0)));
        };
        s.route("GET", "post/hot_list_by_topic_tag", hot);
        s.route("GET", "post/hot_posts", hot);
        StandInServer.Handler latest = r -> {
            String tag = r.q("topic_tag");
            return summaryBundle(r, after(topLevelPosts(p -> tag == null || strings(p, "topic_tags").contains(tag)),
                    r.q("index_uri"), r.qi("limit", 0)));
        };
        s.route("GET", "post/latest_list", latest);
        s.route("GET", "post/latest_list_by_topic_tag", latest);
        s.route("POST", "post/following_list", r -> {
            User u = r.needUser();
            Set<Integer> follows;
            synchronized (store) {
                follows = new LinkedHashSet<>(store.following.getOrDefault(u.uid, new LinkedHashSet<>()));
            }
            List<Map<String, Object>> ps = topLevelPosts(p -> {
                User a = store.users.get(str(p, "uid"));
                return a != null && follows.contains(a.suid);
            });
            Map<String, Object> body = r.json();
            return summaryBundle(r, after(ps, (String) body.get("index_cmt_id"), body.get("limit") == null ? 0 : ((Number) body.get("limit")).intValue()));
        });
        s.route("GET", "post/list_comment", r -> {
            String eid = r.q("eid");
            List<Map<String, Object>> ps = eid != null ? postsAbout(str(episodeData(eid), "cid"), eid) : postsAbout(str(channelData(r.q("cid")), "cid"), null);
            return summaryBundle(r, after(ps, r.q("index_cmt_id"), r.qi("limit", 0)));
        });
        s.route("GET", "post/get_by_id/v2", r -> {
            Map<String, Object> p = postData(r.q("cmt_id"));
            return obj("detail", post(r, p), "reply_list", posts(r, after(replies(str(p, "cmt_id")), null, r.qi("limit", 0))));
        });
        s.route("GET", "post/reply", r -> {
            postData(r.q("root_cmt_id"));
            return obj("post_list", posts(r, after(replies(r.q("root_cmt_id")), r.q("index_cmt_id"), r.qi("limit", 0))));
        });
        s.route("GET", "post/search", r -> obj("post_list", posts(r, page(after(topLevelPosts(p -> matches(r.q("keyword"), str(p, "content"))), null, 0),
                r.qi("skip", 0), r.qi("limit", 0)))));
        s.route("GET", "post/get_post_by_user", r -> {
            User u = r.q("uid") != null ? store.users.get(r.q("uid")) : store.userBySuid(r.qi("suid", -1));
            if (u == null) {
                throw new Fail(404, "no user");
            }
            return obj("post_list", posts(r, after(topLevelPosts(p -> u.uid.equals(p.get("uid"))), r.q("index_cmt_id"), r.qi("limit", 0))));
        });
        s.route("POST", "post/create", r -> {
            User u = r.needUser();
            Map<String, Object> body = r.json();
            if (body.get("content") == null || body.get("content").toString().trim().isEmpty()) {
                return new Code(1, "content is empty", null);
            }
            Map<String, Object> p = new LinkedHashMap<>(body);
            p.put("cmt_id", store.newId("p"));
            p.put("uid", u.uid);
            p.put("time", Store.iso(System.currentTimeMillis()));
            p.put("topic_tags", body.getOrDefault("default_topic_tags", new ArrayList<>()));
            if (body.get("reply_root_cmt_id") != null) {
                postData(str(body, "reply_root_cmt_id"));
            }
            synchronized (store) {
                store.posts.put(str(p, "cmt_id"), p);
            }
            return obj("processed", true, "result", obj("post", post(r, p), "uri", "/p/" + p.get("cmt_id")), "ban_end_time", null);
        });
        s.route("DELETE", "post/delete", r -> {
            User u = r.needUser();
            Map<String, Object> p = postData(r.q("cmt_id"));
            if (!u.uid.equals(p.get("uid"))) {
                return obj("processed", false);
            }
            synchronized (store) {
                store.posts.remove(str(p, "cmt_id"));
            }
            return obj("processed", true);
        });
        s.route("POST", "post/favour", r -> favour(r, true));
        s.route("POST", "post/unfavour", r -> favour(r, false));
    }

    Object favour(Req r, boolean on) throws Fail {
        User u = r.needUser();
        String id = str(postData(str(r.json(), "cmt_id")), "cmt_id");
        synchronized (store) {
            Set<String> likes = store.favours.computeIfAbsent(id, k -> new LinkedHashSet<>());
            return obj("processed", on ? likes.add(u.uid) : likes.remove(u.uid));
        }
    }

    Map<String, Object> topics(Req r) {
        List<Object> out = new ArrayList<>();
        for (String t : strings(store.data, "topics")) {
            out.add(obj("topic_tag", t, "has_live", store.rooms.values().stream().anyMatch(room -> t.equals(room.get("tag")))));
        }
        return obj("topic_list", out);
    }

    /** The signed-in user's own channels and episodes, notifications, playlists, shares. */
    private void registerMine() {
        StandInServer s = server;
        s.route("GET", "account/my/channel/list", r -> {
            User u = r.needUser();
            List<Map<String, Object>> cs = channelsWhere(c -> u.uid.equals(c.get("uid")));
            return obj("channel_count", cs.size(), "channel_list", channels(r, page(cs, r.qi("skip", 0), r.qi("limit", 0))),
                    "has_more", r.qi("limit", 0) > 0 && r.qi("skip", 0) + r.qi("limit", 0) < cs.size());
        });
        s.route("GET", "account/public/channel/full", r -> {
            User u = store.userBySuid(r.qi("suid", -1));
            if (u == null) {
                throw new Fail(404, "no user " + r.q("suid"));
            }
            List<Map<String, Object>> cs = channelsWhere(c -> u.uid.equals(c.get("uid")));
            return obj("channel_count", cs.size(), "channel_list", channels(r, page(cs, r.qi("skip", 0), r.qi("limit", 0))),
                    "has_more", r.qi("limit", 0) > 0 && r.qi("skip", 0) + r.qi("limit", 0) < cs.size());
        });
        s.route("GET", "account/my/channel/get/v2", r -> {
            Map<String, Object> c = channelData(r.q("cid"));
            if (!r.needUser().uid.equals(c.get("uid"))) {
                throw new Fail(404, "not your channel " + r.q("cid"));
            }
            return channel(r, c);
        });
        s.route("POST", "account/my/channel/update/v2", r -> {
            User u = r.needUser();
            Map<String, Object> body = r.json();
            Map<String, Object> c;
            synchronized (store) {
                String cid = (String) body.get("cid");
                c = cid == null ? null : store.channels.get(cid);
                if (c != null && !u.uid.equals(c.get("uid"))) {
                    throw new Fail(404, "not your channel " + cid);
                }
                if (c == null) {
                    c = obj("cid", store.newId("c"), "uid", u.uid, "author", u.name, "categories", new ArrayList<>());
                    store.channels.put(str(c, "cid"), c);
                }
                for (String k : new String[]{"title", "description", "categories", "email"}) {
                    if (body.get(k) != null) {
                        c.put(k, body.get(k));
                    }
                }
            }
            Map<String, Object> out = channel(r, c);
            out.put("updated", true);
            return out;
        });
        s.route("GET", "account/my/episode/list/v2", r -> {
            Map<String, Object> c = channelData(r.q("cid"));
            if (!r.needUser().uid.equals(c.get("uid"))) {
                throw new Fail(404, "not your channel " + r.q("cid"));
            }
            List<Map<String, Object>> eps = episodesOf(str(c, "cid"), r.qi("ascending", 0) == 1);
            return obj("cid", c.get("cid"), "episode_count", eps.size(), "episode_list", episodes(r, page(eps, r.qi("skip", 0), r.qi("limit", 0)), false));
        });
        s.route("POST", "account/my/episode/update/v2", r -> {
            User u = r.needUser();
            Map<String, Object> body = r.json();
            Map<String, Object> e;
            synchronized (store) {
                String eid = (String) body.get("eid");
                e = eid == null ? null : store.episodes.get(eid);
                Map<String, Object> c = channelData(e != null ? str(e, "cid") : (String) body.get("cid"));
                if (!u.uid.equals(c.get("uid"))) {
                    throw new Fail(404, "not your channel " + c.get("cid"));
                }
                if (e == null) {
                    e = obj("eid", store.newId("e"), "cid", c.get("cid"), "date", Store.iso(System.currentTimeMillis()), "duration", 5);
                    store.episodes.put(str(e, "eid"), e);
                }
                for (String k : new String[]{"title", "description", "duration"}) {
                    if (body.get(k) != null) {
                        e.put(k, body.get(k));
                    }
                }
                // A cover the app uploaded through file/upload becomes the episode's cover.
                if (body.get("image_key") != null) {
                    if (!store.uploads.containsKey((String) body.get("image_key"))) {
                        throw new Fail(400, "no upload " + body.get("image_key"));
                    }
                    e.put("image_key", body.get("image_key"));
                }
            }
            Map<String, Object> out = episode(r, e, false);
            out.put("updated", true);
            return out;
        });
        s.route("DELETE", "account/my/channel/delete/v2", r -> {
            User u = r.needUser();
            Map<String, Object> c = channelData(r.q("cid"));
            synchronized (store) {
                boolean mine = u.uid.equals(c.get("uid"));
                if (mine) {
                    store.channels.remove(str(c, "cid"));
                    store.episodes.values().removeIf(e -> c.get("cid").equals(e.get("cid")));
                }
                return obj("deleted", mine);
            }
        });
        s.route("DELETE", "account/my/episode/delete/v2", r -> {
            User u = r.needUser();
            Map<String, Object> e = episodeData(r.q("eid"));
            synchronized (store) {
                boolean mine = u.uid.equals(store.channels.get(str(e, "cid")).get("uid"));
                if (mine) {
                    store.episodes.remove(str(e, "eid"));
                }
                return obj("deleted", mine);
            }
        });
        StandInServer.Handler replays = r -> {
            User u = r.path.contains("/my/") ? r.needUser() : store.users.get(r.q("suid"));
            if (u == null) {
                u = store.userBySuid(r.qi("suid", -1));
            }
            if (u == null) {
                throw new Fail(404, "no user " + r.q("suid"));
            }
            String uid = u.uid;
            List<Map<String, Object>> eps = store.episodes.values().stream()
                    .filter(e -> uid.equals(store.channels.get(str(e, "cid")).get("uid"))).collect(Collectors.toList());
            return obj("episode_count", eps.size(), "episode_list", episodes(r, page(eps, r.qi("skip", 0), r.qi("limit", 0)), true));
        };
        s.route("GET", "account/my/replay/episode/list", replays);
        s.route("GET", "account/public/replay/episode/list", replays);
        s.route("POST", "account/my/replay/episode/update", r -> {
            User u = r.needUser();
            Map<String, Object> e;
            synchronized (store) {
                // A recording uploaded without an eid becomes a new replay on the host's own channel.
                if (r.json().get("eid") == null && r.json().get("audio_key") != null) {
                    Map<String, Object> c = store.channels.values().stream().filter(x -> u.uid.equals(x.get("uid"))).findFirst()
                            .orElseThrow(() -> new Fail(404, "no channel of " + u.uid));
                    e = obj("eid", store.newId("e"), "cid", c.get("cid"), "date", Store.iso(System.currentTimeMillis()), "duration", 5);
                    store.episodes.put(str(e, "eid"), e);
                } else {
                    e = episodeData((String) r.json().get("eid"));
                }
                for (String k : new String[]{"title", "description", "image_key"}) {
                    if (r.json().get(k) != null) {
                        e.put(k, r.json().get(k));
                    }
                }
            }
            Map<String, Object> out = episode(r, e, false);
            out.put("updated", true);
            return out;
        });
        s.route("POST", "account/notification/list", r -> {
            User u = r.needUser();
            // replies to the user's posts, newest first, when the asked types (comma list) name comment_reply
            boolean replies = String.valueOf(r.json().get("type")).contains("comment_reply");
            List<Object> out = new ArrayList<>();
            synchronized (store) {
                for (Map<String, Object> p : store.posts.values()) {
                    Map<String, Object> parent = store.posts.get(str(p, "reply_parent_cmt_id"));
                    User from = store.users.get(str(p, "uid"));
                    if (replies && parent != null && u.uid.equals(parent.get("uid")) && from != null && from != u) {
                        out.add(0, obj("nft_id", "n" + p.get("cmt_id"), "type", "reply", "cmt_id", p.get("cmt_id"),
                                "reply_root_cmt_id", p.get("reply_root_cmt_id"), "cmt_time", p.get("time"), "content", p.get("content"),
                                "nft_time", p.get("time"), "user", account(from, false), "reply_user", account(u, false)));
                    }
                }
            }
            return obj("nft_count", out.size(), "nft_list", out);
        });
        s.route("POST", "account/playlist/update", r -> {
            User u = r.needUser();
            synchronized (store) {
                store.playlists.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(r.json());
            }
            return obj("processed", true);
        });
        s.route("GET", "account/tools/rss", r -> {
            String url = r.q("url");
            for (Map<String, Object> c : store.channels.values()) {
                if (url != null && url.endsWith("/" + c.get("cid") + ".rss")) {
                    return obj("cid", c.get("cid"));
                }
            }
            throw new Fail(404, "no feed at " + url);
        });
        s.route("POST", "account/tools/rss", r -> {
            r.needUser();
            String url = (String) r.json().get("url");
            for (Map<String, Object> c : store.channels.values()) {
                if (url != null && url.endsWith("/" + c.get("cid") + ".rss")) {
                    return obj("url", url, "cid", c.get("cid"));
                }
            }
            throw new Fail(404, "no feed at " + url);
        });
        s.route("POST", "account/tools/opml/parse", r -> {
            // the OPML text's feed urls name the channels (".../<cid>.rss")
            String text = String.valueOf(r.json().get("opml"));
            return channels(r, channelsWhere(c -> text.contains("/" + c.get("cid") + ".rss")));
        });
        s.route("POST", "account/tools/opml/import", r -> {
            r.needUser();
            return obj("processed", true);
        });
        s.route("POST", "data/cl/create", r -> share(r, "cl"));
        s.route("POST", "data/epl/create", r -> share(r, "epl"));
        s.route("GET", "data/cl/list", r -> {
            Map<String, Object> cl;
            synchronized (store) {
                cl = store.shares.get(r.q("cl_id"));
            }
            if (cl == null) {
                throw new Fail(404, "no channel list " + r.q("cl_id"));
            }
            List<Map<String, Object>> cs = channelsWhere(c -> strings(cl, "cids").contains(c.get("cid")));
            return obj("cl_id", r.q("cl_id"), "title", cl.get("title"), "description", cl.get("description"), "language", "en",
                    "country", store.data.get("country"), "channels", channels(r, page(cs, r.qi("skip", 0), r.qi("limit", 0))));
        });
    }

    Object share(Req r, String kind) {
        Map<String, Object> body = r.json();
        String id = store.newId(kind);
        synchronized (store) {
            store.shares.put(id, body);
        }
        return obj("cl".equals(kind) ? "created_id" : "id", id, "url", r.root() + kind + "/" + id);
    }

    /** Purchases, stats, social, radio, meditation, themes, finance and the rest of WelvilinApi. */
    private void registerRest() {
        StandInServer s = server;
        s.route("GET", "purchase/list", r -> new ArrayList<>(store.bought(r.needUser())));
        // purchases are verified by the store, which the stand-in is not: nothing is bought here
        s.route("POST", "purchase/android/products", r -> {
            r.needUser();
            return new Code(402, "purchase not verified", null);
        });
        s.route("POST", "purchase/android/subscriptions", r -> {
            r.needUser();
            return new Code(402, "purchase not verified", null);
        });
        s.route("GET", "purchase/promocode/verify/v2", r -> new Code(1, "invalid promo code " + r.q("promo_code"), null));

        StandInServer.Handler play = r -> {
            String id = r.q("eid") != null ? str(episodeData(r.q("eid")), "eid") : r.q("radio_id");
            User u = r.user();
            synchronized (store) {
                store.plays.merge(id, 1, Integer::sum);
                if (r.q("eid") != null) {
                    store.plays.merge(str(store.episodes.get(id), "cid"), 1, Integer::sum);
                    if (u != null) {
                        String d = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new java.util.Date());
                        store.played.merge(u.uid + "/" + d, num(store.episodes.get(id), "duration"), Long::sum);
                    }
                }
            }
            return obj("processed", true);
        };
        s.route("GET", "stat/episode/play/v2", play);
        s.route("GET", "radio/stats/play", play);
        s.route("GET", "stat/episode/download", r -> obj("processed", episodeData(r.q("eid")) != null));
        s.route("GET", "stat/audio", r -> obj("processed", true));
        s.route("GET", "stat/channel/cover_ext_color", r -> obj("processed", channelData(r.q("cid")) != null));
        s.route("GET", "stat/user_play", r -> {
            // the seven days up to date (yyyyMMdd), each with the seconds the user played that day
            User u = r.needUser();
            SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
            Calendar cal = Calendar.getInstance();
            if (r.q("date") != null) {
                cal.setTime(day.parse(r.q("date")));
            }
            cal.add(Calendar.DAY_OF_YEAR, -6);
            List<Object> week = new ArrayList<>();
            long total = 0;
            synchronized (store) {
                for (int i = 0; i < 7; i++, cal.add(Calendar.DAY_OF_YEAR, 1)) {
                    String d = day.format(cal.getTime());
                    long t = store.played.getOrDefault(u.uid + "/" + d, 0L);
                    week.add(obj("u_date", d, "total_time", t));
                    total += t;
                }
            }
            return obj("week_play", week, "total_play_duration", total);
        });
        s.route("POST", "stat/data", r -> {
            Object items = r.json().get("items");
            if (items instanceof List) {
                synchronized (store) {
                    store.statItems.addAll((List<Object>) items);
                }
            }
            return obj("processed", items instanceof List);
        });
        s.route("POST", "log/record", r -> obj("processed", true));
        s.route("POST", "log/user/anon/inittoken", r -> obj("processed", r.json().get("device_token") != null));
        s.route("POST", "log/user/geoinfo", r -> obj("processed", true));
        s.route("GET", "install/activation", r -> obj("processed", r.q("gaid") != null || r.q("ts") != null));
        s.route("GET", "operation/report/constant/get", r -> {
            List<Object> reasons = new ArrayList<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) store.data.get("report_reasons")).entrySet()) {
                reasons.add(obj("reason_id", Integer.parseInt(e.getKey()), "reason_text", e.getValue()));
            }
            return obj("reason_dict", obj("channel", reasons, "comment", reasons));
        });
        s.route("POST", "operation/report/content/submit", r -> {
            Map<String, Object> body = r.json();
            return obj("processed", body.get("cid") != null || body.get("eid") != null || body.get("cmt_id") != null);
        });
        // the shipped data holds no activities
        s.route("GET", "operation/activity/get", r -> {
            throw new Fail(404, "no activity " + r.q("activity_id"));
        });
        s.route("POST", "operation/activity/episode/update", r -> {
            throw new Fail(404, "no activity " + r.json().get("activity_id"));
        });
        s.route("POST", "operation/activity/episode/delete", r -> {
            throw new Fail(404, "no activity " + r.json().get("activity_id"));
        });

        // social
        s.route("GET", "social/relation/data", r -> {
            User target = store.userBySuid(r.qi("target_suid", -1));
            if (target == null) {
                throw new Fail(404, "no user " + r.q("target_suid"));
            }
            User viewer = r.user();
            return obj("following_count", followingOf(target).size(), "followers_count", followersOf(target).size(),
                    "is_followed", viewer != null && followingOf(viewer).contains(target), "is_blocked", false,
                    "is_admin", false, "is_reminded", false);
        });
        s.route("GET", "social/relation", r -> {
            User u = r.q("suid") != null ? store.userBySuid(r.qi("suid", -1)) : r.needUser();
            if (u == null) {
                throw new Fail(404, "no user " + r.q("suid"));
            }
            return userList(followingOf(u), r.qi("limit", 0));
        });
        s.route("GET", "social/relation/followers", r -> {
            User u = store.userBySuid(r.qi("suid", -1));
            if (u == null) {
                throw new Fail(404, "no user " + r.q("suid"));
            }
            return userList(followersOf(u), r.qi("limit", 0));
        });
        s.route("PUT", "social/relation", r -> obj("processed", follow(r, r.qi("target_suid", -1), true)));
        s.route("DELETE", "social/relation", r -> obj("processed", follow(r, r.qi("target_suid", -1), false)));
        s.route("PUT", "social/following", r -> obj("processed", follow(r, r.qi("suid", -1), true)));
        s.route("DELETE", "social/following", r -> obj("processed", follow(r, r.qi("suid", -1), false)));
        s.route("GET", "social/voice_tags", r -> {
            List<Object> tags = new ArrayList<>();
            for (String t : strings(store.data, "topics")) {
                tags.add(obj("id", tags.size() + 1, "tag_name", t));
            }
            return obj("list", tags);
        });
        // the voice tags a listener picks for a user (a room's host): that user's profile answers them
        s.route("PUT", "social/user/voice_tags", r -> {
            r.needUser();
            Map<String, Object> body = r.json();
            User target = store.userBySuid(body.get("target_suid") instanceof Number ? ((Number) body.get("target_suid")).intValue() : -1);
            if (target == null) {
                throw new Fail(404, "no user " + body.get("target_suid"));
            }
            List<Integer> ids = new ArrayList<>();
            for (Object id : body.get("voice_tag_ids") instanceof List ? (List<?>) body.get("voice_tag_ids") : new ArrayList<>()) {
                ids.add(((Number) id).intValue());
            }
            synchronized (store) {
                target.voiceTagIds = ids;
            }
            return true;
        });

        // radio
        s.route("GET", "radio/category/genres", r -> obj("list", list(store.data, "radio_genres")));
        s.route("GET", "radio/data/top", r -> {
            String genre = r.q("genre_id");
            List<Object> out = radios(r, x -> genre == null || strings(x, "genres").contains(genre));
            return obj("list", page(out, r.qi("skip", 0), r.qi("limit", 0)), "count", out.size());
        });
        s.route("GET", "radio/data/search", r -> {
            List<Object> out = radios(r, x -> matches(r.q("q"), str(x, "title"), str(x, "description"), str(x, "city_name")));
            return obj("list", page(out, r.qi("skip", 0), r.qi("limit", 0)), "count", out.size());
        });
        s.route("GET", "radio/data/get_radios", r -> {
            List<String> ids = r.q("radio_ids") == null ? new ArrayList<>() : Arrays.asList(r.q("radio_ids").split(","));
            return obj("radio_episodes", radios(r, x -> ids.contains(x.get("radio_id"))));
        });

        // meditation (minisleep): sounds are tones like the episodes
        s.route("GET", "minisleep/category", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> cat : list(store.data, "meditation_categories")) {
                List<Object> items = new ArrayList<>();
                for (Map<String, Object> it : list(cat, "items")) {
                    items.add(sound(r, it));
                }
                out.add(obj("id", cat.get("id"), "name", cat.get("name"), "items", items));
            }
            return out;
        });
        StandInServer.Handler combos = r -> {
            List<String> ids = r.q("coll_ids") == null ? null : Arrays.asList(r.q("coll_ids").split(","));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : list(store.data, "meditation_combinations")) {
                if (ids == null || ids.contains(m.get("id"))) {
                    List<Object> items = new ArrayList<>();
                    for (Map<String, Object> it : list(m, "items")) {
                        Map<String, Object> snd = sound(r, soundItem(str(it, "id")));
                        snd.put("volume", it.get("volume"));
                        items.add(snd);
                    }
                    out.add(obj("id", m.get("id"), "title", m.get("title"), "premium", m.get("premium"),
                            "image", cover(r, str(m, "id")), "meditation_item_list", items));
                }
            }
            return out;
        };
        s.route("GET", "minisleep/audio_collections/all", combos);
        s.route("GET", "minisleep/audio_collections", combos);

        s.route("GET", "theme/list/v2", r -> obj("themes", new ArrayList<>()));
        s.route("POST", "theme/like", r -> {
            throw new Fail(404, "no theme " + r.q("theme_id"));
        });
        s.route("GET", "data/boxwallet/banner_bottom", r -> obj("title", null, "uri", null));
        s.route("GET", "data/tags/list/v2", r -> obj("category", list(store.data, "categories").stream().map(c -> c.get("name"))
                .collect(Collectors.toList()), "cms", strings(store.data, "topics")));

        // live finance
        s.route("GET", "finance/info", r -> {
            User u = r.needUser();
            synchronized (store) {
                return obj("coin_balance", store.coins.getOrDefault(u.uid, 0), "diamond_balance", 0);
            }
        });
        s.route("GET", "finance/coin/products", r -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : list(store.data, "coin_products")) {
                out.add(obj("internal_product_id", p.get("product_id"), "event_id", null, "product", p));
            }
            return obj("lists", out);
        });
        s.route("GET", "finance/diamond/products", r -> obj("lists", list(store.data, "diamond_products")));
        s.route("POST", "finance/coin/free", r -> {
            User u = r.needUser();
            synchronized (store) {
                store.coins.merge(u.uid, 1, Integer::sum);
            }
            return null;
        });
        s.route("POST", "finance/diamond/cashout", r -> {
            r.needUser();
            return new Code(1, "no diamonds to cash out", null);
        });
        s.route("GET", "finance/transactions", r -> {
            r.needUser();
            return obj("lists", new ArrayList<>());
        });
    }

    Map<String, Object> soundItem(String id) {
        for (Map<String, Object> cat : list(store.data, "meditation_categories")) {
            for (Map<String, Object> it : list(cat, "items")) {
                if (it.get("id").equals(id)) {
                    return it;
                }
            }
        }
        return obj("id", id, "name", id, "premium", false);
    }

    Map<String, Object> sound(Req r, Map<String, Object> it) {
        return obj("id", it.get("id"), "title", it.get("name"), "premium", it.get("premium"),
                "url", r.root() + "media/" + it.get("id") + ".wav", "icon", cover(r, str(it, "id")));
    }

    List<Object> radios(Req r, Predicate<Map<String, Object>> test) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> x : list(store.data, "radios")) {
            if (test.test(x)) {
                String id = str(x, "radio_id");
                out.add(obj("radio_id", id, "title", x.get("title"), "des", x.get("description"), "genres", x.get("genres"),
                        "country_code", x.get("country_code"), "city_name", x.get("city_name"), "logo_url", cover(r, id),
                        "urls", List.of(r.root() + "media/" + id + ".wav"), "score", plays(id)));
            }
        }
        return out;
    }

    List<User> followingOf(User u) {
        synchronized (store) {
            List<User> out = new ArrayList<>();
            for (int suid : store.following.getOrDefault(u.uid, new LinkedHashSet<>())) {
                User f = store.userBySuid(suid);
                if (f != null) {
                    out.add(f);
                }
            }
            return out;
        }
    }

    List<User> followersOf(User u) {
        synchronized (store) {
            List<User> out = new ArrayList<>();
            for (Map.Entry<String, Set<Integer>> e : store.following.entrySet()) {
                if (e.getValue().contains(u.suid) && store.users.containsKey(e.getKey())) {
                    out.add(store.users.get(e.getKey()));
                }
            }
            return out;
        }
    }

    static Map<String, Object> userList(List<User> users, int limit) {
        List<Object> out = new ArrayList<>();
        for (User u : page(users, 0, limit)) {
            out.add(obj("suid", u.suid, "name", u.name, "picture_url", u.picture, "is_followed", true, "op_time", 0));
        }
        return obj("list", out, "more", limit > 0 && users.size() > limit);
    }

    boolean follow(Req r, int suid, boolean on) throws Fail {
        User u = r.needUser();
        if (store.userBySuid(suid) == null) {
            throw new Fail(404, "no user " + suid);
        }
        synchronized (store) {
            Set<Integer> set = store.following.computeIfAbsent(u.uid, k -> new LinkedHashSet<>());
            return on ? set.add(suid) : set.remove(suid);
        }
    }
}
