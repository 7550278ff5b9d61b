/*
 * Connects a play/pause control on MainSubscribedFragment to meditation playback and analytics.
 * play opens the meditation player, and pause pauses everything through the fragment's
 * MeditationManager. Both then call trackDailyUsageLimit and log an action_play event marked play
 * or stop, with the value sl_entrance.
 */
package app.channel.share;

import fm.welvilin.audio.radio.podcast.ui.play.PlayPauseView;
import fm.welvilin.audio.radio.podcast.ui.subscribed.MainSubscribedFragment;
import fm.welvilin.meditation.manager.MeditationManager;

import app.data.AnalyticsLogger;

import app.deeplink.RouteLauncher;

import p3.u.b.Intrinsics;

public final class MainPlayPauseListener implements PlayPauseView.OnPlayPauseListener {
    public final MainSubscribedFragment fragment;

    public MainPlayPauseListener(MainSubscribedFragment mainSubscribedFragment) {
        fragment = mainSubscribedFragment;
    }

    @Override
    public void pause() {
        // The manager field is read on each pause, so a manager set on the fragment after this
        // listener was built is still used.
        MeditationManager meditationManager = fragment.meditationManager;
        if (meditationManager != null) {
            meditationManager.pauseAll();
            AnalyticsLogger analyticsLogger = fragment.analyticsLogger;
            analyticsLogger.trackDailyUsageLimit("action_play");
            analyticsLogger.analytics.logEvent("action_play", "stop", "sl_entrance");
            return;
        }
        // With no manager, nothing is paused or logged; the property name is passed to
        // Intrinsics.b, and the throw null after it means this path never returns normally.
        Intrinsics.b("meditationManager");
        throw null;
    }

    @Override
    public void play() {
        // Play does not touch the meditation manager, so it works even when pause would fail; it
        // only needs the fragment's analyticsLogger.
        RouteLauncher.openMeditationPlayer(true);
        AnalyticsLogger analyticsLogger = fragment.analyticsLogger;
        analyticsLogger.trackDailyUsageLimit("action_play");
        analyticsLogger.analytics.logEvent("action_play", "play", "sl_entrance");
    }
}
