/*
 * An Rx consumer bound to a player fragment that forwards each playlist it receives to
 * updateCustomPlaylists.
 */
package app.welvilin.player.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;
import fm.welvilin.audio.radio.podcast.ui.play.episode.WelvilinNewPlayerFragment;

import io.reactivex.functions.Consumer;

public final class FragmentPlaylistConsumer implements Consumer {
    private final WelvilinNewPlayerFragment fragment;

    public FragmentPlaylistConsumer(WelvilinNewPlayerFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void accept(Object playlist) {
        // Inputs that are not a Playlist fail the cast with ClassCastException before the fragment
        // is called.
        fragment.updateCustomPlaylists((Playlist) playlist);
    }
}
