/*
 * Stateless click handler, shared through one instance, that opens the playlist route named
 * "_default" each time its view is tapped.
 */
package app.playlist.consumer;

import android.view.View;

import app.deeplink.RouteLauncher;

public final class DefaultPlaylistClickListener implements View.OnClickListener {
    public static final DefaultPlaylistClickListener INSTANCE = new DefaultPlaylistClickListener();
    
    @Override
    public final void onClick(View view) {
        RouteLauncher.openPlaylist("_default");
    }
}
