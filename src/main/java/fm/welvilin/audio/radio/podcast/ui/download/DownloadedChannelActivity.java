/*
 * Shows the downloaded episodes of one channel. onCreate checks the route extras, restores the
 * saved order from preferences, and wires the header's filter and order buttons, the adapter's
 * listeners and the section decoration. It then subscribes to four streams: download rows, the
 * screen's episode store, episodes, and track events. Each stream is bound to the lifecycle,
 * delivered on the main thread, and handled by a consumer that gets this activity. updateViews is
 * where the list is filtered, sorted and given to both the adapter and the decoration. The static
 * helpers take the activity as a parameter. A delete drops the episodes from the list at once and
 * keeps a copy of the earlier list for undo.
 */
package fm.welvilin.audio.radio.podcast.ui.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

import app.channel.episode.callbacks.FilterPopupWindow;
import app.data.EpisodeDownloadController;
import app.data.store.EpisodePlayer;
import app.download.callbacks.ChannelDownloadClickListener;
import app.download.callbacks.DownloadSizeConsumer;
import app.download.callbacks.DownloadUndoCallback;
import app.download.callbacks.DownloadedChannelDetailListener;
import app.download.callbacks.DownloadedChannelEpisodeClickListener;
import app.download.callbacks.DownloadedChannelEpisodeConsumer;
import app.download.callbacks.DownloadedChannelEpisodeCoverListener;
import app.download.callbacks.DownloadedChannelEpisodesConsumer;
import app.download.callbacks.DownloadedChannelFilterListener;
import app.download.callbacks.DownloadedChannelLoadConsumer;
import app.download.callbacks.DownloadedChannelLongClickListener;
import app.download.callbacks.DownloadedChannelPlaylistListener;
import app.download.callbacks.DownloadedChannelSectionNamer;
import app.download.callbacks.DownloadedChannelSyncConsumer;
import app.core.ui.AppPreferences;
import app.playback.event.TrackEvent;
import app.rater.AppRater;
import app.store.reducers.ReducerProvider;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadConstant$DownloadOrder;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailUtils;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;
import fm.welvilin.audiobook.radio.podcastz.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The downloaded episodes of one channel (route /app/downloaded/channel, extras cid, title and
 * filter): the list, its filter (all, unplayed), the order, played marks, and deletes with undo.
 */
@Route(path = "/app/downloaded/channel")
public class DownloadedChannelActivity extends fm.welvilin.audio.radio.podcast.ui.base.KtBaseActivity {
    /** The route's extras (DownloadedChannelActivity$$ARouter$$Autowired fills them). */
    public String cid;
    /**
     * Becomes the screen title.
     */
    public String channelTitle;
    /**
     * The initial filter; onCreate copies it into mFilter.
     */
    public int filter;

    /** The filter shown: FilterPopupWindow's FILTER_ALL or FILTER_UN_PLAYED. */
    public int mFilter;
    /**
     * Replaced in onCreate by the order saved in preferences.
     */
    public DownloadConstant$DownloadOrder mDownloadOrder = DownloadConstant$DownloadOrder.DOWNLOAD_TIME_DESC;
    /** This channel's downloaded episodes (status 1), with what the episode store knows of them. */
    public List<DownloadEpisode> downloadEpisodes = new ArrayList<>();
    /**
     * refresh() resets this to false.
     */
    public boolean mManualRefresh;
    /** Set once a delete was committed (its undo bar went away without an undo). */
    public boolean pendingUndo;
    /**
     * Non-null while an action mode is open. The filter and order buttons do nothing during that
     * time.
     */
    public ActionMode mActionMode;
    /**
     * The list's single header view. It holds the filter button, the order button and the episode
     * count.
     */
    public View mHeaderView;
    public RecyclerView mRecyclerView;
    /**
     * Given the same filtered and sorted list as the adapter, so the section titles line up with
     * the rows.
     */
    public SectionItemDecoration<DownloadEpisode> mItemDecoration;

