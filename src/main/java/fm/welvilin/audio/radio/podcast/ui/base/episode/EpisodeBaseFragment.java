/*
 * Fragment counterpart of the episode-list base: it holds an injected adapter and player and
 * builds the list in onViewCreated. The player listener lasts from onCreate to onDestroy. The
 * layout and scroll listeners follow the view: they are added in onCreateView after ButterKnife
 * binding and removed in onDestroyView. onViewCreated also inflates optional header and footer
 * views and a loading view into fields for subclasses, and nothing in this class attaches them to
 * the adapter. Subclasses supply hasLoadMore, loadData and onRetry.
 */
package fm.welvilin.audio.radio.podcast.ui.base.episode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.episode.listener.EpisodeFragmentLoadMoreListener;
import app.view.CustomLoadMoreView;
import app.ui.WindowUtils;
import app.playback.player.Episode2;
import app.playback.player.PlayerListener;
import app.playback.player.PlayerListenerAdapter;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.WrapLinearLayoutManager;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;

import javax.inject.Inject;

public abstract class EpisodeBaseFragment<T extends EpisodeAdapter> extends BaseFragment
        implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
    @Inject
    public WelviLinPlayer welviLinPlayer;

    @Inject
    public T adapter;

    @BindView(R.id.aek)
    public RecyclerView mRecyclerView;

    @BindView(R.id.ag9)
    public View mRootView;

    public View headerView;

    public ImageView headerImage;

    public TextView headerTitle;

    public TextView headerSubtitle;

    public View footerView;

    public View loadingView;

    public View footerButton;

    /**
     * Keeps the adapter's play state and current episode in step with the player; episodes of any
     * Episode2 type other than Episode are ignored.
     */
    public PlayerListener playerListener = new PlayerListenerAdapter() {
        @Override
        public void onWindowChanged(int playerWindow, int state) {
            adapter.setPlayState(playerWindow == 1);
        }

        @Override
        public void onEpisodeChanged(Episode2 episode) {
            if(episode instanceof Episode) {
                adapter.setCurrentPlayingEpisode((Episode)episode);
            }
        }

        @Override
        public void onEpisodeSwitched(Episode2 last, Episode2 current) {
            if(last instanceof Episode) {
                adapter.setCurrentPlayingEpisode((Episode)last);
            }
        }
    };

    public abstract boolean hasLoadMore();

    public abstract void loadData();

    public abstract void onRetry();

    /**
     * Returning 0 or less skips the footer. Any layout returned must contain a view with id
     * button, because onViewCreated sets its click listener without a null check.
     */
    public @LayoutRes
    int getFooterLayoutId() {
        return R.layout.nc;
    }

    /**
     * Returning 0 or less skips the header, and headerImage, headerTitle and headerSubtitle then
     * stay null.
     */
    public @LayoutRes
    int getHeaderLayoutId() {
        return R.layout.o7;
    }

    @Override
    public int getLayoutId() { return R.layout.fs; }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered in onCreate and removed in onDestroy, so it can span several view lifetimes;
        // getPlayerListener must return the same object both times.
        this.welviLinPlayer.addPlayerListener(getPlayerListener());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Binding must come before the listener registration, because mRootView is only filled by
        // ButterKnife.
        ButterKnife.bind(this, view);
        WindowUtils.addScrollAndLayoutListeners(mRootView, this, this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Removed with the same root view and listeners that were passed in onCreateView.
        WindowUtils.removeScrollAndLayoutListeners(mRootView, this, this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.welviLinPlayer.removePlayerListener(getPlayerListener());
    }

    public void reloadData() {
        loadData();
    }

    public PlayerListener getPlayerListener() {
        return playerListener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        LayoutInflater mLayoutInflater = getLayoutInflater();
        int headerId = getHeaderLayoutId();
        if(headerId > 0) {
            // The RecyclerView's parent supplies layout params only; attachToRoot is false, so
            // nothing is added to the hierarchy.
            headerView = mLayoutInflater.inflate(headerId,
                    (ViewGroup) mRecyclerView.getParent(), false);

            headerImage = headerView.findViewById(R.id.qd);
            headerTitle = headerView.findViewById(R.id.qf);
            headerSubtitle = headerView.findViewById(R.id.qe);
        }

        int footerId = getFooterLayoutId();
        if(footerId > 0) {
            // The footer's button calls onRetry when clicked.
            footerView = mLayoutInflater.inflate(footerId, (ViewGroup) mRecyclerView.getParent(), false);

            footerButton = footerView.findViewById(R.id.button);
            footerButton.setOnClickListener(v -> onRetry());
        }

        // The loading view is always inflated, with no hook to skip it.
        loadingView = mLayoutInflater.inflate(R.layout.oa, (ViewGroup) mRecyclerView.getParent(), false);

        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // hasLoadMore is read once per view creation, so a later change in its answer does not add
        // or remove load-more.
        if (hasLoadMore()) {
            adapter.setLoadMoreView(new CustomLoadMoreView());
            adapter.setOnLoadMoreListener(new EpisodeFragmentLoadMoreListener(this), mRecyclerView);
        }

    }

    @Override
    public void onGlobalLayout() {
        // Both callbacks do the same thing, so impressions are reported after every layout pass
        // and every scroll.
        adapter.reportImpression();
    }

    @Override
    public void onScrollChanged() {
        adapter.reportImpression();
    }
}
