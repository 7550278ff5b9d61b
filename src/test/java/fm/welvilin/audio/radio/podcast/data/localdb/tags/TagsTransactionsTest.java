/*
 * Exercises the tag transactions on a fresh requery store. Each transaction object is built from
 * TagsLocalDatabase, a tag name and channel ids, and is run with invoke on the store's blocking
 * view. One test adds a tag, updates its list and reads each TagItem's operation code. The other
 * merges a server TagRecord into a stored tag and reads the merged tag's items.
 */
package fm.welvilin.audio.radio.podcast.data.localdb.tags;

import static org.junit.Assert.assertEquals;

import app.sync.entity.DataStoreProvider;
import app.sync.entity.Tag;
import app.sync.entity.TagItem;

import fm.welvilin.audio.radio.podcast.data.model.sync.tags.TagItemRecord;
import fm.welvilin.audio.radio.podcast.data.model.sync.tags.TagRecord;

import io.requery.BlockingEntityStore;
import io.requery.Persistable;
import io.requery.reactivex.ReactiveEntityStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import k.a.a.a.a.b.p6.tags.TagsLocalDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TagsTransactionsTest {

    @Test
    public void updatingATagKeepsListedChannelsAddsNewOnesAndMarksTheRestDeleted() {
        // Clearing the static store gives this test its own database rather than rows left by the
        // other test.
        DataStoreProvider.dataStore = null;
        ReactiveEntityStore<Persistable> store = DataStoreProvider.getDataStore(RuntimeEnvironment.getApplication(), null);
        BlockingEntityStore<Persistable> blocking = store.toBlocking();
        // TagsLocalDatabase gets the reactive store, while the transactions below run on its
        // blocking view.
        TagsLocalDatabase tags = new TagsLocalDatabase(store);

        new TagsLocalDatabaseAddTagItems1(tags, "news", Arrays.asList("a", "b")).invoke(blocking);
        // The update lists b and c against the stored a and b, so a is dropped, b kept and c new.
        new TagsLocalDatabaseUpdateTag1(tags, "news", Arrays.asList("b", "c")).invoke(blocking);

        Map<String, Integer> operations = new HashMap<>();
        for (TagItem item : blocking.select(TagItem.class).get().toList()) {
            operations.put(item.getCid(), item.getOperation());
        }
        // a was left out: its stored row is marked deleted (2); b and c stand modified (1)
        assertEquals(Integer.valueOf(2), operations.get("a"));
        assertEquals(Integer.valueOf(1), operations.get("b"));
        assertEquals(Integer.valueOf(1), operations.get("c"));
        // Updating the same tag name must not add a second Tag row.
        assertEquals(1, blocking.select(Tag.class).get().toList().size());
    }

    @Test
    public void mergingAServerTagLeavesOnlyTheRecordsItemsInItsList() {
        DataStoreProvider.dataStore = null;
        ReactiveEntityStore<Persistable> store = DataStoreProvider.getDataStore(RuntimeEnvironment.getApplication(), null);
        BlockingEntityStore<Persistable> blocking = store.toBlocking();
        TagsLocalDatabase tags = new TagsLocalDatabase(store);

        new TagsLocalDatabaseAddTagItems1(tags, "news", Arrays.asList("a", "b")).invoke(blocking);
        // The only Tag row is the news tag added just above.
        Tag tag = blocking.select(Tag.class).get().toList().get(0);
        TagsLocalDatabase.fixTagState(blocking, tag, false);
        TagRecord record = new TagRecord("news", 0L, 0L, 0, 1L, 2L, Arrays.asList(new TagItemRecord("c", 0, 1L, 2L)), "ch_tag");

        Tag merged = (Tag) tags.mergeTo(blocking, record, tag);
        List<String> cids = new ArrayList<>();
        // Only the items attached to the returned tag are collected.
        for (TagItem item : merged.items) {
            cids.add(item.getCid());
        }
        // a and b were deleted with the merge; only the record's c stands
        assertEquals(Arrays.asList("c"), cids);
    }
}
