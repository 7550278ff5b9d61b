/*
 * Predicate that passes a Topic only when its tag is non-null and holds at least one
 * non-whitespace character; for example, a tag of "  " is rejected.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;

import io.reactivex.functions.Predicate;
import kotlin.text.StringsKt;

public final class NonBlankTopicFilter<T> implements Predicate<Topic> {
    public static final NonBlankTopicFilter INSTANCE = new NonBlankTopicFilter();

    @Override
    public boolean test(Topic it) {
        String topicTag = it.getTopicTag();
        return !(topicTag == null || StringsKt.isBlank((CharSequence) topicTag));
    }
}
