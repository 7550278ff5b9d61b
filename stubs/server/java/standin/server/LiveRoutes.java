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
import static standin.server.Store.str;

/**
 * Part of the server stand-in: live hosting and a host's lists. The room setup and the schedule post
 * {"room": {...}}; a post without a room_id makes the user's room (or takes the one the user has).
 * Social relations of the types "admin" and "block" are kept per user, apart from follows.
 */
final class LiveRoutes {

    private final StandInServer server;
    private final Store store;
    /** relation type -> owner's suid -> the suids in that owner's list, in the order added. */
    private final Map<String, Map<Integer, Set<Integer>>> relations = new HashMap<>();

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
                for (String k : new String[]{"name", "brief", "notice", "tag", "language", "live_from", "live_to"}) {
                    if (fields.get(k) != null) {
                        room.put(k, fields.get(k));
                    }
                }
            }
            return Raw.json(live.room(r, room));
        });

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
