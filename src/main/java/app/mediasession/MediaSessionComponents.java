/*
 * Singleton holder that hands the media session its player, playback controller, media preparer,
 * custom actions provider and focus manager as public final fields. It holds no logic beyond
 * checking that each one is non-null and storing it once.
 */
package app.mediasession;

import fm.welvilin.player.WelviLinPlayer;
import fm.welvilin.player.actions.CustomActionsProvider;
import fm.welvilin.player.controller.WelviLinPlaybackController;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.media.preparer.MediaPreparer;

import kotlin.jvm.internal.Intrinsics;

@Singleton
public final class MediaSessionComponents {
    public final WelviLinPlayer player;
    public final WelviLinPlaybackController playbackController;
    public final MediaPreparer mediaPreparer;
    public final CustomActionsProvider customActionsProvider;
    public final MediaFocusManager mediaFocusManager;

    @Inject
    public MediaSessionComponents(
            WelviLinPlayer player,
            WelviLinPlaybackController playbackController,
            MediaPreparer mediaPreparer,
            CustomActionsProvider customActionsProvider,
            MediaFocusManager mediaFocusManager) {
        super();

        // Each check throws before any field is set, so a built instance never holds a null
        // component.
        Intrinsics.checkParameterIsNotNull(player, "player");
        Intrinsics.checkParameterIsNotNull(playbackController, "playbackController");
        Intrinsics.checkParameterIsNotNull(mediaPreparer, "mediaPreparer");
        Intrinsics.checkParameterIsNotNull(customActionsProvider, "customActionsProvider");
        Intrinsics.checkParameterIsNotNull(mediaFocusManager, "mediaFocusManager");

        this.player = player;
        this.playbackController = playbackController;
        this.mediaPreparer = mediaPreparer;
        this.customActionsProvider = customActionsProvider;
        this.mediaFocusManager = mediaFocusManager;
    }
}
