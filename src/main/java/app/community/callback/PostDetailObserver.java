/*
 * Player listener for the post detail screen that calls PostDetailActivity.onResourceReady when
 * the episode switches, or when a window change arrives whose first value is 1 or 2.
 */
package app.community.callback;

import app.playback.player.Episode2;
import app.playback.player.PlayerListenerAdapter;

import fm.welvilin.audio.radio.podcast.ui.community.PostDetailActivity;

public final class PostDetailObserver extends PlayerListenerAdapter {
    public final PostDetailActivity activity;

    public PostDetailObserver(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override
    public void onWindowChanged(int i, int i2) {
        // Any other first value, and the second value in every case, are ignored.
        if (i == 2 || i == 1) {
            PostDetailActivity.onResourceReady(this.activity);
        }
    }

    @Override
    public void onEpisodeSwitched(Episode2 episode, Episode2 episode2) {
        PostDetailActivity.onResourceReady(this.activity);
    }
}
