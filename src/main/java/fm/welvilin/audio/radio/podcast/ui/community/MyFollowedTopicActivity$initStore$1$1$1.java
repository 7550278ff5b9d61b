package fm.welvilin.audio.radio.podcast.ui.community;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The followed-topics list's match: a favourite entry matches a followed topic by its tag.
 */
public final class MyFollowedTopicActivity$initStore$1$1$1 implements Function1<Topic, Boolean> {
    public final Topic topic;

    public MyFollowedTopicActivity$initStore$1$1$1(Topic topic) {
        this.topic = topic;
    }

    @Override
    public Boolean invoke(Topic item) {
        return Intrinsics.areEqual(item.getTopicTag(), this.topic.getTopicTag());
    }
}
