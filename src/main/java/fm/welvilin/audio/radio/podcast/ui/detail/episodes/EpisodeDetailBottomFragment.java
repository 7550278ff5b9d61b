/*
 * Shows one episode in a bottom sheet, with a header view of title, date, cover and action buttons
 * above a list of post summaries loaded 20 at a time. onCreate reads the episode from the
 * arguments, and setupView binds the header at once. setupView then subscribes to the episode and
 * channel loads, four store streams, two event-bus streams and a timer, handing each result to a
 * callback object that is given this fragment. Paging keeps lastCmtId as a cursor and a loading
 * flag so that only one post request runs at a time. The cover bitmap is shown first, and its
 * Palette is then generated off the main thread.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.episodes;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import android.graphics.Bitmap;
import androidx.palette.graphics.Palette;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import app.channel.episode.callbacks.AppRaterSubscriber;
import app.channel.episode.callbacks.ChannelEpisodeMatchFilter;
import app.channel.episode.callbacks.ChannelHeaderBinder;
import app.channel.episode.callbacks.DescriptionSubscriber;
import app.channel.episode.callbacks.DownloadButtonConsumer;
import app.channel.episode.callbacks.EpisodeDetailConsumer;
import app.channel.episode.callbacks.EpisodeMenuListener;
import app.channel.episode.callbacks.FavoriteRecordsConsumer;
import app.channel.episode.callbacks.LikeAnimationListener;
import app.channel.episode.callbacks.LoadMoreListener;
import app.channel.episode.callbacks.PaletteSubscriber;
import app.channel.episode.callbacks.PlaylistImageConsumer;
import app.channel.episode.callbacks.PostEpisodeMatchFilter;
import app.channel.episode.callbacks.PostRemovalHandler;
import app.channel.episode.callbacks.PostSummaryInserter;
import app.channel.episode.callbacks.SubscriptionStatusConsumer;
import app.channel.reducer.ChannelActions2;
import app.core.ui.AppPreferences;
import app.data.AnalyticsLogger;
import app.data.EpisodeDownloadController;
import app.data.prefs.SyncStore;
import app.deeplink.RouteLauncher;
import app.di.component.AdapterSubcomponent;
import app.playback.event.PostEvent;
import app.playback.event.PostUriHolder;
import app.radio.episode.load.EpisodeResult;
import app.rater.AppRater;
import app.store.reducers.ReducerDependencies;
import app.store.reducers.RootStore;
import app.subscribe.ChannelSubscriptionManager;
import app.toast.ToastUtils;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummary;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummaryBundle;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.data.utils.ChannelHelper;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseBottomSheetDialogFragment;
import fm.welvilin.audio.radio.podcast.ui.community.PostSummaryAdapter;
import fm.welvilin.audio.radio.podcast.ui.play.playlist.AddToPlaylistBottomDialogFragment;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;
import fm.welvilin.audiobook.radio.podcastz.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The details drawer of an episode: its cover, title, channel (with subscribe), description, the
 * play, like, download and playlist buttons, and its comments, a page of 20 at a time. Arguments:
 * "episode", "fromChannel" (opened from the channel page: the channel row stays hidden), "from".
 */
public class EpisodeDetailBottomFragment extends BaseBottomSheetDialogFragment {
    /**
     * Page size for every post request; a page shorter than this ends paging in onPostsLoaded.
     */
    public static final int POST_PAGE_SIZE = 20;
    /** The cover colour before the palette is read. */
    public static final int NO_COLOR = -5592406;

    @Inject
    public RootStore rootStore;
    @Inject
    public StoreHelper storeHelper;
    @Inject
    public DataManager dataManager;
    @Inject
    public ChannelHelper channelHelper;
    @Inject
    public SyncStore localDatabase;
    @Inject
    public EpisodeDownloadController downloadManager;
    @Inject
    public ChannelSubscriptionManager subscriptionManager;
    @Inject
    public AnalyticsLogger analytics;
    @Inject
    public AppPreferences preferencesHelper;
    @Inject
    public AppRater appRater;
    @Inject
    public RxEventBus eventBus;
    @Inject
    public ReducerDependencies mEpisodeStore;

