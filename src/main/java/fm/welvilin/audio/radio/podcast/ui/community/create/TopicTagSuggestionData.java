package fm.welvilin.audio.radio.podcast.ui.community.create;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.post.TopicTagSuggestionList;
import io.reactivex.functions.Function;

/**
 * Unwraps the topic tag suggestions from the API's result for the post editor
 * (CreateOrUpdatePostActivity.loadTopicTagSuggestion).
 */
public final class TopicTagSuggestionData implements Function<Result<TopicTagSuggestionList>, TopicTagSuggestionList> {
    public static final TopicTagSuggestionData INSTANCE = new TopicTagSuggestionData();

    @Override
    public TopicTagSuggestionList apply(Result<TopicTagSuggestionList> result) {
        return result.data;
    }
}
