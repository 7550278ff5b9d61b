package standin.server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the server stand-in (discovery): the featured summary ends with the block of channels
 * recommended to the user, the one the app knows by its uri's id "101" (SummaryBundle.isRecommend)
 * and refreshes through data/recommend/v2. It holds the first row (three) of the channels
 * data/recommend/v2 recommends: those the user does not follow, most followed first.
 */
final class RecommendRoutes {
    static final int FIRST_ROW = 3;

    private final StandInServer server;
    private final AppRoutes app;

    RecommendRoutes(StandInServer server) {
        this.server = server;
        this.app = new AppRoutes(server);
    }

    @SuppressWarnings("unchecked")
    void register() {
        StandInServer.Handler summary = server.handler("GET", "data/summary/uri");
        server.route("GET", "data/summary/uri", r -> {
            List<Object> out = new ArrayList<>((List<Object>) summary.handle(r));
            Store.User u = r.user();
            Set<String> subscribed = new LinkedHashSet<>();
            if (u != null) {
                for (Map<String, Object> rec : server.store.records(u, "sub_ch")) {
                    subscribed.add(Store.str(rec, "cid"));
                }
            }
            List<String> uris = new ArrayList<>();
            for (Map<String, Object> c : AppRoutes.page(app.channelsWhere(c -> !subscribed.contains(c.get("cid"))), 0, FIRST_ROW)) {
                uris.add("/ch/" + c.get("cid"));
            }
            out.add(app.bundle(r, "block", "Recommended for you", "/recommend/101", uris));
            return out;
        });
    }
}
