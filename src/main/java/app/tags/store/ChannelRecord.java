/*
 * Keeps an in-memory two-way index between tags and channel ids (cids). tagMap maps a tag name to
 * its TagRecord, whose items map each cid to a ChannelItemWrapper. cidToTags maps each cid back to
 * the names of its tags. Writers take the write lock of the shared lock and keep both maps in
 * step: TagBatchConsumer upserts or deletes tags, and LiveTagsState clears everything. The query
 * methods here take the read lock, copy what they need, and sort or map the copy after releasing
 * the lock, so callers never hold references into the maps.
 */
package app.tags.store;

import androidx.annotation.NonNull;

import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import app.lifecycle.ComponentLocator;
import app.util2.TagNamesKt;

import io.reactivex.Observable;

public class ChannelRecord {
    /**
     * Shared, stateless comparator instances, used by getItemsForCid and getAllTagNames.
     */
    public static final Comparator<ChannelItemWrapper> ITEM_ORDER_COMPARATOR = new ItemCreateAtComparator();
    public static final Comparator<TagRecord> TAG_SORT_COMPARATOR = new TagSortComparator();
    /**
     * Reverse index of tagMap. TagBatchConsumer removes a cid key once its set of tag names
     * becomes empty.
     */
    public final HashMap<String, Set<String>> cidToTags = new HashMap<>();
    /**
     * Public so that TagBatchConsumer and LiveTagsState lock the same instance when they change
     * both maps.
     */
    public final ReadWriteLock lock = new ReentrantReadWriteLock();
    public final HashMap<String, TagRecord> tagMap = new HashMap<>();

    // Orders items by creation time, newest first.
    public static class ItemCreateAtComparator implements Comparator<ChannelItemWrapper> {
        @Override
        public int compare(ChannelItemWrapper item1, ChannelItemWrapper item2) {
            // The order is reversed by subtracting item1 from item2. Example: item1.createAt 100
            // and item2.createAt 250 give a diff of 150, so the result is 1 and item1 sorts after
            // the newer item2.
            long diff = item2.createAt - item1.createAt;
            int sign = (diff > 0 ? 1 : (diff == 0 ? 0 : -1));
            return sign > 0 ? 1 : sign < 0 ? -1 : 0;
        }
    }

    // Orders tags by sort timestamp, highest first.
    public static class TagSortComparator implements Comparator<TagRecord> {
        @Override
        public int compare(TagRecord record1, TagRecord record2) {
            // Example: sortTs values of 3 for record1 and 8 for record2 give a diff of 5, so the
            // result is 1 and record2 comes first.
            long diff = record2.sortTs - record1.sortTs;
            return diff > 0L ? 1 : diff < 0L ? -1 : 0;
        }
    }

    /**
     * The stored tag names in their sort order (callers read them as the state's `tags`); empty
     * when no tag is stored, where getAllTagNames gives its placeholder.
     */
    public List<String> getTags() {
        return tagMap.isEmpty() ? new ArrayList<String>() : getAllTagNames();
    }

    /**
     * Copies the records under the read lock, sorts them by descending sortTs, and maps each one
     * to its name through TagNameMapper. When nothing is stored, the list holds a single entry:
     * the string resource R.string.ae9.
     */
    public List<String> getAllTagNames() {
        ArrayList records = new ArrayList();
        this.lock.readLock().lock();
        try {
            records.addAll(this.tagMap.values());
        } finally {
            this.lock.readLock().unlock();
        }
        // Sorting happens on the local copy after the lock is released, so the read lock is held
        // only while the values are copied.
        Collections.sort(records, TAG_SORT_COMPARATOR);
        List tagNames = (List) Observable.fromIterable(records).map(TagNameMapper.INSTANCE).toList().blockingGet();
        if (tagNames.size() == 0) {
            tagNames.add(ComponentLocator.app.getString(R.string.ae9));
        }
        return tagNames;
    }

    /**
     * An invalid label only logs a warning and yields an empty set. Otherwise the result is a new
     * set copied from the tag's item keys, so callers may change it without touching the index.
     */
    public Set<String> getCidsForTag(@NonNull String label) {
        if (!TagNamesKt.isValidKey(label)) {
            timber.log.Timber.w("Calling getCidsFromTag() ERROR!!! the label[%s] is invalid!!", new Object[]{label});
            return new HashSet<>();
        }
        this.lock.readLock().lock();
        try {
            TagRecord tagRecord = this.tagMap.get(label);
            return (tagRecord == null || tagRecord.items.isEmpty()) ? new HashSet<>() : new HashSet<>(tagRecord.items.keySet());
        } finally {
            this.lock.readLock().unlock();
        }
    }

    /**
     * Follows cidToTags to each tag of the cid and picks that tag's wrapper for the cid. Tags
     * missing from tagMap, or lacking the cid, are skipped. Example: a cid in tag A (createAt 5)
     * and tag B (createAt 9) yields [B, A], newest first.
     */
    public List<ChannelItemWrapper> getItemsForCid(String cid) {
        ArrayList items = new ArrayList();
        this.lock.readLock().lock();
        try {
            Set<String> tagNames = this.cidToTags.get(cid);
            if (tagNames != null && !tagNames.isEmpty()) {
                for (String tagName : tagNames) {
                    TagRecord tagRecord = this.tagMap.get(tagName);
                    if (!(tagRecord == null || tagRecord.items.isEmpty())) {
                        ChannelItemWrapper item = tagRecord.items.get(cid);
                        if (item != null) {
                            items.add(item);
                        }
                    }
                }
            }
        } finally {
            this.lock.readLock().unlock();
        }
        Collections.sort(items, ITEM_ORDER_COMPARATOR);
        return items;
    }

    /**
     * Static hook used by TagNameExtractor to map a wrapper to its tag name.
     */
    public static String getTagName(ChannelItemWrapper item) throws Exception {
        return item.tagName;
    }

    /**
     * Returns false for an invalid label, an unknown tag, or a cid that is not among the tag's
     * items. The found flag is only ever true.
     */
    public boolean containsCid(@NonNull String cid, @NonNull String label) {
        boolean found = true;
        if (!TagNamesKt.isValidKey(label)) {
            timber.log.Timber.w("Calling contains(String, String) ERROR!!! the label[%s] is invalid!!", new Object[]{label});
            return false;
        }
        this.lock.readLock().lock();
        try {
            TagRecord tagRecord = this.tagMap.get(label);
            if (tagRecord != null && tagRecord.items.containsKey(cid)) {
                return found;
            }
            return false;
        } finally {
            this.lock.readLock().unlock();
        }
    }

    /**
     * The tag names come out in the newest-first order of getItemsForCid.
     */
    public List<String> getTagNamesForCid(String cid) {
        return (List) Observable.fromIterable(getItemsForCid(cid)).map(TagNameExtractor.INSTANCE).toList().blockingGet();
    }

    /** Whether the channel already carries the tag (ChannelDetailFragment's duplicate-tag check). */
    public boolean containsTag(@NonNull String cid, @NonNull String tag) {
        return containsCid(cid, tag);
    }
}
