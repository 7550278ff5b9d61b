/*
 * Callback for the meditation play/pause control that calls playAll or pauseAll on the activity's
 * meditation manager and logs the action. Each method first checks isPlaying, so a play while
 * already playing, or a pause while already paused, does nothing and logs nothing.
 */
package app.meditation.ui;

import app.data.AnalyticsLogger;
import fm.welvilin.audio.radio.podcast.ui.meditation.MeditationPlayerActivity;
import fm.welvilin.audio.radio.podcast.ui.meditation.widget.MeditationPlayPauseView;

public final class PlayPauseListener implements MeditationPlayPauseView.Callback {
    public final MeditationPlayerActivity activity;

    public PlayPauseListener(MeditationPlayerActivity meditationPlayerActivity) {
        this.activity = meditationPlayerActivity;
    }

    @Override
    public void pause() {
        if (MeditationPlayerActivity.getMeditationManager(this.activity).isPlaying()) {
            this.activity.meditationManager.pauseAll();
            AnalyticsLogger analyticsLogger = this.activity.analyticsLogger;
            // Both paths count the use under "action_play" with trackDailyUsageLimit. They then
            // log the event with "stop" or "play" and "sl_p".
            analyticsLogger.trackDailyUsageLimit("action_play");
            analyticsLogger.analytics.logEvent("action_play", "stop", "sl_p");
        }
    }

    @Override
    public void play() {
        if (!MeditationPlayerActivity.getMeditationManager(this.activity).isPlaying()) {
            this.activity.meditationManager.playAll();
            AnalyticsLogger analyticsLogger = this.activity.analyticsLogger;
            analyticsLogger.trackDailyUsageLimit("action_play");
            analyticsLogger.analytics.logEvent("action_play", "play", "sl_p");
        }
    }
}
