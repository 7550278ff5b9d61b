/*
 * Click listener for the episode history screen that passes any click to the activity's back
 * handling, so the clicked view acts as a back button.
 */
package app.community.create.listeners;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.community.create.PostEpisodeHisActivity;

public final class EpisodeHisBackListener implements View.OnClickListener {
    public final PostEpisodeHisActivity activity;

    public EpisodeHisBackListener(PostEpisodeHisActivity postEpisodeHisActivity) {
        this.activity = postEpisodeHisActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
