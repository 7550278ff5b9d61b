/*
 * Handles each DownloadEpisodes emission for the downloaded screen. For a non-empty result it
 * switches the state view to content and asks the episode list store to load the episodes and
 * channels it lacks. It also starts a background size lookup for files missing from the activity's
 * size cache, and those results flow into FileSizeMapConsumer. An empty result switches the view
 * to the empty state, and in both cases the downloads then go to showDownloadEpisodes.
 */
package app.download.callbacks;

import com.kennyc.view.MultiStateView;
import com.trello.rxlifecycle3.android.ActivityEvent;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity;
import fm.welvilin.audio.radio.podcast.ui.download.NonBlankCidFilter;
import fm.welvilin.audio.radio.podcast.ui.download.CidMapper;
import fm.welvilin.audio.radio.podcast.ui.download.NotLoadedEpisodeFilter;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity$loadEpisodes$needLoadEpisodes$2;
import fm.welvilin.audio.radio.podcast.ui.download.NeedLoadFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import app.data.MapEmitterSubscriber;
import app.store.reducers.ReducerProvider;
import app.live.room.setup.broadcaster.CollectionUtils;

import kotlin.sequences.SequencesKt;
import kotlin.collections.CollectionsKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

/**
 * <p>
 * Updates episodes when data loaded
 */
public final class LoadEpisodesConsumer<T> implements Consumer {

    public final DownloadedActivity activity;
    public LoadEpisodesConsumer(DownloadedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object t) {
        DownloadEpisodes it = (DownloadEpisodes) t;
        Collection episodes = it.getData(CollectionUtils.listOf(1));
        if (!(episodes).isEmpty()) {
            MultiStateView mMultiStateView = (MultiStateView) activity.findCachedViewById(R.id.multiStateView);
            mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);

            // episodes that the episode list store does not hold yet
            ReducerProvider store = activity.mEpisodeListStore;
            // The store is read again before each use, and if it was never set, the first read
            // throws before any load starts.
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEpisodeListStore");
                throw null;
            }
            // The store's loaded-episode keys are given to the filter, and the episodes that pass
            // are turned into the load list by the needLoadEpisodes mapper.
            Set<String> loadedEids = store.store.getLoadedEpisodes().keySet();
            List needLoadEpisodes = SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence((Iterable) episodes),
                    new NotLoadedEpisodeFilter(loadedEids)),
                    DownloadedActivity$loadEpisodes$needLoadEpisodes$2.INSTANCE));
            store = activity.mEpisodeListStore;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEpisodeListStore");
                throw null;
            }
            // loadAsync is called even when the list is empty, so the reducer is reached on every
            // non-empty emission.
            store.createEpisodeReducer().loadAsync(needLoadEpisodes, null, true);

            // channels that the episode list store does not hold yet
            Sequence cids = SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence((Iterable) episodes),
                    NonBlankCidFilter.INSTANCE),
                    CidMapper.INSTANCE);
            // distinct keeps the first occurrence of each cid. For example, cids A, A, B give [A,
            // B], and if B is already loaded only A is requested.
            Iterable cidList = SequencesKt.toList(SequencesKt.distinct(cids));
            store = activity.mEpisodeListStore;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEpisodeListStore");
                throw null;
            }
            Set<String> loadedCids = store.store.getLoadedChannels().keySet();
            ArrayList needLoadChannels = new ArrayList();
            for (Object cid : cidList) {
                if (!loadedCids.contains((String) cid)) {
                    needLoadChannels.add(cid);
                }
            }

            // Unlike the episode load, the channel load is skipped when every cid is already
            // loaded.
            if (!needLoadChannels.isEmpty()) {
                store = activity.mEpisodeListStore;
                if (store == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mEpisodeListStore");
                    throw null;
                }
                store.createChannelReducer().loadChannels(needLoadChannels);
            }

            // file sizes that are not cached yet
            Set sizeKeys = activity.mFileSizeMap.keySet();
            Sequence needLoadEntities = SequencesKt.filter(CollectionsKt.asSequence((Iterable) episodes),
                    new NeedLoadFilter(sizeKeys));
            // LinkedHashMap keeps the order of the episodes, and a repeated eid keeps the last
            // file path.
            HashMap needLoadMap = new LinkedHashMap();
            for (Iterator iterator = needLoadEntities.iterator(); iterator.hasNext();) {
                EpisodeEntity entity = (EpisodeEntity) iterator.next();
                needLoadMap.put(entity.getEid(), entity.getFilePath());
            }
            // The lookup is subscribed on the io scheduler and disposed on activity DESTROY.
            // Results go to FileSizeMapConsumer and errors are only logged. No observeOn is
            // applied, so the consumer runs on whatever thread the emitter calls it from.
            io.reactivex.Observable.create(new MapEmitterSubscriber(needLoadMap)).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new FileSizeMapConsumer(activity), ThrowableLogConsumerB.INSTANCE);
        } else {
            // With no downloads, none of the loads run and only the empty state is shown.
            MultiStateView mMultiStateView = (MultiStateView) activity.findCachedViewById(R.id.multiStateView);
            mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }

        DownloadedActivity owner = activity;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        // This runs for both empty and non-empty results, after the state view has been set.
        DownloadedActivity.showDownloadEpisodes(owner, it);
    }
}
