/*
 * An Rx consumer bound to a player fragment that forwards each DownloadEpisodes value to
 * updateDownloadState, so the fragment gets every download update the stream emits.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import io.reactivex.functions.Consumer;

public final class FragmentDownloadsConsumer implements Consumer {
    
    private final WelvilinNewPlayerFragment fragment;

    public FragmentDownloadsConsumer(WelvilinNewPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) throws Exception {
        // Elements of any other type fail the cast and throw before the fragment is called.
        fragment.updateDownloadState((DownloadEpisodes) object);
    }
}
