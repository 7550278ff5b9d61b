package app.db.playlist;

import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeRecord;

import io.requery.proxy.PropertyState;

import java.util.List;

import app.sync.entity.PlaylistSettingDBEntity;
import data.localdb.extension.LocalDbExtensionsKt;

import o3.b.i;
import o3.b.p.j;
import o3.b.r.a0;
import o3.b.r.f;
import o3.b.r.g0.k_2;
import o3.b.r.v;
import o3.b.r.z;

/**
 * Local store for playlist settings, named "pl_se". The companion builds new entities with default
 * values.
 */
public final class PlaylistSettingsDatabase extends BaseLocalDatabase<PlaylistSettingDBEntity, EpisodeRecord> {
    public static final Companion Companion = new Companion();

    public PlaylistSettingsDatabase(o3.b.s.b<i> database) {
        super(database, "pl_se");
    }

    @Override
    public int dataCount(o3.b.a<i> delegate) {
        Integer integer = (Integer) ((z) ((k_2) delegate.b(PlaylistSettingDBEntity.class)).get()).value();
        // A null count becomes 0, so callers always get a plain int.
        return integer != null ? integer.intValue() : 0;
    }

    @Override
    public List<PlaylistSettingDBEntity> getAllData(o3.b.a<i> delegate) {
        List list = ((v) ((k_2) delegate.a(PlaylistSettingDBEntity.class, new j[0])).get()).toList();
        return list;
    }

    @Override
    public List<PlaylistSettingDBEntity> getNeedSyncData(o3.b.a<i> delegate) {
        a0 selection = delegate.a(PlaylistSettingDBEntity.class, new j[0]);
        o3.b.p.k_2 operation = PlaylistSettingDBEntity.OPERATION;
        LocalDbExtensionsKt.noneOperation();
        // Rows are kept only when they match the operation condition built from 0.
        f condition = (f) operation.e(0);
        List list = ((v) ((k_2) selection).c(condition).get()).toList();
        return list;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Builds a new settings entity with the given name, all timestamps set to now.
         */
        public final PlaylistSettingDBEntity create(String name) {
            PlaylistSettingDBEntity model = new PlaylistSettingDBEntity();
            // The clock is read once, so createAt, updateAt, sortTs, sortTsAt and orderTypeAt all
            // hold the same value.
            long currentTimeMillis = System.currentTimeMillis();
            o3.b.q.f<PlaylistSettingDBEntity> proxy = model.proxy;
            j<PlaylistSettingDBEntity, String> nameAttribute = PlaylistSettingDBEntity.NAME;
            // The name is set through the proxy with state MODIFIED, while the other fields use
            // setters.
            proxy.a(nameAttribute, name, PropertyState.MODIFIED);
            model.setCreateAt(currentTimeMillis);
            model.setUpdateAt(currentTimeMillis);

            model.setSortTs(currentTimeMillis);
            model.setSortTsAt(currentTimeMillis);

            // The order type starts at 1, and its change time is stamped with it.
            model.setOrderType(1);
            model.setOrderTypeAt(currentTimeMillis);
            return model;
        }
    }
}
