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
import fm.app.audio.radio.podcast.db.TagsDBEntity;

import shared.query.outline.support.ConditionOutline;

import o3.a.s;
import o3.b.i;
import o3.b.p.j;
import o3.b.r.a0;
import o3.b.r.g;
import o3.b.r.g0.k_2;
import o3.b.r.r;
import o3.b.r.v;
import o3.b.r.z;

public final class TagsLocalDatabase extends BaseLocalDatabase {

    public static final Companion Companion = new Companion();

    public TagsLocalDatabase(o3.b.s.b<i> database) {
        super(database, "ch_tag");
    }

    /**
     * A single clock reading makes createAt, updateAt, sortTs and sortTsAt equal on a new tag.
     */
    private TagsDBEntity createDefaultTagEntity(String name) {
        TagsDBEntity tagsDBEntity = new TagsDBEntity();
        long now = System.currentTimeMillis();
        tagsDBEntity.setTagName(name);
        tagsDBEntity.setCreateAt(Long.valueOf(now));
        tagsDBEntity.setUpdateAt(Long.valueOf(now));
        tagsDBEntity.setSortTs(now);
        tagsDBEntity.setSortTsAt(now);
        return tagsDBEntity;
    }

    @Override
    public int dataCount(o3.b.a delegate) {
        Integer num = (Integer) ((z) ((k_2) delegate.b(TagsDBEntity.class)).get()).value();
        // A null count is reported as 0.
        return num != null ? num.intValue() : 0;
    }

