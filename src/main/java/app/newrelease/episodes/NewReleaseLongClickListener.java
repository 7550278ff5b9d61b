/*
 * Handles a long press on an episode row by starting multi-select action mode. This happens only
 * when no episode is selected yet, so a selection already in progress is left alone.
 */
package app.newrelease.episodes;

import android.view.View;

import androidx.appcompat.view.ActionMode;

import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseAdapter;
import fm.welvilin.audio.radio.podcast.ui.personal.release.NewReleaseChannelEpisodesActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NewReleaseLongClickListener implements View.OnLongClickListener {

    public final NewReleaseChannelEpisodesActivity activity;

    public NewReleaseLongClickListener(NewReleaseChannelEpisodesActivity newReleaseChannelEpisodesActivity) {
        this.activity = newReleaseChannelEpisodesActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (NewReleaseChannelEpisodesActivity.getAdapter(this.activity).getSelectedEpisodeSize() == 0) {
            // The ActionMode returned for the adapter's actionModeCallback is saved on the
            // activity and then handed to the adapter.
            this.activity.actionMode = this.activity.startSupportActionMode(((NewReleaseAdapter) this.activity.mEpisodeAdapter).actionModeCallback);
            EpisodeAdapter adapter = (NewReleaseAdapter) this.activity.mEpisodeAdapter;
            ActionMode actionMode = this.activity.actionMode;
            if (actionMode != null) {
                adapter.actionMode = actionMode;
            } else {
                // If startSupportActionMode returns null, this throws rather than leaving the
                // adapter without an action mode.
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // Returning true consumes the long press in every case, including when a selection already
        // exists.
        return true;
    }
}
