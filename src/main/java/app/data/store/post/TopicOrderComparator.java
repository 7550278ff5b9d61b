/*
 * Orders favorite topics before non-favorites and otherwise falls back to Topic's natural
 * ordering.
 */
package app.data.store.post;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class TopicOrderComparator<T> implements Comparator<Topic> {
    public static final TopicOrderComparator INSTANCE = new TopicOrderComparator();

    @Override
    public final int compare(Topic topic, Topic topic2) {
        // For example, a favorite A against a non-favorite B returns -1, so A sorts first whatever
        // compareTo would say.
        if (topic.getFavorite() != topic2.getFavorite()) {
            return topic.getFavorite() ? -1 : 1;
        }
        Intrinsics.checkExpressionValueIsNotNull(topic2, "o2");
        return topic.compareTo(topic2);
    }
}
