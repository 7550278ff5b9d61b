package app.store.reducers;

import java.util.Objects;

import app.cache.CacheEntryState;
import app.cache.summary.FeaturedSummaryLoader;
import app.cache.summary.SummaryRequest;

import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class FeaturedFragmentReducer extends Subject<SummaryRequest, FeaturedSummaryLoader> {
    public FeaturedFragmentReducer(SummaryRequest summaryRequest, FeaturedSummaryLoader featuredSummaryLoader) {
        super(summaryRequest, featuredSummaryLoader);
    }

    @Override // n3.rx.flow.Subject
    public void handle(Event event) {
        CacheEntryState cacheEntryState;
        synchronized (this) {
            if (FeaturedSummaryLoader.SkipResult.class.isAssignableFrom(event.getClass())) {
                Objects.requireNonNull((FeaturedSummaryLoader) this.key);
                // Skipping replaces the state with a new SummaryRequest. value is not read.
                cacheEntryState = new SummaryRequest();
            } else {
                cacheEntryState = null;
            }
            if (FeaturedSummaryLoader.EmptyResult.class.isAssignableFrom(event.getClass())) {
                FeaturedSummaryLoader featuredSummaryLoader = (FeaturedSummaryLoader) this.key;
                // Unlike the skip branch, this works on value itself, so setRefresh changes the
                // existing object rather than a new one.
                cacheEntryState = (SummaryRequest) this.value;
                Objects.requireNonNull(featuredSummaryLoader);
                // Nothing loaded yet: fall back to the cached copy, if any
                if (!cacheEntryState.cached && cacheEntryState.state == null) {
                    CacheEntryState cachedState = (SummaryRequest) featuredSummaryLoader.cache.get("fragment_featured", SummaryRequest.class);
                    if (cachedState != null) {
                        cacheEntryState = cachedState;
                    }
                } else {
                    cacheEntryState.setCached(true);
                }
            }
            if (FeaturedSummaryLoader.SummaryResult.class.isAssignableFrom(event.getClass())) {
                FeaturedSummaryLoader featuredSummaryLoader2 = (FeaturedSummaryLoader) this.key;
                cacheEntryState = (SummaryRequest) this.value;
                FeaturedSummaryLoader.SummaryResult summaryResult = (FeaturedSummaryLoader.SummaryResult) event;
                Objects.requireNonNull(featuredSummaryLoader2);
                // cachedList must be a SummaryRequest, or the cast before a throws
                // ClassCastException.
                CacheEntryState result = summaryResult.response;
                // A cached result replaces the state only when nothing is held yet. If value is
                // already cached, value is flagged for update and the result is dropped. If value has
                // state but is not cached, value is kept unchanged.
                if (result.cached) {
                    if (cacheEntryState.cached) {
                        cacheEntryState.setCached(true);
                    } else if (cacheEntryState.state == null) {
                        featuredSummaryLoader2.cache.put("fragment_featured", result);
                        cacheEntryState = result;
                    }
                } else {
                    // A fresh result always overwrites the "fragment_featured" cache entry and
                    // becomes the state, so a later empty result can fall back on it.
                    featuredSummaryLoader2.cache.put("fragment_featured", result);
                    cacheEntryState = result;
                }
            }
            if (cacheEntryState != null) {
                setValue((SummaryRequest) cacheEntryState);
            }
        }
    }
}
