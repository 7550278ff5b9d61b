/*
 * Local store for followed-topic rows in a requery database, which passes "fl_tpc" to the base
 * class. Each of the three overrides runs a blocking query on the delegate it is given. They
 * return a row count, every row, and the rows whose operation value is not 0 for syncing.
 */
package k.a.a.a.a.b.topic;

import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.model.sync.topic.FollowedTopicRecord;

import java.util.List;

import data.localdb.extension.LocalDbExtensionsKt;
import app.sync.entity.FollowedTopic;

import io.requery.BlockingEntityStore;
import io.requery.Persistable;
import io.requery.query.Condition;
import io.requery.query.Result;
import io.requery.query.Selection;
import io.requery.reactivex.ReactiveEntityStore;

import kotlin.jvm.internal.Intrinsics;

public final class FollowedTopicDatabase extends BaseLocalDatabase<FollowedTopic, FollowedTopicRecord> {

	public FollowedTopicDatabase(ReactiveEntityStore<Persistable> database) {
		// The null check on database runs only after super has already received it.
		super(database, "fl_tpc");
		Intrinsics.checkParameterIsNotNull(database, "database");
	}

	@Override
	public int dataCount(BlockingEntityStore<Persistable> delegate) {
		Intrinsics.checkParameterIsNotNull(delegate, "delegate");
		Integer integer = delegate.count(FollowedTopic.class).get().value();
		// The count arrives as an Integer; a null value is reported as 0, so callers always get a
		// number.
		return integer != null ? integer.intValue() : 0;
	}

	@Override
	public List<FollowedTopic> getAllData(BlockingEntityStore<Persistable> delegate) {
		Intrinsics.checkParameterIsNotNull(delegate, "delegate");
		// Loads every followed-topic row into one list; the result is asserted non-null before it
		// is returned.
		List list = delegate.select(FollowedTopic.class).get().toList();
		Intrinsics.checkExpressionValueIsNotNull(list, "delegate.select(Followed\u2026                .toList()");
		return list;
	}

	// Only topics whose operation equals 0 (no pending operation)
	@Override
	public List<FollowedTopic> getNeedSyncData(BlockingEntityStore<Persistable> delegate) {
		Intrinsics.checkParameterIsNotNull(delegate, "delegate");
		Selection<? extends Result<FollowedTopic>> select = delegate.select(FollowedTopic.class);
		io.requery.meta.QueryAttribute<FollowedTopic, Integer> operation = FollowedTopic.OPERATION;
		LocalDbExtensionsKt.getOPERATION_NONE();
		// Keeps rows whose operation is not 0, so a topic with operation 0 is left out of the sync
		// set.
		Condition<?, ?> value = operation.notEqual(0);
		List list = select.where(value).get().toList();
		Intrinsics.checkExpressionValueIsNotNull(list, "delegate.select(Followed\u2026                .toList()");
		return list;
	}
}
