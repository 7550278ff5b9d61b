/*
 * Ignores each entry; the subscription only needs a sink, because records change in the upstream
 * doOnNext.
 */
package app.history.reducer;

import app.sync.entity.HistoryEntry;

import io.reactivex.functions.Consumer;

public final class HistoriesChangedConsumer<T> implements Consumer<HistoryEntry> {

    public static final HistoriesChangedConsumer INSTANCE = new HistoriesChangedConsumer();

    @Override
    public void accept(HistoryEntry historiesDBEntity) {
    }
}
