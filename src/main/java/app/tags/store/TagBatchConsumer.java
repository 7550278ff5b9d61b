package app.tags.store;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import app.data.prefs.BatchBuffer;
import app.sync.entity.Tag;
import app.util2.TagNamesKt;

import o3.a.i0.g;

public final class TagBatchConsumer<T> implements g {
    public final BatchBuffer.BatchAction batch;
    public final ChannelRecord channelRecord;

    public TagBatchConsumer(BatchBuffer.BatchAction batchAction, ChannelRecord channelRecord) {
        this.batch = batchAction;
        this.channelRecord = channelRecord;
    }

    @Override
    public final void accept(Object o) {
        // Casts to Tag; any other element type throws ClassCastException.
        Tag tag = (Tag) o;
        // Actions 1 and 2 store the tag, action 3 deletes it.
        if (this.batch.action == 1 || this.batch.action == 2) {
            ChannelRecord channelRecord = this.channelRecord;
            TagRecord tagRecord = new TagRecord(tag);
            String tagName = tagRecord.name;
            Set<String> cids = tagRecord.items.keySet();
            HashSet<String> removedCids = new HashSet<>();
            // An invalid name is only logged and the tag is still stored. Delete, by contrast,
            // skips an invalid name.
            if (!TagNamesKt.isValidKey(tagName)) {
                w3.a.a.d_5.d("Calling updateTag() ERROR!!! the label[%s] is invalid!!", new Object[]{tagName});
            }
            channelRecord.lock.writeLock().lock();
            try {
                // removedCids ends up holding the cids the previous record had but the new one
                // lacks.
                TagRecord previous = channelRecord.tagMap.get(tagName);
                if (previous != null) {
                    removedCids.addAll(previous.items.keySet());
                    removedCids.removeAll(cids);
                }
                // Starts from the new record's maxItemCreateAt, which is zero, and keeps the
                // highest item time: items at 30 and 70 give 70.
                long latestCreateAt = tagRecord.maxItemCreateAt;
                for (Map.Entry<String, ChannelItemWrapper> entry : tagRecord.items.entrySet()) {
                    Set<String> tags = channelRecord.cidToTags.get(entry.getKey());
                    ChannelItemWrapper value = entry.getValue();
                    if (value.createAt > latestCreateAt) {
                        latestCreateAt = value.createAt;
                    }
                    if (tags == null) {
                        tags = new HashSet<>();
                        channelRecord.cidToTags.put(entry.getKey(), tags);
                    } else {
                        tags.removeAll(removedCids);
                    }
                    if (!tags.contains(tagName)) {
                        tags.add(tagName);
                    }
                }
                // A createAt of -1 means unset, so the previous record's value is carried over.
                if (tagRecord.createAt == -1 && previous != null) {
                    tagRecord.createAt = previous.createAt;
                }
                tagRecord.maxItemCreateAt = latestCreateAt;
                // count equals the number of distinct cids kept in the new record.
                tagRecord.count.set(cids.size());
                // Replaces any previous record for this name as a whole.
                channelRecord.tagMap.put(tagName, tagRecord);
                // Unlinks this tag from cids no longer in it and drops cids left with no tags, so
                // cidToTags never keeps an empty set.
                Iterator<String> it = removedCids.iterator();
                while (it.hasNext()) {
                    String cid = it.next();
                    Set<String> tags = channelRecord.cidToTags.get(cid);
                    if (tags != null) {
                        tags.remove(tagName);
                        if (tags.isEmpty()) {
                            channelRecord.cidToTags.remove(cid);
                        }
                    }
                }
            } finally {
                channelRecord.lock.writeLock().unlock();
            }
        } else if (this.batch.action == 3) {
            ChannelRecord channelRecord = this.channelRecord;
            String tagName = tag.getTagName();
            if (!TagNamesKt.isValidKey(tagName)) {
                w3.a.a.d_5.d("Calling deleteTag() ERROR!!! the label[%s] is invalid!!", new Object[]{tagName});
            } else {
                channelRecord.lock.writeLock().lock();
                try {
                    // Unlinks each of the removed record's cids from the reverse index, with the
                    // same empty-set cleanup as an update.
                    TagRecord removed = channelRecord.tagMap.remove(tagName);
                    if (removed != null) {
                        for (String cid : removed.items.keySet()) {
                            Set<String> tags = channelRecord.cidToTags.get(cid);
                            if (tags != null) {
                                tags.remove(tagName);
                                if (tags.isEmpty()) {
                                    channelRecord.cidToTags.remove(cid);
                                }
                            }
                        }
                    }
                } finally {
                    channelRecord.lock.writeLock().unlock();
                }
            }
        }
    }
}
