/*
 * Stateless mapper, shared through INSTANCE, from a Topic to its tag. FollowedTopicsConsumer
 * applies it after NonBlankTopicFilter, so there it never sees a blank tag.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;

import io.reactivex.functions.Function;

public final class TopicTagMapper<T, R> implements Function<Topic, String> {
    public static final TopicTagMapper INSTANCE = new TopicTagMapper();

    @Override
    public String apply(Topic it) {
        String topicTag = it.getTopicTag();
        return topicTag;
    }
}
