/*
 * Shows a paged list of episodes for one featured channel, with a collapsing header of title,
 * description and cover, and a floating button that plays or pauses the list. Route parameters
 * arrive in the @Autowired fields from the launch intent. onCreate wires the header, listeners and
 * store subscriptions and starts the first load. loadEpisodes fetches pages of 30 starting at
 * pageOffset, fills the header and replaces the list on the first page, appends later pages and
 * advances the offset, so pageOffset must be 0 before any full reload. Player, download and sync
 * callbacks update the adapter's current episode, download progress and status, and keep the
 * button icon in step through updatePlayFab.
 */
package fm.welvilin.audio.radio.podcast.ui.banner.list;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.firebase.episode.SyncedEpisodeInfo;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseActivity;
import fm.welvilin.audio.radio.podcast.ui.detail.ChannelDetialHeaderView;
import fm.welvilin.audio.radio.podcast.ui.views.RevealBackgroundView;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.utils.playback.WelviLinPlayerException;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.data.EpisodeDownloadController;
import app.data.helpers.EpisodeUtils;
import app.data.store.EpisodeQueue;
import app.store.reducers.RootStore;
import app.store.reducers.StateObservables;
import k.a.a.a.a.b.a.a3.episodemap.SyncedEpisodeAction;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import app.ui.empty.EmptyView;
import app.deeplink.AppUtils;
import download.db.ProgressCallback;
import app.playback.player.Episode2;
import app.playback.player.PlaybackMarker;
import app.playback.player.PlayerListener;

import io.reactivex.Observable;

import timber.log.Timber;

@Route(path = "/app/episode/list")
public class FeaturedEpisodeListActivity extends EpisodeBaseActivity<EpisodeListAdapter> implements PlayerListener {
    @BindView(R.id.fi)
    public ChannelDetialHeaderView backCover;

