/*
 * Turns a fetched topic bundle into a hot-tags update action with the error flag off; it is the
 * mapping step after a successful fetch.
 */
package app.data.store.post;

import fm.welvilin.audio.radio.podcast.data.model.post.TopicBundle;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class BundleToUpdateAction<T, R> implements Function {
    public static final BundleToUpdateAction INSTANCE = new BundleToUpdateAction();

    @Override
    public final Object apply(Object obj) {
        TopicBundle topicBundle = (TopicBundle) obj;
        Intrinsics.checkParameterIsNotNull(topicBundle, "it");
        // A null bundle never gets here, because the parameter check above throws first.
        return new HotTopicTagsReducer.UpdateAction(topicBundle, false);
    }
}
