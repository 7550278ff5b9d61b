/*
 * Contract for a per-table sync source: it prepares outgoing data, counts stored rows, reports
 * whether a pull is needed, and applies or merges incoming batches through a Single of Boolean.
 */
package app.sync.push.model;

import app.data.prefs.BatchBuffer;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.requery.Persistable;

public interface SyncProvider {

    interface DelegateBinder<T extends Persistable> {
        /**
         * Hands an implementation the BatchBuffer for its entity type.
         */
        void bindDelegate(BatchBuffer<T> batchBuffer);
    }

    Single<Boolean> applyData(SyncBatch syncBatch);

    String getName();

    Observable<SyncData> prepareData();

    boolean needPull();

    int dataCount(io.requery.BlockingEntityStore<Persistable> delegate);

    Single<Boolean> mergeData(RecordBatch recordBatch);
}
