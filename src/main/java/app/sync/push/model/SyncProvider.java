package app.sync.push.model;

import app.data.prefs.BatchBuffer;
import o3.a.s;
import o3.a.z;
import o3.b.i;

/**
 * PushApplier finds a provider by the batch's table name and passes it the batch through
 * applyData.
 */
public interface SyncProvider {

    interface DelegateBinder<T extends i> {
        void bindDelegate(BatchBuffer<T> batchBuffer);
    }

    z<Boolean> applyData(SyncBatch syncBatch);

    String getName();

    s<SyncData> prepareData();

    boolean needPull();

    int dataCount(o3.b.a<i> delegate);

    z<Boolean> mergeData(RecordBatch recordBatch);
}