    @Inject
    public DownloadEpisodeAdapter mEpisodeAdapter;
    @Inject
    public EpisodePlayer mPlayerHelper;
    @Inject
    public EpisodeDetailUtils mEpisodeDetailUtils;
    @Inject
    public AppRater mAppRater;
    @Inject
    public ReducerProvider mEpisodeListStore;
    @Inject
    public EpisodeDownloadController downloadManager;
    @Inject
    public PreferencesManager mPreferencesManager;

    @Override
    public void injectActivity(fm.welvilin.audio.radio.podcast.injection.component.ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public int layoutResId() {
        return R.layout.activity_downloaded_channel;
    }

    @Override
    public View getMainScrollableView() {
        return mRecyclerView;
    }

    public DownloadEpisodeAdapter getEpisodeAdapter() {
        return mEpisodeAdapter;
    }

    /** The episode store of this screen (episodes and channels loaded for it). */
    public ReducerProvider getStoreHelper() {
        return mEpisodeListStore;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a channel id the activity finishes before any view or subscription is set up.
        if (cid == null) {
            finish();
            return;
        }
        setTitle(channelTitle);
        mFilter = filter;
        mDownloadOrder = DownloadConstant$DownloadOrder.Companion.fromValue(mPreferencesManager.getDownloadOrder());

        mRecyclerView = findViewById(R.id.downloaded_channel_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        SectionItemDecoration.Config<DownloadEpisode> config = new SectionItemDecoration.Config<>();
        config.titleExtractor = new DownloadedChannelSectionNamer<DownloadEpisode>(this);
        mItemDecoration = new SectionItemDecoration<>(config);
        mItemDecoration.offset = 1;
        mRecyclerView.addItemDecoration(mItemDecoration);

        mHeaderView = LayoutInflater.from(this).inflate(R.layout.downloaded_channel_header, mRecyclerView, false);
        mHeaderView.findViewById(R.id.downloaded_channel_filter).setOnClickListener(this::showFilterPopup);
        mHeaderView.findViewById(R.id.downloaded_channel_order).setOnClickListener(this::toggleOrder);
        // The header is added before the adapter is attached to the list.
        mEpisodeAdapter.addHeaderView(mHeaderView);
        mEpisodeAdapter.itemClickListener = new DownloadedChannelEpisodeCoverListener(this);
        mEpisodeAdapter.episodeTitleClickListener = new DownloadedChannelDetailListener(this);
        mEpisodeAdapter.onLongClickListener = new DownloadedChannelLongClickListener(this);
        mEpisodeAdapter.actionModeHandler = new DownloadedChannelPlaylistListener(this);
        mEpisodeAdapter.setDeleteEpisodeListener(new DownloadedChannelEpisodeClickListener(this));
        mRecyclerView.setAdapter(mEpisodeAdapter);
        findViewById(R.id.downloaded_channel_empty).setOnClickListener(new ChannelDownloadClickListener(this));
        // This must run after the header is inflated, because it writes to the header's buttons.
        updateFilterView();

        // Each subscription is disposed with the activity's lifecycle, and errors are only logged.
        getMRootStore().observeDownloadEpisodes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadedChannelSyncConsumer(this), Timber::e);
        mEpisodeListStore.store.episodesStream()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadedChannelLoadConsumer(this), Timber::e);
        getMRootStore().observeEpisodes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadedChannelEpisodeConsumer(this), Timber::e);
        getMRxEventBus().toObservable(TrackEvent.class)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadedChannelEpisodesConsumer(this), Timber::e);
    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {
        super.onSupportActionModeFinished(mode);
        // Clearing this lets the filter and order buttons work again.
        mActionMode = null;
    }

    /** Reads this channel's downloads again from the store. */
    public void refresh(boolean showLoading) {
        // Feeds the store's current download rows straight to the same consumer the stream uses,
        // without waiting for the next emission.
        new DownloadedChannelSyncConsumer(this).accept(getMRootStore().getDownloadEpisodes());
        mManualRefresh = false;
    }

    /** Shows the episodes again under the current filter and order. */
    public void loadAllEpisodes(boolean scrollToTop) {
        // The file sizes are not summed again here.
        updateViews(false);
        if (scrollToTop) {
            mRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * Puts the downloaded episodes, filtered and ordered, in the list and its sections; with
     * loadSize, also sums their files' sizes into the header.
     */
    public void updateViews(boolean loadSize) {
        List<DownloadEpisode> shown = new ArrayList<>();
        for (DownloadEpisode episode : downloadEpisodes) {
            // With the unplayed filter only episodes whose played count is 0 are kept; every other
            // filter keeps them all.
            if (mFilter != FilterPopupWindow.FILTER_UN_PLAYED || episode.getPlayedCount() == 0) {
                shown.add(episode);
            }
        }
        // Only the shown copy is sorted; downloadEpisodes keeps its own order.
        Collections.sort(shown, orderComparator(mDownloadOrder));
        mEpisodeAdapter.setEpisodes(new ArrayList<Episode>(shown));
        mItemDecoration.setItems(shown);
        // The empty view follows the unfiltered list. If the unplayed filter hides every episode,
        // the empty view stays hidden and the count reads 0.
        findViewById(R.id.downloaded_channel_empty).setVisibility(downloadEpisodes.isEmpty() ? View.VISIBLE : View.GONE);
        ((TextView) mHeaderView.findViewById(R.id.text_playlist_count)).setText(
                getResources().getQuantityString(R.plurals.episodes_downloaded, shown.size(), shown.size()));
        if (loadSize) {
            // Sizes cover all of the channel's downloads, not just the shown ones. Rows with no
            // file path are skipped.
            List<String> paths = new ArrayList<>();
            for (DownloadEpisode episode : downloadEpisodes) {
                if (episode.getFilePath() != null) {
                    paths.add(episode.getFilePath());
                }
            }
            // The files are read on the io scheduler, and the total goes to DownloadSizeConsumer
            // on the main thread.
            Observable.fromCallable(() -> totalSize(paths))
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DownloadSizeConsumer<Long>(this), Timber::e);
        }
    }

    /** The filter button's label follows mFilter. */
    public void updateFilterView() {
        ((TextView) mHeaderView.findViewById(R.id.downloaded_channel_filter)).setText(
                mFilter == FilterPopupWindow.FILTER_UN_PLAYED ? R.string.downloaded_filter_unplayed : R.string.downloaded_filter_all);
        ((TextView) mHeaderView.findViewById(R.id.downloaded_channel_order)).setText(
                mDownloadOrder == DownloadConstant$DownloadOrder.DOWNLOAD_TIME_DESC || mDownloadOrder == DownloadConstant$DownloadOrder.RELEASE_TIME_DESC
                        ? R.string.downloaded_order_newest : R.string.downloaded_order_oldest);
    }

    private void showFilterPopup(View view) {
        if (mActionMode != null) {
            return;
        }
        FilterPopupWindow popupWindow = new FilterPopupWindow(this);
        popupWindow.setListener(new DownloadedChannelFilterListener(this));
        // The popup is anchored to the tapped button and opens with the current filter.
        popupWindow.removeFilterViews(FilterPopupWindow.FILTER_UN_PLAYED).show(view, view.getRootView(), mFilter);
    }

    /** Flips the order between newest and oldest first, and keeps it. */
    private void toggleOrder(View view) {
        if (mActionMode != null) {
            return;
        }
        // The new order is saved so that onCreate restores it next time. The list is then
        // relabelled and scrolled back to the top.
        mDownloadOrder = mDownloadOrder.next();
        mPreferencesManager.setDownloadOrder(mDownloadOrder.getValue());
        updateFilterView();
        loadAllEpisodes(true);
    }

    private static Comparator<DownloadEpisode> orderComparator(DownloadConstant$DownloadOrder order) {
        // Sorts ascending by download time; Long.compare avoids the overflow that subtracting two
        // long values could cause.
        Comparator<DownloadEpisode> byDownload = (a, b) -> Long.compare(a.getDownloadTimestamp(), b.getDownloadTimestamp());
        Comparator<DownloadEpisode> byRelease = (a, b) -> Long.compare(releaseTime(a), releaseTime(b));
        switch (order) {
            case DOWNLOAD_TIME_DESC:
                return Collections.reverseOrder(byDownload);
            case DOWNLOAD_TIME_ACS:
                return byDownload;
            case RELEASE_TIME_DESC:
                return Collections.reverseOrder(byRelease);
            // Covers RELEASE_TIME_ACS and any other value: oldest release first.
            default:
                return byRelease;
        }
    }

    private static long releaseTime(Episode episode) {
        // An episode with no release date counts as time 0, so it sorts first in the ascending
        // release order and last in the descending one.
        return episode.getReleaseDate() == null ? 0L : episode.getReleaseDate().getTime();
    }

    private static long totalSize(List<String> paths) {
        long size = 0L;
        for (String path : paths) {
            // File.length returns 0 for a file that is missing, so a deleted file adds nothing.
            // This runs on the io thread.
            size += new File(path).length();
        }
        return size;
    }

    /**
     * The download rows, each with the channel and play state of the same episode in loaded (when
     * it is there); rows keep their own download fields.
     */
    public static List<DownloadEpisode> mergeEpisodes(DownloadedChannelActivity activity, LoadedEpisodes loaded, List<DownloadEpisode> episodes) {
        // The rows themselves are changed in place, and a new list is returned in the same order.
        // With loaded null, every row passes through unchanged.
        List<DownloadEpisode> merged = new ArrayList<>(episodes.size());
        for (DownloadEpisode episode : episodes) {
            Episode known = loaded == null ? null : loaded.get(episode.getEid());
            if (known != null) {
                // Channel, status info and cover come from the store's copy; download fields such
                // as the file path and timestamp stay as they were.
                episode.setChannel(known.getChannel());
                episode.setStatusInfo(known.getStatusInfo());
                episode.setCoverUrl(known.getCoverUrl());
            }
            merged.add(episode);
        }
        return merged;
    }

    /**
     * Takes the episodes off the list at once; their files go when the undo bar goes away
     * without an undo (DownloadUndoCallback), else they come back.
     */
    public static void handleDeleteDownloaded(DownloadedChannelActivity activity, List<Episode> episodes) {
        // A snapshot of the list before the delete, which the undo action restores.
        List<DownloadEpisode> before = new ArrayList<>(activity.downloadEpisodes);
        List<DownloadEpisode> kept = new ArrayList<>();
        List<String> eids = new ArrayList<>();
        for (Episode episode : episodes) {
            eids.add(episode.getEid());
        }
        for (DownloadEpisode episode : before) {
            // Matches rows by eid. For example, deleting e2 from rows e1, e2, e3 keeps e1 and e3.
            if (!eids.contains(episode.getEid())) {
                kept.add(episode);
            }
        }
        // The list is redrawn right away without summing sizes; the files themselves are not
        // touched here.
        activity.downloadEpisodes = kept;
        activity.updateViews(false);
        Snackbar.make(activity.mRecyclerView, R.string.deleted, Snackbar.LENGTH_LONG)
                .setAction(R.string.undo, v -> {
                    // Undo puts the snapshot back as the whole list and redraws it.
                    activity.downloadEpisodes = before;
                    activity.updateViews(false);
                })
                .addCallback(new DownloadUndoCallback(activity, episodes))
                .show();
    }

    /** Marks the episodes played (or unplayed) in the listening records. */
    public static void markEpisodesPlayedStatus(DownloadedChannelActivity activity, List<Episode> episodes, boolean played) {
        // Groups eid and release date pairs by channel id. For example, three episodes from two
        // channels become two entries, and both are saved in one call.
        java.util.Map<String, List<kotlin.Pair<String, java.util.Date>>> byCid = new java.util.HashMap<>();
        for (Episode episode : episodes) {
            List<kotlin.Pair<String, java.util.Date>> list = byCid.get(episode.getCid());
            if (list == null) {
                list = new ArrayList<>();
                byCid.put(episode.getCid(), list);
            }
            list.add(new kotlin.Pair<>(episode.getEid(), episode.getReleaseDate()));
        }
        // An empty selection saves nothing, but the toast still shows.
        if (!byCid.isEmpty()) {
            activity.mediaHelper.saveEpisodeDates(byCid, played);
        }
        // The toast message is chosen by the played flag.
        app.toast.ToastUtils.showToastResource(played ? R.string.wu : R.string.wv);
    }

    public static AppPreferences getPreferencesHelper(DownloadedChannelActivity activity) {
        // Gives static callers the activity's preference store.
        return activity.preferenceStore;
    }
}
