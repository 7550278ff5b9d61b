package app.sync;

import app.sync.push.model.SyncProvider;

/**
 * Maps each SyncProvider to its name.
 */
public final class EntryNameExtractor<T, R> implements o3.a.i0.i<T, R> {
    public static final EntryNameExtractor instance = new EntryNameExtractor<>();

    @Override
    public Object apply(Object o) {
        SyncProvider it = (SyncProvider) o;
        return it.getName();
    }
}
