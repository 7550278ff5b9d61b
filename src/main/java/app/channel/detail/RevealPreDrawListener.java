/*
 * Pre-draw listener that starts the activity's background reveal on the next frame. It unregisters
 * itself before calling startReveal, so the reveal starts only once, and it returns true so that
 * frame is drawn.
 */
package app.channel.detail;

import android.view.ViewTreeObserver;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;

public class RevealPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final ChannelDetailActivity activity;

    public RevealPreDrawListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        activity.revealBackgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
        activity.revealBackgroundView.startReveal();
        return true;
    }
}
