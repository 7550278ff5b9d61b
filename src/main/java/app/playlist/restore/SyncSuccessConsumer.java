/*
 * Subscribed by reducePlaylistRecords with the Playlist it builds; for each emitted record, accept
 * reads the sizes of that Playlist's "_default" eid list and of all its settings.
 */
package app.playlist.restore;

import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;

import app.sync.entity.Playlist2;

import io.reactivex.functions.Consumer;

public final class SyncSuccessConsumer<T> implements Consumer<Playlist2> {
    public final Playlist playlist;

    public SyncSuccessConsumer(Playlist playlist) {
        this.playlist = playlist;
    }

    @Override
    public final void accept(Playlist2 playlist2) {
        this.playlist.getEids("_default").size();
        this.playlist.getAllSettings().size();
    }
}
