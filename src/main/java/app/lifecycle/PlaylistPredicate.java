/*
 * RxJava predicate that casts each item to Playlist and lets it pass only when isPlaylistEnabled
 * on the AppLifecycle captured at construction returns true.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;

import io.reactivex.functions.Predicate;

public final class PlaylistPredicate implements Predicate {
    private final AppLifecycle app;

    public PlaylistPredicate(AppLifecycle helper) {
        this.app = helper;
    }

    @Override
    public final boolean test(Object o) throws Exception {
        return this.app.isPlaylistEnabled((Playlist) o);
    }
}
