/*
 * Sync-side local store for per-channel settings under the table name "ch_se", reading
 * ChannelSettings2 rows through a blocking requery store. It counts rows, lists all of them, and
 * lists those whose operation column is not 0 for upload. createDefault builds a fresh row in
 * memory without writing it.
 */
package app.db.channelsetting;

import data.localdb.extension.LocalDbExtensionsKt;
import app.sync.entity.ChannelSettings2;

import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.model.sync.channelsettings.ChannelSettingRecord;

import java.util.List;

import io.requery.BlockingEntityStore;
import io.requery.Persistable;
import io.requery.meta.QueryAttribute;
import io.requery.query.Result;
import io.requery.query.Selection;
import io.requery.reactivex.ReactiveEntityStore;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelSettingDatabase extends BaseLocalDatabase<ChannelSettings2, ChannelSettingRecord> {

    public ChannelSettingDatabase(ReactiveEntityStore<Persistable> database) {
        super(database, "ch_se");
    }

    @Override
    public int dataCount(BlockingEntityStore<Persistable> delegate) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        // count(...).get().value() can yield null, which is reported as 0 rows.
        Integer count = delegate.count(ChannelSettings2.class).get().value();
        return count != null ? count.intValue() : 0;
    }

    @Override
    public List<ChannelSettings2> getAllData(BlockingEntityStore<Persistable> delegate) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        List<ChannelSettings2> list = delegate.select(ChannelSettings2.class).get().toList();
        Intrinsics.checkExpressionValueIsNotNull((Object) list, "delegate.select(ChannelS\u2026          .get().toList()");
        return list;
    }

    @Override
    public List<ChannelSettings2> getNeedSyncData(BlockingEntityStore<Persistable> delegate) {
        Intrinsics.checkParameterIsNotNull(delegate, "delegate");
        // Returns only rows whose OPERATION differs from 0, the value new rows are given elsewhere
        // in this code, so only rows written with another value such as 1 or 2 are picked up.
        Selection<? extends Result<ChannelSettings2>> query = delegate.select(ChannelSettings2.class);
        QueryAttribute<ChannelSettings2, Integer> operation = ChannelSettings2.OPERATION;
        LocalDbExtensionsKt.getOPERATION_NONE();
        List<ChannelSettings2> list = query.where(operation.notEqual(0)).get().toList();
        Intrinsics.checkExpressionValueIsNotNull((Object) list, "delegate.select(ChannelS\u2026          .get().toList()");
        return list;
    }

	/**
	 * Builds an unsaved settings row for cid. Auto delete, download limit (autoDownloadSaveLimit)
	 * and push mode (pushCount) start at -1; skip start (skipFirst) and sort order at 0. Every
	 * update time starts at 0, so any edit stamped with the current time compares greater.
	 */
	public static final ChannelSettings2 createDefault(ChannelSettingDatabase channelSettingDatabase, String cid) {
		// The row is only built, not stored; cid is taken as given, and operation is never set
		// here, so it keeps the entity's own default.
		ChannelSettings2 channelSettings2 = new ChannelSettings2();
		channelSettings2.setCid(cid);
		// Create time is stamped with the build moment, while the per-setting update times stay at
		// 0.
		channelSettings2.setCreateTime(System.currentTimeMillis());
		channelSettings2.setSkipStart(Integer.valueOf(0));
		channelSettings2.setSkipStartUpdateTime(Long.valueOf(0));
		channelSettings2.setSortOrder(Integer.valueOf(0));
		channelSettings2.setSortOrderUpdateTime(Long.valueOf(0));
		channelSettings2.setAutoDelete(Integer.valueOf(-1));
		channelSettings2.setAutoDeleteUpdateTime(Long.valueOf(0));
		channelSettings2.setDownloadLimit(Integer.valueOf(-1));
		channelSettings2.setDownloadLimitUpdateTime(Long.valueOf(0));
		channelSettings2.setPushMode(Integer.valueOf(-1));
		channelSettings2.setPushModeUpdateTime(Long.valueOf(0));
		// Volume boost starts at 0.0 and playback speed at 1.0, so a fresh row asks for no boost
		// and normal speed.
		channelSettings2.setVolumeBoost(Float.valueOf(0.0f));
		channelSettings2.setVolumeBoostUpdateTime(Long.valueOf(0));
		channelSettings2.setPlaybackSpeed(Float.valueOf(1.0f));
		channelSettings2.setPlaybackSpeedUpdateTime(Long.valueOf(0));
		return channelSettings2;
	}
}
