package app.db.favorite;

import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.model.sync.favorite.FavoriteRecord;

import java.util.List;

import app.sync.entity.EpisodeInfo;
import app.sync.entity.Favorite;
import data.localdb.extension.LocalDbExtensionsKt;

import o3.b.i;
import o3.b.p.j;
import o3.b.r.a0;
import o3.b.r.f;
import o3.b.r.v;
import o3.b.r.z;
import o3.b.s.b;

/**
 * Local store for Favorite rows. The base class receives the database and the name "fav_ep".
 */
public final class FavoriteDatabase extends BaseLocalDatabase<Favorite, FavoriteRecord> {
    public FavoriteDatabase(b<i> database) {
        super(database, "fav_ep");
    }

    @Override
    public int dataCount(o3.b.a<i> delegate) {
        Integer integer = (Integer) ((z) ((o3.b.r.g0.k_2) delegate.b(Favorite.class)).get()).value();
        // A null count becomes 0, so callers always get a plain int.
        return integer != null ? integer.intValue() : 0;
    }

    @Override
    public List<Favorite> getAllData(o3.b.a<i> delegate) {
        List list = ((v) ((o3.b.r.g0.k_2) delegate.a(Favorite.class, new j[0])).get()).toList();
        return list;
    }

    @Override
    public List<Favorite> getNeedSyncData(o3.b.a<i> delegate) {
        a0 selection = delegate.a(Favorite.class, new j[0]);
        o3.b.p.k_2 operation = EpisodeInfo.OPERATION;
        LocalDbExtensionsKt.noneOperation();
        // Rows are kept only when they match the operation condition built from 0. Any other
        // operation value is left out.
        f condition = (f) operation.e(0);
        List list = ((v) ((o3.b.r.g0.k_2) selection).c(condition).get()).toList();
        return list;
    }
}
