package standin.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Handler;
import standin.server.StandInServer.Raw;
import standin.server.Store.User;

import static standin.server.AppRoutes.obj;
import static standin.server.Store.num;
import static standin.server.Store.str;

/**
 * Part of the server stand-in: live hosting and a host's lists. The room setup and the schedule post
 * {"room": {...}}; a post without a room_id makes the user's room (or takes the one the user has).
 * Social relations of the types "admin" and "block" are kept per user, apart from follows; a user's
 * social data asked for in a host's room (suid) tells whether the user is on that host's lists.
 * Gifts: a gift costs its price times gift_count in coins and credits as many diamonds to the
 * room's owner; each is a fan's contribution in that room (the daily, weekly and total top fans),
 * and a coin transaction of the sender and a diamond transaction of the owner. A cash-out takes
 * its diamonds from the balance, when there are enough.
 */
final class LiveRoutes {

    private final StandInServer server;
    private final Store store;
    /** relation type -> owner's suid -> the suids in that owner's list, in the order added. */
    private final Map<String, Map<Integer, Set<Integer>>> relations = new HashMap<>();
    /** Each gift sent: room_id, suid (the sender), value (coins), time. */
    private final List<Map<String, Object>> gifts = new ArrayList<>();
    /** uid -> diamonds. */
    private final Map<String, Integer> diamonds = new HashMap<>();
    /** uid -> "coin" / "diamond" -> transactions {type, value, time, status}, oldest first. */
    private final Map<String, Map<String, List<Map<String, Object>>>> transactions = new HashMap<>();

    LiveRoutes(StandInServer server) {
        this.server = server;
        this.store = server.store;
    }

    @SuppressWarnings("unchecked")
    void register() {
        StandInServer s = server;
        OtherRoutes live = new OtherRoutes(s);
        s.route("POST", "api/live/room", r -> {
            User u = r.needUser();
            Map<String, Object> body = r.json();
            Map<String, Object> fields = body.get("room") instanceof Map ? (Map<String, Object>) body.get("room") : body;
            String id = str(fields, "room_id");
            Map<String, Object> room;
            synchronized (store) {
                if (id == null || id.isEmpty()) {
                    room = store.rooms.values().stream().filter(x -> u.uid.equals(x.get("uid"))).findFirst().orElse(null);
                    if (room == null) {
                        room = obj("id", store.newId("room"), "uid", u.uid, "name", u.name + "'s room", "language", "en", "status", 0);
                        store.rooms.put(str(room, "id"), room);
                    }
                } else {
                    room = store.rooms.get(id);
                }
                if (room == null) {
                    throw new Fail(404, "no room " + id);
                }
                if (!u.uid.equals(room.get("uid"))) {
                    throw new Fail(403, "not your room");
                }
                for (String k : new String[]{"name", "brief", "notice", "tag", "language", "live_from", "live_to", "call_switch", "private_type"}) {
                    if (fields.get(k) != null) {
                        room.put(k, fields.get(k));
                    }
                }
            }
            return Raw.json(live.room(r, room));
        });

        registerGifts();

        Handler get = s.handler("GET", "social/relation");
        Handler put = s.handler("PUT", "social/relation");
        Handler delete = s.handler("DELETE", "social/relation");
        s.route("GET", "social/relation", r -> {
            if (!hostList(r.q("relation_type"))) {
                return get.handle(r);
            }
            List<User> users = new ArrayList<>();
            synchronized (store) {
                for (int suid : relation(r)) {
                    User x = store.userBySuid(suid);
                    if (x != null) {
                        users.add(x);
                    }
                }
            }
            return AppRoutes.userList(users, r.qi("limit", 0));
        });
        s.route("PUT", "social/relation", r -> {
            if (!hostList(r.q("relation_type"))) {
                return put.handle(r);
            }
            User target = store.userBySuid(r.qi("target_suid", -1));
            if (target == null) {
                throw new Fail(404, "no user " + r.q("target_suid"));
            }
            synchronized (store) {
                return obj("processed", relation(r).add(target.suid));
            }
        });
        s.route("DELETE", "social/relation", r -> {
            if (!hostList(r.q("relation_type"))) {
                return delete.handle(r);
            }
            synchronized (store) {
                return obj("processed", relation(r).remove(r.qi("target_suid", -1)));
            }
        });
        Handler data = s.handler("GET", "social/relation/data");
        s.route("GET", "social/relation/data", r -> { // with a suid (a room's host): whether the target is on that host's admin and block lists
            Map<String, Object> answer = (Map<String, Object>) data.handle(r);
            if (r.q("suid") != null) {
                synchronized (store) {
                    answer.put("is_admin", listed("admin", r.qi("suid", -1), r.qi("target_suid", -1)));
                    answer.put("is_blocked", listed("block", r.qi("suid", -1), r.qi("target_suid", -1)));
                }
            }
            return answer;
        });
    }

    private boolean listed(String type, int owner, int target) {
        return relations.getOrDefault(type, new HashMap<>()).getOrDefault(owner, new LinkedHashSet<>()).contains(target);
    }

