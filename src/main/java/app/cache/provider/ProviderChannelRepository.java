/*
 * Loads and caches pages of provider channels. ProviderChannelSource fetches one page on an io
 * scheduler and emits actions: an EmptyProviderChannelQuery first when the page starts at offset
 * 0, then a ProviderChannelQuery that holds either the loaded channel or, if the fetch failed, an
 * empty marker. applyCache folds such a query into the current ProviderChannelRequest and stores
 * successful first pages in ContentCache under the key built by cacheKey.
 */
package app.cache.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.cache.ContentCache;
import app.data.ProviderChannelsResultMapper;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.ProviderChannel;

import java.util.Locale;

import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class ProviderChannelRepository {

    public ContentCache cache;

    public ProviderChannelRepository(@NonNull ContentCache cache) {
        this.cache = cache;
    }

    /**
     * Builds the cache key from group, offset and limit; for example, group "news", offset 0 and
     * limit 20 give "_provider_channels_news_0_20". Locale.ENGLISH keeps the numbers in ASCII
     * digits whatever the device locale is.
     */
    public static String cacheKey(@NonNull String group, int offset, int limit) {
        return String.format(Locale.ENGLISH, "_provider_channels_%s_%d_%d", group, offset, limit);
    }

    public static class NoopProviderChannelQuery implements n3.rx.flow.Action {
    }

    /**
     * Emitted ahead of the network result, and only for first pages; it carries just the page
     * parameters.
     */
    public static class EmptyProviderChannelQuery implements n3.rx.flow.Action {
        @NonNull
        public final String channelGroup;
        public final int offset;
        public final int limit;

        public EmptyProviderChannelQuery(@NonNull String channelGroup, int offset, int limit) {
            this.channelGroup = channelGroup;
            this.offset = offset;
            this.limit = limit;
        }
    }

    /**
     * Outcome of one page fetch: empty is false when channel holds loaded data, and true when the
     * fetch failed and channel is only a placeholder.
     */
    public static class ProviderChannelQuery implements n3.rx.flow.Action {

        @NonNull
        public final ProviderChannel channel;
        public final String channelGroup;
        public final int offset;
        public final int limit;
        public final boolean empty;

        public ProviderChannelQuery(@NonNull ProviderChannel category, @NonNull String channelGroup, int offset, int limit) {
            this.channel = category;
            this.channelGroup = channelGroup;
            this.offset = offset;
            this.limit = limit;
            this.empty = false;
        }

        public ProviderChannelQuery(@NonNull String channelGroup, int offset, int limit) {
            this.channelGroup = channelGroup;
            this.offset = offset;
            this.limit = limit;
            this.empty = true;
            this.channel = new ProviderChannel();
        }
    }

    public static class ProviderChannelSource implements n3.rx.flow.operators.AsyncAction {

        @NonNull
        public final DataManager dataManager;
        @NonNull
        public final String channelGroup;
        public final int offset;
        public final int limit;

        public ProviderChannelSource(@NonNull
                                         DataManager dataManager, @NonNull
                                         String channelGroup,
                int offset, int limit) {
            this.dataManager = dataManager;
            this.channelGroup = channelGroup;
            this.offset = offset;
            this.limit = limit;
        }

        @Override
        public Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher context) {
            // onErrorReturnItem comes after both maps, so an error from the API call, from
            // ProviderChannelsResultMapper or from toRequest becomes a single empty
            // ProviderChannelQuery, and the stream completes normally instead of failing.
            Observable request = dataManager.welvilinApi.getProvidersChannels(channelGroup, offset, limit)
                    .map(ProviderChannelsResultMapper.INSTANCE)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new ProviderChannelMapper(this))

                        .onErrorReturnItem(new ProviderChannelQuery(this.channelGroup, this.offset, this.limit));

            // For offset 0 the EmptyProviderChannelQuery is emitted first; concatWith subscribes
            // to the request only after that item, so it always precedes the result. Later pages
            // emit only the request's result.
            return (offset == 0 ? Observable.just((n3.rx.flow.Action) new EmptyProviderChannelQuery(channelGroup, offset, limit)) : Observable.<n3.rx.flow.Action>empty())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .concatWith(request);
        }

        public n3.rx.flow.Action toRequest(ProviderChannel bundle) throws Exception {
            return new ProviderChannelQuery(bundle, channelGroup, offset, limit);
        }
    }

    /**
     * Reducer step. A failed (empty) query keeps the current state only when it targets the same
     * group, offset and limit and that state already holds data; in that case it just flags the
     * error. Any other failure yields a fresh request with no data. For example, a current offset
     * of 20 and a query offset of 0 produce a new request even when the current state has data.
     */
    public ProviderChannelRequest applyCache(ProviderChannelRequest noop, ProviderChannelQuery query) {
        if (query.empty) {
            if (query.offset != noop.offset || query.limit != noop.limit || !TextUtils.equals(query.channelGroup, noop.channelGroup) || noop.state == null) {
                return new ProviderChannelRequest(true, query.channelGroup, query.offset, query.limit);
            } else {
                noop.setError(true);
                return noop;
            }

        } else {
            ProviderChannelRequest result = new ProviderChannelRequest(query.channel, query.channelGroup, query.offset, query.limit);
            // Only first pages are written to the cache; a page at offset 20 is returned but not
            // stored.
            if (query.offset == 0) {
                this.cache.put(cacheKey(result.channelGroup, result.offset, result.limit), result);
            }
            return result;
        }
    }

    /** ChannelStateReducer's name for applyCache: the state a query leaves. */
    public ProviderChannelRequest update(ProviderChannelRequest current, ProviderChannelQuery query) {
        return applyCache(current, query);
    }
}
