/*
 * Applies hot-topic tag events to a held HotTopicTagsState under a lock. A cache-load event swaps
 * in the state stored under "hot_topic_tags" when one is found, and an update event goes to the
 * helper's update method with the current value.
 */
package app.store.reducers;

import java.util.Objects;

import app.data.store.post.HotTopicTagsState;

import n3.rx.flow.Event;
import n3.rx.flow.Subject;

public final class HotTopicTagsReducer extends Subject<HotTopicTagsState, app.data.store.post.HotTopicTagsReducer> {
    public HotTopicTagsReducer(HotTopicTagsState hotTopicTagsState, app.data.store.post.HotTopicTagsReducer hotTopicTagsReducer) {
        super(hotTopicTagsState, hotTopicTagsReducer);
    }

    @Override // n3.rx.flow.Subject
    public void handle(Event event) {
        HotTopicTagsState hotTopicTagsState;
        synchronized (this) {
            // Starts as null, meaning no update. Unlike in the sibling reducers, this default is
            // set before any check, so an event of neither class leaves value alone.
            hotTopicTagsState = null;
            if (app.data.store.post.HotTopicTagsReducer.LoadCacheAction.class.isAssignableFrom(event.getClass())) {
                app.data.store.post.HotTopicTagsReducer hotTopicTagsReducer = (app.data.store.post.HotTopicTagsReducer) this.key;
                HotTopicTagsState hotTopicTagsState2 = (HotTopicTagsState) this.value;
                // Throws NullPointerException when no helper is held, before the cache is read
                // through it.
                Objects.requireNonNull(hotTopicTagsReducer);
                // The state stays value unless the "hot_topic_tags" cache returns a non-null value.
                // So LoadCacheAction always yields a result and a is always called. The cache is
                // read even when value already holds state.
                hotTopicTagsState = hotTopicTagsState2;
                HotTopicTagsState hotTopicTagsState3 = hotTopicTagsReducer.stateCache.get("hot_topic_tags", HotTopicTagsState.class);
                if (hotTopicTagsState3 != null) {
                    hotTopicTagsState = hotTopicTagsState3;
                }
            }
            if (app.data.store.post.HotTopicTagsReducer.UpdateAction.class.isAssignableFrom(event.getClass())) {
                hotTopicTagsState = ((app.data.store.post.HotTopicTagsReducer) this.key).update((HotTopicTagsState) this.value, (app.data.store.post.HotTopicTagsReducer.UpdateAction) event);
            }
            // A null result from update skips setValue and keeps the previous state.
            if (hotTopicTagsState != null) {
                setValue(hotTopicTagsState);
            }
        }
    }
}
