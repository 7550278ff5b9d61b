package app.store.reducers;

import java.util.Objects;

import app.data.store.post.HotTopicTagsState;

import n3.rx.flow.a;
import n3.rx.flow.i;

public final class HotTopicTagsReducer extends i<HotTopicTagsState, app.data.store.post.HotTopicTagsReducer> {
    public HotTopicTagsReducer(HotTopicTagsState hotTopicTagsState, app.data.store.post.HotTopicTagsReducer hotTopicTagsReducer) {
        super(hotTopicTagsState, hotTopicTagsReducer);
    }

    @Override // n3.a.a.a.i
    public void a(a event) {
        HotTopicTagsState hotTopicTagsState;
        synchronized (this) {
            // Null is set before any check, so only the two branches below can produce a result.
            hotTopicTagsState = null;
            if (app.data.store.post.HotTopicTagsReducer.LoadCacheAction.class.isAssignableFrom(event.getClass())) {
                app.data.store.post.HotTopicTagsReducer hotTopicTagsReducer = (app.data.store.post.HotTopicTagsReducer) this.c;
                HotTopicTagsState hotTopicTagsState2 = (HotTopicTagsState) this.b_3;
                Objects.requireNonNull(hotTopicTagsReducer);
                // The state stays b_3 unless the "hot_topic_tags" cache returns a non-null value.
                // So LoadCacheAction always yields a result and a is always called. The cache is
                // read even when b_3 already holds state.
                hotTopicTagsState = hotTopicTagsState2;
                HotTopicTagsState hotTopicTagsState3 = hotTopicTagsReducer.stateCache.get("hot_topic_tags", HotTopicTagsState.class);
                if (hotTopicTagsState3 != null) {
                    hotTopicTagsState = hotTopicTagsState3;
                }
            }
            if (app.data.store.post.HotTopicTagsReducer.UpdateAction.class.isAssignableFrom(event.getClass())) {
                hotTopicTagsState = ((app.data.store.post.HotTopicTagsReducer) this.c).update((HotTopicTagsState) this.b_3, (app.data.store.post.HotTopicTagsReducer.UpdateAction) event);
            }
            if (hotTopicTagsState != null) {
                a(hotTopicTagsState);
            }
        }
    }
}