    @BindView(R.id.eb)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.lh)
    public CollapsingToolbarLayout mCollapsingToolbar;
    @BindView(R.id.tu)
    public FloatingActionButton mFloatingActionButton;
    @BindView(R.id.afc)
    public RevealBackgroundView mRevealBackgroundView;

    @BindView(R.id.ap2)
    public TextView mTextTitle;
    @BindView(R.id.aoc)
    public TextView mTextDescription;

    @BindView(R.id.yt)
    public ImageView mCover;

    @Inject
    public RootStore dataStore;
    @Inject
    public DataManager dataManager;
    @Inject
    public EpisodeDownloadController playbackManager;
    @Inject
    public StateObservables episodeStore;

    public ProgressCallback episodeListener;

    @Autowired(name = "id")
    public String channelId;
    @Autowired(name = "from")
    public String source;
    @Autowired(name = "play")
    public boolean autoPlay;
    @Autowired(name = "pos")
    public int startPosition;
    @Autowired(name = "eid")
    public String episodeId;
    @Autowired(name = "country")
    public String country;

    public String titleText;
    public String descriptionText;
    public String coverUrl;

    /**
     * Grey default scrim used until a cover color is extracted; CoverLoadListener overwrites it.
     */
    public int scrimColor = 0xFFAAAAAA;
    /**
     * Count of episodes already loaded, sent as the offset of the next page request; 0 marks the
     * next response as the first page.
     */
    public int pageOffset = 0;

    @Override
    public void loadData() {
        loadEpisodes();
    }

    @Override
    public void onRefresh() {
        // With the offset back at 0, the next response takes the first-page branch, which replaces
        // the list and refreshes the header instead of appending.
        pageOffset = 0;
        mRecyclerView.smoothScrollToPosition(0);
        loadEpisodes();
    }

    @Override
    public boolean hasFooter() {
        return false;
    }

    @Override
    public boolean hasLoadMore() {
        return true;
    }

    public final void loadEpisodes() {

        // Requests at most 30 episodes; the same 30 is the threshold below that decides whether
        // more pages may exist.
        dataManager.getEpisodeList2(country, channelId, pageOffset, 30)
                .compose(bindToLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bundle -> {
                    if (bundle != null) {
                        bundle.getEpisodeList().size();
                    }

                    if (pageOffset == 0) {

                        titleText = bundle.getCategory().getTitle();
                        descriptionText = bundle.getCategory().getDescription();
                        coverUrl = bundle.getCategory().getImage();
                        mTextTitle.setText(titleText);
                        mTextDescription.setText(descriptionText);

                        // With no cover URL no image is requested, so CoverLoadListener never runs
                        // and the colors stay at their defaults.
                        if (!TextUtils.isEmpty(coverUrl)) {
                            app.image.glide.GlideApp.with(this)
                                    .load(Uri.parse(coverUrl)).listener(glideListener)
                                    .priority(Priority.IMMEDIATE)
                                    .centerCrop()
                                    .dontAnimate()
                                    .into(mCover);
                        }

                        adapter.setEpisodes(bundle.getEpisodeList());
                        int count = bundle.getCount();
                        TextView countView = adapter.countView;
                        if (countView != null) {
                            // The header shows the bundle's count value, not the size of this
                            // page.
                            countView.setText(countView.getResources().getQuantityString(R.plurals.h, count, count));
                        }

                        if (autoPlay) {
                            if (imageViewerNavigator != null) {
                                // Clamp the start index to the loaded list, then prefer the requested episode
                                int index = startPosition <= 0 ? adapter.indexOfCurrent() : startPosition;
                                // Example: startPosition 50 with 30 loaded episodes gives index
                                // 29; with an empty list the index is 0.
                                index = Math.min(index, adapter.getData() != null ? Math.max(adapter.getData().size() - 1, 0) : 0);
                                if(!TextUtils.isEmpty(episodeId)) {
                                    // A found episode replaces the start index. A failed lookup
                                    // leaves the clamped index as it is.
                                    int eidIndex = EpisodeUtils.indexOfEid(adapter.getData(), episodeId);
                                    if (eidIndex >= 0) {
                                        index = eidIndex;
                                    }
                                }
                                EpisodeQueue.EpisodeQueueBuilder builder = new EpisodeQueue.EpisodeQueueBuilder(
                                        adapter.getData(), index
                                );
                                builder.autoPlay = true;
                                builder.replaceList = true;
                                imageViewerNavigator.preparePlayer(this, builder.build(), "", "pl_fea");
                                String label = "feat_" + channelId;
                                analyticsLogger.trackDailyUsageLimit("el_details_fab");
                                analyticsLogger.analytics.logEvent("el_details_fab", "play", label);
                            }
                            // Cleared even when no navigator is present, so a later first-page
                            // reload from refresh or retry does not start playback again.
                            autoPlay = false;
                        }
                    } else {
                        adapter.addData(bundle.getEpisodeList());
                    }

                    // A full page of 30 means more may exist and load-more stays active; a page
                    // of, say, 12 ends paging.
                    if (bundle.getEpisodeList().size() >= 30) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd(true);
                    }

                    // Example: after two full pages the offset is 60, so the next request starts
                    // from episode 60.
                    pageOffset += bundle.getEpisodeList().size();

                    // An empty list gets an empty-state view and the play button is hidden,
                    // because there is nothing to play.
                    if (adapter.getData().size() == 0) {
                        adapter.setEpisodes(new ArrayList<>());
                        adapter.setEmptyView(new EmptyView(mRecyclerView.getContext()).empty((ViewGroup) mRecyclerView.getParent(), R.string.k6, R.drawable.sc, R.string.k5));

                        mFloatingActionButton.hide();
                    } else {
                        mFloatingActionButton.show();
                        updatePlayFab();
                    }
                    // subscribe() is what makes the synced-episode transform run; its result is
                    // not used here.
                    episodeStore.transform(new SyncedEpisodeAction.EpisodesOperator(episodeHelper, bundle.getEpisodeList())).subscribe();
                }, this::onLoadError);
    }

    /**
     * The loading view is inflated against the list's parent without attaching it, and serves as
     * the adapter's empty view while the first page loads.
     */
    public View createLoadingView() {
        Context context = mRecyclerView.getContext();
        ViewGroup parent = (ViewGroup) mRecyclerView.getParent();
        return LayoutInflater.from(context).inflate(R.layout.o4, parent, false);
    }

    /**
     * Shows one icon only when the player is playing and the current episode is in this list, and
     * the other icon in every other case.
     */
    public void updatePlayFab() {
        if (welviLinPlayer.isPlaying() && adapter.containsCurrent()) {
            mFloatingActionButton.setImageResource(R.drawable.a7z);
        } else {
            mFloatingActionButton.setImageResource(R.drawable.a80);
        }
    }

    @Override
    public String getSourceName() {
        return "ep_list";
    }

    @Override
    public String getFromSource() {
        return "pl_fea";
    }

    @Override
    public View getBarView() {
        return mRecyclerView;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.aq;
    }

    @Override
    public PlayerListener getPlayerListener() {
        return this;
    }

    public void onDownloadsChanged(DownloadEpisodes downloadEpisodes) throws Exception {
        adapter.updateDownloadEpisodesChanged(downloadEpisodes);
    }

    public void onSyncedInfoChanged(@NonNull SyncedEpisodeInfo info) {
        // Applies the synced info to each non-null episode in place; blockingGet runs this
        // synchronously, so notifyDataSetChanged below sees the updated episodes.
        io.reactivex.Observable.fromIterable(adapter.getData())
                .filter(episode -> episode != null)
                .doOnNext(episode -> EpisodeListAdapter.applyStatusInfo(info, episode))
                .toList()
                .blockingGet();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSourceChanged(int i, String s, long l) {

    }

    @Override
    public void onWindowChanged(int i, int i1) {
        // The adapter's play state is true only when the first argument equals 1.
        adapter.setPlayState(i == 1);
        updatePlayFab();
    }

    @Override
    public void onPlaybackEnded() {

    }

    /**
     * The pending episode and source are stored before asking for permission, so they are
     * available if the grant arrives later; the download is toggled at once only when
     * requestWritePermission returns true.
     */
    public final void onEpisodeClick(View v, Episode data, int p) {
        pendingEpisode = data;
        pendingPlaySource = "ep_list";
        if (requestWritePermission()) {
            playbackManager.toggleEpisodeDownload(
                    dataStore.getDownloadEpisodes(), data, v, "ep_list");
        }
    }

    @Override
    public void onPlayerError(WelviLinPlayerException error) {

    }

    @Override
    public void onEpisodeChanged(Episode2 episode) {
        if (episode instanceof Episode) {
            adapter.setCurrentPlayingEpisode((Episode) episode);
            updatePlayFab();
        }
    }

    @Override
    public void onEpisodeCompleted(Episode2 episode2) {

    }

    public void onEpisodeUpdated(Episode episode) {
        contentEventLogger.logEpisodeImpression("ep_list", episode.getEid(), episode.getTitle());
    }

    public void onProgressUpdated(String s, int i, long l, long l1) {
        adapter.updateDownloadProgress(s, i);
    }

    @Override
    public void onEpisodeSwitched(Episode2 oldEpisode, Episode2 newEpisode) {
        if (oldEpisode instanceof Episode) {
            adapter.setCurrentPlayingEpisode((Episode) oldEpisode);
            updatePlayFab();
        }
    }

    @Override
    public void onMarkerReached(Episode2 episode, PlaybackMarker marker) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }

    @Override
    public void onWarning(int what) {

    }

    /**
     * Used as a filter so empty synced info never reaches onSyncedInfoChanged.
     */
    public static boolean isInfoNonEmpty(SyncedEpisodeInfo info) throws Exception {
        return !info.isEmpty();
    }

    public static void logDownloadError(Throwable throwable) throws Exception {
        Timber.e(throwable, "throwable %s", throwable.getMessage());
    }

    public static void logEpisodeError(Throwable throwable) throws Exception {
        Timber.e(throwable, "throwable %s", throwable.getMessage());
    }

    public void onRevealStateChanged(int state) {
        // Fires when the reveal view reports state 2; backCover then takes the extracted scrim
        // color and redraws.
        if (state == 2) {
            backCover.setVibrantColor(scrimColor);
            backCover.invalidate();
        }
    }

    public void updateCurrentEpisode(Episode episode) {
        // Null emissions from the episode stream are ignored.
        if (episode == null) {
            return;
        }
        adapter.setPlayState(welviLinPlayer.isPlaying());
        adapter.setCurrentPlayingEpisode(episode);
        updatePlayFab();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");

        mRootView.setNestedScrollingEnabled(false);

        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // The title shows only once the visible collapsing height, minus the toolbar, falls
            // below the layout's minimum height; otherwise a single space keeps it blank.
            if (mCollapsingToolbar.getHeight() + verticalOffset - mToolbar.getHeight() < ViewCompat.getMinimumHeight(mCollapsingToolbar)) {
                mCollapsingToolbar.setTitle(titleText);
            } else {
                mCollapsingToolbar.setTitle(" ");
            }
        });

        analyticsLogger.trackDailyUsageLimit("el_details_imp");
        analyticsLogger.analytics.logEvent("el_details_imp", source, channelId);

        // Without data, a fresh load starts and the play button stays hidden until the response
        // decides whether there are episodes.
        if (adapter.getData() == null || adapter.getData().size() <= 0) {
            pageOffset = 0;
            mRecyclerView.smoothScrollToPosition(0);
            loadEpisodes();
            // loadEpisodes delivers asynchronously on the main thread, so this empty list and
            // loading view are in place before its result replaces them.
            adapter.setEpisodes(new ArrayList<>());
            adapter.setEmptyView(createLoadingView());

            mFloatingActionButton.hide();
        } else {
            mFloatingActionButton.show();
            updatePlayFab();
        }

        mFloatingActionButton.setOnClickListener(this::onPlayFabClick);
        updatePlayFab();

        // Header showing the episode count
        if (adapter.headerView == null) {
            // The header view is created once and reused, so countView stays bound to the header
            // that is actually shown.
            adapter.headerView = LayoutInflater.from(this).inflate(R.layout.ik, mRecyclerView, false);
            adapter.countView = (TextView) adapter.headerView.findViewById(R.id.ano);
        }
        adapter.addHeaderView(adapter.headerView);
        adapter.episodeImpListener = this::onEpisodeUpdated;
        adapter.onClickEpisodeListener = this::onEpisodeClick;
        episodeListener = this::onProgressUpdated;
        // The same listener instance is kept in a field so onDestroy can remove exactly what was
        // added here.
        playbackManager.addDownloadListener(episodeListener);
        dataStore.observeDownloadEpisodes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDownloadsChanged, FeaturedEpisodeListActivity::logDownloadError);

        dataStore.observeEpisodes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateCurrentEpisode, FeaturedEpisodeListActivity::logEpisodeError);

        episodeStore.observeSyncedEpisodes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(FeaturedEpisodeListActivity::isInfoNonEmpty)
                .subscribe(this::onSyncedInfoChanged, Throwable::printStackTrace);
    }

    /**
     * Retry handler for the error view: it re-shows the button if data exists, otherwise it
     * restarts loading from offset 0.
     */
    public void onEmptyButtonClick(View v) {
        if(adapter.getData().size() > 0){
            mFloatingActionButton.show();
            updatePlayFab();
        } else {
            pageOffset = 0;

            mRecyclerView.smoothScrollToPosition(0);
            loadEpisodes();
            adapter.setEpisodes(new ArrayList<>());
            adapter.setEmptyView(createLoadingView());

            mFloatingActionButton.hide();
        }
    }

    public void onLoadError(Throwable e) throws Exception {
        e.getMessage();
        // Load-more is marked failed and the list is replaced by an empty one, so pages loaded
        // earlier are cleared too and the retry button leads to onEmptyButtonClick.
        adapter.loadMoreFail();
        adapter.setEpisodes(new ArrayList<>());
        adapter.setEmptyView(new EmptyView(mRecyclerView.getContext()).emptyButton((ViewGroup) mRecyclerView.getParent(), R.string.k6, R.drawable.sc, R.string.k5, R.string.a_m, this::onEmptyButtonClick));

        mFloatingActionButton.hide();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the download listener added in onCreate, so the controller no longer calls
        // into this activity.
        playbackManager.removeDownloadListener(episodeListener);
    }

    @Override
    public void injectComponent(Marker result) {
        ((AppComponentImpl.ActivityComponentImpl)result).inject(this);
    }

    /**
     * Created when the activity is constructed; the listener holds this activity to recolor its
     * views.
     */
    public RequestListener<android.graphics.drawable.Drawable> glideListener = new CoverLoadListener(this);

    /**
     * Pauses when this list's episode is playing; otherwise it queues the whole list from the
     * adapter's current index and starts playback.
     */
    public void onPlayFabClick(View v) {
        if (welviLinPlayer.isPlaying() && adapter.containsCurrent()) {
            welviLinPlayer.clickPause("el_details_fab");
            String label = "feat_" + channelId;
            analyticsLogger.trackDailyUsageLimit("el_details_fab");
            analyticsLogger.analytics.logEvent("el_details_fab", "stop", label);
        } else {
            if (imageViewerNavigator != null) {
                // The queue starts at the adapter's current index and replaces the player's list.
                int index = adapter.indexOfCurrent();
                EpisodeQueue.EpisodeQueueBuilder builder = new EpisodeQueue.EpisodeQueueBuilder(
                        adapter.getData(), index
                );
                builder.autoPlay = true;
                builder.replaceList = true;
                imageViewerNavigator.preparePlayer(this, builder.build(), "", "pl_fea");
                String label = "feat_" + channelId;
                analyticsLogger.trackDailyUsageLimit("el_details_fab");
                analyticsLogger.analytics.logEvent("el_details_fab", "play", label);
            }
        }
    }

}
