/*
 * Loads paginated top-radio lists and folds each load result into the current view state. A
 * TopRadiosLoader emits an optional placeholder, then a TopRadiosResult (success or error) tagged
 * with the query it answers. resolveBundle then picks the new state: a success replaces the state,
 * and first pages are also written to the disk cache. An error either flags the current state or
 * becomes a new error state, depending on whether it matches the query being shown.
 */
package app.radio.query;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.cache.ContentCache;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisodeBundle;
import fm.welvilin.audio.radio.podcast.data.model.Result;

import java.util.Locale;


import io.reactivex.Observable;

@n3.rx.flow.annotations.Monitored
public class TopRadiosRepository {

    public ContentCache cache;

    public TopRadiosRepository(@NonNull ContentCache cache) {
        this.cache = cache;
    }

    public final String buildCacheKey(String region, String category, int page, int pageSize) {
        // Locale.ENGLISH keeps %d as ASCII digits whatever the device locale. Example: region
        // "us", category "news", page 0, size 20 gives "radio_episode_bundle_us_news_0_20".
        return String.format(Locale.ENGLISH, "radio_episode_bundle_%s_%s_%d_%d", region, category, page, pageSize);
    }

    // Merges a load result into the current state; successful first pages are also cached.
    public RadioEpisodeState resolveBundle(RadioEpisodeState orgState, TopRadiosResult result) {
        RadioEpisodeState state = result.state;
        if (state.error) {
            // An error counts as current only if all four query fields match. The existing state
            // then keeps its data and is flagged error, and setError clears loading.
            if (TextUtils.equals(result.region, orgState.region) && TextUtils.equals(result.category, orgState.category)
                    && result.page == orgState.page && result.pageSize == orgState.pageSize) {
                orgState.setError(true);
                return orgState;
            }
        } else {
            // Only page 0 with a non-null bundle is cached. put would also skip a state marked
            // cached, but a fresh result never is.
            if (result.page == 0 && state.state != null) {
                String cacheKey = buildCacheKey(result.region, result.category, result.page, result.pageSize);
                // Asynchronous, so the write lands later on the cache executor.
                this.cache.put(cacheKey, state);
            }
            return state;
        }
        // An error for a different query replaces the current state with an empty error state for
        // that query.
        return new RadioEpisodeState(true, result.region, result.category, result.page, result.pageSize);
    }

    public static class TopRadiosPlaceholder implements n3.rx.flow.Action {

        public final String region;
        public final String category;
        public final int page;
        public final int pageSize;

        public TopRadiosPlaceholder(String region, String category, int page, int pageSize) {
            this.region = region;
            this.category = category;
            this.page = page;
            this.pageSize = pageSize;
        }
    }

    public static class TopRadiosResult implements n3.rx.flow.Action {

        public final String region;
        public final String category;
        public final int page;
        public final int pageSize;

        @NonNull
        public final RadioEpisodeState state;

        /**
         * Success result whose state is loaded and not cached.
         */
        public TopRadiosResult(@NonNull RadioEpisodeBundle visitInfos, String region, String category, int page, int pageSize) {
            this.state = new RadioEpisodeState(visitInfos, region, category, page, pageSize);
            this.region = region;
            this.category = category;
            this.page = page;
            this.pageSize = pageSize;
        }

        /**
         * Error result with no bundle, used when the request or the mapping fails.
         */
        public TopRadiosResult(String region, String category, int page, int pageSize) {
            this.state = new RadioEpisodeState(true, region, category, page, pageSize);
            this.region = region;
            this.category = category;
            this.page = page;
            this.pageSize = pageSize;
        }
    }

    public static class TopRadiosLoader implements n3.rx.flow.operators.AsyncAction {
        public final String region;
        public final String category;
        public final int page;
        public final int pageSize;
        public final DataManager dataManager;

        public TopRadiosLoader(DataManager dataManager, String region, String category, int page, int pageSize) {
            this.dataManager = dataManager;
            this.region = region;
            this.category = category;
            this.page = page;
            this.pageSize = pageSize;
        }

        // The first page emits a placeholder before the loaded result.
        @Override
        public Observable<n3.rx.flow.Action> call(final n3.rx.flow.Dispatcher pipeline) {
            // The request runs on the io scheduler. Network errors and mapping failures both end
            // in the error result through onErrorReturnItem.
            Observable action = dataManager.welvilinApi.getTopRadios(region, category, page, pageSize).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(new TopRadiosMapper(this))
                    .onErrorReturnItem(new TopRadiosResult(region, category, page, pageSize));
            Observable placeholder;
            // Later pages get no placeholder, so only a first-page load produces an action before
            // its result.
            if (page == 0) {
                placeholder = Observable.just(new TopRadiosPlaceholder(this.region, this.category, page, pageSize));
            } else {
                placeholder = Observable.empty();
            }
            // concatWith waits for the placeholder stream to complete before subscribing to the
            // request.
            return placeholder.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .concatWith(action);
        }

        public n3.rx.flow.Action mapResult(Result result) throws Exception {
            // A payload that is not a RadioEpisodeBundle throws here and becomes the error result
            // downstream.
            return new TopRadiosResult((RadioEpisodeBundle) result.data, region, category, page, pageSize);
        }
    }
}
