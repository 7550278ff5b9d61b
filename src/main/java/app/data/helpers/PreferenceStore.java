/*
 * Singleton that refreshes the new episode ids of subscribed channels. getNewEidsInBatch asks the
 * root store's subscribed status for a request map and sends its entries through
 * NewEidsRequestFunction in batches of 20. It keeps only batches with new episodes and saves them
 * through SyncStore. refreshAllChannelNewEidsInWorker runs that stream on the calling thread and
 * feeds each saved batch back to the root store. The helper functions read the injected
 * collaborators straight from the public fields.
 */
package app.data.helpers;

import android.annotation.SuppressLint;

import app.config.remote.RemoteConfigRepository;
import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.store.reducers.RootStore;
import app.cache.ContentCache;
import app.recommend.channel.SubscribedChannelAction;
import app.sync.entity.SubscribedChannel;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"CheckResult"})
@Singleton
public final class PreferenceStore {
    public final RootStore rootStore;
    public final DataManager dataManager;
    public final ContentCache stateCache;
    public final SyncStore database;
    public final RemoteConfigRepository remote;
    public final RxEventBus eventBus;
    public final Episode invalidEpisode;
    /** The episode lists by cid (BundleMergeConsumer merges loaded lists into it): the content cache. */
    public final ContentCache episodeListStore;

    @Inject
    public PreferenceStore(RootStore rootStore, DataManager dataManager, ContentCache stateCache, SyncStore database, RemoteConfigRepository remoteConfig, RxEventBus eventBus) {
        Intrinsics.checkParameterIsNotNull(rootStore, "rootStore");
        Intrinsics.checkParameterIsNotNull(dataManager, "dataManager");
        Intrinsics.checkParameterIsNotNull(stateCache, "stateCache");
        Intrinsics.checkParameterIsNotNull(database, "database");
        Intrinsics.checkParameterIsNotNull(remoteConfig, "remoteConfig");
        Intrinsics.checkParameterIsNotNull(eventBus, "eventBus");
        this.rootStore = rootStore;
        this.dataManager = dataManager;
        this.stateCache = stateCache;
        // episodeListStore refers to the same ContentCache object as stateCache.
        this.episodeListStore = stateCache;
        this.database = database;
        this.remote = remoteConfig;
        this.eventBus = eventBus;
        EmptySet emptyEids = EmptySet.INSTANCE;
        this.invalidEpisode = new Episode();
    }

    public final Observable<BatchBuffer<SubscribedChannel>> getNewEidsInBatch(Collection<String> collection, String source) {
        Map<String, String> map = this.rootStore.getSubscribedStatus().buildRefreshNewEidsRequest(collection);
        NewEidsRequestFunction newEidsRequestFunction = new NewEidsRequestFunction(this, source);
        Intrinsics.checkParameterIsNotNull(map, "map");
        // For example, 45 entries make batches of 20, 20 and 5, giving three requests. With
        // maxConcurrency Integer.MAX_VALUE they all run at once, and with delayErrors false the
        // first failed batch ends the stream.
        Observable batch = Observable.fromIterable(map.entrySet()).buffer(20).flatMap(newEidsRequestFunction, false, Integer.MAX_VALUE);
        Intrinsics.checkExpressionValueIsNotNull(batch, "Observable.fromIterable(\u2026vable()\n                }");
        // Batches without new episodes are dropped before saving, so one item is emitted per saved
        // batch, in the order the saves finish.
        Observable saved = batch.filter(HasNewEidsPredicate.INSTANCE).flatMapSingle(new NewEidsToDatabaseFunction(this));
        Intrinsics.checkExpressionValueIsNotNull(saved, "getNewEidsInBatch(map, s\u2026edNewEidsToDatabase(it) }");
        return saved;
    }

    public final void refreshAllChannelNewEidsInWorker(Collection<String> collection) {
        // A null source selects the getNewEids call. The timeout fails the stream with
        // TimeoutException when 60 seconds pass before an item, and blockingSubscribe holds the
        // calling thread until completion or error.
        this.getNewEidsInBatch(collection, (String) null).timeout(60L, TimeUnit.SECONDS)
                .blockingSubscribe(new Consumer<BatchBuffer<SubscribedChannel>>() {
                    @Override
                    public void accept(BatchBuffer<SubscribedChannel> batchBuffer) {
                        BatchBuffer<SubscribedChannel> it = batchBuffer;
                        n3.rx.flow.EventTransformer transformer = PreferenceStore.this.rootStore;
                        Intrinsics.checkExpressionValueIsNotNull(it, "it");
                        // Each batch is wrapped in a StatusResult action and run through the root
                        // store, and the returned stream is subscribed with no handlers.
                        transformer.transform(new SubscribedChannelAction.StatusResult(it)).subscribe();
                    }
                }, RefreshErrorConsumer.INSTANCE);
    }

    /** The workers' and jobs' refresh: the new episodes of these channels (null: every subscribed one), on the calling thread. */
    public final void refreshChannelList(Collection<String> cids) {
        refreshAllChannelNewEidsInWorker(cids);
    }
}
