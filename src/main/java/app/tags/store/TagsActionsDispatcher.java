package app.tags.store;

import java.util.Collection;
import java.util.Map;

import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.entity.Tag;

/**
 * Each method only wraps its arguments in a TagsReducer action and hands it to the transformer.
 * The tag state changes later, not by the time the method returns.
 */
public final class TagsActionsDispatcher implements TagsReducer.TagsActions {
    public final SyncStore syncStore;
    public final n3.rx.flow.EventTransformer transformer;

    public TagsActionsDispatcher(n3.rx.flow.EventTransformer eventTransformer, SyncStore syncStore) {
        this.transformer = eventTransformer;
        this.syncStore = syncStore;
    }

    @Override
    public void reloadTags() {
        d.l.a.a.a.i.b.a(this.transformer, new TagsReducer.ReloadAsyncAction(this.syncStore));
    }

    @Override
    public void changeTagName(String from, String to) {
        d.l.a.a.a.i.b.a(this.transformer, new TagsReducer.ChangeTagAsyncAction(this.syncStore, from, to));
    }

    @Override
    public void addTagItems(String tagName, Collection<String> cids) {
        d.l.a.a.a.i.b.a(this.transformer, new TagsReducer.AddTagItemsAsyncAction(this.syncStore, tagName, cids));
    }

    @Override
    public void updateTagSortTs(Map<String, Long> tagSortTs) {
        d.l.a.a.a.i.b.a(this.transformer, new TagsReducer.UpdateTagSortTsAsyncAction(this.syncStore, tagSortTs));
    }

    @Override
    public void applyBatch(BatchBuffer<Tag> data) {
        // Unlike the other methods, this passes no SyncStore, because ResultAction carries the
        // batch data itself.
        d.l.a.a.a.i.b.a(this.transformer, new TagsReducer.ResultAction(data));
    }

    @Override
    public void deleteTag(String name) {
        d.l.a.a.a.i.b.a(this.transformer, new TagsReducer.DeleteTagAsyncAction(this.syncStore, name));
    }

    @Override
    public void removeCids(String tagName, Collection<String> cids) {
        d.l.a.a.a.i.b.a(this.transformer, new TagsReducer.RemoveCidsAsyncAction(this.syncStore, tagName, cids));
    }

    @Override
    public void updateTag(String tagName, Collection<String> cids) {
        d.l.a.a.a.i.b.a(this.transformer, new TagsReducer.UpdateTagAsyncAction(this.syncStore, tagName, cids));
    }

    @Override
    public void removeCidsInTags(Collection<String> cids) {
        d.l.a.a.a.i.b.a(this.transformer, new TagsReducer.RemoveCidsInTagsAsyncAction(this.syncStore, cids));
    }

    @Override
    public void clear() {
        d.l.a.a.a.i.b.a(this.transformer, new TagsReducer.ClearAsyncAction(this.syncStore));
    }
}
