/*
 * Filters Boolean screen-state values for the player activity. True values pass unchanged. A false
 * value passes only if the activity's player is not playing a video, so the filter holds back
 * "screen off" while video plays. The player is looked up through the activity each time, so the
 * latest current episode decides.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerActivity;

import app.playback.player.Episode2;
import io.reactivex.functions.Predicate;

public final class ActivityVideoFilter<T> implements Predicate {
    public final WelvilinNewPlayerActivity activity;

    public ActivityVideoFilter(WelvilinNewPlayerActivity activity) {
        this.activity = activity;
    }

    // passes when the screen is on, or when the current episode is not a video
    @Override
    public boolean test(Object object) {
        Boolean it2 = (Boolean) object;
        // Unboxing means a null element throws NullPointerException here.
        boolean it3 = it2;
        boolean result;
        if (!it3) {
            Episode2 current = WelvilinNewPlayerActivity.getPlayer(activity).getCurrentEpisode();
            boolean notVideo = true;
            Episode2 episode3 = current;
            boolean isVideo;
            // No current episode counts as not a video, so a false input still passes.
            if (episode3 != null) {
                Episode2 episode = episode3;
                isVideo = episode.isVideo();
            } else {
                isVideo = false;
            }

            if (isVideo) {
                notVideo = false;
            }

            result = notVideo;
        } else {
            result = it3;
        }

        return result;
    }
}
