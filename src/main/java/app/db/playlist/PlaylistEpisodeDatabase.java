package app.db.playlist;

import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeRecord;

import java.util.List;

import app.sync.entity.Playlist2;
import data.localdb.extension.LocalDbExtensionsKt;

import o3.b.i;
import o3.b.p.j;
import o3.b.r.a0;
import o3.b.r.f;
import o3.b.r.g0.k_2;
import o3.b.r.z;

/**
 * Local store for Playlist2 rows. The base class receives the database and the name "ep_pl".
 */
public final class PlaylistEpisodeDatabase extends BaseLocalDatabase<Playlist2, EpisodeRecord> {
    public PlaylistEpisodeDatabase(o3.b.s.b<i> database) {
        super(database, "ep_pl");
    }

    @Override
    public int dataCount(o3.b.a<i> delegate) {
        Integer integer = (Integer) ((z) ((k_2) delegate.b(Playlist2.class)).get()).value();
        // A null count becomes 0, so callers always get a plain int.
        return integer != null ? integer.intValue() : 0;
    }

    @Override
    public List<Playlist2> getAllData(o3.b.a<i> delegate) {
        List list = ((o3.b.r.v) ((k_2) delegate.a(Playlist2.class, new j[0])).get()).toList();
        return list;
    }

    @Override
    public List<Playlist2> getNeedSyncData(o3.b.a<i> delegate) {
        a0 selection = delegate.a(Playlist2.class, new j[0]);
        o3.b.p.k_2 operation = Playlist2.OPERATION;
        LocalDbExtensionsKt.noneOperation();
        // Rows are kept only when they match the operation condition built from 0.
        f condition = (f) operation.e(0);
        List list = ((o3.b.r.v) ((k_2) selection).c(condition).get()).toList();
        return list;
    }
}
