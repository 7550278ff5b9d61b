/*
 * Fills a fresh store with 203 history entries, the first one marked with operation 2, then has
 * HistoryDatabase.findExcess pick the entries beyond a cap of 200. The two oldest remaining
 * entries come back in age order with their operation set to 2, leaving exactly 200 rows whose
 * operation is not 2.
 */
package app.db.history;

import static org.junit.Assert.assertEquals;

import app.sync.entity.DataStoreProvider;
import app.sync.entity.HistoryEntry;

import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseTest {

    @Test
    public void historyPastTwoHundredMarksItsOldestEntriesDeleted() {
        DataStoreProvider.dataStore = null;
        ReactiveEntityStore<Persistable> store = DataStoreProvider.getDataStore(RuntimeEnvironment.getApplication(), null);
        for (int i = 0; i < 203; i++) {
            HistoryEntry entry = new HistoryEntry();
            entry.setEid("e" + i);
            entry.setCid("c");
            entry.setOperation(i == 0 ? 2 : 0);
            // Timestamps of 1000 + i make e0 the oldest and e1, e2 the next oldest, which fixes
            // which entries must be picked.
            entry.setCreateAt(1000L + i);
            entry.setUpdateAt(1000L + i);
            store.insert(entry).blockingGet();
        }

        // 202 entries still stand (e0 is already deleted): the two oldest of them go
        List<HistoryEntry> removed = new HistoryDatabase(store).findExcess(store.toBlocking());

        assertEquals(2, removed.size());
        assertEquals("e1", removed.get(0).getEid());
        assertEquals("e2", removed.get(1).getEid());
        assertEquals(2, removed.get(0).getOperation());
        assertEquals(200, (int) store.count(HistoryEntry.class).where(HistoryEntry.OPERATION.notEqual(2)).get().value());
    }
}
