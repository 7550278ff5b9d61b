/*
 * Ignores its input and writes the same fixed debug log entry as RemoveExpireItemConsumer each
 * time it is called.
 */
package app.stats.listening;

import app.player.util.AppLogger;
import io.reactivex.functions.Consumer;

public final class RemoveExpireResultConsumer<T> implements Consumer {

    public static final RemoveExpireResultConsumer INSTANCE = new RemoveExpireResultConsumer();

    @Override
    public final void accept(Object it) {
        AppLogger.instance.debug("ListeningDataManager", "removeExpireItem", true);
    }
}
