/*
 * Loads one page of a channel's episodes as flow actions and folds them into an EpisodeListResult.
 * EpisodeListSource.call can emit an EmptyEpisodeResult first, then fetches the page from the API
 * (channel-scoped) or from the DataManager's full list. Playback statuses from the SyncStore are
 * attached to each episode in place before the bundle is wrapped in an EpisodeRequest. A failure
 * becomes a bundle-less EpisodeRequest, which mergeResult turns into an error result while keeping
 * data already loaded for the same page.
 */
package app.channel.episodes;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.cache.ContentCache;
import app.data.ChannelEpisodeListResultMapper;
import app.data.prefs.SyncStore;
import app.sync.state.PlaybackState2;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeBundle;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

@n3.rx.flow.annotations.Monitored
public class EpisodeListLoader {
    public static class EpisodeListSource implements n3.rx.flow.operators.AsyncAction {
        @NonNull
        public final String channelId;
        @NonNull
        public final DataManager dataManager;
        @NonNull
        public final SyncStore repository;
        public final boolean channelScoped;
        public final boolean emptyOnStart;
        public final int limit;
        public final int page;
        /**
         * Static, so every source shares one value, which is sent with each channel-scoped
         * request. It is set when the class loads and replaced only when a source with
         * forceRefresh set runs call.
         */
        public static long requestTimestamp = System.currentTimeMillis();
        public boolean forceRefresh;
        public int offset;
        public String orderBy;

        public EpisodeListSource(@NonNull DataManager dataManager, @NonNull SyncStore repository, @NonNull ContentCache contentCache, @NonNull String channelId, int page, int limit, boolean channelScoped, int offset, int reserved, boolean emptyOnStart, boolean forceRefresh) {
            super();

            this.channelId = channelId;
            this.dataManager = dataManager;
            this.repository = repository;
            this.page = page;
            this.limit = limit;
            this.channelScoped = channelScoped;
            this.offset = offset;

            // Any offset above 1 is reset to 0: an offset of 5 is sent as 0, while 0 and 1 pass
            // through unchanged.
            if(offset > 1) {
                this.offset = 0;
            }

            this.emptyOnStart = emptyOnStart;
            this.forceRefresh = forceRefresh;
            this.orderBy = "";
        }

        /**
         * Identity step that EpisodePreparer applies to each episode; it returns the episode it
         * receives.
         */
        public static Episode prepareEpisode(Episode episode) throws Exception {
            return episode;
        }

        /**
         * Looks up the status by the episode's eid. An episode with no entry keeps whatever status
         * info it already had.
         */
        public static void applyStatusInfo(Map statuses, Episode episode) throws Exception {
            PlaybackState2 statusInfo = ((PlaybackState2) statuses.get(episode.getEid()));

            if(statusInfo != null) {
                episode.setStatusInfo(statusInfo);
            }
        }

        /**
         * Emits each episode on the io scheduler after setting its status from the map. The
         * Episode objects are changed in place, so the list passed in ends up carrying the
         * statuses.
         */
        public static ObservableSource attachStatuses(List episodes, Map statuses) throws Exception {
            return Observable.fromIterable(episodes).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnNext(new EpisodeStatusApplier(statuses)).map(EpisodePreparer.INSTANCE);
        }

