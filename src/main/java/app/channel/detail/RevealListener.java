/*
 * Listener that forwards each reveal state change from RevealBackgroundView to the activity's
 * applyVibrantColor, passing the state value through unchanged.
 */
package app.channel.detail;

import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetailActivity;
import fm.welvilin.audio.radio.podcast.ui.views.RevealBackgroundView;

public final class RevealListener implements RevealBackgroundView.OnRevealChangeListener {
    private final ChannelDetailActivity activity;

    public RevealListener(ChannelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRevealChanged(int state) {
        activity.applyVibrantColor(state);
    }
}
