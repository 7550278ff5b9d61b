package k.a.a.a.a.b.topic;

import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.model.sync.topic.FollowedTopicRecord;

import java.util.List;

import data.localdb.extension.LocalDbExtensionsKt;
import app.sync.entity.FollowedTopic;

import o3.b.i;
import o3.b.p.j;
import o3.b.r.a0;
import o3.b.r.f;
import o3.b.r.g0.k_2;
import o3.b.r.v;
import o3.b.r.z;
import o3.b.s.b;

import p3.u.b.p;

/**
 * Local database for FollowedTopic rows, registered with the base class under the name "fl_tpc".
 */
public final class FollowedTopicDatabase extends BaseLocalDatabase<FollowedTopic, FollowedTopicRecord> {

	public FollowedTopicDatabase(b<i> database) {
		super(database, "fl_tpc");
		p.d(database, "database");
	}

	@Override
	public int getCount(o3.b.a<i> delegate) {
		p.d(delegate, "delegate");
		Integer integer = (Integer)((z)((k_2)delegate.b(FollowedTopic.class)).get()).value();
		// A null count result is reported as 0, so callers never receive null.
		return integer != null ? integer.intValue() : 0;
	}

	@Override
	public List<FollowedTopic> getAll(o3.b.a<i> delegate) {
		p.d(delegate, "delegate");
		// Selects with an empty argument array, then collects every matching row into one list.
		List list = ((v)((k_2)delegate.a(FollowedTopic.class, new j[0])).get()).toList();
		p.a(list, "delegate.select(Followed\u2026                .toList()");
		return list;
	}

	// Only topics whose operation equals 0 (no pending operation)
	@Override
	public List<FollowedTopic> getUnmodified(o3.b.a<i> delegate) {
		p.d(delegate, "delegate");
		a0 select = delegate.a(FollowedTopic.class, new j[0]);
		o3.b.p.k_2 operation = FollowedTopic.OPERATION;
		LocalDbExtensionsKt.getOPERATION_NONE();
		f value = (f)operation.e(0);
		List list = ((v)((k_2)select).c(value).get()).toList();
		p.a(list, "delegate.select(Followed\u2026                .toList()");
		return list;
	}
}
