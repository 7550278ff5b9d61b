package standin.server;

import java.util.List;
import java.util.Map;

/**
 * Part of the server stand-in (library / settings): the routes those screens need that the others
 * answer otherwise. The OPML parse reads the text under "opml_text", the key the app sends
 * (OpmlSelectChannelActivity); the feed urls in it name the channels (".../<cid>.rss"). The top
 * channels of category "0", the id onboarding (WelcomeActivity) asks for, are those of all categories.
 * A profile edit (PersonalEditActivity, through LiveDataManager) sends its fields under "profile_data";
 * its "photos" become the profile's covers, which account/profile answers under "photos", and its
 * "hide_location" is kept and answered as well.
 */
final class LibraryRoutes {
    private final StandInServer server;
    private final AppRoutes app;

    LibraryRoutes(StandInServer server) {
        this.server = server;
        this.app = new AppRoutes(server);
    }

    @SuppressWarnings("unchecked")
    void register() {
        server.route("POST", "account/profile/v2", r -> {
            Store.User u = r.needUser();
            Map<String, Object> body = r.json();
            Map<String, Object> fields = body.get("profile_data") instanceof Map ? (Map<String, Object>) body.get("profile_data") : body;
            synchronized (server.store) {
                if (fields.get("user_name") != null) {
                    u.name = (String) fields.get("user_name");
                }
                if (fields.get("description") != null) {
                    u.description = (String) fields.get("description");
                }
                if (fields.get("picture_url") != null) {
                    u.picture = (String) fields.get("picture_url");
                }
                if (fields.get("hide_location") instanceof Boolean) {
                    u.hideLocation = (Boolean) fields.get("hide_location");
                }
                if (fields.get("photos") instanceof List) {
                    u.photos = new java.util.ArrayList<>((List<String>) fields.get("photos"));
                }
            }
            return app.account(u, false);
        });
        server.route("GET", "data/top_channels/v2", r -> {
            // "0" (the welcome's) and "all" (a Discover row's page, /category/all) are every category's chart
            String id = "0".equals(r.q("category_id")) || "all".equals(r.q("category_id")) ? null : r.q("category_id");
            Map<String, Object> cat = app.category(id);
            if (id != null && cat == null) {
                throw new StandInServer.Fail(404, "no category " + id);
            }
            List<Map<String, Object>> cs = app.channelsWhere(c -> id == null || Store.strings(c, "categories").contains(id));
            return AppRoutes.obj("category", cat == null ? null : app.categoryOut(r, cat), "channel_count", cs.size(),
                    "channel_list", app.channels(r, AppRoutes.page(cs, r.qi("skip", 0), r.qi("limit", 0))),
                    "has_more", r.qi("limit", 0) > 0 && r.qi("skip", 0) + r.qi("limit", 0) < cs.size());
        });
        server.route("POST", "account/tools/opml/parse", r -> {
            Object text = r.json().get("opml_text");
            String opml = String.valueOf(text != null ? text : r.json().get("opml"));
            return app.channels(r, app.channelsWhere(c -> opml.contains("/" + c.get("cid") + ".rss")));
        });
    }
}
