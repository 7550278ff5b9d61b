/*
 * Shows the listening history as a single unpaged list of episodes, with date section headers and
 * a count header. On creation it wires the adapter's delete callback and subscribes, for the
 * activity's lifetime, to episode-status records, loaded episodes, single-episode updates,
 * download state and track events. Each of these is delivered on the main thread except track
 * events, which are handled on an IO thread. History records fill the shared eids list and trigger
 * loading of episodes not yet in the store. Track events whose changed ids touch that list reload
 * just those episodes, and the menu clears all history after confirmation.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Route;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.player.EpisodeItem;
import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.history.EpisodeHistories$getItems$1;
import fm.welvilin.audio.radio.podcast.ui.base.episode.EpisodeBaseActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;
import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.playback.event.TrackEvent;
import app.data.helpers.EpisodeUtils;
import app.store.reducers.ReducerProvider;
import app.history.reducer.HistoryRecordList;
import app.personal.history.HistoryDataConsumer;
import app.personal.history.HistoryResultConsumer;
import purchase.PurchaseListState;
import app.di.component.AppComponentImpl;
import app.di.component.Marker;
import app.ui.empty.EmptyView;
import app.deeplink.AppUtils;
import app.util2.DateTimeUtils;
import app.util.CommonHelpers;

import kotlin.Unit;

@Route(path = "/app/history")
public class HistoryMoreActivity extends EpisodeBaseActivity<HistoryAdapter> {

    /**
     * Episode ids of the current history records. showRecords writes it and onFilterChanged reads
     * it on an IO thread, so both touch it only while holding its own lock.
     */
    public List<String> eids = new ArrayList<>();
    @Inject
    public ReducerProvider presenter;
    /**
     * Gets the history records' items in showRecords and labels them through getDateLabel.
     */
    public SectionItemDecoration<EpisodeItem> sectionDecoration;

    @Override
    public boolean hasLoadMore() {
        return false;
    }

    @Override
    public String getSourceName() {
        return "history";
    }

    @Override
    public String getFromSource() {
        return "pl_his";
    }

    @Override
    public boolean hasFooter() {
        return false;
    }

    @Override
    public void loadData() {

    }

    public void onEmptyClick(View v) {

    }

    public View createEmptyView() {
        return new EmptyView(mRecyclerView.getContext()).empty(
                (ViewGroup) mRecyclerView.getParent(),
                R.string.nr,
                R.drawable.sp,
                R.string.nq);
    }

    @Override
    public View getBarView() {
        return mRecyclerView;
    }


    @Override
    public void onRefresh() {

    }

    /**
     * Picks the section title for one history item from its timestamp: the today or yesterday
     * string when it falls on those days, otherwise the short formatted date.
     */
    public String getDateLabel(EpisodeItem e) {
        String result;
        Date episodeDate = new Date(e.timestamp);
        if (DateTimeUtils.isToday(episodeDate)) {
            result = getString(R.string.afq);
        } else if (DateTimeUtils.isYesterday(episodeDate)) {
            result = getString(R.string.ajz);
        } else {
            result = DateTimeUtils.formatShortDate(episodeDate);
        }
        return result;
    }

    @Override
    public void injectComponent(Marker marker) {
        AppComponentImpl.ActivityComponentImpl injector = (AppComponentImpl.ActivityComponentImpl) marker;
        injector.inject(this);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.nj);

        int textPrimary = AppUtils.getThemeResourceId(this, R.attr.eg);
        int bg_primary = AppUtils.getThemeResourceId(this, R.attr.ed);

        SectionItemDecoration.Config<EpisodeItem> config = new SectionItemDecoration.Config<>();
        config.titleExtractor = this::getDateLabel;
        config.backgroundColor = ContextCompat.getColor(this, bg_primary);
        config.headerHeight = (int) getResources().getDimension(R.dimen.fr);
        config.textColor = ContextCompat.getColor(this, textPrimary);
        config.textSize = (int) getResources().getDimension(R.dimen.ln);
        config.textMargin = (int) getResources().getDimension(R.dimen.gs);

        sectionDecoration = new SectionItemDecoration<>(config);
        // The adapter gets exactly one header view below, so the list has one row ahead of the
        // first history item.
        sectionDecoration.offset = 1;
        mRecyclerView.addItemDecoration(sectionDecoration);

        // The header shows the number of history items and is inflated only once
        if (adapter.mHeaderView == null) {
            adapter.mHeaderView = LayoutInflater.from(this).inflate(R.layout.ik, mRecyclerView, false);
        }
        adapter.addHeaderView(adapter.mHeaderView);
        // Rows report delete clicks here; deleteOne removes just that episode from the history
        // store.
        adapter.deleteHistoryListener = this::deleteOne;

        // Every subscription below is bound to the activity's lifecycle and has an empty error
        // handler, so a failing stream stops without any message or retry.
        dbHelper.observeEpisodeStatus()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HistoryDataConsumer(this), throwable -> { });

        presenter.store.episodesStream()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::showEpisodes,
                        throwable -> { });

        dbHelper.observeEpisodes()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::updateEpisode, throwable -> { });

        dbHelper.observeDownloadState()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HistoryResultConsumer(this), throwable -> { });

        // Only track events that report at least one changed id pass. They are handled on an IO
        // thread, which is why eids is locked.
        eventBus
                .toObservable(TrackEvent.class)
                .filter(HistoryMoreActivity::isPendingDelete)
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribe(this::onFilterChanged, throwable -> { });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.r, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Clear-all asks for confirmation first: the negative button only dismisses, and the
        // positive one runs onClearAllConfirmed.
        if (itemId == R.id.kz) {
            MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
            dialog.title(R.string.iv, null).message(R.string.iw,
                    null, null).negativeButton(
                    R.string.cx,
                    null, HistoryMoreActivity::dismissDialog);
            dialog.positiveButton(R.string.f8, null,
                    this::onClearAllConfirmed);
            dialog.show();
            return true;
        }
        // Every menu item, handled or not, is reported as consumed, so the base class never sees
        // it.
        return true;
    }


    /**
     * Returns Unit because the dialog takes it as a Kotlin callback. It resets the whole history
     * store and logs the action with label all.
     */
    public Unit onClearAllConfirmed(MaterialDialog dialog) {
        storeHelper.getHistoryStore().reset();
        analyticsLogger.analytics.logEvent("user_action", "history_del", "all");
        return Unit.INSTANCE;
    }


    /**
     * Removes the single episode id from the history store and logs the action with label one.
     */
    public void deleteOne(View v, Episode episode) {
        storeHelper.getHistoryStore().remove(Collections.singletonList(episode.getEid()));
        analyticsLogger.analytics.logEvent("user_action", "history_del", "one");
    }


    public void updateEpisode(@NonNull Episode episode) {
        // Refreshes the adapter's playing episode from the player before replacing the changed
        // row.
        adapter.setCurrentEpisode(this.welviLinPlayer.getCurrentEpisode());
        adapter.updateEpisode(episode);
    }


    /**
     * Renders the store's loaded episodes against the history ids. With no ids it clears the list
     * and shows the empty view. Once the store is initialized it shows the episodes found for
     * those ids; when none are found and loading has finished, it shows either the error view with
     * a button or the plain empty view. While still loading with nothing found, the list is left
     * unchanged. Before initialization it clears the list and shows the o4 layout.
     */
    public void showEpisodes(@NonNull LoadedEpisodes channelLoadedEpisodes) {
        int size = channelLoadedEpisodes.size();

        if (dbHelper.getEpisodeStatus().getEids().isEmpty()) {
            this.adapter.setEpisodes(new ArrayList<Episode>());
            this.adapter.setEmptyView(createEmptyView());
            return;
        }

        if (channelLoadedEpisodes.isInitialized()) {
            List<Episode> loadedEpisodeList = EpisodeUtils.loadEpisodes(dbHelper.getEpisodeStatus().getEids(), channelLoadedEpisodes);
            if (loadedEpisodeList.size() > 0) {
                this.adapter.setEpisodes(loadedEpisodeList);
            } else if (channelLoadedEpisodes.isNotLoading()) {
                if (channelLoadedEpisodes.hasError()) {
                    this.adapter.setEmptyView(new EmptyView(this.mRecyclerView.getContext()).emptyButton((ViewGroup) this.mRecyclerView.getParent(),
                            R.string.k4,
                            R.drawable.sb,
                            R.string.k3,
                            R.string.a_m,
                            this::onEmptyClick));
                } else {
                    this.adapter.setEmptyView(createEmptyView());
                }
            }
        } else {
            this.adapter.setEpisodes(new ArrayList<Episode>());
            this.adapter.setEmptyView(LayoutInflater.from(this.mRecyclerView.getContext())
                    .inflate(R.layout.o4, (ViewGroup) this.mRecyclerView.getParent(), false));
        }
    }

    /**
     * Handles a new set of history records: it copies their eids under the lock, clears the list
     * when there are none, and otherwise compares them with the keys of the store's loaded
     * episodes. For eids [a, b, c] with a and c loaded, only [b] is requested and nothing is
     * rendered yet. When all are loaded, it renders the same way as showEpisodes.
     */
    public void showRecords(HistoryRecordList items) throws Exception {
        List<String> channelIds;
        List<String> eids = items.getEids();
        channelIds = eids;
        int size = channelIds.size();
        synchronized (this.eids) {
            this.eids.clear();
            this.eids.addAll(eids);
        }

        if (channelIds.isEmpty()) {
            this.adapter.setNewData(new ArrayList<>());
            this.adapter.setEmptyView(createEmptyView());
        } else {
            Set<String> loaded = presenter.store.getLoadedEpisodes().keySet();
            List<String> request = new ArrayList<>();
            for (String cid : channelIds) {
                if (!loaded.contains(cid)) {
                    request.add(cid);
                }
            }

            // Episodes that are not loaded yet are requested first
            if (!request.isEmpty()) {
                presenter.createEpisodeReducer().reloadAsync(request);
            } else {
                LoadedEpisodes channelLoadedEpisodes = presenter.store.getLoadedEpisodes();
                channelLoadedEpisodes.size();

                if (dbHelper.getEpisodeStatus().getEids().isEmpty()) {
                    this.adapter.setEpisodes(new ArrayList<Episode>());
                    this.adapter.setEmptyView(createEmptyView());
                } else if (channelLoadedEpisodes.isInitialized()) {
                    List<Episode> loadedEpisodeList = EpisodeUtils.loadEpisodes(dbHelper.getEpisodeStatus().getEids(), channelLoadedEpisodes);
                    if (loadedEpisodeList.size() > 0) {
                        this.adapter.setEpisodes(loadedEpisodeList);
                    } else if (channelLoadedEpisodes.isNotLoading()) {
                        if (channelLoadedEpisodes.hasError()) {
                            this.adapter.setEmptyView(new EmptyView(this.mRecyclerView.getContext()).emptyButton((ViewGroup) this.mRecyclerView.getParent(),
                                    R.string.k4,
                                    R.drawable.sb,
                                    R.string.k3,
                                    R.string.a_m,
                                    this::onEmptyClick));
                        } else {
                            this.adapter.setEmptyView(createEmptyView());
                        }
                    }
                } else {
                    this.adapter.setEpisodes(new ArrayList<Episode>());
                    this.adapter.setEmptyView(LayoutInflater.from(this.mRecyclerView.getContext())
                            .inflate(R.layout.o4, (ViewGroup) this.mRecyclerView.getParent(), false));
                }
            }
        }
        // Section titles are updated from the records on every call, including when the list is
        // emptied or a reload is pending.
        List<EpisodeItem> history = items.getItems(EpisodeHistories$getItems$1.INSTANCE);
        sectionDecoration.setItems(history);
    }


    /**
     * Hands the purchase list state to the adapter, which passes it on to the base adapter.
     */
    public void onEpisodeChanged(PurchaseListState episodesUpdate) throws Exception {
        adapter.setState(episodesUpdate);
    }


    /**
     * Keeps the changed ids that are in the current history. With changed ids [x, b] and eids [a,
     * b], only [b] is reloaded, and nothing is requested when none match.
     */
    public void onFilterChanged(TrackEvent filterTrackEvent) throws Exception {
        Collection<String> eids = filterTrackEvent.track.collectChangedIds();
        ArrayList<String> detailIds = new ArrayList<>();

        synchronized (this.eids) {
            for (String id : eids) {
                if (this.eids.contains(id)) {
                    detailIds.add(id);
                }
            }
        }
        if (detailIds.size() > 0) {
            presenter.createEpisodeReducer().reloadAsync(detailIds);
        }
    }


    /**
     * Static so it can serve as the dialog's negative-button callback; returns Unit as the Kotlin
     * callback type requires.
     */
    public static Unit dismissDialog(MaterialDialog receiver) {
        receiver.dismiss();
        return Unit.INSTANCE;
    }

    /**
     * Filter for the track-event stream; onFilterChanged calls collectChangedIds again for the
     * same event.
     */
    public static boolean isPendingDelete(TrackEvent item) throws Exception {
        return !item.track.collectChangedIds().isEmpty();
    }



}
