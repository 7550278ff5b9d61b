/*
 * Stores tags and their TagItem rows, linked by tag id, in a requery store and applies sync data
 * to them. The operation codes are 0 for none, 1 for modify and 2 for delete. Both read methods
 * load tags and refill each tag's items through Companion.reload with pendingOnly true, so only
 * items with pending changes are attached. applyModify takes the server's response to a pushed
 * tag, copies the record fields, settles each item named in the "channels" results and resets the
 * tag's operation. upsertTo and mergeTo write incoming records; mergeTo replaces every item row of
 * a tag that already exists.
 */
package k.a.a.a.a.b.p6.tags;

import fm.welvilin.audio.radio.podcast.data.localdb.base.BaseLocalDatabase;
import fm.welvilin.audio.radio.podcast.data.model.sync.RecordFactory;
import fm.welvilin.audio.radio.podcast.data.model.sync.RecordResult;
import fm.welvilin.audio.radio.podcast.data.model.sync.base.BaseRecord;
import fm.welvilin.audio.radio.podcast.data.model.sync.base.InvalidRecord;
import fm.welvilin.audio.radio.podcast.data.model.sync.tags.TagItemRecord;
import fm.welvilin.audio.radio.podcast.data.model.sync.tags.TagRecord;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import data.localdb.extension.LocalDbExtensionsKt;
import app.sync.push.model.SyncItem;
import app.sync.entity.TagItem;
import app.sync.entity.Tag;


import io.reactivex.Observable;
import io.requery.BlockingEntityStore;
import io.requery.Persistable;
import io.requery.query.Condition;
import io.requery.query.LogicalCondition;
import io.requery.query.Result;
import io.requery.query.Selection;
import io.requery.reactivex.ReactiveEntityStore;

public final class TagsLocalDatabase extends BaseLocalDatabase<Persistable, BaseRecord> {

    public static final Companion Companion = new Companion();

    public TagsLocalDatabase(ReactiveEntityStore<Persistable> database) {
        super(database, "ch_tag");
    }

    /**
     * Builds an unsaved Tag. createAt, updateAt, sortTs and sortTsAt all share one clock reading;
     * the id and operation are left unset.
     */
    public Tag createDefaultTagEntity(String name) {
        Tag tagsDBEntity = new Tag();
        long now = System.currentTimeMillis();
        tagsDBEntity.setTagName(name);
        tagsDBEntity.setCreateAt(Long.valueOf(now));
        tagsDBEntity.setUpdateAt(Long.valueOf(now));
        tagsDBEntity.setSortTs(now);
        tagsDBEntity.setSortTsAt(now);
        return tagsDBEntity;
    }

    @Override
    public int dataCount(BlockingEntityStore delegate) {
        Integer num = (Integer) ((io.requery.query.Scalar) delegate.count(Tag.class).get()).value();
        // A null count scalar is reported as 0.
        return num != null ? num.intValue() : 0;
    }

