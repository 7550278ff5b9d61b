/*
 * Long-press listener that starts the playlist's selection action mode when nothing is selected
 * yet, and always consumes the long press.
 */
package app.playlist.consumer;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistActivity;
import fm.welvilin.audio.radio.podcast.ui.personal.playlist.PlaylistAdapter;

public final class PlaylistLongClickListener implements View.OnLongClickListener {
    public final PlaylistActivity activity;
    
    public PlaylistLongClickListener(PlaylistActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onLongClick(View view) {
        PlaylistActivity activity = this.activity;
        EpisodeAdapter adapter = PlaylistActivity.getAdapter(activity);
        // With episodes already selected the mode is not started again; the press is still
        // consumed.
        if (adapter.getSelectedEpisodeSize() == 0) {
            // The returned ActionMode is stored on the activity and then given to the adapter, so
            // both hold the same object.
            activity.actionMode = activity.startSupportActionMode(((PlaylistAdapter) activity.adapter).actionModeCallback);
            ((PlaylistAdapter) activity.adapter).actionMode = activity.actionMode;
        }
        // Returning true consumes the event, so Android fires no regular click for this press.
        return true;
    }
}
