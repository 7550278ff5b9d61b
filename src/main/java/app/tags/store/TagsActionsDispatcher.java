/*
 * Implements the TagsActions interface. Each request is wrapped in the matching TagsReducer
 * action, and most actions also receive the SyncStore. The action is run through the
 * EventTransformer and subscribed at once. Every call returns void and drops the subscription, so
 * callers get no result or completion signal. Two entry points, removeTag and bindDelegate, only
 * forward to other methods here.
 */
package app.tags.store;

import java.util.Collection;
import java.util.Map;

import app.data.prefs.BatchBuffer;
import app.data.prefs.SyncStore;
import app.sync.entity.Tag;

public final class TagsActionsDispatcher implements TagsReducer.TagsActions {
    public final SyncStore syncStore;
    public final n3.rx.flow.EventTransformer transformer;

    public TagsActionsDispatcher(n3.rx.flow.EventTransformer eventTransformer, SyncStore syncStore) {
        this.transformer = eventTransformer;
        this.syncStore = syncStore;
    }

    @Override
    public void reloadTags() {
        // subscribe() is called with no callbacks, so emitted values are discarded.
        this.transformer.transform(new TagsReducer.ReloadAsyncAction(this.syncStore)).subscribe();
    }

    @Override
    public void changeTagName(String from, String to) {
        this.transformer.transform(new TagsReducer.ChangeTagAsyncAction(this.syncStore, from, to)).subscribe();
    }

    @Override
    public void addTagItems(String tagName, Collection<String> cids) {
        this.transformer.transform(new TagsReducer.AddTagItemsAsyncAction(this.syncStore, tagName, cids)).subscribe();
    }

    @Override
    public void updateTagSortTs(Map<String, Long> tagSortTs) {
        this.transformer.transform(new TagsReducer.UpdateTagSortTsAsyncAction(this.syncStore, tagSortTs)).subscribe();
    }

    @Override
    public void applyBatch(BatchBuffer<Tag> data) {
        // Unlike the other actions, this one gets no SyncStore; the batch is passed as it is.
        this.transformer.transform(new TagsReducer.ResultAction(data)).subscribe();
    }

    @Override
    public void deleteTag(String name) {
        this.transformer.transform(new TagsReducer.DeleteTagAsyncAction(this.syncStore, name)).subscribe();
    }

    @Override
    public void removeCids(String tagName, Collection<String> cids) {
        this.transformer.transform(new TagsReducer.RemoveCidsAsyncAction(this.syncStore, tagName, cids)).subscribe();
    }

    @Override
    public void updateTag(String tagName, Collection<String> cids) {
        this.transformer.transform(new TagsReducer.UpdateTagAsyncAction(this.syncStore, tagName, cids)).subscribe();
    }

    @Override
    public void removeCidsInTags(Collection<String> cids) {
        this.transformer.transform(new TagsReducer.RemoveCidsInTagsAsyncAction(this.syncStore, cids)).subscribe();
    }

    @Override
    public void clear() {
        this.transformer.transform(new TagsReducer.ClearAsyncAction(this.syncStore)).subscribe();
    }

    @Override
    public void removeTag(Map<String, Long> tagSortTs) {
        // Forwards the same map to updateTagSortTs.
        updateTagSortTs(tagSortTs);
    }

    @Override
    public void bindDelegate(BatchBuffer<Tag> data) {
        // Same as applyBatch.
        applyBatch(data);
    }
}
