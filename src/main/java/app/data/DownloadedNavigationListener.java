/*
 * Stateless click listener, reachable only through INSTANCE, that ignores the clicked view and
 * opens the fixed /app/downloaded route through RouteLauncher.
 */
package app.data;

import android.view.View;

import app.deeplink.RouteLauncher;

public final class DownloadedNavigationListener implements View.OnClickListener {
    public static final DownloadedNavigationListener INSTANCE = new DownloadedNavigationListener();

    private DownloadedNavigationListener() {}

    @Override 
    public final void onClick(View view) {
        RouteLauncher.openRawPath("/app/downloaded");
    }
}
