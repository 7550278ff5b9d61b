package standin.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (channels and subscriptions): a shared channel list read back as the app
 * creates it. ChannelsShareActivity sends the chosen cids as one comma-separated text ("c1,c2"); the
 * list (data/cl/list) names the channels of that text, a page at a time.
 */
final class SubscriptionRoutes {
    private final StandInServer server;
    private final AppRoutes app;

    SubscriptionRoutes(StandInServer server) {
        this.server = server;
        this.app = new AppRoutes(server);
    }

    void register() {
        server.route("GET", "data/cl/list", r -> {
            Map<String, Object> cl;
            synchronized (server.store) {
                cl = server.store.shares.get(r.q("cl_id"));
            }
            if (cl == null) {
                throw new StandInServer.Fail(404, "no channel list " + r.q("cl_id"));
            }
            Object given = cl.get("cids");
            List<String> cids = given instanceof List ? Store.strings(cl, "cids")
                    : new ArrayList<>(Arrays.asList(String.valueOf(given).split(",")));
            List<Map<String, Object>> cs = app.channelsWhere(c -> cids.contains(c.get("cid")));
            return AppRoutes.obj("cl_id", r.q("cl_id"), "title", cl.get("title"), "description", cl.get("description"),
                    "language", "en", "country", server.store.data.get("country"), "skip", r.qi("skip", 0),
                    "channels", app.channels(r, AppRoutes.page(cs, r.qi("skip", 0), r.qi("limit", 0))));
        });
    }
}
