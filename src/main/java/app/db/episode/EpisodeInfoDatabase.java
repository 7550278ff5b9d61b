package app.db.episode;

import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.model.sync.episode.EpisodeInfoRecord;

import java.util.List;

import app.sync.entity.EpisodeInfo;

import io.requery.BlockingEntityStore;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

/**
 * Local store for the episode states (EpisodeInfo rows: played status and position), synced as
 * "ep_st" (SyncManager binds its merges, RecordFactory builds its records).
 */
public final class EpisodeInfoDatabase extends BaseLocalDatabase<EpisodeInfo, EpisodeInfoRecord> {
    public EpisodeInfoDatabase(ReactiveEntityStore<Persistable> database) {
        super(database, "ep_st");
    }

    @Override
    public int dataCount(BlockingEntityStore<Persistable> delegate) {
        Integer count = delegate.count(EpisodeInfo.class).get().value();
        return count != null ? count : 0;
    }

    @Override
    public List<EpisodeInfo> getAllData(BlockingEntityStore<Persistable> delegate) {
        return delegate.select(EpisodeInfo.class).get().toList();
    }

    /** The rows whose operation is not 0 (none) are still to sync. */
    @Override
    public List<EpisodeInfo> getNeedSyncData(BlockingEntityStore<Persistable> delegate) {
        return delegate.select(EpisodeInfo.class).where(EpisodeInfo.operationAttribute.notEqual(0)).get().toList();
    }
}