        @Override  // n3.rx.flow.operators.AsyncAction
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher pipeline) {
            // Resetting the shared timestamp before either request is built means this request,
            // and every later channel-scoped one from any source, sends the new value.
            if(this.forceRefresh) {
                EpisodeListSource.requestTimestamp = System.currentTimeMillis();
            }

            // Channel-scoped sources call the API directly and map through EpisodeBundleLoader.
            // All other sources go through DataManager.getChannelEpisodeListFull with "date" and
            // map through EpisodeBundleSaver.
            if(this.channelScoped) {
                // With emptyOnStart an EmptyEpisodeResult is emitted first, and concatWith starts
                // the fetch only after it. The inner onErrorReturnItem turns a failed fetch into a
                // bundle-less EpisodeRequest for the same page, limit and offset. The outer one
                // catches errors anywhere else in the chain, so the stream ends normally.
                return (this.emptyOnStart ? Observable.just((n3.rx.flow.Action) new EmptyEpisodeResult()) : io.reactivex.Observable.<n3.rx.flow.Action>empty()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).concatWith(this.dataManager.welvilinApi.getMyChannelEpisodeList(this.channelId, this.page, this.limit, this.offset, String.valueOf(EpisodeListSource.requestTimestamp)).map(ChannelEpisodeListResultMapper.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new EpisodeBundleLoader(this)).onErrorReturnItem(new EpisodeRequest(this.page, this.limit, this.offset))).onErrorReturnItem(new EpisodeRequest(this.page, this.limit, this.offset));
            }
            return (this.emptyOnStart ? Observable.just((n3.rx.flow.Action) new EmptyEpisodeResult()) : io.reactivex.Observable.<n3.rx.flow.Action>empty()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).concatWith(this.dataManager.getChannelEpisodeListFull(this.channelId, this.page, this.limit, this.offset, this.orderBy, "date").subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new EpisodeBundleSaver(this)).onErrorReturnItem(new EpisodeRequest(this.page, this.limit, this.offset))).onErrorReturnItem(new EpisodeRequest(this.page, this.limit, this.offset));
        }

        /**
         * Statuses are attached first, then an empty cid on the bundle is filled with this
         * source's channelId. If either step throws, the bundle is wrapped as it stands instead of
         * failing the stream.
         */
        public n3.rx.flow.Action toEpisodeResult(EpisodeBundle bundle) throws Exception {
            try {
                List<Episode> episodes = this.prepareEpisodes(bundle.getEpisodeList());
                bundle.setEpisodeList(episodes);
                EpisodeRequest request = new EpisodeRequest(bundle, this.page, this.limit, this.offset);
                if (TextUtils.isEmpty(request.bundle.getCid())) {
                    request.bundle.setCid(this.channelId);
                }
                return request;
            } catch (Exception e) {
                return new EpisodeRequest(bundle, this.page, this.limit, this.offset);
            }
        }

        /**
         * Same steps as toEpisodeResult, applied to bundles from getChannelEpisodeListFull: attach
         * statuses, fill a missing cid, and on any exception wrap the bundle as it stands.
         */
        public n3.rx.flow.Action toEpisodeResultOnError(EpisodeBundle bundle) throws Exception {
            try {
                List<Episode> episodes = this.prepareEpisodes(bundle.getEpisodeList());
                bundle.setEpisodeList(episodes);
                EpisodeRequest request = new EpisodeRequest(bundle, this.page, this.limit, this.offset);
                if (TextUtils.isEmpty(request.bundle.getCid())) {
                    request.bundle.setCid(this.channelId);
                }
                return request;
            } catch (Exception e) {
                return new EpisodeRequest(bundle, this.page, this.limit, this.offset);
            }
        }

        /**
         * Blocks the calling thread until the SyncStore has loaded statuses and they have been set
         * on each Episode. The collected list is dropped because the changes land in the input
         * list. A load failure is replaced by the input list, so the episodes come back with
         * whatever statuses were applied before it.
         */
        public final List<Episode> prepareEpisodes(@NonNull List<Episode> episodes) {
            this.repository.loadEpisodeStats((Collection) episodes).toObservable().flatMap(new ChannelEpisodeStatusMapper(episodes)).toList().onErrorReturnItem(episodes).blockingGet();
            return episodes;
        }
    }

    public static class EpisodeRequest implements n3.rx.flow.Action {
        public int limit;
        public EpisodeBundle bundle;
        public boolean fromCache;
        public int page;
        public int position;

        public EpisodeRequest(@NonNull EpisodeBundle episode, int page, int limit, int position) {
            super();

            this.bundle = episode;
            this.page = page;
            this.limit = limit;
            this.position = position;
            this.fromCache = false;
        }

        /**
         * Failure form of the request. fromCache is true only here, and mergeResult reads it as
         * the error case.
         */
        public EpisodeRequest(int page, int limit, int position) {
            super();

            this.page = page;
            this.limit = limit;
            this.position = position;
            this.fromCache = true;
        }
    }

    public static class EmptyEpisodeResult implements n3.rx.flow.Action {
        public EmptyEpisodeResult() {
            super();
        }
    }

    public EpisodeListLoader() {
        super();
    }

    /**
     * Example: the current result holds page 2, limit 20, position 0 with data, and a failed
     * request arrives with the same values; the result is flagged as an error but keeps its
     * episodes. A failure with other values, or with no data loaded yet, gives a new error result.
     * A successful request always replaces the result with its bundle.
     */
    public EpisodeListResult mergeResult(EpisodeListResult result, EpisodeRequest request) {
        if(request.fromCache) {
            if(request.limit == result.limit && request.page == result.page && request.position == result.position && result.state != null) {
                result.setError(true);
                return result;
            }

            return new EpisodeListResult(true, request.page, request.limit, request.position);
        }

        return new EpisodeListResult(request.bundle, request.page, request.limit, request.position);
    }
}
