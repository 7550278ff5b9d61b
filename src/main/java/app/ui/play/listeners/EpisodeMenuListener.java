/*
 * Handles the episode detail popup menu for one fixed episode: the share item starts
 * ShareHelper.shareEpisode with the string "play" and null, and every other item is left
 * unhandled.
 */
package app.ui.play.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import app.share.ShareHelper;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.play.EpisodeDetailActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

/** The episode detail's share menu (menu af): shares the episode's link. */
public final class EpisodeMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final EpisodeDetailActivity activity;
    private final Episode episode;

    public EpisodeMenuListener(EpisodeDetailActivity activity, Episode episode) {
        this.activity = activity;
        this.episode = episode;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.episode_detail_share) {
            // remoteConfig is read from the activity at click time, not at construction.
            ShareHelper.shareEpisode(activity, activity.remoteConfig, episode, "play", null);
            return true;
        }
        // Returning false reports the click as not consumed.
        return false;
    }
}
