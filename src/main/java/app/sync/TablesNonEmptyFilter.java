/*
 * Stateless RxJava predicate that passes a SyncTables only when its table collection is non-null
 * and holds at least one table; any other item is dropped.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.sync.SyncTables;

import java.util.Collection;

public final class TablesNonEmptyFilter<T> implements io.reactivex.functions.Predicate {
    public static final TablesNonEmptyFilter instance = new TablesNonEmptyFilter<>();

    @Override
    public boolean test(Object o) {
        SyncTables it = (SyncTables) o;
        Collection tables = it.getTables();
        if (tables == null || tables.isEmpty()) {
            return false;
        }
        return true;
    }
}
