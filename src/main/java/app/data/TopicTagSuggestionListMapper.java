package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless, so one shared INSTANCE serves every caller. Input must be a Result, otherwise
 * ClassCastException.
 */
public final class TopicTagSuggestionListMapper implements Function {
    public static final TopicTagSuggestionListMapper INSTANCE = new TopicTagSuggestionListMapper();

    private TopicTagSuggestionListMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractTopicTagSuggestionList((Result) obj);
    }
}
