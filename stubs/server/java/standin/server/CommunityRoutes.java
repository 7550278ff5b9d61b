package standin.server;

import java.util.Map;

/**
 * Part of the server stand-in (community): a content report as the app sends it
 * (DataManager.submitPostReport: type "post", target_id, reason_id) is checked against the posts
 * and the report reasons and kept in the Store, with the user who sent it; a report naming cid,
 * eid or cmt_id is answered by the AppRoutes route this one wraps.
 */
final class CommunityRoutes {
    private final StandInServer server;
    private final AppRoutes app;

    CommunityRoutes(StandInServer server) {
        this.server = server;
        this.app = new AppRoutes(server);
    }

    @SuppressWarnings("unchecked")
    void register() {
        StandInServer.Handler older = server.handler("POST", "operation/report/content/submit");
        server.route("POST", "operation/report/content/submit", r -> {
            Map<String, Object> body = r.json();
            if (body.get("target_id") == null) {
                return older.handle(r);
            }
            String target = String.valueOf(body.get("target_id"));
            if ("post".equals(body.get("type"))) {
                app.postData(target);
            }
            Object reason = body.get("reason_id");
            String reasonKey = reason instanceof Number ? String.valueOf(((Number) reason).intValue()) : String.valueOf(reason);
            if (!((Map<String, Object>) server.store.data.get("report_reasons")).containsKey(reasonKey)) {
                throw new StandInServer.Fail(400, "no report reason " + reason);
            }
            Store.User u = r.user();
            synchronized (server.store) {
                server.store.reports.add(AppRoutes.obj("type", body.get("type"), "target_id", target,
                        "reason_id", Integer.parseInt(reasonKey), "uid", u == null ? null : u.uid));
            }
            return AppRoutes.obj("processed", true);
        });
    }
}
