/*
 * Animation listener for the media view that, when an animation ends, reveals the favorite count
 * view and asks the focus helper to focus the current episode.
 */
package app.welvilin.player.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.text.TextUtils;
import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;

public class MediaViewAnimatorListener extends AnimatorListenerAdapter {
    public final WelvilinNewPlayerMediaView mediaView;

    public MediaViewAnimatorListener(WelvilinNewPlayerMediaView mediaView) {
        this.mediaView = mediaView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The count view can be null, so it is checked before being made visible.
        if (this.mediaView.getFavoriteCountView() != null) {
            this.mediaView.getFavoriteCountView().setVisibility(View.VISIBLE);
        }

        // Focus is requested only when eid and cid are both non-empty; TextUtils.isEmpty treats
        // null as empty as well.
        if (!TextUtils.isEmpty(this.mediaView.episode.getEid()) && !TextUtils.isEmpty(this.mediaView.episode.getCid())) {
            this.mediaView.focusProvider.getFocusHelper().focusEpisode(this.mediaView.episode);
        }
    }
}
