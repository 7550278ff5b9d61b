/*
 * Loads a channel's recent episodes page by page and merges each outcome into a
 * RecentEpisodeResult. For page 0, RecentEpisodeSource.call first emits a cache-key action. It
 * then emits the fetched list wrapped in a RecentEpisodeRequest, or an error request on failure.
 * mergeResult keeps shown data on a matching failure and caches successful first pages in the
 * ContentCache.
 */
package app.network.content;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.cache.ContentCache;
import app.data.RecentEpisodeListResultMapper;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Episode;

import java.util.List;
import java.util.Locale;

import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class RecentEpisodeLoader {
    public ContentCache apiContext;

    public RecentEpisodeLoader(@NonNull ContentCache cache) {
        super();
        this.apiContext = cache;
    }

    /**
     * Example: channel "c1", page 0 and limit 20 give "network_recent_episode_list_c1_0_20".
     * Locale.ENGLISH keeps the numbers in ASCII digits.
     */
    public final String buildCacheKey(String channelId, int page, int limit) {
        return String.format(Locale.ENGLISH, "network_recent_episode_list_%s_%d_%d", channelId, page, limit);
    }

    public RecentEpisodeResult mergeResult(RecentEpisodeResult result, RecentEpisodeRequest request) {
        RecentEpisodeResult replacementResult = request.result;

        // A failure for the same channel, page and limit flags the current result and keeps its
        // episodes. Any other failure yields an error result for the request, with no list.
        if(replacementResult.error) {
            if(TextUtils.equals(request.channelId, result.channelId) && request.page == result.page && request.limit == result.limit) {
                result.setError(true);
                return result;
            }

            return new RecentEpisodeResult(true, request.channelId, request.page, request.limit);
        }

        // Only a successful page 0 that carries a list is written to the cache; other pages are
        // returned without being stored.
        if(request.page == 0 && replacementResult.state != null) {
            this.apiContext.put(this.buildCacheKey(request.channelId, request.page, request.limit), replacementResult);
        }

        return replacementResult;
    }

    public static class RecentEpisodeCacheKey implements n3.rx.flow.Action {
        public String channelId;
        public int page;
        public int limit;

        public RecentEpisodeCacheKey(String channelId, int page, int limit) {
            super();
            this.channelId = channelId;
            this.page = page;
            this.limit = limit;
        }
    }

    public static class RecentEpisodeSource implements n3.rx.flow.operators.AsyncAction {
        public DataManager dataManager;
        public String channelId;
        public int page;
        public int limit;

        public RecentEpisodeSource(DataManager dataManager, String channelId, int page, int limit) {
            super();
            this.dataManager = dataManager;
            this.channelId = channelId;
            this.page = page;
            this.limit = limit;
        }

        /**
         * Wraps the mapped API list with this source's channel id, page and limit as a non-error
         * result.
         */
        public n3.rx.flow.Action toRecentEpisodeRequest(List result) throws Exception {
            return new RecentEpisodeRequest(result, this.channelId, this.page, this.limit);
        }

        @Override  // n3.rx.flow.operators.AsyncAction
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher pipeline) {
            // Page 0 first emits a RecentEpisodeCacheKey, and concatWith fetches after it; later
            // pages fetch directly. A failed fetch is replaced by an error RecentEpisodeRequest,
            // so the stream completes instead of erroring.
            return (this.page == 0 ? Observable.<n3.rx.flow.Action>just(new RecentEpisodeCacheKey(this.channelId, this.page, this.limit)) : Observable.<n3.rx.flow.Action>empty()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).concatWith(this.dataManager.welvilinApi.getNetworkRecentEpisodeList(this.channelId, this.page, this.limit).map(RecentEpisodeListResultMapper.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new RecentEpisodeResultMapper(this)).onErrorReturnItem(new RecentEpisodeRequest(this.channelId, this.page, this.limit)));
        }
    }

    /**
     * Both constructors build the result from the same channel id, page and limit they store on
     * the request.
     */
    public static class RecentEpisodeRequest implements n3.rx.flow.Action {
        public RecentEpisodeResult result;
        public String channelId;
        public int page;
        public int limit;

        public RecentEpisodeRequest(List<Episode> result, String channelId, int page, int limit) {
            super();
            this.result = new RecentEpisodeResult(result, channelId, page, limit);
            this.channelId = channelId;
            this.page = page;
            this.limit = limit;
        }

        public RecentEpisodeRequest(String channelId, int page, int limit) {
            super();
            this.result = new RecentEpisodeResult(true, channelId, page, limit);
            this.channelId = channelId;
            this.page = page;
            this.limit = limit;
        }
    }
}
