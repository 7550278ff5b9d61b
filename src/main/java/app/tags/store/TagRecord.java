/*
 * Index entry for one synced Tag. It copies the name, createAt and sortTs, and keeps the tag's
 * items keyed by cid. TagBatchConsumer later fills in count and maxItemCreateAt, and may replace
 * createAt.
 */
package app.tags.store;

import fm.welvilin.audio.radio.podcast.data.sync.operation.SyncOperations;
import app.sync.entity.Tag;
import app.sync.entity.TagItem;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class TagRecord {
    /**
     * Stays 0 here; TagBatchConsumer sets it to the number of kept cids.
     */
    public final AtomicInteger count;
    public long createAt;
    /**
     * Each wrapper carries this record's name and the item's own createAt.
     */
    public final HashMap<String, ChannelItemWrapper> items;
    /**
     * Left at 0 by the constructor.
     */
    public long maxItemCreateAt;
    public final String name;
    public long sortTs;

    public TagRecord(Tag tag) {
        this.name = tag.getTagName();
        this.items = new HashMap<>();
        this.count = new AtomicInteger();
        this.createAt = tag.getCreateAt();
        this.sortTs = tag.getSortTs();
        for (TagItem item : tag.items) {
            int operation = item.getOperation();
            SyncOperations.deleteCode();
            // Items with operation 2 are left out of the record.
            if (operation != 2) {
                String cid = item.getCid();
                long itemCreateAt = item.getCreateAt();
                // If a cid appears more than once, the later item overwrites the earlier one.
                this.items.put(cid, new ChannelItemWrapper(this.name, itemCreateAt));
            }
        }
    }
}
