/*
 * Listener for a RevealBackgroundView, bound to a FeaturedEpisodeListActivity. Each state change
 * passes its integer state to the activity's onScrimStateChanged without interpreting it.
 */
package featured.episode.callbacks;

import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;
import fm.welvilin.audio.radio.podcast.ui.views.RevealBackgroundView;

public final class RevealAnimationListener implements RevealBackgroundView.OnStateChangeListener {
    private final FeaturedEpisodeListActivity activity;

    public RevealAnimationListener(FeaturedEpisodeListActivity featuredEpisodeListActivity) {
        this.activity = featuredEpisodeListActivity;
    }

    @Override
    public final void onStateChange(int i) {
        this.activity.onScrimStateChanged(i);
    }
}
