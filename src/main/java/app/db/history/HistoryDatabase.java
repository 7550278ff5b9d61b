package app.db.history;

import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.model.sync.histories.HistoryRecord;

import io.requery.query.OrderingExpression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.data.prefs.BatchBuffer;
import app.sync.entity.HistoryEntry;
import data.localdb.extension.LocalDbExtensionsKt;
import app.live.room.setup.broadcaster.CollectionUtils;

import o3.b.i;
import o3.b.p.j;
import o3.b.r.a0;
import o3.b.r.f;
import o3.b.r.g0.k_2;
import o3.b.r.v;
import o3.b.r.z;
import o3.b.s.b;

/**
 * Local store for HistoryEntry rows, named "ep_his". Before data is handed on, it can add excess
 * old entries to the buffer.
 */
public final class HistoryDatabase extends BaseLocalDatabase<HistoryEntry, HistoryRecord> {
    public HistoryDatabase(b<i> database) {
        super(database, "ep_his");
    }

    @Override
    public int dataCount(o3.b.a<i> delegate) {
        Integer integer = (Integer) ((z) ((k_2) delegate.b(HistoryEntry.class)).get()).value();
        // A null count becomes 0, so callers always get a plain int.
        return integer != null ? integer.intValue() : 0;
    }

    @Override
    public BatchBuffer<HistoryEntry> transformData(o3.b.a<i> delegate, BatchBuffer<HistoryEntry> data) {
        // Only batches with action 1 or 2 count toward the size limit. Batches with other actions
        // are ignored here, but they stay in the buffer.
        int[] actions = {1, 2};
        Iterable iterable = data.getBatches();
        ArrayList batchList = new ArrayList<>();
        for (Object item : iterable) {
            if (CollectionUtils.contains(actions, ((BatchBuffer.Batch) item).action)) {
                batchList.add(item);
            }
        }
        ArrayList list = new ArrayList<>();
        for (BatchBuffer.Batch batch : (ArrayList<BatchBuffer.Batch>) batchList) {
            CollectionUtils.addAll(list, batch.items);
        }
        // Pruning starts only above 200 items. For example, batches of 150 and 60 give 210 and
        // trigger it, while exactly 200 does not. Found entries go into the same buffer, which is
        // returned.
        if (list.size() > 200) {
            Collection removeList = findExcess(delegate);
            if (!removeList.isEmpty()) {
                data.insertAll(removeList);
            }
        }
        return data;
    }

    @Override
    public List<HistoryEntry> getAllData(o3.b.a<i> delegate) {
        List list = ((v) ((k_2) delegate.a(HistoryEntry.class, new j[0])).get()).toList();
        return list;
    }

    @Override
    public List<HistoryEntry> getNeedSyncData(o3.b.a<i> delegate) {
        a0 selection = delegate.a(HistoryEntry.class, new j[0]);
        o3.b.p.k_2 operation = HistoryEntry.OPERATION;
        LocalDbExtensionsKt.noneOperation();
        f condition = (f) operation.e(0);
        List list = ((v) ((k_2) selection).c(condition).get()).toList();
        return list;
    }

    /**
     * Marks the oldest entries above the limit of 200 and returns the ones that were stored.
     */
    public final List<HistoryEntry> findExcess(o3.b.a<i> delegate) {
        ArrayList<HistoryEntry> result = new ArrayList<>();
        a0 countSelection = delegate.b(HistoryEntry.class);
        o3.b.p.k_2 operation = HistoryEntry.OPERATION;
        LocalDbExtensionsKt.deleteOperation();
        Integer operationValue = 2;
        f countCondition = (f) operation.e(operationValue);
        Integer count = (Integer) ((z) ((k_2) countSelection).c(countCondition).get()).value();
        // At 200 or fewer, an empty list is returned. Above that, count minus 200 is passed to the
        // query, so 230 gives 30.
        if (count.intValue() <= 200) {
            return result;
        }
        a0 selection = delegate.a(HistoryEntry.class, new j[0]);
        f condition = (f) HistoryEntry.OPERATION.e(operationValue);
        o3.b.r.g0.p where = ((k_2) selection).c(condition);
        OrderingExpression<Long> expression = HistoryEntry.CREATE_AT.V();
        k_2 query = where.d;
        query.c(expression);
        List removeList = ((v) ((k_2) query.a(count.intValue() - 200)).get()).toList();
        // A null or empty selection leaves the result empty.
        if (removeList != null && !removeList.isEmpty()) {
            for (HistoryEntry entity : (List<HistoryEntry>) removeList) {
                // Each selected entry is set to operation 2 before it is passed on. Only non-null
                // results are collected, so the list can be shorter than the selection.
                entity.setOperation(2);
                HistoryEntry updated = delegate.a(entity);
                if (updated != null) {
                    result.add(updated);
                }
            }
        }
        return result;
    }
}
