/*
 * Holds one generic static helper that saves a requery entity through a BlockingEntityStore and
 * returns the store's result.
 */
package fm.welvilin.audio.radio.podcast.data.model.sync.extension;

import io.requery.BlockingEntityStore;
import io.requery.Persistable;

public final class PersistableExtKt {
    // Updates the entity; inserts it when the update fails
    public static final <E extends Persistable> E upsertEx(BlockingEntityStore<Persistable> blockingEntityStore, E entity) {
        E result;
        try {
            result = blockingEntityStore.update(entity);
        } catch (Throwable ignored) {
            // Any Throwable from update, not only a missing row, leads to the insert; an exception
            // from insert itself reaches the caller.
            result = blockingEntityStore.insert(entity);
        }
        return result;
    }
}