    @Override
    public List getAllData(o3.b.a delegate) {
        List list = ((v) ((k_2) delegate.a(TagsDBEntity.class, new j[0])).get()).toList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            TagsDBEntity tag = (TagsDBEntity) iterator.next();
            // Each tag's item list is refilled through reload with pendingOnly true. Tags with id
            // 0 keep the items they already have.
            Companion.reload(delegate, tag, true);
        }
        return list;
    }

    @Override
    public List getNeedSyncData(o3.b.a delegate) {
        a0 query = delegate.a(TagsDBEntity.class, new j[0]);
        o3.b.p.k_2 attribute = TagsDBEntity.operationAttr;
        LocalDbExtensionsKt.getOPERATION_NONE();
        o3.b.r.f condition = (o3.b.r.f) attribute.e(0);
        List list = ((v) ((k_2) query).c(condition).get()).toList();
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            TagsDBEntity tag = (TagsDBEntity) iterator.next();
            Companion.reload(delegate, tag, true);
        }
        return list;
    }

    @Override
    public i applyModify(o3.b.a delegate, SyncItem syncItem, i entity) {
        TagsDBEntity tagsDBEntity = (TagsDBEntity) entity;
        RecordResult recordResult = syncItem.response;
        // Without extra in the response, the entity is returned untouched and nothing is saved.
        if (recordResult.getExtra() != null) {
            BaseRecord baseRecord = RecordFactory.INSTANCE.createRecord(tableName, syncItem.response.getRecord());
            TagRecord tagRecord = baseRecord instanceof TagRecord ? (TagRecord) baseRecord : null;
            // Server fields are copied only when the record parses to a TagRecord other than
            // InvalidRecord. Channel handling below runs either way.
            if (tagRecord != null && !tagRecord.equals(InvalidRecord.INSTANCE)) {
                tagsDBEntity.setUpdateAt(Long.valueOf(tagRecord.getUpdateAt()));
                tagsDBEntity.setCreateAt(Long.valueOf(tagRecord.getCreateAt()));
                tagsDBEntity.setTagName(tagRecord.getName());
                tagsDBEntity.setSortTs(tagRecord.getSortTs());
                tagsDBEntity.setSortTsAt(tagRecord.getSortTsAt());
                tagsDBEntity.setItemChanged(false);
            }
            Object channels = recordResult.getExtra().get("channels");
            ArrayList channelList = channels instanceof ArrayList ? (ArrayList) channels : null;
            // If "channels" is missing or is not an ArrayList, the tag's operation is not reset
            // and the tag is not saved.
            if (channelList != null) {
                // Current items of the tag, keyed by cid
                Map map = (Map) s.a(tagsDBEntity.items).a(CidKeyMapper.instance, EntityIdentityMapper.instance).c();
                // The map was built before this loop, so removing an item from tagsDBEntity.items
                // below does not disturb the lookups.
                for (Object next : channelList) {
                    if (next instanceof Map) {
                        RecordResult build = RecordResult.Companion.build((Map) next);
                        // The message starts with "cid=<cid>", further fields follow after '&'
                        List fields = p3.z.k_2.a(build.getMsg(), new String[]{"&"}, false, 0, 6);
                        if (fields.isEmpty()) {
                            continue;
                        }
                        // For example, "cid=abc&x=1" gives the fields ["cid=abc", "x=1"] and the
                        // pair ["cid", "abc"]. A first field that does not split into exactly two
                        // parts keyed "cid" is skipped.
                        List pair = p3.z.k_2.a((CharSequence) fields.get(0), new String[]{"="}, false, 0, 6);
                        if (pair.size() == 2 && "cid".equals(pair.get(0))) {
                            build.getMsg();
                            TagItem tagItem = (TagItem) map.get(pair.get(1));
                            if (tagItem instanceof TagItem) {
                                int operation = tagItem.getOperation();
                                LocalDbExtensionsKt.getOPERATION_DELETE();
                                // An item with operation 2 is deleted from the database and
                                // dropped from the tag's list.
                                if (operation == 2) {
                                    tagItem.getCid();
                                    ((Integer) tagItem.proxy.b(TagItem.tagIdAttr)).intValue();
                                    delegate.c(tagItem);
                                    tagsDBEntity.items.remove(tagItem);
                                    continue;
                                }
                                // An item with operation 1 is reset to 0 and saved. Items with
                                // other operations are left alone.
                                if (operation == 1) {
                                    tagItem.setOperation(0);
                                    delegate.a(tagItem);
                                }
                            }
                        }
                    }
                }
                LocalDbExtensionsKt.getOPERATION_NONE();
                // The tag is reset and saved only after every channel entry is handled. The saved
                // instance replaces the local reference.
                tagsDBEntity.setOperation(0);
                tagsDBEntity = (TagsDBEntity) delegate.a(tagsDBEntity);
            }
        }
        return tagsDBEntity;
    }

    @Override
    public BaseLocalDatabase.UpsertResult upsertTo(o3.b.a delegate, BaseRecord record) {
        TagRecord tagRecord = (TagRecord) record;
        // If storing the record's entity yields null, no items are touched and the result carries
        // null.
        TagsDBEntity tagsDBEntity = (TagsDBEntity) delegate.d(tagRecord.toEntity());
        if (tagsDBEntity != null) {
            // Each item gets the stored tag's id and operation 0 before it is written.
            for (TagItem tagItem : tagsDBEntity.items) {
                tagItem.setTagId(tagsDBEntity.getId());
                LocalDbExtensionsKt.getOPERATION_NONE();
                tagItem.setOperation(0);
                delegate.d(tagItem);
            }
        }
        return new BaseLocalDatabase.UpsertResult<>(tagsDBEntity, false);
    }

    @Override
    public i mergeTo(o3.b.a delegate, BaseRecord record, i entity) {
        TagRecord tagRecord = (TagRecord) record;
        TagsDBEntity tagsDBEntity = (TagsDBEntity) entity;
        // An entity with id 0 is returned as given, with no fields merged and nothing saved.
        if (tagsDBEntity.getId() != 0) {
            tagsDBEntity.setUpdateAt(Long.valueOf(tagRecord.getUpdateAt()));
            tagsDBEntity.setCreateAt(Long.valueOf(tagRecord.getCreateAt()));
            tagsDBEntity.setTagName(tagRecord.getName());
            tagsDBEntity.setItemChanged(false);
            g query = delegate.a(TagItem.class);
            o3.b.r.f condition = (o3.b.r.f) TagItem.tagIdAttr.b(Integer.valueOf(tagsDBEntity.getId()));
            Integer count = (Integer) ((z) ((k_2) query).c(condition).get()).value();
            List<TagItemRecord> items = tagRecord.getItems();
            // A record without items is treated as having none.
            if (items == null) {
                items = new ArrayList<>();
            }
            Iterator iterator = items.iterator();
            while (iterator.hasNext()) {
                TagItemRecord itemRecord = (TagItemRecord) iterator.next();
                // Items from the record are appended to the existing list without clearing it
                // first. A null store result is not added.
                TagItem tagItem = (TagItem) delegate.d(itemRecord.toEntity(tagsDBEntity));
                if (tagItem != null) {
                    tagsDBEntity.items.add(tagItem);
                }
            }
            tagsDBEntity = (TagsDBEntity) delegate.a(tagsDBEntity);
        }
        return tagsDBEntity;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * A tag with id 0 is left unchanged.
         */
        public final void reload(o3.b.a<i> delegate, TagsDBEntity tagsDBEntity, boolean pendingOnly) {
            if (tagsDBEntity.getId() != 0) {
                r condition;
                if (pendingOnly) {
                    o3.b.r.c tagCondition = (r) TagItem.tagIdAttr.b(Integer.valueOf(tagsDBEntity.getId()));
                    o3.b.p.k_2 operation = TagItem.operationAttr;
                    LocalDbExtensionsKt.getOPERATION_NONE();
                    condition = (r) tagCondition.b((o3.b.r.f) operation.e(0));
                } else {
                    // Without pendingOnly, every item of the tag except those with operation 2 is
                    // loaded.
                    condition = (r) ((r) TagItem.tagIdAttr.b(Integer.valueOf(tagsDBEntity.getId()))).b((o3.b.r.f) ConditionOutline.notEqual(2, TagItem.operationAttr));
                }
                // The list is cleared first so it matches the query result instead of accumulating
                // duplicates.
                tagsDBEntity.items.clear();
                List list = tagsDBEntity.items;
                List items = ((v) ((k_2) delegate.a(TagItem.class, new j[0])).c(condition).get()).toList();
                list.addAll(items);
            }
        }
    }
}
