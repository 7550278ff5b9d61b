/*
 * Builds and applies state updates for three post-summary feeds, numbered 1 (followed), 2 (hot)
 * and 3 (latest). Each fetch action returns an Observable of actions. On a first page that is not
 * forced, it first emits a LoadCacheAction. It then emits the network result wrapped in an
 * UpdateStateAction, or, on error, an UpdateStateAction with no bundle and loading set. update()
 * turns those actions into a PostSummaryState. A fresh first page, or a bundle flagged for
 * rollback, is also stored in stateCache under cacheKey(type), so the cache holds one entry per
 * feed number.
 */
package app.data.store.post;

import app.data.HotResultMapper;
import app.data.ResultGMapper;
import app.data.ResultLMapper;
import app.data.prefs.SyncStore;
import app.cache.ContentCache;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummaryBundle;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

@n3.rx.flow.annotations.Monitored
public final class PostSummaryStateReducer {

	public final ContentCache stateCache;

	public PostSummaryStateReducer(ContentCache stateCache) {
		this.stateCache = stateCache;
	}

	/**
	 * Builds the per-feed cache key; for example, cacheKey(3) gives "post_summary_3".
	 */
	public final String cacheKey(int type) {
		String str = String.format(Locale.ENGLISH, "post_summary_%s", type);
		return str;
	}

	/**
	 * The loading flag is checked before the bundle, so an action with both set only marks the
	 * existing state as loading. That state is changed in place and returned. An action with
	 * neither flag nor bundle returns the state unchanged.
	 */
	public final PostSummaryState update(PostSummaryState state, UpdateStateAction action) {
		if (action.loading) {
			state.setLoading(true);
		} else if (action.bundle != null) {
			PostSummaryState state2 = new PostSummaryState(action.bundle);
			// getRollback() is a Boolean, so Boolean.TRUE.equals treats null as false. Later pages
			// are never cached unless rollback is true.
			if (action.reset || Boolean.TRUE.equals(action.bundle.getRollback())) {
				this.stateCache.put(cacheKey(action.type), state2);
			}
			// Each new state records its paging position: a skip count for feeds 1 and 2, an index
			// cursor for feed 3.
			state2.page = action.skip;
			state2.lastId = action.indexUri;
			return state2;
		}
		return state;
	}

	public static final class UpdateStateAction implements n3.rx.flow.Action {

		public final PostSummaryBundle bundle;
		public final boolean loading;
		public final String indexUri;
		public final boolean reset;
		public final int type;
		public final int skip;

		/**
		 * Constructor for offset-paged feeds; the cursor is left null.
		 */
		public UpdateStateAction(PostSummaryBundle bundle, int type, boolean reset, boolean loading, int skip) {
			this.bundle = bundle;
			this.type = type;
			this.reset = reset;
			this.loading = loading;
			this.skip = skip;
			this.indexUri = null;
		}

		/**
		 * Constructor for cursor-paged feeds; skip is fixed at 0.
		 */
		public UpdateStateAction(PostSummaryBundle bundle, int type, boolean reset, boolean loading, String indexUri) {
			this.bundle = bundle;
			this.type = type;
			this.reset = reset;
			this.loading = loading;
			this.skip = 0;
			this.indexUri = indexUri;
		}
	}

	public static final class FetchFollowedDataAction implements n3.rx.flow.operators.AsyncAction {

		public final SyncStore welvilinDatabase;
		public final DataManager dataManager;
		public final int limit;
		public final long hotTimestamp;
		/**
		 * When true, the cached-state emission is skipped even on the first page.
		 */
		public final boolean force;
		/**
		 * Selects whether pending topic changes are read from the sync store and sent with the
		 * request.
		 */
		public final boolean checkSyncData;
		public final int skip;

		public FetchFollowedDataAction(SyncStore welvilinDatabase, DataManager dataManager, int skip,
				int limit, long hotTimestamp, boolean force, boolean checkSyncData) {
			this.welvilinDatabase = welvilinDatabase;
			this.dataManager = dataManager;
			this.skip = skip;
			this.limit = limit;
			this.hotTimestamp = hotTimestamp;
			this.force = force;
			this.checkSyncData = checkSyncData;
		}

