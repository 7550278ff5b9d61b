/*
 * Routes clicks on a view to the wrapped MeditationPlayPauseView's onPlayPauseClick and passes
 * along the clicked view, so the toggle logic stays in the view class.
 */
package app.meditation.ui2;

import android.view.View;

import fm.welvilin.audio.radio.podcast.ui.meditation.widget.MeditationPlayPauseView;

public final class PlayPauseClickListener implements View.OnClickListener {
    private final MeditationPlayPauseView playPauseView;

    public PlayPauseClickListener(MeditationPlayPauseView meditationPlayPauseView) {
        this.playPauseView = meditationPlayPauseView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.playPauseView.onPlayPauseClick(view);
    }
}
