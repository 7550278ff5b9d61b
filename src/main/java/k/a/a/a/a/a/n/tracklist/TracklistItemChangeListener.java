/*
 * Player listener that asks the tracklist adapter to redraw the row at the engine's current index
 * whenever the playback window changes. Both callback arguments are ignored.
 */
package k.a.a.a.a.a.n.tracklist;

import app.playback.player.PlayerListenerAdapter;

import fm.welvilin.audio.radio.podcast.ui.personal.tracklist.TracklistActivity;

public class TracklistItemChangeListener extends PlayerListenerAdapter {
    public final TracklistActivity activity;

    public TracklistItemChangeListener(TracklistActivity tracklistActivity) {
        this.activity = tracklistActivity;
    }

    @Override
    public void onWindowChanged(int i, int i2) {
        this.activity.adapter.notifyItemChanged(this.activity.tracklistPlayer.getEngine().getCurrentIndex());
    }
}
