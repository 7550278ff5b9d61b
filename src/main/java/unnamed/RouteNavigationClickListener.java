/*
 * Click listener whose shared instances each open one fixed in-app route through RouteLauncher.
 * The clicked view is ignored, so any instance can be attached to any number of views.
 */
package unnamed;

import android.view.View;

import app.deeplink.RouteLauncher;

public final class RouteNavigationClickListener implements View.OnClickListener {
    public static final RouteNavigationClickListener HISTORY = new RouteNavigationClickListener(0);
    public static final RouteNavigationClickListener DOWNLOADED = new RouteNavigationClickListener(1);
    /**
     * Opens the same route as DOWNLOADED; the two instances differ only in their kind value.
     */
    public static final RouteNavigationClickListener DOWNLOADED_ALT = new RouteNavigationClickListener(2);
    public static final RouteNavigationClickListener ALL_PLAYLISTS = new RouteNavigationClickListener(3);
    public static final RouteNavigationClickListener EPISODE_RELEASE = new RouteNavigationClickListener(4);
    public static final RouteNavigationClickListener FAVORITE = new RouteNavigationClickListener(5);
    // Selects the route opened on click.
    public final int kind;

    public RouteNavigationClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        // The kind alone picks the path: 0 history, 1 and 2 downloaded, 3 all playlists, 4 episode
        // release and 5 favorite. Any other kind throws NullPointerException.
        switch (this.kind) {
            case 0:
                RouteLauncher.openRoute("/app/history");
                return;
            case 1:
                RouteLauncher.openRoute("/app/downloaded");
                return;
            case 2:
                RouteLauncher.openRoute("/app/downloaded");
                return;
            case 3:
                RouteLauncher.openRoute("/app/allplaylist");
                return;
            case 4:
                RouteLauncher.openRoute("/app/episode/release");
                return;
            case 5:
                RouteLauncher.openRoute("/app/favorite");
                return;
            default:
                throw null;
        }
    }
}
