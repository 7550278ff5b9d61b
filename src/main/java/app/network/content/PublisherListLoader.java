/*
 * Fetches a trending publisher list for a region and trend type as flow actions.
 * PublisherTrendSource.call emits a PublisherListCacheKey first on every call. It then emits the
 * fetched list wrapped in a PublisherListRequest or, if the fetch fails, a request carrying an
 * error result.
 */
package app.network.content;

import androidx.annotation.NonNull;

import app.cache.ContentCache;
import app.data.ResultChannelMapper;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.network.Publisher;

import java.util.List;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class PublisherListLoader {
    public ContentCache apiContext;

    public PublisherListLoader(@NonNull ContentCache cache) {
        super();
        this.apiContext = cache;
    }

    /**
     * Action whose PublisherListResult is built at construction. The list form holds the
     * publishers with no error; the trendType-only form holds an error result with no list.
     */
    public static class PublisherListRequest implements n3.rx.flow.Action {
        @NonNull
        public final PublisherListResult result;
        public final String trendType;

        public PublisherListRequest(@NonNull List<Publisher> result, String trendType) {
            super();
            this.result = new PublisherListResult(result);
            this.trendType = trendType;
        }

        public PublisherListRequest(String trendType) {
            super();
            this.result = new PublisherListResult(true);
            this.trendType = trendType;
        }
    }

    public static class PublisherListCacheKey implements n3.rx.flow.Action {
        public String trendType;

        public PublisherListCacheKey(String trendType) {
            super();
            this.trendType = trendType;
        }
    }

    public static class PublisherTrendSource implements n3.rx.flow.operators.AsyncAction {
        public final DataManager dataManager;
        public final String region;
        public final String trendType;

        public PublisherTrendSource(@NonNull DataManager dataManager, @NonNull String region, String trendType) {
            super();
            this.dataManager = dataManager;
            this.region = region;
            this.trendType = trendType;
        }

        /**
         * Receives the raw List from the mapped API response and tags it with this source's
         * trendType.
         */
        public n3.rx.flow.Action toPublisherListRequest(List result) throws Exception {
            return new PublisherListRequest(result, this.trendType);
        }

        @Override  // n3.rx.flow.operators.AsyncAction
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher pipeline) {
            // The cache key is emitted unconditionally, and concatWith fetches only after it.
            // onErrorReturnItem covers just the network chain, turning any failure into an error
            // PublisherListRequest so the stream still completes.
            return Observable.<n3.rx.flow.Action>just(new PublisherListCacheKey(this.trendType)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).concatWith(this.dataManager.welvilinApi.getNetworkTrendList(this.region, this.trendType).map(ResultChannelMapper.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).map(new NetworkTrendResultMapper(this)).onErrorReturnItem(new PublisherListRequest(this.trendType)));
        }
    }
}
