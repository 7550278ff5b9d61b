package standin.server;

import standin.server.StandInServer.Code;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Raw;
import standin.server.StandInServer.Req;
import standin.server.Store.User;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import static standin.server.AppRoutes.obj;
import static standin.server.AppRoutes.page;
import static standin.server.AppRoutes.userInfo;
import static standin.server.Store.list;
import static standin.server.Store.num;
import static standin.server.Store.str;
import static standin.server.Store.strings;

/**
 * Part of the server stand-in: sync, uploads (UploadApi, UtilsUploadApi), wallet, live rooms,
 * purchase restore, the IP, location and DNS-over-HTTPS lookups, and the media files.
 */
final class OtherRoutes {

    private final StandInServer server;
    private final Store store;
    private final Map<String, ByteArrayOutputStream> sessions = new HashMap<>();
    private final Map<String, Long> sessionSizes = new HashMap<>();
    private final Map<String, String> sessionExt = new HashMap<>();

    OtherRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    static final Raw EMPTY = new Raw(new byte[0], "application/json", 200);

    void register() {
        StandInServer s = server;

        // sync: each user's records per table, as pushed
        s.route("GET", "my/tables", r -> {
            User u = r.needUser();
            List<Object> tables = new ArrayList<>();
            for (String t : store.tables(u)) {
                tables.add(syncInfo(u, t));
            }
            return obj("tables", tables, "transfer", u.transferFrom == null ? null : 0);
        });
        s.route("GET", "my/table/records", r -> {
            User u = r.needUser();
            Map<String, Object> dict = new LinkedHashMap<>();
            for (String t : r.q("tables") == null ? new String[0] : r.q("tables").split(",")) {
                List<Map<String, Object>> recs = store.records(u, t);
                if (!recs.isEmpty()) {
                    dict.put(t, recs);
                }
            }
            return obj("dict", dict);
        });
        s.route("POST", "my/records", r -> {
            User u = r.needUser();
            List<Map<String, Object>> pushed = list(r.json(), "record_list");
            List<Object> results = new ArrayList<>();
            Set<String> tables = new LinkedHashSet<>();
            for (Map<String, Object> rec : pushed) {
                if (str(rec, "table") == null) {
                    results.add(obj("code", 1, "msg", "no table", "record", rec, "extra", null));
                    continue;
                }
                Map<String, Object> kept = store.putRecord(u, rec);
                tables.add(str(rec, "table"));
                results.add(obj("code", kept == rec ? 0 : 1, "msg", kept == rec ? "ok" : "a newer record is kept",
                        "record", kept, "extra", null));
            }
            List<Object> infos = new ArrayList<>();
            for (String t : tables) {
                infos.add(syncInfo(u, t));
            }
            return obj("table_list", infos, "record_list", results);
        });
        s.route("POST", "my/data/transfer", r -> {
            User u = r.needUser();
            boolean moved = false;
            synchronized (store) {
                User from = u.transferFrom == null ? null : store.users.get(u.transferFrom);
                if (from != null) {
                    for (String t : store.tables(from)) {
                        for (Map<String, Object> rec : store.records(from, t)) {
                            store.putRecord(u, rec);
                            moved = true;
                        }
                    }
                }
                u.transferFrom = null;
            }
            return obj("flag", moved);
        });

        // uploads
        s.route("POST", "file/upload", r -> {
            r.needUser();
            Map<String, Object> last = null;
            for (Map.Entry<String, byte[]> part : multipart(r).entrySet()) {
                last = uploaded(r, part.getKey(), part.getValue());
            }
            if (last == null) {
                throw new Fail(400, "no file in the request");
            }
            return last;
        });
        s.route("POST", "url/gen", r -> {
            String url = (String) r.json().get("url");
            if (url == null) {
                throw new Fail(400, "url is missing");
            }
            String id = store.newId("s");
            synchronized (store) {
                store.shares.put(id, obj("url", url));
            }
            return r.root() + "s/" + id;
        });
        s.route("GET", "file_upload/multiple_uploads_prepare", r -> {
            r.needUser();
            String id = UUID.randomUUID().toString();
            synchronized (sessions) {
                sessions.put(id, new ByteArrayOutputStream());
            }
            return obj("session_id", id);
        });
        s.route("POST", "file_upload/multiple_uploads_to_s3", r -> {
            String id = r.header("Session-ID");
            String range = r.header("X-Content-Range");
            synchronized (sessions) {
                ByteArrayOutputStream out = sessions.get(id);
                if (out == null) {
                    throw new Fail(404, "no upload session " + id);
                }
                // "bytes 0-99/1000": the chunk must start where the last one ended
                if (range != null && range.contains("-") && range.contains("/")) {
                    long start = Long.parseLong(range.replaceAll("[^0-9-/]", "").split("-")[0]);
                    if (start != out.size()) {
                        throw new Fail(400, "chunk starts at " + start + ", expected " + out.size());
                    }
                    sessionSizes.put(id, Long.parseLong(range.substring(range.indexOf('/') + 1).trim()));
                }
                out.write(r.body);
                sessionExt.put(id, r.q("file_ext") == null ? "bin" : r.q("file_ext"));
            }
            return EMPTY;
        });
        s.route("GET", "file_upload/multiple_uploads_query", r -> {
            String id = r.q("session_id");
            byte[] bytes;
            synchronized (sessions) {
                ByteArrayOutputStream out = sessions.get(id);
                if (out == null) {
                    throw new Fail(404, "no upload session " + id);
                }
                Long total = sessionSizes.get(id);
                if (total != null && out.size() < total) {
                    return obj("uploaded", false, "object_key", null, "object_url", null);
                }
                bytes = out.toByteArray();
            }
            return uploaded(r, id + "." + sessionExt.get(id), bytes);
        });

        // wallet: an empty wallet per user (WalletRoutes, registered later, answers balances, histories, fees and transfers from its ledger)
        s.route("GET", "auth/email/activate/check", r -> obj("need_activate", false, "email", null, "uid", r.needUser().uid));
        s.route("POST", "auth/email/activate/do", r -> new Code(1, "no email on this account", null));
        s.route("GET", "auth/token/box/refresh", r -> obj("box_access_token", "box-" + r.needUser().token));
        s.route("GET", "boxwallet/info", r -> obj("uid", r.needUser().uid, "balance", 0));
        s.route("GET", "boxwallet/v2/balance", r -> {
            r.needUser();
            return obj("list", List.of(obj("token_symbol", "BOX", "balance", "0")));
        });
        s.route("GET", "boxwallet/v2/address", r -> obj("address", "wallet-" + r.needUser().uid));
        s.route("POST", "boxwallet/v2/transfer/fee/default", r -> {
            r.needUser();
            return obj("token_symbol", r.q("token_symbol"), "fee", "0.01");
        });
        s.route("POST", "boxwallet/v2/transfer/fee/estimate", r -> {
            r.needUser();
            double amount = Double.parseDouble(r.q("token_amount") == null ? "0" : r.q("token_amount"));
            return obj("token_symbol", r.q("token_symbol"), "fee", String.valueOf(Math.max(0.01, amount / 100)));
        });
        s.route("POST", "boxwallet/v2/transfer", r -> {
            r.needUser();
            return new Code(1, "insufficient balance", null);
        });
        s.route("GET", "boxwallet/v2/task", r -> obj("my_referral_code", "R" + r.needUser().suid,
                "invite_task", obj("done", false), "input_code_task", obj("done", false), "telegram_task", obj("done", false)));
        s.route("POST", "boxwallet/referral_code/input", this::referral);
        s.route("POST", "boxwallet/v2/referral_code", this::referral);
        s.route("GET", "boxwallet/v2/transaction", r -> {
            r.needUser();
            return obj("list", new ArrayList<>(), "page", r.qi("page", 1), "count", 0);
        });

        // purchase restore: no store receipt is verified here, so nothing is restored
        s.route("POST", "purchase/android/restore", r -> {
            r.needUser();
            return new Code(402, "purchase not verified", null);
        });

        registerLive();

        // lookups: where the app is (ip-api form) and DNS over HTTPS (every name is this server)
        StandInServer.Handler where = r -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> loc = (Map<String, Object>) store.data.get("location");
            return Raw.json(obj("status", "success", "country", loc.get("country"), "countryCode", loc.get("country_code"),
                    "region", loc.get("region"), "regionName", loc.get("region_name"), "city", loc.get("city"),
                    "lat", loc.get("lat"), "lon", loc.get("lon"), "timezone", loc.get("timezone"),
                    "query", r.ex.getRemoteAddress().getAddress().getHostAddress()));
        };
        s.route("GET", "json", where);
        // A real DNS-over-HTTPS JSON resolver answers with the record type asked for in its "type"
        // parameter. This stub ignores that parameter: every request with a name gets one type 1
        // (A) answer, with a TTL of 300, holding the local address the request came in on. The
        // name gets a trailing dot, so "x.test" comes back as "x.test.".
        s.route("GET", "resolve", r -> {
            String name = r.q("name");
            if (name == null) {
                return Raw.json(obj("Status", 1, "Answer", null));
            }
            return Raw.json(obj("Status", 0, "Answer", List.of(obj("name", name.endsWith(".") ? name : name + ".",
                    "type", 1, "TTL", 300, "data", r.ex.getLocalAddress().getAddress().getHostAddress()))));
        });

