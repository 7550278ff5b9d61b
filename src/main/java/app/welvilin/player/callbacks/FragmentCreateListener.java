/*
 * Media-view creation callback that makes the player fragment run setupPlayer when the view
 * reports that it was created.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;
import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;

public final class FragmentCreateListener implements WelvilinNewPlayerMediaView.OnCreateCallback {
    private final WelvilinNewPlayerFragment fragment;
    public FragmentCreateListener(WelvilinNewPlayerFragment welvilinNewPlayerFragment) {
        fragment = welvilinNewPlayerFragment;
    }

    @Override
    public final void onCreate() {
        // Setup runs from this callback, so the media view has already signalled its creation
        // before the player is set up.
        fragment.setupPlayer();
    }
}