    @Override
    public List getAllData(BlockingEntityStore delegate) {
        // Each tag is reloaded with pendingOnly true, so its items list holds only items with
        // operation 1 or 2, not every stored item.
        List list = ((Result) delegate.select(Tag.class).get()).toList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Tag tag = (Tag) iterator.next();
            Companion.reload(delegate, tag, true);
        }
        return list;
    }

    @Override
    public List getNeedSyncData(BlockingEntityStore delegate) {
        Selection<? extends Result<Tag>> query = delegate.select(Tag.class);
        io.requery.meta.QueryAttribute<Tag, Integer> attribute = Tag.operationAttr;
        LocalDbExtensionsKt.getOPERATION_NONE();
        // Selects tags with any pending operation; their items are then limited to pending ones by
        // the reload.
        Condition<?, ?> condition = attribute.notEqual(0);
        List list = query.where(condition).get().toList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Tag tag = (Tag) iterator.next();
            Companion.reload(delegate, tag, true);
        }
        return list;
    }

    @Override
    public Persistable applyModify(BlockingEntityStore delegate, SyncItem syncItem, Persistable entity) {
        Tag tagsDBEntity = (Tag) entity;
        RecordResult recordResult = syncItem.response;
        // With no extra map, the entity is returned untouched and nothing is written.
        if (recordResult.getExtra() != null) {
            // The record is rebuilt from the response. If it is not a valid TagRecord, the field
            // copy is skipped but the channel results are still processed.
            BaseRecord baseRecord = RecordFactory.INSTANCE.createRecord(table, syncItem.response.getRecord());
            TagRecord tagRecord = baseRecord instanceof TagRecord ? (TagRecord) baseRecord : null;
            if (tagRecord != null && !tagRecord.equals(InvalidRecord.INSTANCE)) {
                tagsDBEntity.setUpdateAt(Long.valueOf(tagRecord.getUpdateAt()));
                tagsDBEntity.setCreateAt(Long.valueOf(tagRecord.getCreateAt()));
                tagsDBEntity.setTagName(tagRecord.getName());
                tagsDBEntity.setSortTs(tagRecord.getSortTs());
                tagsDBEntity.setSortTsAt(tagRecord.getSortTsAt());
                tagsDBEntity.setItemChanged(false);
            }
            Object channels = recordResult.getExtra().get("channels");
            // If "channels" is missing or not an ArrayList, the fields copied above stay only in
            // memory, and the tag keeps its operation and is not updated.
            ArrayList channelList = channels instanceof ArrayList ? (ArrayList) channels : null;
            if (channelList != null) {
                // Current items of the tag, keyed by cid
                Map map = (Map) Observable.fromIterable(tagsDBEntity.items).toMap(CidKeyMapper.instance, EntityIdentityMapper.instance).blockingGet();
                for (Object next : channelList) {
                    if (next instanceof Map) {
                        RecordResult build = RecordResult.Companion.build((Map) next);
                        // The message starts with "cid=<cid>", further fields follow after '&'
                        List fields = kotlin.text.StringsKt.split(build.getMsg(), new String[]{"&"}, false, 0);
                        if (fields.isEmpty()) {
                            continue;
                        }
                        List pair = kotlin.text.StringsKt.split((CharSequence) fields.get(0), new String[]{"="}, false, 0);
                        // The first field must split into exactly two parts named cid. For
                        // instance, "cid=4=2" splits into three parts and is skipped, and so is a
                        // cid that is not among the tag's loaded items.
                        if (pair.size() == 2 && "cid".equals(pair.get(0))) {
                            build.getMsg();
                            TagItem tagItem = (TagItem) map.get(pair.get(1));
                            if (tagItem instanceof TagItem) {
                                int operation = tagItem.getOperation();
                                LocalDbExtensionsKt.getOPERATION_DELETE();
                                // An item pending delete is removed from both the store and the
                                // tag's list. The continue skips the update below, which would
                                // otherwise write a deleted row.
                                if (operation == 2) {
                                    tagItem.getCid();
                                    ((Integer) tagItem.$proxy.get(TagItem.TAG_ID)).intValue();
                                    delegate.delete(tagItem);
                                    tagsDBEntity.items.remove(tagItem);
                                    continue;
                                }
                                // A pending modify is cleared to 0 and saved; items already at 0
                                // are left alone.
                                if (operation == 1) {
                                    tagItem.setOperation(0);
                                    delegate.update(tagItem);
                                }
                            }
                        }
                    }
                }
                LocalDbExtensionsKt.getOPERATION_NONE();
                // The tag is marked synced only after every channel result is handled, and the
                // updated entity returned by the store replaces the local reference.
                tagsDBEntity.setOperation(0);
                tagsDBEntity = (Tag) delegate.update(tagsDBEntity);
            }
        }
        return tagsDBEntity;
    }

    @Override
    public BaseLocalDatabase.UpsertResult upsertTo(BlockingEntityStore delegate, BaseRecord record) {
        TagRecord tagRecord = (TagRecord) record;
        Tag tagsDBEntity = (Tag) delegate.upsert(tagRecord.toEntity());
        if (tagsDBEntity != null) {
            for (TagItem tagItem : tagsDBEntity.items) {
                tagItem.setTagId(tagsDBEntity.getId());
                LocalDbExtensionsKt.getOPERATION_NONE();
                tagItem.setOperation(0);
                delegate.upsert(tagItem);
            }
        }
        return new BaseLocalDatabase.UpsertResult<>(tagsDBEntity, false);
    }

    @Override
    public Persistable mergeTo(BlockingEntityStore delegate, BaseRecord record, Persistable entity) {
        TagRecord tagRecord = (TagRecord) record;
        Tag tagsDBEntity = (Tag) entity;
        // An entity with id 0 is returned unchanged. Unlike applyModify, this path leaves sortTs
        // and sortTsAt as they are.
        if (tagsDBEntity.getId() != 0) {
            tagsDBEntity.setUpdateAt(Long.valueOf(tagRecord.getUpdateAt()));
            tagsDBEntity.setCreateAt(Long.valueOf(tagRecord.getCreateAt()));
            tagsDBEntity.setTagName(tagRecord.getName());
            tagsDBEntity.setItemChanged(false);
            io.requery.query.Deletion<? extends io.requery.query.Scalar<Integer>> query = delegate.delete(TagItem.class);
            Condition<?, ?> condition = TagItem.TAG_ID.eq(Integer.valueOf(tagsDBEntity.getId()));
            // Every stored item of the tag is deleted before the record's items are written, so
            // the merge replaces items rather than combining them; the deleted count is not used.
            Integer count = query.where(condition).get().value();
            // The item rows were deleted above, so the loaded list is emptied as well; the existing
            // list the record's items go to below is this empty one.
            tagsDBEntity.items.clear();
            List<TagItemRecord> items = tagRecord.getItems();
            // A record without items leaves the tag with no items at all.
            if (items == null) {
                items = new ArrayList<>();
            }
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                TagItemRecord itemRecord = (TagItemRecord) iterator.next();
                // Each item entity is built already linked to this tag; an item whose upsert
                // returns null is left out of the list.
                TagItem tagItem = (TagItem) delegate.upsert(itemRecord.toEntity(tagsDBEntity));
                if (tagItem != null) {
                    tagsDBEntity.items.add(tagItem);
                }
            }
            tagsDBEntity = (Tag) delegate.update(tagsDBEntity);
        }
        return tagsDBEntity;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Refills the tag's items list in place from the store. An unsaved tag (id 0) keeps its
         * list as is. pendingOnly true selects items with operation not 0, that is 1 or 2; false
         * selects items with operation not 2, that is 0 or 1.
         */
        public final void reload(BlockingEntityStore<Persistable> delegate, Tag tagsDBEntity, boolean pendingOnly) {
            if (tagsDBEntity.getId() != 0) {
                LogicalCondition<?, ?> condition;
                if (pendingOnly) {
                    LogicalCondition tagCondition = (LogicalCondition) TagItem.TAG_ID.eq(Integer.valueOf(tagsDBEntity.getId()));
                    io.requery.meta.QueryAttribute<TagItem, Integer> operation = TagItem.OPERATION;
                    LocalDbExtensionsKt.getOPERATION_NONE();
                    condition = (LogicalCondition) tagCondition.and(operation.notEqual(0));
                } else {
                    condition = (LogicalCondition) ((LogicalCondition) TagItem.TAG_ID.eq(Integer.valueOf(tagsDBEntity.getId()))).and(TagItem.OPERATION.notEqual(2));
                }
                tagsDBEntity.items.clear();
                List list = tagsDBEntity.items;
                List items = delegate.select(TagItem.class).where(condition).get().toList();
                list.addAll(items);
            }
        }
    }

    /** Reloads the tag's items (Companion.reload), as the tag transactions call it. */
    public static void fixTagState(BlockingEntityStore<Persistable> delegate, Tag tag, boolean pendingOnly) {
        Companion.reload(delegate, tag, pendingOnly);
    }

    /** The transactions' result: the batch, changed when it is not empty. */
    public <T> data.localdb.extension.TransactionResult<app.data.prefs.BatchBuffer<T>> finish(app.data.prefs.BatchBuffer<T> batch) {
        return obtainResult(batch);
    }

    /**
     * Forwards the value and its changed flag to the base class's obtainResult.
     */
    public <T> data.localdb.extension.TransactionResult<T> finish(T value, boolean changed) {
        return obtainResult(value, changed);
    }
}
