/*
 * Serves `HistoryEntry` rows under the key `"ep_his"` and caps the number of history rows that are
 * not marked for deletion at 200. `mergeDone` gathers the items of batches with action 1 or 2.
 * When they exceed 200, it calls `findExcess`, which counts rows whose operation is not 2.
 * `findExcess` then marks the oldest surplus with operation 2, writes them back, and the merged
 * buffer receives those updated rows. Counting, reading and the sync query follow the same pattern
 * as the other local databases.
 */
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

import io.requery.BlockingEntityStore;
import io.requery.Persistable;
import io.requery.query.Condition;
import io.requery.query.Result;
import io.requery.query.Selection;
import io.requery.query.element.QueryElement;
import io.requery.reactivex.ReactiveEntityStore;

public final class HistoryDatabase extends BaseLocalDatabase<HistoryEntry, HistoryRecord> {
    public HistoryDatabase(ReactiveEntityStore<Persistable> database) {
        super(database, "ep_his");
    }

    @Override
    public int dataCount(BlockingEntityStore<Persistable> delegate) {
        Integer integer = delegate.count(HistoryEntry.class).get().value();
        return integer != null ? integer.intValue() : 0;
    }

    @Override
    public BatchBuffer<HistoryEntry> mergeDone(BlockingEntityStore<Persistable> delegate, BatchBuffer<HistoryEntry> data) {
        // Only batches whose action is 1 or 2 count toward the limit; batches with any other
        // action are ignored.
        int[] actions = {1, 2};
        Iterable iterable = data.getBatches();
        ArrayList batchList = new ArrayList<>();
        for (Object item : iterable) {
            if (CollectionUtils.contains(actions, ((BatchBuffer.BatchAction) item).action)) {
                batchList.add(item);
            }
        }
        ArrayList list = new ArrayList<>();
        for (BatchBuffer.BatchAction batch : (ArrayList<BatchBuffer.BatchAction>) batchList) {
            CollectionUtils.addAll(list, batch.data);
        }
        // The threshold applies to the items in this buffer, not to the table. `findExcess`
        // re-checks the stored count, so passing this test alone marks nothing.
        if (list.size() > 200) {
            Collection removeList = findExcess(delegate);
            if (!removeList.isEmpty()) {
                // Rows marked for deletion are added to the same buffer that is returned, so the
                // caller receives them along with its own batches.
                data.insertAll(removeList);
            }
        }
        return data;
    }

    @Override
    public List<HistoryEntry> getAllData(BlockingEntityStore<Persistable> delegate) {
        List list = delegate.select(HistoryEntry.class).get().toList();
        return list;
    }

    @Override
    public List<HistoryEntry> getNeedSyncData(BlockingEntityStore<Persistable> delegate) {
        Selection<? extends Result<HistoryEntry>> selection = delegate.select(HistoryEntry.class);
        io.requery.meta.QueryAttribute<HistoryEntry, Integer> operation = HistoryEntry.OPERATION;
        LocalDbExtensionsKt.getOPERATION_NONE();
        Condition<?, ?> condition = operation.notEqual(0);
        List list = selection.where(condition).get().toList();
        return list;
    }

    /**
     * Marks the oldest entries above the limit of 200 and returns the ones that were stored.
     */
    public final List<HistoryEntry> findExcess(BlockingEntityStore<Persistable> delegate) {
        ArrayList<HistoryEntry> result = new ArrayList<>();
        Selection<? extends io.requery.query.Scalar<Integer>> countSelection = delegate.count(HistoryEntry.class);
        io.requery.meta.QueryAttribute<HistoryEntry, Integer> operation = HistoryEntry.OPERATION;
        LocalDbExtensionsKt.getOPERATION_DELETE();
        Integer operationValue = 2;
        Condition<?, ?> countCondition = operation.notEqual(operationValue);
        // Rows already marked with operation 2 are excluded, so earlier deletions do not count
        // again.
        Integer count = countSelection.where(countCondition).get().value();
        // With at most 200 live rows the result is an empty list, so the caller's `isEmpty` check
        // skips the insert.
        if (count.intValue() <= 200) {
            return result;
        }
        Selection<? extends Result<HistoryEntry>> selection = delegate.select(HistoryEntry.class);
        Condition<?, ?> condition = HistoryEntry.OPERATION.notEqual(operationValue);
        io.requery.query.element.WhereConditionElement where = (io.requery.query.element.WhereConditionElement) selection.where(condition);
        OrderingExpression<Long> expression = HistoryEntry.CREATE_AT.asc();
        // The where clause is unwrapped to its query element so ordering and a limit can be
        // attached after the condition.
        QueryElement query = where.unwrapQuery();
        query.orderBy(expression);
        // Ascending creation time selects the oldest rows first. With 230 live rows, the limit is
        // 30, and those 30 are marked.
        List removeList = ((Result) query.limit(count.intValue() - 200).get()).toList();
        if (removeList != null && !removeList.isEmpty()) {
            for (HistoryEntry entity : (List<HistoryEntry>) removeList) {
                entity.setOperation(2);
                HistoryEntry updated = delegate.update(entity);
                // Only rows that the update returns are collected, so the result may be shorter
                // than the limit.
                if (updated != null) {
                    result.add(updated);
                }
            }
        }
        return result;
    }
}
