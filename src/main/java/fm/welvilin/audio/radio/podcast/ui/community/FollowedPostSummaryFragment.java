/*
 * Runs a paged community feed of posts from followed topics, with a header that holds a
 * followed-topics card and a recommended-topics card. loadData builds a fetch action from the
 * paging cursor (skip plus hotTimestamp) and hands it to the data store. Results come back through
 * the store's post-summary stream into onDataLoaded, which replaces or appends adapter data,
 * switches between loading, content, empty and error views, and advances the cursor.
 * onFollowedTopicRecordsLoaded refreshes the header cards and, after the first list, posts a
 * refresh event when the followed set changed; onViewCreated subscribes to that event with a
 * ten-second debounce and reloads. findChildView keeps an id-to-View cache that onViewDestroyed
 * clears.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.kennyc.view.MultiStateView;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.data.AnalyticsLogger;

import app.community.callback.FollowedSummaryErrorConsumer;
import app.data.ResultGenreMapper;
import fm.welvilin.audio.radio.podcast.data.event.FollowedTopicRefreshEvent;
import app.playback.event.PostUriHolder;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummary;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummaryBundle;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import app.data.store.post.FollowedTopicState;
import app.data.store.post.PostSummaryStateReducer.FetchFollowedDataAction;
import app.data.store.post.PostSummaryState;
import app.data.store.post.TopicOrderComparator;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import app.toast.ToastUtils;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import app.ui.WindowUtils;
import fm.welvilin.audiobook.radio.podcastz.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import app.community.callback.FollowedSummaryLoadConsumer;
import app.community.callback.FollowedTopicsClickListener;
import app.community.callback.FollowedTopicsMoreClickListener;
import app.community.callback.RecommendTopicsCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

/**
 * Followed tab page
 */
public final class FollowedPostSummaryFragment extends BasePostSummaryFragment<PostSummaryAdapter> {

    @Inject
    public RxEventBus rxEventBus;
    /**
     * Paging offset: the number of posts taken from non-cached results so far, and the page value
     * that a store emission must match to be applied. 0 means the first page. A reload resets it,
     * onDataLoaded advances it, and a deletion decrements it.
     */
    public int skip;
    /**
     * Server-provided cursor taken from the last non-cached page and passed into the next fetch;
     * it is 0 after a reload or when a response carries none.
     */
    public long hotTimestamp;
    /**
     * True until the first followed-topic list arrives. That first list only seeds
     * followedTopicList and posts no refresh event.
     */
    public boolean isFirstFollowedLoaded = true;
    public View headerView;
    public TopicTagListAdapter headerAdapter;
    public View noDataView;
    public RecommendTopicAdapter recommendTopicAdapter;
    /**
     * Followed topics as last recorded, in TopicOrderComparator order; each new list is compared
     * against it to detect changes.
     */
    public ArrayList<Topic> followedTopicList = new ArrayList<>();
    /**
     * Set to true in onFollowedTopicRecordsLoaded while checkSyncData is on, and passed into each
     * FetchFollowedDataAction.
     */
    public boolean isFollowedChanged;
    /**
     * Cleared in onResume. While it is true, the next followed-topic list sets isFollowedChanged.
     */
    public boolean checkSyncData;

    /**
     * Lazy id-to-View cache behind findChildView, created on first lookup.
     */
    public HashMap viewCache2;

