/*
 * Base activity for screens that list episodes in a RecyclerView, backed by an injected adapter of
 * type T and driven by an injected player. onCreate registers the player listener and attaches the
 * adapter with a linear layout manager. It then adds an optional footer, load-more view, click
 * listeners, empty view and swipe-refresh setup, and onDestroy removes the layout, scroll and
 * player listeners again. Every layout pass and scroll of the root view makes the adapter report
 * impressions. Each screen hook has two names: getSourceName → getScreen, getFromSource →
 * getMediaEventSource, hasFooter → showLogoFooter, hasLoadMore → enableLoadMore, loadData →
 * onLoadMore.
 */
package fm.welvilin.audio.radio.podcast.ui.base.episode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import app.data.store.EpisodePlayer;
import app.data.store.EpisodeQueue;
import app.ui.episode.listener.EpisodeActivityListener;
import app.ui.episode.listener.EpisodeAdapterListener;
import app.ui.episode.listener.EpisodeLoadMoreListener;
import app.ui.episode.listener.StackTraceLogger;
import app.rater.AppRater;
import app.view.CustomLoadMoreView;
import app.ui.Throttler;
import app.ui.WindowUtils;
import app.playback.player.PlayerListener;
import app.playback.player.PlayerListenerAdapter;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;

public abstract class EpisodeBaseActivity<T extends EpisodeAdapter> extends BaseSwipeActivity
        implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {

    @Inject
    public WelviLinPlayer welviLinPlayer;

    @Inject
    public T adapter;

    @Inject
    public EpisodePlayer imageViewerNavigator;

    @Inject
    public Throttler episodeFeatureProvider;

    @Inject
    public AppRater playbackTracker;

    @Inject
    public EpisodeDetailUtils detailUtils;

    @BindView(R.id.aek)
    public RecyclerView mRecyclerView;

    @BindView(R.id.alc)
    @Nullable
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.a3u)
    public ViewGroup mRootView;

    /**
     * Sets the adapter's play state to true only when the window value is 1, and to false for any
     * other value; the state argument is not read.
     */
    public PlayerListener playerListener2 = new PlayerListenerAdapter() {
        @Override
        public void onWindowChanged(int playerWindow, int state) {
            adapter.setPlayState(playerWindow == 1);
        }
    };

    public abstract void onRefresh();

    /**
     * Starts playback of the whole list from the tapped position, then logs the click. It does
     * nothing when imageViewerNavigator is null. position must be a valid index into episodes,
     * because episodes.get(position) is read for the logged id.
     */
    public void onCoverClicked(View view, List<Episode> episodes, int position) {
        if (imageViewerNavigator != null) {
            EpisodeQueue.EpisodeQueueBuilder builder = new EpisodeQueue.EpisodeQueueBuilder(episodes, position);
            builder.keepPosition = true;
            builder.autoPlay = true;
            imageViewerNavigator.play(this, builder.build(), getSourceName(), getFromSource());
            contentEventLogger.logEpisodeClick(episodes.get(position).getEid(), getSourceName());
            analyticsLogger.analytics.logEvent("user_action", "ep_cover_clk", "");
            // Shortly after starting playback, let the rater react if the player is playing
            Observable.timer(600L, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(tick -> {
                        // Runs 600 ms after the click on the main thread. bindToLifecycle drops
                        // the check if the activity is torn down first, and errors are passed to
                        // StackTraceLogger.
                        if (welviLinPlayer.isPlaying()) {
                            playbackTracker.showRatingPrompt(this);
                        }
                    }, StackTraceLogger.INSTANCE);
        }
    }

    public void openEpisodeDetail(View view, List<Episode> episodes, int position) {
        detailUtils.showEpisodeDetail(getSupportFragmentManager(), view, episodes, position, null, getSourceName());
    }


    /**
     * Screen name used for playback and click logging; it is the empty string from getScreen
     * unless a screen overrides either method.
     */
    public String getSourceName() {
        return getScreen();
    }

    public String getFromSource() {
        return getMediaEventSource();
    }

    public boolean hasFooter() {
        return showLogoFooter();
    }

    public boolean hasLoadMore() {
        return enableLoadMore();
    }

    /**
     * By default this does nothing, because onLoadMore is empty; reloadData also ends here.
     */
    public void loadData() {
        onLoadMore();
    }

    /**
     * The Kotlin screens' names of the hooks above (getScreen, getMediaEventSource, showLogoFooter,
     * enableLoadMore, onLoadMore): a screen overrides one form of each.
     */
    public String getScreen() {
        return "";
    }

    public String getMediaEventSource() {
        return "unk";
    }

    public boolean showLogoFooter() {
        return false;
    }

    public boolean enableLoadMore() {
        return false;
    }

    public void onLoadMore() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.am;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The bound view fields are read right after super.onCreate, so the views must be bound by
        // the time it returns.
        super.onCreate(savedInstanceState);
        playbackTracker.requestInAppReview(EpisodeBaseActivity.this);
        // getPlayerListener is used here and in onDestroy, so an override must return one stable
        // object for the removal to match.
        this.welviLinPlayer.addPlayerListener(getPlayerListener());
        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        if (hasFooter()) {
            // Inflated against the RecyclerView only for its layout params and not attached,
            // because the adapter adds it as a footer.
            View footer = LayoutInflater.from(this).inflate(R.layout.cz, mRecyclerView, false);
            adapter.addFooterView(footer);
        }
        if (hasLoadMore()) {
            adapter.setLoadMoreView(new CustomLoadMoreView());
            adapter.setOnLoadMoreListener(new EpisodeLoadMoreListener(this), mRecyclerView);
        }
        adapter.itemClickListener = new EpisodeActivityListener(this);
        adapter.episodeTitleClickListener = new EpisodeAdapterListener(this);
        View empty = emptyView();
        if (empty != null) {
            adapter.setEmptyView(empty);
        }

        // The swipe layout is optional. When present it gets its colour and refresh callback, any
        // running spinner is stopped, and the gesture is disabled, so a screen must enable it
        // before a pull can call onRefresh.
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setColorSchemeResources(R.color.kb);
            swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
            if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            swipeRefreshLayout.setEnabled(false);
        }
        // Registers this activity as both the global-layout and the scroll-changed listener on the
        // root view; onDestroy removes them with the same arguments.
        WindowUtils.addScrollAndLayoutListeners(mRootView, this, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        WindowUtils.removeScrollAndLayoutListeners(mRootView, this, this);
        this.welviLinPlayer.removePlayerListener(getPlayerListener());
    }

    public void reloadData() {
        loadData();
    }

    public PlayerListener getPlayerListener() {
        return playerListener2;
    }

    /**
     * Both callbacks do the same thing, so impressions are reported after every layout pass and
     * every scroll.
     */
    @Override
    public void onGlobalLayout() {
        adapter.reportImpression();
    }

    @Override
    public void onScrollChanged() {
        adapter.reportImpression();
    }

    /** The Kotlin screens read the adapter as mEpisodeAdapter and mAdapter. */
    public T getMEpisodeAdapter() {
        return adapter;
    }

    public T getMAdapter() {
        return adapter;
    }

    /**
     * Only replaces the field; the RecyclerView keeps the adapter it was given in onCreate.
     */
    public void setMAdapter(T adapter) {
        this.adapter = adapter;
    }

    /** The Kotlin screens read the player as mPlayer. */
    public WelviLinPlayer getMPlayer() {
        return welviLinPlayer;
    }

    /**
     * onCreate adds the player listener, and onDestroy removes it, on whatever player this field
     * holds at that moment.
     */
    public void setMPlayer(WelviLinPlayer player) {
        this.welviLinPlayer = player;
    }

    /** The list's empty view: a screen returns its own; null leaves the list without one. */
    public View emptyView() {
        return null;
    }
}
