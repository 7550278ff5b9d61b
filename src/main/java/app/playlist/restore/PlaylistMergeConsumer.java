/*
 * Applies one Playlist2 row to a Playlist, choosing the operation by the batch action code. Codes
 * 1 and 2 upsert a record, built from the row, under the row's name. Code 3 removes the row's eid
 * from the playlist with that name. Any other code leaves the playlist unchanged.
 */
package app.playlist.restore;

import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;
import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeRecord;

import app.data.prefs.BatchBuffer;
import app.sync.entity.Playlist2;

import io.reactivex.functions.Consumer;

public final class PlaylistMergeConsumer<T> implements Consumer {
    public final Playlist playlist;
    public final BatchBuffer.BatchAction request;

    public PlaylistMergeConsumer(BatchBuffer.BatchAction request, Playlist playlist) {
        this.request = request;
        this.playlist = playlist;
    }

    @Override
    public void accept(Object o) {
        // The item must be a Playlist2; any other object throws ClassCastException before the
        // switch runs.
        Playlist2 playlist2 = (Playlist2) o;
        switch (this.request.action) {
            case 1:
            case 2:
                String name = playlist2.getName();
                String eid = playlist2.getEid();
                String cid = playlist2.getCid();
                String name2 = playlist2.getName();
                this.playlist.upsert(name2, EpisodeRecord.Companion.buildPlaylistRecord(playlist2));
                break;
            case 3:
                String name3 = playlist2.getName();
                String eid3 = playlist2.getEid();
                this.playlist.remove(name3, eid3);
                break;
            default:
                break;
        }
        this.playlist.getEids("_default").size();
    }
}
