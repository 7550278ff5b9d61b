/*
 * Fetches one page of channel recommendations from the API and turns the outcome into actions for
 * a dispatcher pipeline. RecommendFetcher.call chains the request in this order: ResultDataMapper
 * unwraps the response, saveRecommendations stores the list size and fetch time in preferences,
 * wrapBundle wraps the bundle as a RecommendResult, and fallbackOnError turns any failure into a
 * flag-only RecommendResult. Those stored values decide whether a call that is not forced hits the
 * network or just emits a SkipResult. cacheKey builds a per-page key string.
 */
package app.recommend.channel;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.ResultDataMapper;
import app.cache.ContentCache;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.local.PreferencesManager;
import fm.welvilin.audio.radio.podcast.data.model.recommend.ChannelRecommendBundle;

import java.util.ArrayList;
import java.util.Locale;

@n3.rx.flow.annotations.Monitored
public class ChannelRecommendLoader {
    public ContentCache contentCache;

    public ChannelRecommendLoader(@NonNull ContentCache contentCache) {
        this.contentCache = contentCache;
    }

    /**
     * For page 2 this gives "search_suggestion_channels_2"; Locale.ENGLISH keeps the digits ASCII
     * whatever the device locale.
     */
    public final String cacheKey(int i) {
        return String.format(Locale.ENGLISH, "search_suggestion_channels_%d", new Object[]{Integer.valueOf(i)});
    }

    public static class RecommendResult implements n3.rx.flow.Action {
        public ChannelRecommendResult result;
        public int page;

        /**
         * Flag-only result with no bundle; fallbackOnError builds it with true.
         */
        public RecommendResult(boolean z, int i) {
            this.result = new ChannelRecommendResult(z, i);
            this.page = i;
        }

        public RecommendResult(ChannelRecommendBundle channelRecommendBundle, int i) {
            this.result = new ChannelRecommendResult(channelRecommendBundle, i);
            this.page = i;
        }
    }

    /**
     * Each instance fixes its page and force flag, so a new fetch needs a new fetcher.
     */
    public static class RecommendFetcher implements n3.rx.flow.operators.AsyncAction {
        public final boolean forceRefresh;
        public final int page;
        public final PreferencesManager preferencesManager;
        public final DataManager dataManager;

        public RecommendFetcher(DataManager dataManager, PreferencesManager preferencesManager, boolean z, int i) {
            this.forceRefresh = z;
            this.page = i;
            this.dataManager = dataManager;
            this.preferencesManager = preferencesManager;
        }

        /**
         * Runs on every emitted bundle before wrapping. A null bundle or list stores nothing, but
         * an empty list stores count 0, so the next call that is not forced fetches again.
         */
        public void saveRecommendations(ChannelRecommendBundle channelRecommendBundle) throws Exception {
            if (channelRecommendBundle != null && channelRecommendBundle.getRecommendList() != null) {
                PreferencesManager preferencesManager = this.preferencesManager;
                Long valueOf = Long.valueOf(System.currentTimeMillis());
                preferencesManager.setRecommendChannelUpdateTime(valueOf);
                PreferencesManager preferencesManager2 = this.preferencesManager;
                Integer valueOf2 = Integer.valueOf(channelRecommendBundle.getRecommendList().size());
                preferencesManager2.setRecommendChannelCount(valueOf2);
            }
        }

        /**
         * The null list is replaced in place, so later readers of this bundle always find a list.
         */
        public n3.rx.flow.Action wrapBundle(ChannelRecommendBundle channelRecommendBundle) throws Exception {
            if (channelRecommendBundle.getRecommendList() == null) {
                channelRecommendBundle.setRecommendList(new ArrayList());
            }
            return new RecommendResult(channelRecommendBundle, this.page);
        }

        /**
         * The error becomes an ordinary action, so the stream completes instead of failing; the
         * throwable itself is dropped.
         */
        public n3.rx.flow.Action fallbackOnError(Throwable th) throws Exception {
            return new RecommendResult(true, this.page);
        }

        @Override
        public io.reactivex.Observable<n3.rx.flow.Action> call(n3.rx.flow.Dispatcher pipeline) {
            // the request is skipped when recommendations were stored within the last day
            boolean z;
            PreferencesManager preferencesManager = this.preferencesManager;
            int i = preferencesManager.getRecommendChannelCount();
            // A stored count of 0 or less counts as nothing cached, so the time is not consulted.
            if (i <= 0) {
                z = true;
            } else {
                PreferencesManager preferencesManager2 = this.preferencesManager;
                long lastFetchTime = preferencesManager2.getRecommendChannelUpdateTime();
                // 86400000 ms is 24 hours. A last fetch 25 hours ago gives 90000000 > 86400000, so
                // z is true and the request runs.
                z = lastFetchTime <= 0 || System.currentTimeMillis() - lastFetchTime > 86400000;
            }
            DataManager dataManager = this.dataManager;
            int i2 = this.page;
            String valueOf = String.valueOf(System.currentTimeMillis());
            // onErrorReturn sits last, so failures in the request, in saving and in wrapping all
            // reach the fallback; the chain stays idle until the returned Observable is
            // subscribed.
            io.reactivex.Observable s = dataManager.welvilinApi.getRecommendChannelListForUser("channel", i2, valueOf).map(ResultDataMapper.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.io()).doOnNext(new SaveRecommendConsumer(this)).map(new PrepareRecommendMapper(this)).onErrorReturn(new RecommendErrorFallback(this));
            // Forcing skips the staleness check entirely.
            if (this.forceRefresh) {
                return s.subscribeOn(io.reactivex.schedulers.Schedulers.io());
            }
            // With fresh stored data, only a SkipResult for this page is emitted and no request is
            // made.
            return !z ? io.reactivex.Observable.<n3.rx.flow.Action>just(new SkipResult(this.page)).subscribeOn(io.reactivex.schedulers.Schedulers.io()) : s;
        }
    }

    public static class SkipResult implements n3.rx.flow.Action {
        public final int page;

        public SkipResult(int i) {
            this.page = i;
        }
    }
}
