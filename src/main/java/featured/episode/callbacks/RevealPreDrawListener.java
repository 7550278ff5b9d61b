/*
 * One-shot pre-draw hook that starts the activity's reveal animation just before the first frame
 * after it is registered.
 */
package featured.episode.callbacks;

import android.view.ViewTreeObserver;

import fm.welvilin.audio.radio.podcast.ui.banner.list.FeaturedEpisodeListActivity;

public class RevealPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FeaturedEpisodeListActivity activity;

    public RevealPreDrawListener(FeaturedEpisodeListActivity eventHandler) {
        this.activity = eventHandler;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first keeps later pre-draw passes from restarting the reveal.
        this.activity.mRevealBackgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
        this.activity.mRevealBackgroundView.startReveal();
        // Returning true lets the current frame go ahead and draw.
        return true;
    }
}