    private void registerGifts() {
        StandInServer s = server;
        Handler users = s.handler("GET", "api/live/room/users");
        Handler info = s.handler("GET", "finance/info");
        s.route("POST", "api/live/send-gift", r -> {
            User u = r.needUser();
            Map<String, Object> body = r.json();
            Map<String, Object> room;
            synchronized (store) {
                room = store.rooms.get(str(body, "room_id"));
            }
            if (room == null) {
                throw new Fail(404, "no room " + body.get("room_id"));
            }
            Map<String, Object> gift = Store.list(store.data, "gifts").stream().filter(g -> num(g, "gift_id") == num(body, "gift_id")).findFirst()
                    .orElseThrow(() -> new Fail(404, "no gift " + body.get("gift_id")));
            int cost = (int) (num(gift, "price") * Math.max(1, num(body, "gift_count")));
            long now = System.currentTimeMillis();
            synchronized (store) {
                int have = store.coins.getOrDefault(u.uid, 0);
                if (have < cost) {
                    throw new Fail(402, "not enough coins");
                }
                store.coins.put(u.uid, have - cost);
                diamonds.merge(str(room, "uid"), cost, Integer::sum);
                gifts.add(obj("room_id", room.get("id"), "suid", u.suid, "value", cost, "time", now));
                transaction(u.uid, "coin", 2, -cost, now);
                transaction(str(room, "uid"), "diamond", 2, cost, now);
            }
            return OtherRoutes.EMPTY;
        });
        s.route("GET", "api/live/room/users", r -> {
            long window = "daily".equals(r.q("list_type")) ? 86_400_000L : "weekly".equals(r.q("list_type")) ? 7 * 86_400_000L
                    : "total".equals(r.q("list_type")) ? Long.MAX_VALUE : -1;
            if (window < 0) {
                return users.handle(r);
            }
            long since = System.currentTimeMillis() - Math.min(window, System.currentTimeMillis());
            Map<Integer, Long> sums = new HashMap<>();
            synchronized (store) {
                String id = r.q("room_id");
                for (Map<String, Object> g : gifts) {
                    User owner = store.users.get(str(store.rooms.getOrDefault(str(g, "room_id"), new HashMap<>()), "uid"));
                    boolean ofRoom = String.valueOf(g.get("room_id")).equals(id) || owner != null && String.valueOf(owner.suid).equals(id);
                    if (ofRoom && num(g, "time") >= since) {
                        sums.merge((int) num(g, "suid"), num(g, "value"), Long::sum);
                    }
                }
            }
            List<Integer> ranked = new ArrayList<>(sums.keySet());
            ranked.sort((a, b) -> Long.compare(sums.get(b), sums.get(a)));
            List<Object> out = new ArrayList<>();
            for (int suid : AppRoutes.page(ranked, r.qi("skip", 0), r.qi("limit", 0))) {
                User x = store.userBySuid(suid);
                out.add(obj("suid", suid, "name", x == null ? null : x.name, "picture_url", x == null ? null : x.picture,
                        "contribution", sums.get(suid), "rank", ranked.indexOf(suid) + 1));
            }
            User me = r.user();
            Object self = me == null ? null : obj("suid", me.suid, "name", me.name, "picture_url", me.picture,
                    "contribution", sums.getOrDefault(me.suid, 0L), "rank", ranked.indexOf(me.suid) + 1);
            return Raw.json(obj("list", out, "self", self));
        });
        s.route("GET", "finance/info", r -> {
            Map<String, Object> balance = (Map<String, Object>) info.handle(r);
            synchronized (store) {
                balance.put("diamond_balance", diamonds.getOrDefault(r.needUser().uid, 0));
            }
            return balance;
        });
        s.route("POST", "finance/diamond/cashout", r -> {
            User u = r.needUser();
            int want = (int) num(r.json(), "diamonds");
            synchronized (store) {
                int have = diamonds.getOrDefault(u.uid, 0);
                if (want <= 0 || have < want) {
                    return new StandInServer.Code(1, "not enough diamonds to cash out", null);
                }
                diamonds.put(u.uid, have - want);
                transaction(u.uid, "diamond", 3, -want, System.currentTimeMillis());
            }
            return null;
        });
        s.route("GET", "finance/transactions", r -> {
            User u = r.needUser();
            long before = r.q("skip_ms") != null ? Long.parseLong(r.q("skip_ms")) : Long.MAX_VALUE;
            List<Object> out = new ArrayList<>();
            synchronized (store) {
                List<Map<String, Object>> all = transactions.getOrDefault(u.uid, new HashMap<>()).getOrDefault(r.q("currency_type"), new ArrayList<>());
                for (int i = all.size() - 1; i >= 0 && (r.qi("limit", 0) <= 0 || out.size() < r.qi("limit", 0)); i--) {
                    if (num(all.get(i), "time") < before) {
                        out.add(all.get(i));
                    }
                }
            }
            return obj("lists", out);
        });
    }

    private void transaction(String uid, String currency, int type, int value, long time) {
        transactions.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent(currency, k -> new ArrayList<>())
                .add(obj("type", type, "value", value, "time", time, "status", 0));
    }

    static boolean hostList(String type) {
        return "admin".equals(type) || "block".equals(type);
    }

    /** The list of the request's type owned by its suid, else by the signed-in user. */
    private Set<Integer> relation(StandInServer.Req r) throws Fail {
        int owner = r.q("suid") != null ? r.qi("suid", -1) : r.needUser().suid;
        return relations.computeIfAbsent(r.q("relation_type"), k -> new HashMap<>()).computeIfAbsent(owner, k -> new LinkedHashSet<>());
    }
}
