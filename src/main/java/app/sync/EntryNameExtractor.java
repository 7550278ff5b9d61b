/*
 * Stateless RxJava function that maps each SyncProvider item to its name; it holds no state, so
 * one static instance is shared.
 */
package app.sync;

import app.sync.push.model.SyncProvider;

public final class EntryNameExtractor<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final EntryNameExtractor instance = new EntryNameExtractor<>();

    @Override
    public Object apply(Object o) {
        SyncProvider it = (SyncProvider) o;
        return it.getName();
    }
}
