package app.download.callbacks;

import com.kennyc.view.MultiStateView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity$loadChannels$cidList$1;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity$loadChannels$cidList$2;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity$loadEpisodes$needLoadEpisodes$1;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity$loadEpisodes$needLoadEpisodes$2;
import fm.welvilin.audio.radio.podcast.ui.download.DownloadedActivity$updateAutoDeleteCard$needLoadMap$1;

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

import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt;
import kotlin.sequences.SequencesKt___SequencesKt$distinct$1;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import p3.y.j;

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
        // Shows the CONTENT view when the download has episodes and the EMPTY view otherwise, then
        // loads any missing episodes, channels and file sizes.
        DownloadEpisodes it = (DownloadEpisodes) t;
        Collection episodes = it.getData(CollectionUtils.setOf(1));
        if (!(episodes).isEmpty()) {
            MultiStateView mMultiStateView = (MultiStateView) activity.findCachedView(R.id.multiStateView);
            mMultiStateView.setViewState(MultiStateView.ViewState.CONTENT);

            // episodes that the episode list store does not hold yet
            ReducerProvider store = activity.mEpisodeListStore;
            // Each null check ends in a throw, so a missing store stops the whole update,
            // including showDownloadEpisodes.
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEpisodeListStore");
                throw null;
            }
            Set<String> loadedEids = store.store.episodes().keySet();
            List needLoadEpisodes = TypeUtilsKt.d(TypeUtilsKt.d(TypeUtilsKt.a(p3.p.g.a((Iterable) episodes),
                    new DownloadedActivity$loadEpisodes$needLoadEpisodes$1(loadedEids)),
                    DownloadedActivity$loadEpisodes$needLoadEpisodes$2.INSTANCE));
            // The store field is read again before every use rather than kept in a local.
            store = activity.mEpisodeListStore;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEpisodeListStore");
                throw null;
            }
            // Called even when every episode is already held, so an empty list may be passed.
            store.createEpisodeReducer().loadEpisodes(needLoadEpisodes);

            // channels that the episode list store does not hold yet
            j cids = TypeUtilsKt.d(TypeUtilsKt.a(p3.p.g.a((Iterable) episodes),
                    DownloadedActivity$loadChannels$cidList$1.INSTANCE),
                    DownloadedActivity$loadChannels$cidList$2.INSTANCE);
            // Duplicate cids are collapsed, so each channel is requested at most once.
            Iterable cidList = TypeUtilsKt.d(new p3.y.c(cids, SequencesKt___SequencesKt$distinct$1.INSTANCE));
            store = activity.mEpisodeListStore;
            if (store == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mEpisodeListStore");
                throw null;
            }
            Set<String> loadedCids = store.store.channels().keySet();
            ArrayList needLoadChannels = new ArrayList();
            for (Object cid : cidList) {
                if (!loadedCids.contains((String) cid)) {
                    needLoadChannels.add(cid);
                }
            }

            // Channels are only requested when at least one cid is missing from the store.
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
            j needLoadEntities = TypeUtilsKt.a(p3.p.g.a((Iterable) episodes),
                    new DownloadedActivity$updateAutoDeleteCard$needLoadMap$1(sizeKeys));
            // Keyed by eid with the file path as value; the insertion order follows the episodes,
            // and a repeated eid keeps the last path.
            HashMap needLoadMap = new LinkedHashMap();
            for (Iterator iterator = needLoadEntities.iterator(); iterator.hasNext();) {
                EpisodeEntity entity = (EpisodeEntity) iterator.next();
                needLoadMap.put(entity.getEid(), entity.getFilePath());
            }
            // The size lookup ends at DESTROY, so results after the activity is gone never reach
            // FileSizeMapConsumer; errors go to ThrowableLogConsumerB.
            io.reactivex.Observable.a(new MapEmitterSubscriber(needLoadMap)).a(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .b(io.reactivex.schedulers.Schedulers.io()).b(new FileSizeMapConsumer(activity), ThrowableLogConsumerB.INSTANCE);
        } else {
            MultiStateView mMultiStateView = (MultiStateView) activity.findCachedView(R.id.multiStateView);
            mMultiStateView.setViewState(MultiStateView.ViewState.EMPTY);
        }

        // Runs in both branches, after the view state has been set.
        DownloadedActivity owner = activity;
        Intrinsics.checkExpressionValueIsNotNull(it, "it");
        DownloadedActivity.showDownloadEpisodes(owner, it);
    }
}
