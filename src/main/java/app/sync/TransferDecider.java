/*
 * RxJava function that decides whether fetched SyncTables must go through a server transfer before
 * use. Without a real account, or with any other transfer value including null, the tables pass
 * through unchanged as a single-item stream. When the transfer path runs, sync data is fetched
 * again and unwrapped into new SyncTables only if the reply reports a true flag.
 */
package app.sync;

import fm.welvilin.audio.radio.podcast.data.model.sync.SyncTables;
import fm.welvilin.audio.radio.podcast.data.sync.SyncManager;

import app.util.CommonHelpers;

public final class TransferDecider<T, R> implements io.reactivex.functions.Function {
    public final SyncManager $syncManager;

    public TransferDecider(SyncManager syncManager) {
        this.$syncManager = syncManager;
    }

    @Override
    public Object apply(Object o) {
        SyncTables tables = (SyncTables) o;
        io.reactivex.Observable observable;
        if (this.$syncManager.hasRealAccount()) {
            // A transfer value of 0 or 1 runs the transfer request before the tables are used
            Integer transfer = tables.getTransfer();
            if (transfer == null || transfer.intValue() != 0) {
                Integer transfer1 = tables.getTransfer();
                if (transfer1 == null || transfer1.intValue() != 1) {
                    return io.reactivex.Observable.just(tables);
                }
            }
            SyncManager syncManager = this.$syncManager;
            // If the transfer reply has no data or a false flag, the stream ends empty and the
            // original tables are never emitted.
            observable = syncManager.syncService.transfer()
                    .doOnNext(TransferLogger.logger)
                    .filter(TransferFlagFilter.instance)
                    .flatMap(new SyncDataFetcher(syncManager), false, Integer.MAX_VALUE)
                    .filter(ResultNonNullFilter.instance)
                    .map(SyncTablesExtractor.instance);
            return observable;
        }
        observable = io.reactivex.Observable.just(tables);
        return observable;
    }
}
