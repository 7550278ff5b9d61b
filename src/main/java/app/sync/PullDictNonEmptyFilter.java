/*
 * Stateless RxJava predicate that passes a pulled Result only when its PullRecords data exists and
 * its dict map has at least one entry.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.sync.PullRecords;

import java.util.Map;

public final class PullDictNonEmptyFilter<T> implements io.reactivex.functions.Predicate {
    public static final PullDictNonEmptyFilter instance = new PullDictNonEmptyFilter<>();

    @Override
    public boolean test(Object o) {
        Result it = (Result) o;
        PullRecords data = (PullRecords) it.data;
        Map map;
        boolean hasEntries;
        // Null data and a null dict both count as empty, so the result is dropped instead of
        // reaching PullDictEntriesFlattener, which throws on null data.
        if (data != null && (map = data.getDict()) != null) {
            hasEntries = !map.isEmpty();
        } else {
            hasEntries = false;
        }
        Thread currentThread = Thread.currentThread();
        currentThread.getName();
        return hasEntries;
    }
}
