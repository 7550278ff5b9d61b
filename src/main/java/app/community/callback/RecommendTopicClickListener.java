/*
 * Click handler bound to one Topic in RecommendTopicAdapter. It forwards the topic's tag to the
 * adapter's TopicTagActionCallback unless the tag is null or blank.
 */
package app.community.callback;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.community.RecommendTopicAdapter;

import kotlin.text.StringsKt;

public final class RecommendTopicClickListener implements View.OnClickListener {
    public final RecommendTopicAdapter adapter;
    public final Topic topic;

    public RecommendTopicClickListener(RecommendTopicAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public final void onClick(View it) {
        String topicTag = this.topic.getTopicTag();
        boolean blank = true;
        if (topicTag != null && !StringsKt.isBlank((CharSequence) topicTag)) {
            blank = false;
        }
        if (blank) {
            return;
        }
        // The listener is read from the adapter at click time, so one set after binding is still
        // used; a null listener makes the click do nothing.
        TopicTagActionCallback listener = this.adapter.listener;
        if (listener != null) {
            String topicTag2 = this.topic.getTopicTag();
            listener.onTopicTagSelected(topicTag2);
        }
    }
}