    @Override
    @SuppressLint("CheckResult")
    public void initStore() {
        super.initStore();
        // Post-summary emissions are delivered on the main thread and stop with the fragment
        // lifecycle. Each emission first ends any pull-to-refresh spinner.
        getDataStore().observePostSummary()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public final void accept(Object t) {
                        FollowedPostSummaryFragment.this.hideSwipeRefresh();
                        FollowedPostSummaryFragment followedPostSummaryFragment = FollowedPostSummaryFragment.this;
                        FollowedPostSummaryFragment.onDataLoaded(followedPostSummaryFragment, (PostSummaryState) t);
                    }
                }, new Consumer() {
                    // Stream failure. At offset 0 the list area is switched to content with the
                    // error view as its empty view, so no loading spinner remains. On later pages
                    // only the load-more footer reports the failure.
                    @Override
                    public final void accept(Object t) {
                        Throwable throwable = (Throwable) t;
                        FollowedPostSummaryFragment.this.hideSwipeRefresh();
                        FollowedPostSummaryFragment followedPostSummaryFragment = FollowedPostSummaryFragment.this;
                        if (followedPostSummaryFragment.skip == 0) {
                            MultiStateView multiStateView = (MultiStateView) followedPostSummaryFragment.findChildView(R.id.multiStateView);
                            if (multiStateView != null) {
                                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                            }
                            FollowedPostSummaryFragment.this.getAdapter().setEmptyView(FollowedPostSummaryFragment.this.errorView);
                        } else {
                            followedPostSummaryFragment.getAdapter().loadMoreFail();
                        }
                        timber.log.Timber.e("observePostSummaryState followed error : " + throwable.getMessage(), new Object[0]);
                    }
                });

        // Reply-count updates come from posted PostUriHolder events. ReplyRootFilter passes only
        // events whose post has a reply-root comment id, and ErrorLogger logs stream errors.
        getRxEventBus().toObservable(PostUriHolder.class).compose(bindToLifecycle())
                .filter(ReplyRootFilter.INSTANCE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public final void accept(Object t) {
                        PostUriHolder postHolder = (PostUriHolder) t;
                        // Wraps the event's uri and post in a PostSummary with the two middle
                        // fields null, which is enough for the adapter's reply-count update.
                        getAdapter().updateReplyCount(new PostSummary(postHolder.uri, null, null, postHolder.post));
                    }
                }, ErrorLogger.INSTANCE);
    }

    @Override
    public void onDeletePostSummarySucceeded(Post post) {
        // Shrinks the paging offset after a deletion. With 20 posts loaded and one deleted, the
        // next page request starts at 19.
        skip--;
    }

    @Override
    public void onFollowedTopicRecordsLoaded(FollowedTopicState followedTopicState) {
        // A list arriving while checkSyncData is true marks the follow set as changed, and later
        // fetch actions carry that flag.
        if (checkSyncData && !isFollowedChanged) {
            isFollowedChanged = true;
        }

        // Sorts a copy, so the state's own list keeps its order.
        ArrayList list = new ArrayList(followedTopicState.list);

        Collections.sort(list, TopicOrderComparator.INSTANCE);
        // With no followed topics the followed card is hidden. Otherwise it is shown and its tag
        // adapter gets the sorted list. Each view step is skipped if the header has not been
        // inflated.
        if (list.isEmpty()) {
            View view = this.headerView;
            if (view != null) {
                FrameLayout frameLayout = (CardView) view.findViewById(R.id.followedContainer);
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
            }
        } else {
            View view2 = this.headerView;
            if (view2 != null) {
                FrameLayout frameLayout = (CardView) view2.findViewById(R.id.followedContainer);
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }
            TopicTagListAdapter headAdapter = this.headerAdapter;
            if (headAdapter != null) {
                headAdapter.setNewData(list);
            }
        }

        // update followed other adapter
        RecommendTopicAdapter recommendAdapter = this.recommendTopicAdapter;
        // The recommended-topics adapter also receives the current followed list.
        if (recommendAdapter != null) {
            recommendAdapter.updateFollowedTopicList(list);
        }

        RecommendTopicAdapter recommendTopicAdapter = this.recommendTopicAdapter;
        List list2;
        // The recommended card is hidden only when the adapter exists and its data is empty. With
        // no adapter yet, the card is made visible.
        if (recommendTopicAdapter != null && (list2 = recommendTopicAdapter.getData()) != null && list2.isEmpty()) {
            View view3 = this.headerView;
            if (view3 != null) {
                FrameLayout frameLayout = (CardView) view3.findViewById(R.id.recommendContainer);
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
            }
        } else {
            View view4 = this.headerView;
            if (view4 != null) {
                FrameLayout frameLayout = (CardView) view4.findViewById(R.id.recommendContainer);
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        // list (sync) is changed
        if (!isFirstFollowedLoaded) {
            boolean hasChange = list.size() != this.followedTopicList.size();
            if (!hasChange) {
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    if (!this.followedTopicList.contains(it.next())) {
                        hasChange = true;
                        break;
                    }
                }
            }

            // Only a changed list replaces the stored copy, so an unchanged one keeps the earlier
            // instance contents.
            if (hasChange) {
                this.followedTopicList.clear();
                this.followedTopicList.addAll(list);
            }

            // post a refresh event when the followed topics differ from the last loaded ones
            if (hasChange) {
                // Picked up by the debounced subscription in onViewCreated, which reloads from
                // offset 0.
                this.rxEventBus.post(new FollowedTopicRefreshEvent());
            }
        } else {
            // The first arrival only seeds the stored list; no refresh event is posted for it.
            this.followedTopicList.clear();
            this.followedTopicList.addAll(list);
        }

        // Cleared after either branch, so every later list goes through change detection.
        this.isFirstFollowedLoaded = false;
    }

    @Override
    public void injectFragment(FragmentComponent component) {
        // A null component leaves the @Inject fields, rxEventBus among them, unset.
        if (component != null) {
            component.inject(this);
        }
    }

    @Override
    public void loadData(boolean reload, boolean force) {
        // Without reload, a fetch runs only when skip is non-zero, which is the load-more case; a
        // non-reload call at offset 0 does nothing.
        if (reload || this.skip != 0) {
            if (reload) {
                // Restarting from offset 0 with no cursor makes the next result replace the
                // adapter data in onDataLoaded.
                this.skip = 0;
                this.hotTimestamp = 0;
                // Each reload asks for the recommended topics again (after sign-in too), not only an empty first page.
                loadRecommendTopics();
            }

            // The action carries the database, data manager, offset, page size, cursor, force flag
            // and follow-change flag. Result handling lives in the observePostSummary subscription
            // from initStore; this subscribe() only starts the transform.
            FetchFollowedDataAction action = new FetchFollowedDataAction(
                    this.welvilinDatabase, getDataManager(), this.skip, this.pageLimit, this.hotTimestamp, force, this.isFollowedChanged);
            getDataStore().transform(action).subscribe();
        }
    }

    @Override
    public View findChildView(int i) {
        // Lookups are cached by id. If the fragment has no root view, null is returned and nothing
        // is cached. An id missing from a present view is stored as null, and that null reads as a
        // miss, so the next call searches again.
        if (this.viewCache2 == null) {
            this.viewCache2 = new HashMap();
        }
        View view2 = (View)this.viewCache2.get(i);
        if (view2 == null) {
            View view = getView();
            if (view == null) {
                return null;
            }
            view2 = view.findViewById(i);
            this.viewCache2.put(i, view2);
        }
        return view2;
    }

    @Override
    public void onViewDestroyed() {
        HashMap r0 = this.viewCache2;
        // Dropping cached views on destruction keeps a recreated view from reusing views of the
        // old one.
        if (r0 != null) {
            r0.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onViewDestroyed();
    }

    @Override
    public void onResume() {
        super.onResume();

        checkSyncData = false;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onViewCreated(View view, Bundle bundle) {
        // Lets the header show together with an empty or error view, so the topic cards stay
        // visible above them.
        getAdapter().setHeaderAndEmpty(true);
        super.onViewCreated(view, bundle);
        // View shown when the first network page has no posts and hot topics exist; its message
        // text is set once here.
        this.noDataView = getLayoutInflater().inflate(R.layout.om, null);
        if (this.noDataView != null) {
            TextView textView = (TextView)this.noDataView.findViewById(R.id.messageView);
            if (textView != null) {
                textView.setText(R.string.mn);
            }
        }
        // The header and its adapters are built once per fragment instance. A recreated view
        // reuses them, and only the header attachment below runs again.
        if (this.headerView == null) {
            this.headerView = LayoutInflater.from(getContext()).inflate(R.layout.ih, null);
            if (this.headerView != null) {
                RecyclerView recyclerView = (RecyclerView)this.headerView.findViewById(R.id.followedRecyclerView);
                if (recyclerView != null) {
                    // Orientation 0 gives a horizontal row of followed topic tags.
                    recyclerView.setLayoutManager(new WrapLinearLayoutManager(getContext(), 0, false));
                }
            }

            AnalyticsLogger welviLinEventLogger = this.pageTracker;
            this.headerAdapter = new TopicTagListAdapter(welviLinEventLogger);
            TopicTagListAdapter headAdapter = this.headerAdapter;
            // The tag list's end margin is 56dp converted to pixels for this device.
            headAdapter.mEndMargin = WindowUtils.dipToPx(56);

            View followedHeader = this.headerView;
            if (followedHeader != null) {
                RecyclerView recyclerView1 = (RecyclerView)followedHeader.findViewById(R.id.followedRecyclerView);
                if (recyclerView1 != null) {
                    recyclerView1.setAdapter(this.headerAdapter);
                }
            }

            View followedHeader2 = this.headerView;
            if (followedHeader2 != null) {
                LinearLayout linearLayout = (LinearLayout)followedHeader2.findViewById(R.id.followedMoreView);
                if (linearLayout != null) {
                    linearLayout.setOnClickListener(FollowedTopicsClickListener.INSTANCE);
                }
            }

            // The recommended adapter is created once, with this fragment behind its callback and
            // a maxCount of 3.
            if (this.recommendTopicAdapter == null) {
                this.recommendTopicAdapter = new RecommendTopicAdapter();
                RecommendTopicAdapter recommendTopicAdapter = this.recommendTopicAdapter;
                recommendTopicAdapter.listener = new RecommendTopicsCallback(this);
                RecommendTopicAdapter recommendAdapter = this.recommendTopicAdapter;
                if (recommendAdapter != null) {
                    recommendAdapter.maxCount = 3;
                }
            }

            // update followed other adapter
            RecommendTopicAdapter recommendAdapter = this.recommendTopicAdapter;
            if (recommendAdapter != null) {
                // Seeds the recommended adapter with the followed topics already held in the root
                // store's hot-topic state, before any followed list reaches
                // onFollowedTopicRecordsLoaded.
                recommendAdapter.updateFollowedTopicList(getRootStore().getHotTopicState().getFollowedTopicList());
            }

            View followedHeader3 = this.headerView;
            if (followedHeader3 != null) {
                TextView textView2 = (TextView)followedHeader3.findViewById(R.id.recommendMoreView);
                if (textView2 != null) {
                    textView2.setOnClickListener(new FollowedTopicsMoreClickListener(this));
                }
            }

            View followedHeader4 = this.headerView;
            if (followedHeader4 != null) {
                RecyclerView recyclerView2 = (RecyclerView)followedHeader4.findViewById(R.id.recommendRecyclerView);
                if (recyclerView2 != null) {
                    recyclerView2.setLayoutManager(new WrapLinearLayoutManager(getContext()));
                }
            }

            View followedHeader5 = this.headerView;
            if (followedHeader5 != null) {
                RecyclerView recyclerView3 = (RecyclerView)followedHeader5.findViewById(R.id.recommendRecyclerView);
                if (recyclerView3 != null) {
                    recyclerView3.setAdapter(this.recommendTopicAdapter);
                }
            }
        }

        // Attached on every view creation, including when the header instance was reused.
        getAdapter().setHeaderView(this.headerView);

        // Bursts of refresh events collapse into one reload: debounce waits for 10 s without a new
        // event and emits only the last. So three topic changes a few seconds apart give a single
        // reload about 10 s after the last. Debounce emits off the main thread, so observeOn comes
        // before the reload.
        this.rxEventBus.toObservable(FollowedTopicRefreshEvent.class).compose(bindToLifecycle())
                .debounce(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public final void accept(Object t) {
                        loadData(true, false);
                    }
                }, RefreshErrorLogger.INSTANCE);

        // The loading state stays until onDataLoaded or the stream error handler switches it.
        MultiStateView multiStateView = (MultiStateView) findChildView(R.id.multiStateView);
        if (multiStateView != null) {
            multiStateView.setViewState(MultiStateView.ViewState.LOADING);
        }
        loadData(true, false);
    }

    @Override
    public String getFrom() {
        return "community_followed";
    }

    @Override
    public String getEpisodePlayFrom() {
        return "community";
    }

    @Override
    public String getCategoryName() {
        return "post";
    }

    /**
     * Emissions still loading, and non-error emissions whose page differs from skip, are ignored,
     * so a stale page cannot overwrite the list. On error with no posts shown, the error view is
     * set. On error with posts shown, the footer fails, and at offset 0 needReloadFirstPage is
     * flagged. An empty network first page either keeps loading and fetches recommended topics (no
     * hot topics yet) or shows the no-data view and ends paging. A cached empty first page changes
     * nothing.
     */
    public static final void onDataLoaded(FollowedPostSummaryFragment followedPostSummaryFragment, PostSummaryState postSummaryState) {
        if (!postSummaryState.loading) {
            if (postSummaryState.error) {
                if (followedPostSummaryFragment.getAdapter().getData().isEmpty()) {
                    MultiStateView multiStateView = (MultiStateView) followedPostSummaryFragment.findChildView(R.id.multiStateView);
                    if (multiStateView != null) {
                        multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                    }
                    followedPostSummaryFragment.getAdapter().setEmptyView(followedPostSummaryFragment.errorView);
                    return;
                }
                if (followedPostSummaryFragment.skip == 0) {
                    followedPostSummaryFragment.needReloadFirstPage = true;
                }
                followedPostSummaryFragment.getAdapter().loadMoreFail();
            } else if (postSummaryState.page == followedPostSummaryFragment.skip) {
                PostSummaryBundle bundle = postSummaryState.state;
                List<PostSummary> followedTopics = bundle != null ? bundle.getList() : null;
                if (!(followedTopics != null && !followedTopics.isEmpty())) {
                    if (followedPostSummaryFragment.skip == 0) {
                        if (!postSummaryState.cached) {
                            if (followedPostSummaryFragment.getRootStore().getHotTopicState().list.size() <= 0) {
                                MultiStateView multiStateView = (MultiStateView) followedPostSummaryFragment.findChildView(R.id.multiStateView);
                                if (multiStateView != null) {
                                    multiStateView.setViewState(MultiStateView.ViewState.LOADING);
                                }
                                followedPostSummaryFragment.loadRecommendTopics();
                                return;
                            }
                            MultiStateView multiStateView = (MultiStateView) followedPostSummaryFragment.findChildView(R.id.multiStateView);
                            if (multiStateView != null) {
                                multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                            }
                            followedPostSummaryFragment.getAdapter().setEmptyView(followedPostSummaryFragment.noDataView);
                            followedPostSummaryFragment.getAdapter().loadMoreEnd(true);
                            return;
                        }
                        return;
                    } else if (postSummaryState.cached) {
                        followedPostSummaryFragment.getAdapter().loadMoreComplete();
                        return;
                    }
                    followedPostSummaryFragment.getAdapter().loadMoreEnd(true);
                    return;
                }

                MultiStateView multiStateView = (MultiStateView) followedPostSummaryFragment.findChildView(R.id.multiStateView);
                if (multiStateView != null) {
                    multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
                }

                // A rollback flag in the result restarts paging. If posts beyond the first page
                // were loaded, skip returns to 0, so the list below is replaced rather than
                // appended, and a toast is shown.
                if (Intrinsics.areEqual(postSummaryState.state.getRollback(), Boolean.valueOf(true))) {
                    if (followedPostSummaryFragment.skip != 0) {
                        followedPostSummaryFragment.skip = 0;
                        ToastUtils.showToastResource((int) R.string.h4);
                    }
                }

                // Offset 0 replaces the adapter data; later offsets go through updateData.
                if (followedPostSummaryFragment.skip == 0) {
                    followedPostSummaryFragment.getAdapter().setData(followedTopics);
                } else {
                    followedPostSummaryFragment.getAdapter().updateData(followedTopics);
                }

                // A short page ends paging. With a pageLimit of 20, receiving 12 posts ends
                // load-more, while receiving 20 keeps it open.
                if (followedTopics.size() < followedPostSummaryFragment.pageLimit) {
                    followedPostSummaryFragment.getAdapter().loadMoreEnd(true);
                } else {
                    followedPostSummaryFragment.getAdapter().loadMoreComplete();
                }

                // Cached results leave the cursor alone, so the network copy of the same page
                // still matches skip and is applied. For example, skip 0 and 20 network posts give
                // skip 20, and the next fetch asks from offset 20 with the returned hotTimestamp.
                if (!postSummaryState.cached) {
                    followedPostSummaryFragment.skip += followedTopics.size();
                    Long hotTimestamp = postSummaryState.state.getHotTimestamp();
                    followedPostSummaryFragment.hotTimestamp = hotTimestamp != null ? hotTimestamp.longValue() : 0;
                }
            }
        }
    }

    /** Asks for the recommended topics card's topics, bound until the view is destroyed. */
    void loadRecommendTopics() {
        // The request runs on the IO scheduler. Results reach FollowedSummaryLoadConsumer and
        // failures reach FollowedSummaryErrorConsumer, both on the main thread.
        getDataManager().welvilinApi.getRecommendTopicTag().map(ResultGenreMapper.INSTANCE).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FollowedSummaryLoadConsumer(this), new FollowedSummaryErrorConsumer(this));
    }
}
