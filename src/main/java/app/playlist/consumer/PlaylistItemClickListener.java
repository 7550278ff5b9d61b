/*
 * Click listener bound to one PlaylistModel that opens that playlist's route by name; the name is
 * read at click time.
 */
package app.playlist.consumer;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.player.PlaylistModel;

import app.deeplink.RouteLauncher;

public final class PlaylistItemClickListener implements View.OnClickListener {
    public final PlaylistModel playlist;
    
    public PlaylistItemClickListener(PlaylistModel playlist) {
        this.playlist = playlist;
    }
    
    @Override
    public final void onClick(View view) {
        RouteLauncher.openPlaylist(playlist.getName());
    }
}
