package app.store.reducers;

import app.store.rx.AbTestFilter;
import app.store.rx.CacheRemover;
import app.store.rx.ExcludedNamePredicate;
import fm.welvilin.audio.radio.podcast.data.store.abtest.ApiAbTest;

import java.util.AbstractMap;

public final class AbTestReducer extends n3.a.a.a.i<ApiAbTest, AbTestFilter> {

    public AbTestReducer(ApiAbTest initial, AbTestFilter key) {
        super(initial, key);
    }

    @Override
    public void a(n3.a.a.a.a event) {
        synchronized (this) {
            ApiAbTest state = null;
            if (AbTestFilter.AbTestPair.class.isAssignableFrom(event.getClass())) {
                AbTestFilter.AbTestPair pair = (AbTestFilter.AbTestPair) event;
                // The pair is set on a new ApiAbTest built from b_3.
                state = new ApiAbTest(b_3);
                state.put(pair.key, pair.value);
            }

            if (AbTestFilter.NameExclusions.class.isAssignableFrom(event.getClass())) {
                AbTestFilter.NameExclusions exclusions = (AbTestFilter.NameExclusions) event;
                state = new ApiAbTest(b_3);
                // Keys of the new map matched by ExcludedNamePredicate for these exclusions go to
                // a CacheRemover bound to that same map, not to b_3.
                o3.a.s keys = o3.a.s.a(((AbstractMap) state).keySet()).a(new ExcludedNamePredicate(exclusions));
                keys.a(new CacheRemover(state));
            }

            if (state != null) {
                a(state);
            }
        }
    }
}
