/*
 * Gathers the store-side listeners the injector supplies and starts them together. The constructor
 * only stores them and waits to build the array of sources until bind() first asks for it. bind()
 * starts each source's stateStream, then subscribes a DatabaseEventHandler built with this
 * instance to the bus. It returns all of those subscriptions in one CompositeDisposable.
 */
package fm.welvilin.audio.radio.podcast.data.localdb;

import app.data.prefs.DatabaseEventHandler;
import javax.inject.Inject;
import app.playback.event.BaseEvent;
import app.playlist.restore.SyncedEpisodeReducer;
import app.recommend.channel.SubscribedChannelEventInterceptor;
import app.store.newrelease.EpisodeReducer;
import app.store.reducers.StateSource;
import app.sync.SyncEventInterceptor;
import app.data.store.post.ChannelTopicSubscriber;
import app.tags.store.TagsStateSource;

import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEventInterceptor;
import fm.welvilin.audio.radio.podcast.data.store.settings.ChannelSettingsEventInterceptor;
import fm.welvilin.audio.radio.podcast.util.RxEventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The listeners that keep the stores in step with the database: each one (a StateSource; the three
 * IDatabaseEventInterceptors are StateSources too) gets every BaseEvent posted on the event bus
 * (through DatabaseEventHandler, in array order) and runs its own stream. Nothing listens until bind() (the application
 * lifecycle calls it at start); disposing its result stops them all.
 */
public final class DatabaseEventInterceptors {
    /**
     * Only bind() uses the bus; it is not one of the sources.
     */
    public final RxEventBus rxEventBus;
    public final SubscribedChannelEventInterceptor subscribedChannelInterceptor;
    public final SyncedEpisodeReducer syncedEpisodeReducer;
    public final ChannelSettingsEventInterceptor channelSettingsInterceptor;
    public final TagsStateSource tagsStateSource;
    public final ChannelTopicSubscriber channelTopicSubscriber;
    public final SyncEventInterceptor syncEventInterceptor;
    public final EpisodeReducer newReleaseReducer;
    public final DownloadEventInterceptor downloadInterceptor;

    /**
     * Built once, on the first getValue(), and reused by every later bind(); its order is the
     * order in which the streams start.
     */
    public final Lazy<StateSource[]> interceptorsLazy;

    @Inject
    public DatabaseEventInterceptors(RxEventBus rxEventBus, SubscribedChannelEventInterceptor subscribedChannelInterceptor,
            SyncedEpisodeReducer syncedEpisodeReducer, ChannelSettingsEventInterceptor channelSettingsInterceptor,
            TagsStateSource tagsStateSource, ChannelTopicSubscriber channelTopicSubscriber,
            SyncEventInterceptor syncEventInterceptor, EpisodeReducer newReleaseReducer,
            DownloadEventInterceptor downloadInterceptor) {
        this.rxEventBus = rxEventBus;
        this.subscribedChannelInterceptor = subscribedChannelInterceptor;
        this.syncedEpisodeReducer = syncedEpisodeReducer;
        this.channelSettingsInterceptor = channelSettingsInterceptor;
        this.tagsStateSource = tagsStateSource;
        this.channelTopicSubscriber = channelTopicSubscriber;
        this.syncEventInterceptor = syncEventInterceptor;
        this.newReleaseReducer = newReleaseReducer;
        this.downloadInterceptor = downloadInterceptor;
        // Captures the constructor parameters, which are the same objects stored in the fields
        // above.
        this.interceptorsLazy = LazyKt.lazy(() -> new StateSource[]{subscribedChannelInterceptor, syncedEpisodeReducer,
                channelSettingsInterceptor, tagsStateSource, channelTopicSubscriber, syncEventInterceptor, newReleaseReducer,
                downloadInterceptor});
    }

    public Disposable bind() {
        // A new container on each call, so calling bind() twice starts every stream twice; each
        // result must be disposed to stop its own set.
        CompositeDisposable disposables = new CompositeDisposable();
        for (StateSource source : interceptorsLazy.getValue()) {
            // stateStream() returns the Disposable of the stream it starts, so every source is
            // running before the bus subscription below is added.
            disposables.add(source.stateStream());
        }
        // Passing this gives the handler the listeners it forwards each event to; the bus
        // subscription is added last into the same container.
        disposables.add(rxEventBus.toObservable(BaseEvent.class).subscribe(new DatabaseEventHandler<BaseEvent>(this)));
        return disposables;
    }
}
