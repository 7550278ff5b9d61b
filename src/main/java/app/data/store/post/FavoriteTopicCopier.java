/*
 * Builds a new Topic with the same tag, live flag, creation time and favorite flag, and with true
 * as its fifth constructor argument.
 */
package app.data.store.post;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteTopicCopier<T, R> implements Function {
    public static final FavoriteTopicCopier INSTANCE = new FavoriteTopicCopier();

    @Override
    public final Object apply(Object obj) {
        Topic topic = (Topic) obj;
        Intrinsics.checkParameterIsNotNull(topic, "it");
        // The input topic is left unchanged; only the copy carries true in the last position.
        Topic topic2 = new Topic(topic.getTopicTag(), topic.getHasLive(), topic.getCreateAt(), topic.getFavorite(), true);
        return topic2;
    }
}