        s.route("GET", "media/", this::media);
    }

    Map<String, Object> syncInfo(User u, String table) {
        Long at;
        synchronized (store) {
            at = store.tableTimes.get(u.uid + "/" + table);
        }
        return obj("table_name", table, "update_at", at == null ? 0 : at, "record_count", store.records(u, table).size());
    }

    Object referral(Req r) throws Fail {
        User u = r.needUser();
        String code = r.q("referral_code");
        User from = code == null || !code.startsWith("R") ? null : store.userBySuid(Integer.parseInt("0" + code.substring(1).replaceAll("\\D", "")));
        if (from == null || from == u) {
            return new Code(1, "invalid referral code", null);
        }
        return obj("processed", true);
    }

    Map<String, Object> uploaded(Req r, String name, byte[] bytes) {
        String key = store.newId("up") + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        synchronized (store) {
            store.uploads.put(key, bytes);
        }
        return obj("name", name, "object_key", key, "object_url", r.root() + "media/upload/" + key, "uploaded", true);
    }

    /** The file parts of a multipart/form-data body, by file name (or part name). */
    static Map<String, byte[]> multipart(Req r) throws Fail {
        String type = r.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new Fail(400, "not a multipart body");
        }
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "").trim()).getBytes(StandardCharsets.ISO_8859_1);
        String body = new String(r.body, StandardCharsets.ISO_8859_1);
        String sep = new String(boundary, StandardCharsets.ISO_8859_1);
        Map<String, byte[]> files = new LinkedHashMap<>();
        for (String part : body.split(java.util.regex.Pattern.quote(sep))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.contains("filename=")) {
                continue;
            }
            String headers = part.substring(0, head);
            int fn = headers.indexOf("filename=\"") + 10;
            String name = headers.substring(fn, headers.indexOf('"', fn));
            String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
        }
        return files;
    }

    /** media/<id>.wav, media/<id>.png and media/upload/<key>. A paid channel's episode (media/media.example/premium/episode/<id>.wav) needs its buyer. */
    Object media(Req r) throws Exception {
        String name = r.path.substring("media/".length());
        if (name.startsWith("upload/")) {
            byte[] bytes;
            synchronized (store) {
                bytes = store.uploads.get(name.substring(7));
            }
            if (bytes == null) {
                throw new Fail(404, "no upload " + name);
            }
            return new Raw(bytes, "application/octet-stream", 200);
        }
        if (name.endsWith(".png")) {
            return new Raw(Media.png(name), "image/png", 200);
        }
        name = name.substring(name.lastIndexOf('/') + 1); // a paid episode's under media.example/premium/episode/
        String id = name.endsWith(".wav") ? name.substring(0, name.length() - 4) : name;
        Map<String, Object> e = store.episodes.get(id);
        long seconds;
        if (e != null) {
            String product = str(store.channels.get(str(e, "cid")), "product_id");
            if (product != null) {
                User u = r.needUser();
                if (!store.bought(u).contains(product)) {
                    throw new Fail(403, "not bought: " + product);
                }
            }
            seconds = num(e, "duration");
        } else if (known(id)) {
            seconds = 5;
        } else {
            throw new Fail(404, "no media " + id);
        }
        return new Raw(Media.wav(id, seconds), "audio/wav", 200);
    }

    boolean known(String id) {
        for (Map<String, Object> x : list(store.data, "radios")) {
            if (id.equals(x.get("radio_id"))) {
                return true;
            }
        }
        for (Map<String, Object> cat : list(store.data, "meditation_categories")) {
            for (Map<String, Object> it : list(cat, "items")) {
                if (id.equals(it.get("id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ live (answers without the Result envelope)

    Map<String, Object> roomData(String id) throws Fail {
        synchronized (store) {
            Map<String, Object> room = id == null ? null : store.rooms.get(id);
            if (room == null) {
                throw new Fail(404, "no room " + id);
            }
            return room;
        }
    }

    Map<String, Object> room(Req r, Map<String, Object> room) {
        User owner = store.users.get(str(room, "uid"));
        String id = str(room, "id");
        int online;
        synchronized (store) {
            online = store.roomUsers.getOrDefault(id, new LinkedHashSet<>()).size();
        }
        return obj("room_id", id, "live_id", room.get("live_id"), "name", room.get("name"), "brief", room.get("brief"),
                "notice", room.get("notice"), "cover_url", r.root() + "media/" + id + ".png", "tag", room.get("tag"),
                "language", room.get("language"), "status", num(room, "status"), "type", 0, "live_from", num(room, "live_from"),
                "begin", num(room, "live_from"), "online_count", online, "notify_fans", false, "explicit", false,
                "private_type", num(room, "private_type"), "password", null, "call_switch", Boolean.TRUE.equals(room.get("call_switch")), "hide_status", 0, "radio_url", null,
                "user", owner == null ? null : userInfo(owner));
    }

    Map<String, Object> rooms(Req r, List<Map<String, Object>> rooms, int skip, int limit) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> room : page(rooms, skip, limit)) {
            out.add(obj("room", room(r, room)));
        }
        return obj("list", out, "count", rooms.size());
    }

    Map<String, Object> users(Req r, String roomId, int skip, int limit) throws Fail {
        roomData(roomId);
        List<Object> out = new ArrayList<>();
        List<Integer> suids;
        synchronized (store) {
            suids = new ArrayList<>(store.roomUsers.getOrDefault(roomId, new LinkedHashSet<>()));
        }
        for (int suid : page(suids, skip, limit)) {
            User u = store.userBySuid(suid);
            if (u != null) {
                out.add(liveUser(u, out.size() + 1));
            }
        }
        User me = r.user();
        return obj("list", out, "self", me == null ? null : liveUser(me, suids.indexOf(me.suid) + 1));
    }

    Map<String, Object> liveUser(User u, int rank) {
        return obj("suid", u.suid, "name", u.name, "picture_url", u.picture, "contribution", 0, "rank", rank);
    }

    @SuppressWarnings("unchecked")
    private void registerLive() {
        StandInServer s = server;
        s.route("POST", "api/live/room/start", r -> {
            User u = r.needUser();
            Map<String, Object> room;
            synchronized (store) {
                room = store.rooms.values().stream().filter(x -> u.uid.equals(x.get("uid"))).findFirst().orElse(null);
                if (room == null) {
                    room = obj("id", store.newId("room"), "uid", u.uid, "name", u.name + "'s room", "language", "en");
                    store.rooms.put(str(room, "id"), room);
                }
                room.put("status", 1);
                room.put("live_from", System.currentTimeMillis());
                room.put("live_id", store.newId("live"));
            }
            return Raw.json(obj("room_id", room.get("id"), "live_id", room.get("live_id")));
        });
        s.route("POST", "api/live/room/stop", r -> {
            User u = r.needUser();
            synchronized (store) {
                store.rooms.values().stream().filter(x -> u.uid.equals(x.get("uid"))).forEach(x -> x.put("status", 0));
            }
            return EMPTY;
        });
        s.route("POST", "api/live/room/thumb-up", r -> {
            Map<String, Object> room = roomData(str(r.json(), "room_id"));
            synchronized (store) {
                room.put("likes", num(room, "likes") + 1);
            }
            return EMPTY;
        });
        s.route("POST", "api/live/room/enter", r -> {
            User u = r.needUser();
            Map<String, Object> room = roomData(str(r.json(), "room_id"));
            synchronized (store) {
                store.roomUsers.computeIfAbsent(str(room, "id"), k -> new LinkedHashSet<>()).add(u.suid);
            }
            return Raw.json(obj("room", room(r, room)));
        });
        s.route("POST", "api/live/room/keep-alive", r -> {
            roomData(str(r.json(), "room_id"));
            return EMPTY;
        });
        s.route("POST", "api/live/room/leave", r -> {
            User u = r.needUser();
            Map<String, Object> room = roomData(str(r.json(), "room_id"));
            synchronized (store) {
                store.roomUsers.getOrDefault(str(room, "id"), new LinkedHashSet<>()).remove(u.suid);
            }
            return EMPTY;
        });
        s.route("POST", "api/live/room", r -> {
            User u = r.needUser();
            Map<String, Object> body = r.json();
            Map<String, Object> room = roomData(str(body, "room_id") != null ? str(body, "room_id") : str(body, "id"));
            if (!u.uid.equals(room.get("uid"))) {
                throw new Fail(403, "not your room");
            }
            synchronized (store) {
                for (String k : new String[]{"name", "brief", "notice", "tag", "language"}) {
                    if (body.get(k) != null) {
                        room.put(k, body.get(k));
                    }
                }
            }
            return Raw.json(room(r, room));
        });
        s.route("POST", "api/live/room/kick", r -> {
            User u = r.needUser();
            Map<String, Object> body = r.json();
            Map<String, Object> room = roomData(str(body, "room_id"));
            if (!u.uid.equals(room.get("uid"))) {
                throw new Fail(403, "not your room");
            }
            synchronized (store) {
                store.roomUsers.getOrDefault(str(room, "id"), new LinkedHashSet<>()).remove(((Number) body.get("suid")).intValue());
            }
            return EMPTY;
        });
        s.route("GET", "api/live/gifts", r -> {
            List<Object> gifts = new ArrayList<>();
            for (Map<String, Object> g : list(store.data, "gifts")) {
                gifts.add(obj("gift_id", g.get("gift_id"), "name", g.get("name"), "price", g.get("price"), "currency", "coin",
                        "icon_url", r.root() + "media/gift" + g.get("gift_id") + ".png", "res_url", null, "combo", false,
                        "display", "", "description", g.get("name")));
            }
            return Raw.json(obj("list", gifts));
        });
        s.route("POST", "api/live/send-gift", r -> {
            User u = r.needUser();
            Map<String, Object> body = r.json();
            roomData(str(body, "room_id"));
            Map<String, Object> gift = list(store.data, "gifts").stream().filter(g -> num(g, "gift_id") == num(body, "gift_id")).findFirst()
                    .orElseThrow(() -> new Fail(404, "no gift " + body.get("gift_id")));
            synchronized (store) {
                int have = store.coins.getOrDefault(u.uid, 0);
                if (have < num(gift, "price")) {
                    throw new Fail(402, "not enough coins");
                }
                store.coins.put(u.uid, have - (int) num(gift, "price"));
            }
            return EMPTY;
        });
        s.route("GET", "api/live/rooms", r -> {
            String tag = r.q("tag");
            String language = r.q("language");
            List<Map<String, Object>> rooms;
            synchronized (store) {
                rooms = new ArrayList<>(store.rooms.values());
            }
            rooms.removeIf(x -> num(x, "status") != 1 || (tag != null && !tag.equals(x.get("tag")))
                    || (language != null && !language.equals(x.get("language"))));
            return Raw.json(rooms(r, rooms, r.qi("skip", 0), r.qi("limit", 0)));
        });
        s.route("GET", "api/live/user/following-rooms", r -> {
            User u = r.needUser();
            Set<Integer> follows;
            List<Map<String, Object>> rooms;
            synchronized (store) {
                follows = new LinkedHashSet<>(store.following.getOrDefault(u.uid, new LinkedHashSet<>()));
                rooms = new ArrayList<>(store.rooms.values());
            }
            rooms.removeIf(x -> store.users.get(str(x, "uid")) == null || !follows.contains(store.users.get(str(x, "uid")).suid));
            return Raw.json(rooms(r, rooms, r.qi("skip", 0), r.qi("limit", 0)));
        });
        s.route("GET", "api/live/room/users", r -> Raw.json(users(r, r.q("room_id"), r.qi("skip", 0), r.qi("limit", 0))));
        s.route("GET", "api/live/live-users", r -> Raw.json(users(r, r.q("room_id"), r.qi("skip", 0), r.qi("limit", 0))));
        s.route("GET", "api/live/room", r -> {
            Map<String, Object> room = null;
            synchronized (store) {
                for (Map<String, Object> x : store.rooms.values()) {
                    User owner = store.users.get(str(x, "uid"));
                    if (r.q("room_id") != null ? r.q("room_id").equals(x.get("id"))
                            : r.q("suid") != null ? owner != null && owner.suid == r.qi("suid", -1)
                            : r.user() != null && r.user().uid.equals(x.get("uid"))) {
                        room = x;
                    }
                }
            }
            if (room == null) {
                throw new Fail(404, "no room");
            }
            return Raw.json(room(r, room));
        });
        s.route("GET", "api/live/room/user-stats", r -> {
            roomData(r.q("room_id"));
            return Raw.json(obj("contribution", 0));
        });
        s.route("GET", "api/live/report/reasons", r -> {
            List<Object> reasons = new ArrayList<>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) store.data.get("report_reasons")).entrySet()) {
                reasons.add(obj("reason_id", Integer.parseInt(e.getKey()), "reason_text", e.getValue()));
            }
            return Raw.json(obj("reason_dict", obj("user", reasons, "room", reasons)));
        });
        s.route("POST", "api/live/reports", r -> {
            r.needUser();
            return EMPTY;
        });
        s.route("GET", "api/live/live-stats", r -> {
            Map<String, Object> room = roomData(r.q("room_id"));
            long since = num(room, "live_from");
            return Raw.json(obj("listener_count", room(r, room).get("online_count"), "like_count", num(room, "likes"),
                    "diamond_count", 0, "time_length", since == 0 ? 0 : (System.currentTimeMillis() - since) / 1000));
        });
        s.route("GET", "api/live/live-stats/summary", r -> {
            Map<String, Object> room = roomData(r.q("room_id"));
            return Raw.json(obj("count", room(r, room).get("online_count"), "like_count", num(room, "likes"), "diamond_count", 0));
        });
        s.route("GET", "api/live/tokens", r -> {
            r.needUser();
            if (r.q("room_id") != null) {
                roomData(r.q("room_id"));
            }
            return Raw.json(obj("room_token", UUID.randomUUID().toString(), "rc_token", UUID.randomUUID().toString()));
        });
        s.route("POST", "api/live/room/call-in", r -> {
            roomData(str(r.json(), "room_id"));
            return EMPTY;
        });
        s.route("POST", "api/live/room/call-out", r -> {
            roomData(str(r.json(), "room_id"));
            return EMPTY;
        });
        s.route("GET", "api/live/available-languages", r -> strings(store.data, "live_languages"));
        s.route("GET", "api/live/available-tags", r -> strings(store.data, "live_tags"));
    }
}
