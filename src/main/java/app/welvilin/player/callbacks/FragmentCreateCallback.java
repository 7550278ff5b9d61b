/*
 * A media view creation callback: when onCreate fires, it asks the bound player fragment to
 * refresh through updateMediaInfo. It holds no state apart from the fragment.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;
import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerMediaView;

public final class FragmentCreateCallback implements WelvilinNewPlayerMediaView.OnCreateCallback {
    
    private final WelvilinNewPlayerFragment fragment;

    public FragmentCreateCallback(WelvilinNewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCreate() {
        fragment.updateMediaInfo();
    }
}
