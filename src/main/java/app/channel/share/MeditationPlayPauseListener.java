package app.channel.share;

import fm.welvilin.audio.radio.podcast.ui.play.PlayPauseView;
import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragmentNew;
import fm.welvilin.meditation.manager.MeditationManager;

import app.data.AnalyticsLogger;

import app.deeplink.RouteLauncher;

import kotlin.jvm.internal.Intrinsics;

public final class MeditationPlayPauseListener implements PlayPauseView.OnPlayPauseListener {
    public final MainSubscribedFragmentNew fragment;

    public MeditationPlayPauseListener(MainSubscribedFragmentNew mainSubscribedFragmentNew) {
        fragment = mainSubscribedFragmentNew;
    }

    /**
     * pause stops all meditation playback through the fragment's manager and reports a stop event;
     * play opens the player and reports a play event.
     */
    @Override
    public void pause() {
        // The manager is read from the fragment on each call, so a value assigned after this
        // listener was created is picked up.
        MeditationManager meditationManager = fragment.meditationManager;
        if (meditationManager != null) {
            meditationManager.pauseAll();
            AnalyticsLogger analyticsLogger = fragment.analyticsLogger;
            analyticsLogger.trackDailyUsageLimit("action_play");
            analyticsLogger.analytics.logEvent("action_play", "stop", "sl_entrance");
            return;
        }
        // Kotlin's helper throws UninitializedPropertyAccessException naming meditationManager, so
        // with no manager nothing is paused or logged, and throw null is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("meditationManager");
        throw null;
    }

    @Override
    public void play() {
        // Opening the player comes before analytics, so a failure in logging does not stop the
        // player from opening.
        RouteLauncher.openMeditationPlayer(true);
        AnalyticsLogger analyticsLogger = fragment.analyticsLogger;
        // Both actions share the action_play category and the sl_entrance value and differ only in
        // play versus stop.
        analyticsLogger.trackDailyUsageLimit("action_play");
        analyticsLogger.analytics.logEvent("action_play", "play", "sl_entrance");
    }
}
