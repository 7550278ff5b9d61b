/*
 * Predicate that keeps only topics marked favorite; FollowedTopicState uses it to build its
 * favorite-topic list.
 */
package app.data.store.post;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteFilter<T> implements Predicate<Topic> {
    public static final FavoriteFilter INSTANCE = new FavoriteFilter();

    @Override
    public final boolean test(Topic topic) {
        Intrinsics.checkParameterIsNotNull(topic, "it");
        return topic.getFavorite();
    }
}