		@Override
		public io.reactivex.Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher p0) {
			// The first stage yields a pair of (added tags, removed tags). When no sync check is
			// wanted, it yields two empty lists so the next stage runs the same way.
			io.reactivex.Observable observable = io.reactivex.Observable.just(Boolean.valueOf(checkSyncData))
					.flatMap(new io.reactivex.functions.Function() {
						@Override
						public Object apply(Object o) {
							Boolean check = (Boolean) o;
							io.reactivex.Observable d;
							if (check.booleanValue()) {
								d = welvilinDatabase.loadTopicsToSync().toObservable()
										.map(SplitBatchMapper.INSTANCE);
							} else {
								Pair pair = new Pair(new ArrayList(), new ArrayList());
								d = io.reactivex.Observable.just(pair);
							}
							return d;
						}
					}, false, Integer.MAX_VALUE)
					.flatMap(new io.reactivex.functions.Function() {
						@Override
						public Object apply(Object o) {
							Pair it = (Pair) o;
							io.reactivex.Observable followedPostSummaryList;

							DataManager dataManager = FetchFollowedDataAction.this.dataManager;
							int skip = FetchFollowedDataAction.this.skip;
							int limit = FetchFollowedDataAction.this.limit;
							long hotTimestamp = FetchFollowedDataAction.this.hotTimestamp;
							List addTags = (List) it.getFirst();
							List removeTags = (List) it.getSecond();
							// The request map always carries skip, limit and ts. The tag arrays
							// are added only when their lists are non-empty, so an empty sync
							// sends neither key.
							Map map = new HashMap();
							map.put("skip", skip);
							map.put("limit", limit);
							map.put("ts", hotTimestamp);
							if (addTags != null && !addTags.isEmpty()) {
								map.put("add_tags", addTags.toArray(new String[0]));
							}
							if (removeTags != null && !removeTags.isEmpty()) {
								map.put("remove_tags",
										removeTags.toArray(new String[0]));
							}
							followedPostSummaryList = dataManager.welvilinApi
									.getFollowedPostSummaryList((HashMap) map);
							return followedPostSummaryList
									.map(ResultGMapper.INSTANCE);
						}
					}, false, Integer.MAX_VALUE)
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.map(new io.reactivex.functions.Function() {
						@Override
						public Object apply(Object o) {
							// skip == 0 marks the result as a reset, which makes update() cache
							// it.
							PostSummaryBundle bundle = (PostSummaryBundle) o;
							return new UpdateStateAction(bundle, 1, skip == 0, false,
									skip);
						}
					})
					.onErrorReturnItem(new UpdateStateAction(null, 1, skip == 0, true, skip));
			// On the first page without a forced refresh, the cached state is emitted before the network result
			io.reactivex.Observable s = (skip == 0 && !force ? io.reactivex.Observable.just(new LoadCacheAction(1))
					: Observable.empty()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).concatWith(observable);
			return s;
		}
	}

	public static final class FetchHotDataAction implements n3.rx.flow.operators.AsyncAction {

		public final DataManager dataManager;
		public final int limit;
		public final long hotTimestamp;
		public final boolean force;
		public final int skip;

		public FetchHotDataAction(DataManager dataManager, int skip,
				int limit, long hotTimestamp, boolean force) {
			this.dataManager = dataManager;
			this.skip = skip;
			this.limit = limit;
			this.hotTimestamp = hotTimestamp;
			this.force = force;
		}

		@Override
		public io.reactivex.Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher p0) {
			// Requests the hot feed with a null first argument and the same skip/limit/timestamp
			// paging as the followed feed.
			io.reactivex.Observable observable = dataManager.welvilinApi
					.getHotPostSummaryList(null, skip, limit, hotTimestamp)
					.map(HotResultMapper.INSTANCE)
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.map(new io.reactivex.functions.Function() {
						@Override
						public Object apply(Object o) {
							PostSummaryBundle bundle = (PostSummaryBundle) o;
							return new UpdateStateAction(bundle, 2, skip == 0, false,
									skip);
						}
					})
					.onErrorReturnItem(new UpdateStateAction(null, 2, skip == 0, true, skip));
			// concatWith subscribes to the network request only after the cache action has been
			// emitted, so cached content always arrives first.
			io.reactivex.Observable s2 = (skip == 0 && !force ? io.reactivex.Observable.just(new LoadCacheAction(2))
					: Observable.empty()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).concatWith(observable);
			return s2;
		}
	}

	public static final class FetchLatestDataAction implements n3.rx.flow.operators.AsyncAction {

		public final DataManager dataManager;
		public final String indexUri;
		public final int limit;
		public final boolean force;

		public FetchLatestDataAction(DataManager dataManager, String indexUri, int limit,
				boolean force) {
			this.dataManager = dataManager;
			this.indexUri = indexUri;
			this.limit = limit;
			this.force = force;
		}

		@Override
		public io.reactivex.Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher p0) {
			// The latest feed pages by cursor: each result carries indexUri forward into the new
			// state's lastId.
			io.reactivex.Observable s2 = dataManager.welvilinApi
					.getLatestPostSummaryList(null, indexUri, limit)
					.map(ResultLMapper.INSTANCE)
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.map(new io.reactivex.functions.Function() {
						@Override
						public Object apply(Object o) {
							PostSummaryBundle bundle = (PostSummaryBundle) o;
							// A null or whitespace-only cursor, such as "  ", counts as the first
							// page. That result is a reset and gets cached.
							boolean reset =
									indexUri == null || kotlin.text.StringsKt.isBlank(indexUri);
							return new UpdateStateAction(bundle, 3, reset, false,
									indexUri);
						}
					})
					.onErrorReturnItem(new UpdateStateAction(null, 3, indexUri == null || kotlin.text.StringsKt.isBlank(indexUri),
							true, indexUri));
			// Uses the same first-page test as the success and error paths, so the cache emission
			// and the reset flag agree.
			boolean firstPage = indexUri == null || kotlin.text.StringsKt.isBlank(indexUri);
			io.reactivex.Observable s3 = (firstPage && !force ? io.reactivex.Observable.just(new LoadCacheAction(3))
					: Observable.empty()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).concatWith(s2);
			return s3;
		}
	}

	/**
	 * Carries only the feed number (1, 2 or 3), matching the number the fetch actions give their
	 * UpdateStateActions.
	 */
	public static final class LoadCacheAction implements n3.rx.flow.Action {
		public final int type;

		public LoadCacheAction(int type) {
			this.type = type;
		}
	}

}
