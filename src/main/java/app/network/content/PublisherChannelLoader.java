/*
 * Loads a publisher's channel bundle page by page and merges each outcome into a
 * PublisherChannelBundleResult. For page 0, PublisherChannelSource.call first emits a cache-key
 * action. It then emits the network result wrapped in a PublisherChannelRequest, or an error
 * request if the fetch fails. mergeResult keeps shown data on a matching failure and writes
 * successful first pages to the ContentCache under buildCacheKey.
 */
package app.network.content;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.cache.ContentCache;
import app.data.PublisherChannelBundleResultMapper;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.network.PublisherChannelBundle;

import java.util.Locale;

import io.reactivex.internal.operators.observable.ObservableEmpty;
import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class PublisherChannelLoader {
    public ContentCache apiContext;

    public PublisherChannelLoader(@NonNull ContentCache cache) {
        super();
        this.apiContext = cache;
    }

    /**
     * Example: channelId "abc", country "en", page 0 and limit 20 give
     * "network_channel_bundle_abc_en_0_20". Locale.ENGLISH keeps the numbers in ASCII digits
     * whatever the device locale is.
     */
    public final String buildCacheKey(String channelId, String country, int page, int limit) {
        return String.format(Locale.ENGLISH, "network_channel_bundle_%s_%s_%d_%d", channelId, country, page, limit);
    }

    public PublisherChannelBundleResult mergeResult(PublisherChannelBundleResult result, PublisherChannelRequest request) {
        PublisherChannelBundleResult replacementResult = request.result;

        // On failure the current result is reused only when language, channel id, page and limit
        // all match. Data already shown then stays visible with the error flag set; otherwise an
        // error result for the request, with no bundle, replaces it.
        if(replacementResult.error) {
            if(TextUtils.equals(request.language, result.language) && TextUtils.equals(request.channelId, result.channelId) && request.page == result.page && request.limit == result.limit) {
                result.setError(true);
                return result;
            }

            return new PublisherChannelBundleResult(true, request.channelId, request.language, request.page, request.limit);
        }

        // Only a successful page 0 that carries a bundle is written to the cache; other pages are
        // returned without being stored.
        if(request.page == 0 && replacementResult.state != null) {
            this.apiContext.put(this.buildCacheKey(request.channelId, request.language, request.page, request.limit), replacementResult);
        }

        return replacementResult;
    }

    /**
     * Action emitted before the page-0 fetch, carrying the parameters a cache key is built from.
     */
    public static class PublisherChannelCacheKey implements n3.rx.flow.Action {
        public final String channelId;
        public final String language;
        public final int limit;
        public final int page;

        public PublisherChannelCacheKey(String channelId, String language, int page, int limit) {
            super();
            this.channelId = channelId;
            this.language = language;
            this.page = page;
            this.limit = limit;
        }
    }

    public static class PublisherChannelSource implements n3.rx.flow.operators.AsyncAction {
        public final DataManager dataManager;
        public final String channelId;
        public final String language;
        public final int page;
        public final int limit;

        public PublisherChannelSource(DataManager dataManager, String channelId, String language, int page, int limit) {
            super();
            this.dataManager = dataManager;
            this.channelId = channelId;
            this.language = language;
            this.page = page;
            this.limit = limit;
        }

        public n3.rx.flow.Action toPublisherChannelRequest(PublisherChannelBundle result) throws Exception {
            return new PublisherChannelRequest(result, this.language, this.channelId, this.page, this.limit);
        }

        @Override  // n3.rx.flow.operators.AsyncAction
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher pipeline) {
            String userId;
            DataManager dataManager = this.dataManager;
            String cid = this.channelId;
            String country = this.language;
            int page = this.page;
            int count = this.limit;

            // An empty or null channel id falls back to the uid of the account from the account
            // manager.
            if(TextUtils.isEmpty(cid)) {
                userId = dataManager.accountManager.getAccount().uid;
            }
            else {
                userId = cid;
            }

            // Only page 0 emits the cache-key action, and concatWith starts the fetch after it.
            // onErrorReturnItem covers just the fetch, so an API failure becomes an error
            // PublisherChannelRequest and the stream still completes.
            return (this.page == 0 ? Observable.<n3.rx.flow.Action>just(new PublisherChannelCacheKey(this.language, this.channelId, this.page, this.limit)) : Observable.<n3.rx.flow.Action>empty()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).concatWith(dataManager.welvilinApi.getPublisherChannelBundle(userId, country, page, count).map(PublisherChannelBundleResultMapper.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new PublisherChannelResultMapper(this)).onErrorReturnItem(new PublisherChannelRequest(this.language, this.channelId, this.page, this.limit)));
        }
    }

    /**
     * Carries a ready PublisherChannelBundleResult plus its parameters to mergeResult. The result
     * is built in the constructor, so mergeResult only reads its error flag and state.
     */
    public static class PublisherChannelRequest implements n3.rx.flow.Action {
        @NonNull
        public final PublisherChannelBundleResult result;
        public final String channelId;
        public final String language;
        public final int page;
        public final int limit;

        public PublisherChannelRequest(@NonNull PublisherChannelBundle result, String channelId, String language, int page, int limit) {
            super();
            this.result = new PublisherChannelBundleResult(result, channelId, language, page, limit);
            this.channelId = channelId;
            this.language = language;
            this.page = page;
            this.limit = limit;
        }

        /**
         * Failure form: wraps an error result with no bundle, which mergeResult detects through
         * result.error.
         */
        public PublisherChannelRequest(String channelId, String language, int page, int limit) {
            super();
            this.result = new PublisherChannelBundleResult(true, channelId, language, page, limit);
            this.channelId = channelId;
            this.language = language;
            this.page = page;
            this.limit = limit;
        }
    }
}
