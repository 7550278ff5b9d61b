/*
 * Stateless mapper kept as one shared INSTANCE; apply casts each incoming object to Result and
 * returns what DataManager.extractTopicTagSuggestionList produces from it, unchanged.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class TopicTagSuggestionListMapper implements i {
    public static final TopicTagSuggestionListMapper INSTANCE = new TopicTagSuggestionListMapper();

    private TopicTagSuggestionListMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractTopicTagSuggestionList((Result) obj);
    }
}
