package app.playlist.restore;

import app.cache.ContentCache;
import app.data.EmptyAction;
import app.data.helpers.EpisodeListMapper;
import app.data.helpers.EpisodeUtils;
import app.data.prefs.SyncStore;
import app.data.store.EpisodePlayer;
import app.playback.player.Episode2;
import k.a.a.a.a.b.a.player.TrackListSnapshot;
import k.a.a.a.a.b.a.player.TrackListState;
import app.prefs.AppPrefs;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import io.reactivex.internal.functions.Functions;

import java.util.Collection;
import java.util.List;

import o3.a.j0.e.d.m;
import o3.a.s;

import p3.u.b.p;

@n3.a.a.a.k.a
public final class RestorePlaylistReducer {

    public static final class RestoreCompleteAction implements n3.a.a.a.a { }

    /**
     * Loads stored stats for the cached episodes, then maps them back onto that same list through
     * EpisodeListMapper.
     */
    public static final class LoadEpisodesFunction implements o3.a.i0.i {
        public final RestoreAction restoreAction;

        public LoadEpisodesFunction(RestoreAction restoreAction) {
            this.restoreAction = restoreAction;
        }

        @Override
        public Object apply(Object obj) {
            TrackListState trackListState = (TrackListState) obj;
            p.d(trackListState, "it");
            Thread currentThread = Thread.currentThread();
            p.a((Object) currentThread, "Thread.currentThread()");
            currentThread.getName();
            SyncStore syncStore = this.restoreAction.welvilinLocalDatabase;
            // The cast expects a TrackListSnapshot. RestoreNonEmptyPredicate has already rejected
            // a null state before this runs.
            TrackListSnapshot trackListSnapshot = (TrackListSnapshot) trackListState.state;
            p.a((Object) trackListSnapshot, "it.state");
            List<Episode> list = trackListSnapshot.episodes;
            return syncStore.loadEpisodeStats((Collection) list).d().f(new EpisodeListMapper(list));
        }
    }

    /**
     * Chooses the episode to resume from. The player is prepared only while it is idle, so a
     * session that is already playing is left alone.
     */
    public static final class RestorePlaybackConsumer implements o3.a.i0.g<List> {
        public final RestoreAction restoreAction;

        public RestorePlaybackConsumer(RestoreAction restoreAction) {
            this.restoreAction = restoreAction;
        }

        @Override
        public final void accept(List list) {
            String message = "restore episode:[" + list + "]";
            int indexOfEid = EpisodeUtils.indexOfEid(list, AppPrefs.getCurrentPlayingEid());
            // -1 means the saved eid is not in the restored list, and playback then starts at the
            // first episode.
            if (indexOfEid == -1) {
                indexOfEid = 0;
            }
            // Start after the current episode if it has already been finished.
            if (EpisodeUtils.isFinished((Episode2) list.get(indexOfEid))) {
                indexOfEid++;
            }
            // Example: with three episodes and the saved one finished at index 2, the index
            // becomes 3. That is out of range, so nothing is prepared.
            if (indexOfEid < list.size()) {
                EpisodePlayer episodePlayer = this.restoreAction.playerHelper;
                if (episodePlayer.isPlayerIdle() && !list.isEmpty()) {
                    episodePlayer.logger.b("PL", "tryRestore!");
                    episodePlayer.prepareEpisodes(list, indexOfEid, -1L, false, false, true, true, 0, null, "rp");
                }
            }
        }
    }

    public static final class RestoreAction implements n3.a.a.a.l.a {
        public final SyncStore welvilinLocalDatabase;
        public final ContentCache cache;
        public final EpisodePlayer playerHelper;

        public RestoreAction(SyncStore syncStore, EpisodePlayer episodePlayer, ContentCache contentCache, EpisodeHelper episodeHelper) {
            p.d(syncStore, "welvilinLocalDatabase");
            p.d(episodePlayer, "playerHelper");
            p.d(contentCache, "cache");
            p.d(episodeHelper, "episodeHelper");
            this.welvilinLocalDatabase = syncStore;
            this.playerHelper = episodePlayer;
            this.cache = contentCache;
        }

        @Override
        public s<n3.a.a.a.a> a(n3.a.a.a.c dispatcher) {
            p.d(dispatcher, "dispatcher");
            s a2 = s.a(new LoadFromCacheSource(this));
            p.a((Object) a2, "Observable.create { emit…nComplete()\n            }");
            // RestoreNonEmptyPredicate sits before LoadEpisodesFunction, so the stats lookup never
            // receives a null or empty episode list.
            s restored = a2.b(o3.a.o0.a.c).a(RestoreNonEmptyPredicate.INSTANCE).a(new LoadEpisodesFunction(this), false, Integer.MAX_VALUE).a(o3.a.f0.a.a.a()).c(new RestorePlaybackConsumer(this));
            // Lifecycle hook with an empty subscribe callback and a no-op dispose callback.
            NoOpAction onDispose = NoOpAction.INSTANCE;
            o3.a.i0.g onSubscribe = Functions.d_5;
            o3.a.j0.b.a.a(onSubscribe, "onSubscribe is null");
            o3.a.j0.b.a.a(onDispose, "onDispose is null");
            // Each restored list is turned into a RestoreCompleteAction by RestoreCompleteMapper,
            // and an EmptyAction is also supplied to the chain.
            s f = new m<>(restored, onSubscribe, onDispose).b(ErrorConsumer.INSTANCE).f(RestoreCompleteMapper.INSTANCE).c(new EmptyAction());
            p.a((Object) f, "loadFromCache()\n        …ReturnItem(EmptyAction())");
            return f;
        }
    }
}