    /**
     * Set from the "episode" argument; when it is null, setupView stops after wiring the list, so
     * nothing is loaded or subscribed.
     */
    public Episode episode;
    public Channel channel;
    /**
     * Starts as "" and is read with a "" default, so it does not become null when "from" is
     * absent.
     */
    public String mSource = "";
    public boolean channelInfoHidden;
    /**
     * Called by the play button with the current episode; while it is null a play tap does nothing
     * and the rater timer is not started.
     */
    public Function1<Episode, Unit> episodeClickCallback;

    public View rootView;
    public View headerView;
    public View emptyView;
    public ProgressBar progressBar;
    /**
     * Created with the fragment so that setPresenter can inject it before setupView attaches it to
     * the list.
     */
    public final PostSummaryAdapter postAdapter = new PostSummaryAdapter();
    /**
     * Paging cursor: the cmtId of the last post in the latest page whose last item carries a post;
     * null asks for the first page.
     */
    public String lastCmtId;
    public int postCount;
    /**
     * Set before each post request and cleared on success or failure; while it is true, refresh
     * returns at once, so a reset and a load-more cannot overlap.
     */
    public boolean loading;
    public int mDownloadStatus;
    /**
     * Holds NO_COLOR until a palette result replaces it.
     */
    public int coverColor = NO_COLOR;
    public boolean expanded;
    public boolean deviceInList;
    public boolean debugEnabled;

