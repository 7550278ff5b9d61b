/*
 * Lists the downloads that are running, waiting, paused or failed. onCreate sets up the list and
 * the toolbar's handlers. onResume subscribes to the store's download rows and registers a
 * progress listener with the download controller; onPause removes both. Each store update replaces
 * the adapter's data with the rows whose status is in RUNNING_STATUSES and redraws the whole list.
 * Each progress callback redraws only the row of its episode.
 */
package fm.welvilin.audio.radio.podcast.ui.download;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import app.data.EpisodeDownloadController;
import app.di.component.Marker;
import app.download.callbacks.DownloadingActionClickListener;
import app.download.callbacks.DownloadingEpisodesConsumer;
import app.download.callbacks.DownloadingErrorConsumer;
import app.download.callbacks.DownloadingProgressListener;
import app.download.callbacks.DownloadingViewClickListener;
import app.store.reducers.RootStore;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseSwipeActivity;
import fm.welvilin.audiobook.radio.podcastz.R;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import timber.log.Timber;

/**
 * The running downloads (route /app/downloading): the episodes that download, wait, pause or
 * failed (statuses 2, 6, 3, 4), with their progress, as DownloadRunningAdapter shows them.
 */
@Route(path = "/app/downloading")
public class DownloadingActivity extends BaseSwipeActivity {
    /** The statuses this page lists, in this order. */
    public static final List<Integer> RUNNING_STATUSES = Arrays.asList(2, 6, 3, 4);

    @Inject
    public RootStore rootStore;
    @Inject
    public EpisodeDownloadController downloadManager;
    @Inject
    public DownloadRunningAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * Set in each onResume and disposed in the matching onPause.
     */
    private Disposable disposable;
    /**
     * One instance is kept, so the listener removed in onPause is the same one added in onResume.
     */
    private final DownloadingProgressListener progressListener = new DownloadingProgressListener(this);

    @Override
    public void injectComponent(Marker marker) {
        ((ActivityComponent) marker).inject(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_downloading;
    }

    @Override
    public View getBarView() {
        return recyclerView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = findViewById(R.id.downloading_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Both handlers are shared instances and hold no reference to this activity.
        toolbar.setNavigationOnClickListener(DownloadingViewClickListener.INSTANCE);
        toolbar.setOnClickListener(DownloadingActionClickListener.INSTANCE);
    }

    @Override
    public void onResume() {
        super.onResume();
        disposable = rootStore.observeDownloadEpisodes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadingEpisodesConsumer(this), new DownloadingErrorConsumer(this));
        // Registered after the subscription and removed before it in onPause, so progress only
        // arrives while the page is visible.
        downloadManager.addDownloadListener(progressListener);
    }

    @Override
    public void onPause() {
        downloadManager.removeDownloadListener(progressListener);
        if (disposable != null) {
            disposable.dispose();
        }
        super.onPause();
    }

    public void onDownloadEpisodesUpdated(DownloadEpisodes episodes) {
        // The adapter gets the full set of download episodes as well as the filtered list of
        // running ones.
        adapter.setDownloadEpisodes(episodes);
        // A fresh list is built from the filtered rows on each update.
        adapter.setEpisodes(new ArrayList<>(episodes.getData(RUNNING_STATUSES)));
        adapter.notifyDataSetChanged();
    }

    public void onDownloadEpisodesError(Throwable throwable) {
        Timber.e(throwable, "observe download episodes error!");
    }

    /** Redraws the row of eid (row 0 is the header). */
    public void onDownloadProgress(String eid, int downloaderId, long downloadedSize, long totalSize) {
        List<EpisodeEntity> episodes = adapter.getEpisodes();
        // Null until the first store update has reached the adapter.
        if (episodes == null) {
            return;
        }
        for (int i = 0; i < episodes.size(); i++) {
            if (episodes.get(i).getEId().equals(eid)) {
                // Adapter position 0 is the header, so list index i is drawn at i + 1. For
                // example, an eid at index 2 redraws position 3. An eid that is not in the list
                // changes nothing.
                adapter.notifyItemChanged(i + 1);
                return;
            }
        }
    }

    /** The toolbar's back button. */
    public static void onViewClick(View v) {
        // v.getContext() may be a wrapper, so the activity is looked for through its base
        // contexts.
        Activity activity = activityOf(v.getContext());
        if (activity != null) {
            activity.finish();
        }
    }

    /** A tap on the toolbar: the downloaded episodes. */
    public static void onActionClick(View v) {
        // Opens the downloaded episodes through the router with the view's context.
        ARouter.getInstance().build("/app/downloaded").navigation(v.getContext());
    }

    private static Activity activityOf(Context context) {
        // Walks down the base contexts until it reaches an Activity. For example, a themed wrapper
        // around the activity resolves to that activity. A chain that ends in a context which is
        // not a wrapper and not an activity gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
