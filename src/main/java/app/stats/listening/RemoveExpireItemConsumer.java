/*
 * Ignores its input and writes one fixed debug log entry under the ListeningDataManager tag each
 * time it is called.
 */
package app.stats.listening;

import app.player.util.AppLogger;
import io.reactivex.functions.Consumer;

public final class RemoveExpireItemConsumer<T> implements Consumer {

    public static final RemoveExpireItemConsumer INSTANCE = new RemoveExpireItemConsumer();

    @Override
    public final void accept(Object it) {
        AppLogger.instance.debug("ListeningDataManager", "removeExpireItem", true);
    }
}
