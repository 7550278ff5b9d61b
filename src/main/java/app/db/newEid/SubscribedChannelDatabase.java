/*
 * Local subscribed-channel table for sync under "sub_ch", built on a blocking requery store.
 * applyNewEidResults matches incoming ChannelNewEidResult values to stored channels by cid,
 * updates the latest episode id, release date and episode-info id set of each match, and upserts
 * the changed channels into a BatchBuffer. getNeedSyncData picks rows whose operation is not 0,
 * and mergeDone fills the item sets of channels in a merged batch from
 * EpisodeInfoLocalDatabase.splitByChannel.
 */
package app.db.newEid;

import android.text.TextUtils;

import app.data.prefs.BatchBuffer;
import data.localdb.extension.LocalDbExtensionsKt;
import app.sync.entity.SubscribedChannel;

import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.localdb.episode.EpisodeInfoLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.model.ChannelNewEidResult;
import fm.welvilin.audio.radio.podcast.data.model.sync.channel.SubscribedChannelRecord;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import io.reactivex.subjects.PublishSubject;
import io.requery.proxy.PropertyState;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import kotlin.Pair;
import kotlin.collections.EmptySet;

import io.reactivex.Observable;
import io.requery.Persistable;
import io.requery.meta.QueryAttribute;
import io.requery.query.Selection;
import io.requery.query.Condition;
import io.requery.query.element.QueryElement;
import io.requery.query.Result;
import io.requery.query.Scalar;
import io.requery.reactivex.ReactiveEntityStore;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribedChannelDatabase extends BaseLocalDatabase<SubscribedChannel, SubscribedChannelRecord> {
	public final EpisodeInfoLocalDatabase episodeInfoDatabase;
	public final RxEventBus rxEventBus;

	public SubscribedChannelDatabase(ReactiveEntityStore<Persistable> database, RxEventBus rxEventBus, EpisodeInfoLocalDatabase episodeInfoLocalDatabase) {
		super(database, "sub_ch");
		Intrinsics.checkParameterIsNotNull(database, "database");
		Intrinsics.checkParameterIsNotNull(rxEventBus, "rxEventBus");
		Intrinsics.checkParameterIsNotNull(episodeInfoLocalDatabase, "episodeInfoLocalDatabase");
		this.rxEventBus = rxEventBus;
		this.episodeInfoDatabase = episodeInfoLocalDatabase;
		new ConcurrentLinkedQueue();
		PublishSubject.create();
	}

	/* Applies new episode id results and episode info ids to the stored channels and upserts the changed ones. */
	public static final BatchBuffer applyNewEidResults(SubscribedChannelDatabase subscribedChannelDatabase, io.requery.BlockingEntityStore delegate, Collection results, Map episodeInfoIdsByCid) {
		BatchBuffer batchBuffer = new BatchBuffer<>();
		Selection query = delegate.select(SubscribedChannel.class, new QueryAttribute[0]);
		// Channels whose operation is 2 are not loaded, so no result can touch them.
		Condition condition = (Condition) SubscribedChannel.OPERATION.notEqual(2);
		List list = ((Result) ((QueryElement) query).where(condition).get()).toList();
		// Results are keyed by cid through the two mappers; if two results share a cid, the later
		// one replaces the earlier in the map.
		Map resultsByCid = (Map) Observable.fromIterable(results).toMap(ChannelIdMapper.INSTANCE, ChannelResultMapper.INSTANCE).blockingGet();
		// One timestamp is used for every LAST_EID_AT and updateAt written in this pass.
		long currentTimeMillis = System.currentTimeMillis();
		ArrayList changedChannels = new ArrayList<>();
		for (Object item : list) {
			SubscribedChannel subscribedChannel = (SubscribedChannel) item;
			Intrinsics.checkExpressionValueIsNotNull(subscribedChannel, "subscribedChannelDBEntity");
			// A channel with no result, or a result with no new episodes, is skipped even when
			// episodeInfoIdsByCid holds ids for it.
			ChannelNewEidResult result = (ChannelNewEidResult) resultsByCid.get(subscribedChannel.getCid());
			if (result == null) {
				continue;
			}
			Intrinsics.checkExpressionValueIsNotNull(result, "map[subscribedChannelDBEntity.cid] ?: continue");
			Collection newEidEpisodes = result.getNewEidEpisodes();
			if (newEidEpisodes == null || newEidEpisodes.isEmpty()) {
				continue;
			}
			boolean changed = false;
			// TextUtils.equals counts two nulls as equal. Only a changed latest eid sets updateAt
			// and operation 1; a new release date or item set alone leaves both untouched.
			if (!TextUtils.equals(result.getLatestEid(), subscribedChannel.getLastEid())) {
				subscribedChannel.$proxy.set(SubscribedChannel.LAST_EID, result.getLatestEid(), PropertyState.MODIFIED);
				subscribedChannel.$proxy.set(SubscribedChannel.LAST_EID_AT, currentTimeMillis, PropertyState.MODIFIED);
				subscribedChannel.setUpdateAt(currentTimeMillis);
				subscribedChannel.setOperation(1);
				changed = true;
			}
			// Release dates compare as epoch millis; a null date in the result keeps the stored
			// value.
			if (result.getLatestEpisodeReleaseDate() != null
					&& subscribedChannel.getLatestReleaseDateInMillis() != result.getLatestEpisodeReleaseDate().getTime()) {
				subscribedChannel.$proxy.set(SubscribedChannel.LATEST_RELEASE_DATE_IN_MILLIS, result.getLatestEpisodeReleaseDate().getTime(), PropertyState.MODIFIED);
				changed = true;
			}
			Set episodeInfoIds = (Set) episodeInfoIdsByCid.get(subscribedChannel.getCid());
			// A present set, even an empty one, replaces the channel's items wholesale and counts
			// as a change; a missing cid keeps them.
			if (episodeInfoIds != null) {
				subscribedChannel.loaded.set(true);
				subscribedChannel.items.clear();
				subscribedChannel.items.addAll(episodeInfoIds);
				changed = true;
			}
			if (changed) {
				changedChannels.add(subscribedChannel);
			}
		}
		// Nothing is upserted when no channel changed, and the stored entities enter the batch via
		// updateAll.
		if (!changedChannels.isEmpty()) {
			Iterable upserted = delegate.upsert(changedChannels);
			if (upserted != null) {
				batchBuffer.updateAll(upserted);
			}
		}
		return batchBuffer;
	}

	@Override
	public int dataCount(io.requery.BlockingEntityStore<Persistable> delegate) {
		Intrinsics.checkParameterIsNotNull(delegate, "delegate");
		// A null count is reported as 0.
		Integer count = (Integer) ((Scalar) ((QueryElement) delegate.count(SubscribedChannel.class)).get()).value();
		return count != null ? count.intValue() : 0;
	}

	@Override
	public List<SubscribedChannel> getAllData(io.requery.BlockingEntityStore<Persistable> delegate) {
		Intrinsics.checkParameterIsNotNull(delegate, "delegate");
		List<SubscribedChannel> list = ((Result) ((QueryElement) delegate.select(SubscribedChannel.class, new QueryAttribute[0])).get()).toList();
		Intrinsics.checkExpressionValueIsNotNull(list, "delegate.select(Subscrib\u2026          .get().toList()");
		return list;
	}

	@Override
	public List<SubscribedChannel> getNeedSyncData(io.requery.BlockingEntityStore<Persistable> delegate) {
		Intrinsics.checkParameterIsNotNull(delegate, "delegate");
		// Returns only channels whose OPERATION differs from 0, including those marked 2 that
		// applyNewEidResults skips.
		Selection query = delegate.select(SubscribedChannel.class, new QueryAttribute[0]);
		io.requery.meta.QueryExpression operation = SubscribedChannel.OPERATION;
		LocalDbExtensionsKt.getOPERATION_NONE();
		List<SubscribedChannel> list = ((Result) ((QueryElement) query).where((Condition) operation.notEqual(0)).get()).toList();
		Intrinsics.checkExpressionValueIsNotNull(list, "delegate.select(Subscrib\u2026          .get().toList()");
		return list;
	}

	@Override
	public BatchBuffer<SubscribedChannel> mergeDone(io.requery.BlockingEntityStore<Persistable> delegate, BatchBuffer<SubscribedChannel> batchBuffer) {
		Intrinsics.checkParameterIsNotNull(delegate, "delegate");
		Intrinsics.checkParameterIsNotNull(batchBuffer, "data");
		// The second part of the pair is read as a map from cid to a set of episode-info ids.
		Pair splitByChannel = EpisodeInfoLocalDatabase.splitByChannel(delegate);
		// For entries filed under codes 1, 2 or 4, the channel's ids are added to its existing
		// items without clearing them; a cid absent from the map adds nothing but still marks the
		// set loaded.
		for (SubscribedChannel subscribedChannel : (ArrayList<SubscribedChannel>) (ArrayList) batchBuffer.selectByAction(1, 2, 4)) {
			Set set = (Set) ((Map) splitByChannel.getSecond()).get(subscribedChannel.getCid());
			if (set == null) {
				set = EmptySet.INSTANCE;
			}
			subscribedChannel.loaded.set(true);
			subscribedChannel.items.addAll(set);
			subscribedChannel.getCid();
			set.size();
		}
		return batchBuffer;
	}

	/** The channel transactions' name for applyNewEidResults. */
	public static final BatchBuffer<SubscribedChannel> updateNewEids(SubscribedChannelDatabase subscribedChannelDatabase, io.requery.BlockingEntityStore delegate, Collection results, Map episodeInfoIdsByCid) {
		return applyNewEidResults(subscribedChannelDatabase, delegate, results, episodeInfoIdsByCid);
	}
}
