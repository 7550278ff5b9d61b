/*
 * Single shared mapper with no state; apply casts the input to Result and returns
 * DataManager.extractTopicBundle applied to it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class TopicBundleMapper implements i {
    public static final TopicBundleMapper INSTANCE = new TopicBundleMapper();

    private TopicBundleMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractTopicBundle((Result) obj);
    }
}