    /**
     * Casts the component to FragmentComponent for both the fragment and its adapter, so a
     * component of another type fails with ClassCastException.
     */
    @Override
    public void setPresenter(AdapterSubcomponent component) {
        ((FragmentComponent) component).inject(this);
        ((FragmentComponent) component).inject(postAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.episode_detail_drawer;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate runs, so the fields hold their values
        // before the base class's setup.
        Bundle args = getArguments();
        if (args != null) {
            episode = args.getParcelable("episode");
            channelInfoHidden = args.getBoolean("fromChannel");
            mSource = args.getString("from", "");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setupView(View view) {
        rootView = view;
        progressBar = view.findViewById(R.id.progressBar);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(getContext()));
        // Inflated against the RecyclerView for its layout params but not attached (false),
        // because the adapter owns the header and empty views.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.episode_detail_drawer_header, recyclerView, false);
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.episode_detail_drawer_empty, recyclerView, false);
        postAdapter.addHeaderView(headerView);
        postAdapter.setOnLoadMoreListener(new LoadMoreListener(this), recyclerView);
        recyclerView.setAdapter(postAdapter);
        // Without an episode the list keeps only its header, and none of the loads or
        // subscriptions below start.
        if (episode == null) {
            return;
        }
        // The header is bound from the argument copy first, so it shows content before the fresh
        // fetch below returns.
        showEpisode(headerView, episode);

        // Fetched on the io scheduler and delivered on the main thread; bindToLifecycle ends the
        // stream with the fragment, and errors are only logged by onError.
        dataManager.getEpisode(episode.getEid()).map(EpisodeResult::new).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new EpisodeDetailConsumer<>(this), EpisodeDetailBottomFragment::onError);
        // The channel row loads only when the episode has a cid; otherwise channel stays null and
        // updateSubscriptionState returns early.
        if (!TextUtils.isEmpty(episode.getCid())) {
            channelHelper.loadChannelWithFallback(episode.getCid()).map(ChannelActions2::new).toObservable()
                    .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new ChannelHeaderBinder<>(this), EpisodeDetailBottomFragment::onError);
        }
        // Each store stream is observed on the main thread with its own consumer, so header
        // updates touch views only on that thread.
        rootStore.observeSubscribedStatus().observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new SubscriptionStatusConsumer<>(this), EpisodeDetailBottomFragment::onError);
        rootStore.observeDownloadEpisodes().observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new DownloadButtonConsumer<>(this), EpisodeDetailBottomFragment::onError);
        rootStore.observePlaylist().observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new PlaylistImageConsumer<>(this), EpisodeDetailBottomFragment::onError);
        rootStore.observeFavoritedRecords().observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new FavoriteRecordsConsumer<>(this), EpisodeDetailBottomFragment::onError);
        // Event-bus events pass through filters given this fragment before they reach the inserter
        // or the removal handler.
        eventBus.toObservable(PostUriHolder.class).filter(new ChannelEpisodeMatchFilter<>(this))
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new PostSummaryInserter<>(this), error -> onError((Throwable) error));
        eventBus.toObservable(PostEvent.class).filter(new PostEpisodeMatchFilter<>(this))
                .observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new PostRemovalHandler<>(this), error -> onError((Throwable) error));
        // The description subscriber runs once, after a 300 ms timer fires on the main thread.
        Observable.timer(300, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new DescriptionSubscriber<>(this), EpisodeDetailBottomFragment::onError);
        // The first page is requested with reset true, which clears the cursor.
        refresh(this, true);
    }

    /**
     * Binds the episode into the header: cover, title, date and duration, and the buttons.
     */
    public void showEpisode(View header, Episode episode) {
        ((TextView) header.findViewById(R.id.episode_title)).setText(episode.getTitle());
        // When the release date is null, the info text is left as it was.
        TextView info = header.findViewById(R.id.episode_info);
        if (episode.getReleaseDate() != null) {
            info.setText(android.text.format.DateFormat.getMediumDateFormat(getContext()).format(episode.getReleaseDate()));
        }
        ImageView cover = header.findViewById(R.id.episode_cover);
        String coverUrl = episode.getCoverUrl();
        // The cover is requested only for a non-empty URL and while a Context exists.
        if (!TextUtils.isEmpty(coverUrl) && getContext() != null) {
            Glide.with(this).asBitmap().load(coverUrl).into(new CoverTarget(this, cover));
        }
        // Each listener reads this.episode, not the parameter, so it acts on whatever episode the
        // field holds at tap time.
        header.findViewById(R.id.drawer_play).setOnClickListener(v -> {
            if (episodeClickCallback != null) {
                episodeClickCallback.invoke(this.episode);
                // 600 ms after play is handed off, the timer emits to AppRaterSubscriber, bound to
                // the lifecycle.
                Observable.timer(600, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(new AppRaterSubscriber<>(this), EpisodeDetailBottomFragment::onError);
            }
        });
        LottieAnimationView like = header.findViewById(R.id.drawer_like);
        like.setOnClickListener(v -> {
            // Unliking is immediate (flag, icon, store toggle); liking only plays the animation
            // here and passes the rest to LikeAnimationListener.
            if (this.episode.isLiked()) {
                this.episode.setLiked(false);
                updateLikeIcon(false);
                storeHelper.getFavoriteStore().toggleEpisode(this.episode);
            } else {
                like.addAnimatorListener(new LikeAnimationListener(this));
                like.playAnimation();
            }
        });
        header.findViewById(R.id.drawer_more).setOnClickListener(v -> {
            // A new popup is built on every tap, with its listener holding the episode current at
            // that moment.
            PopupMenu menu = new PopupMenu(getContext(), v);
            menu.inflate(R.menu.episode_detail_drawer);
            menu.setOnMenuItemClickListener(new EpisodeMenuListener(this, this.episode));
            menu.show();
        });
        header.findViewById(R.id.drawer_image_download).setOnClickListener(v ->
                downloadManager.downloadEpisodeFromView(v, this.episode, "drawer"));
        header.findViewById(R.id.drawer_comment).setOnClickListener(v -> RouteLauncher.openEpisodeCommentForResult(this.episode, getActivity(), 0));
        // Re-running showEpisode also resets the like icon and the status text, which is how
        // refreshEpisode redraws the header.
        updateLikeIcon(episode.isLiked());
        updateEpisodeView();
    }

    public void updateEpisodeView() {
        if (headerView == null || episode == null) {
            return;
        }
        TextView status = headerView.findViewById(R.id.episode_status);
        // A status of 3 shows R.string.wu; any other value shows R.string.wv.
        status.setText(episode.getEpisodeStatus() == 3 ? R.string.wu : R.string.wv);
    }

    public void updateLikeIcon(boolean liked) {
        if (headerView != null) {
            LottieAnimationView like = headerView.findViewById(R.id.drawer_like);
            // Progress 1f shows the animation's end frame and 0f its start, so the icon matches
            // the state without playing.
            like.setProgress(liked ? 1f : 0f);
            // The long-press listener is replaced on each call and built with 0 when liked, or 1
            // otherwise.
            like.setOnLongClickListener(new unnamed.ImageTooltipLongClickListener(liked ? 0 : 1, this, like));
        }
    }

    public void setDescription(String html) {
        if (headerView != null) {
            TextView description = headerView.findViewById(R.id.description);
            description.setText(Html.fromHtml(html));
        }
    }

    /**
     * The raw count is stored, but the shown count is clamped at zero; for example, -1 displays
     * "0".
     */
    public void setPostCount(int count) {
        postCount = count;
        if (headerView != null) {
            ((TextView) headerView.findViewById(R.id.drawer_comment_count)).setText(String.valueOf(Math.max(count, 0)));
        }
    }

    public PostSummaryAdapter getPostAdapter() {
        return postAdapter;
    }

    /**
     * The subscribe button of the channel row: the animation's end state when subscribed.
     */
    public void updateSubscriptionState(Collection<String> cids) {
        // Does nothing until the header exists and a channel has been set.
        if (headerView == null || channel == null) {
            return;
        }
        LottieAnimationView subscribe = headerView.findViewById(R.id.drawer_channel_subscribe);
        // If the set contains the channel's cid, the button jumps to its end frame; otherwise it
        // jumps to its start.
        subscribe.setProgress(cids.contains(channel.getCid()) ? 1f : 0f);
    }

    public void onHeaderBound() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public void addEpisodesToPlaylist(ArrayList<Episode> episodes) {
        // Returns without showing anything when the fragment is not attached to an activity.
        if (getActivity() == null) {
            return;
        }
        AddToPlaylistBottomDialogFragment dialog = new AddToPlaylistBottomDialogFragment();
        Bundle bundle = new Bundle();
        // The episode list goes under "episodes", with "from" set to "drawer" for the playlist
        // dialog.
        bundle.putParcelableArrayList("episodes", episodes);
        bundle.putString("from", "drawer");
        dialog.setArguments(bundle);
        dialog.show(getActivity().getSupportFragmentManager(), "add to playlist");
    }

    /**
     * Static entry point that forwards to addEpisodesToPlaylist on the given fragment.
     */
    public static void showEpisodeActions(EpisodeDetailBottomFragment fragment, ArrayList<Episode> episodes) {
        fragment.addEpisodesToPlaylist(episodes);
    }

    /**
     * The episodes are in the default playlist already: a tap takes them out.
     */
    public static void handlePlaylistClick(EpisodeDetailBottomFragment fragment, ArrayList<Episode> episodes) {
        // All the eids are collected in order and removed in one store call, then a toast confirms
        // the removal.
        List<String> eids = new ArrayList<>();
        for (Episode episode : episodes) {
            eids.add(episode.getEid());
        }
        fragment.storeHelper.getPlaylistStore().removeItems(eids);
        ToastUtils.showToastResource(R.string.episode_removed_from_playlist);
    }

    public static void updateFavorite(EpisodeDetailBottomFragment fragment, Collection<String> fids) {
        if (fragment.episode != null) {
            // The episode counts as liked exactly when its eid is in the given set; the flag and
            // the icon are both updated.
            boolean liked = fids.contains(fragment.episode.getEid());
            fragment.episode.setLiked(liked);
            fragment.updateLikeIcon(liked);
        }
    }

    public static void setExpanded(EpisodeDetailBottomFragment fragment, boolean expanded) {
        fragment.expanded = expanded;
        // The expanded flag is recorded even when sheetBehavior is still null; only the sheet
        // state change is skipped.
        if (fragment.sheetBehavior != null) {
            fragment.sheetBehavior.setState(expanded ? com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
                    : com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    public static void refreshEpisode(EpisodeDetailBottomFragment fragment) {
        if (fragment.headerView != null && fragment.episode != null) {
            fragment.showEpisode(fragment.headerView, fragment.episode);
        }
    }

    public static void onSubscribedCidsChanged(EpisodeDetailBottomFragment fragment, Collection<String> cids) {
        fragment.updateSubscriptionState(cids);
    }

    /**
     * Loads the comments again from the first page (reset) or the next page.
     */
    public static void refresh(EpisodeDetailBottomFragment fragment, boolean reset) {
        // Returns without a request when there is no episode or a request is already in flight.
        if (fragment.episode == null || fragment.loading) {
            return;
        }
        if (reset) {
            // A reset clears the cursor, so the request below asks for the first page.
            fragment.lastCmtId = null;
        }
        fragment.loading = true;
        // Requests 20 posts after the cursor, sorted as "new", with the current time in
        // milliseconds, on the io scheduler, and delivers them on the main thread.
        fragment.dataManager.getEpisodePosts(fragment.episode.getEid(), fragment.lastCmtId, POST_PAGE_SIZE, "new", System.currentTimeMillis())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toObservable()
                .compose(fragment.bindToLifecycle()).subscribe(bundle -> fragment.onPostsLoaded(bundle, reset), throwable -> {
                    // On failure the flag is cleared and the adapter is told that the load failed;
                    // the cursor is unchanged, so a retry asks for the same page.
                    fragment.loading = false;
                    fragment.postAdapter.loadMoreFail();
                });
    }

    public static void loadMore(EpisodeDetailBottomFragment fragment) {
        // Load-more is a non-reset refresh, so it continues from lastCmtId.
        refresh(fragment, false);
    }

    public void onPostsLoaded(PostSummaryBundle bundle, boolean reset) {
        loading = false;
        // A null list from the bundle is treated as an empty page.
        List<PostSummary> list = bundle.getList() != null ? bundle.getList() : new ArrayList<>();
        if (reset) {
            postAdapter.setNewData(list);
            // On a reset the list replaces the data, and the count comes from the bundle, or from
            // this page's size when the bundle has none.
            setPostCount(bundle.getCount() != null ? bundle.getCount() : list.size());
        } else {
            postAdapter.addData(list);
        }
        // The cursor advances only when the page's last item carries a post; an empty page leaves
        // it unchanged.
        if (!list.isEmpty() && list.get(list.size() - 1).getPost() != null) {
            lastCmtId = list.get(list.size() - 1).getPost().getCmtId();
        }
        // For example, a full page of 20 calls loadMoreComplete so more can load; a page of 7
        // calls loadMoreEnd(true), which ends paging.
        if (list.size() < POST_PAGE_SIZE) {
            postAdapter.loadMoreEnd(true);
        } else {
            postAdapter.loadMoreComplete();
        }
        // The empty view is set only when the adapter holds no posts after this load.
        if (postAdapter.getData().isEmpty()) {
            postAdapter.setEmptyView(emptyView);
        }
    }

    /**
     * Errors from the streams are only logged through Timber, and nothing is shown to the user.
     */
    public static void onError(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }

    /**
     * The cover loaded as a bitmap: shown, and its palette colours the blurred backdrop.
     */
    public static final class CoverTarget extends SimpleTarget<Bitmap> {
        public final EpisodeDetailBottomFragment fragment;
        public final ImageView imageView;

        public CoverTarget(EpisodeDetailBottomFragment fragment, ImageView imageView) {
            this.fragment = fragment;
            this.imageView = imageView;
        }

        @Override
        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
            // The bitmap is shown at once; the palette is generated on the computation scheduler,
            // and this target is passed to PaletteSubscriber on the main thread.
            imageView.setImageBitmap(resource);
            Observable.fromCallable(() -> Palette.from(resource).generate())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PaletteSubscriber<>(this), EpisodeDetailBottomFragment::onError);
        }
    }
}
