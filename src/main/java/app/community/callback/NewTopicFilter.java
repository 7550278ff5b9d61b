/*
 * RxJava predicate that passes only topics not already in the adapter's followedTopicList, so
 * followed topics are filtered out.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.community.PostSummaryAdapter;

public final class NewTopicFilter implements io.reactivex.functions.Predicate<Object> {
    public final PostSummaryAdapter adapter;

    public NewTopicFilter(PostSummaryAdapter postSummaryAdapter) {
        this.adapter = postSummaryAdapter;
    }

    @Override
    public final boolean test(Object obj) {
        Topic topic = (Topic) obj;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(topic, "it");
        // contains compares with Topic's equals, so what counts as already followed depends on how
        // Topic defines equality.
        if (this.adapter.followedTopicList.contains(topic)) {
            return false;
        }
        return true;
    }
}
