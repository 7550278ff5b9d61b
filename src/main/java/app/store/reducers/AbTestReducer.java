package app.store.reducers;

import app.store.rx.AbTestFilter;
import app.store.rx.CacheRemover;
import app.store.rx.ExcludedNamePredicate;
import fm.welvilin.audio.radio.podcast.data.store.abtest.ApiAbTest;

import java.util.AbstractMap;

public final class AbTestReducer extends n3.rx.flow.Subject<ApiAbTest, AbTestFilter> {

    public AbTestReducer(ApiAbTest initial, AbTestFilter key) {
        super(initial, key);
    }

    @Override
    public void handle(n3.rx.flow.Event event) {
        synchronized (this) {
            ApiAbTest state = null;
            if (AbTestFilter.AbTestPair.class.isAssignableFrom(event.getClass())) {
                AbTestFilter.AbTestPair pair = (AbTestFilter.AbTestPair) event;
                // The pair is set on a new ApiAbTest built from value.
                state = new ApiAbTest(value);
                state.put(pair.key, pair.value);
            }

            if (AbTestFilter.NameExclusions.class.isAssignableFrom(event.getClass())) {
                AbTestFilter.NameExclusions exclusions = (AbTestFilter.NameExclusions) event;
                state = new ApiAbTest(value);
                // Keys of the new map matched by ExcludedNamePredicate for these exclusions go to
                // a CacheRemover bound to that same map, not to value.
                io.reactivex.Observable keys = io.reactivex.Observable.fromIterable(((AbstractMap) state).keySet()).filter(new ExcludedNamePredicate(exclusions));
                keys.blockingForEach(new CacheRemover(state));
            }

            if (state != null) {
                setValue(state);
            }
        }
    }
}
