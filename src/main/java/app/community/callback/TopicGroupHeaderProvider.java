/*
 * Supplies section titles for the followed-topic list's SectionItemDecoration. Topics in the
 * favorite group get one string resource and all other topics get the other, so topics of the same
 * group share a title.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.community.MyFollowedTopicActivity;
import fm.welvilin.audio.radio.podcast.ui.views.recyclerview.SectionItemDecoration;
import fm.welvilin.audiobook.radio.podcastz.R;

public final class TopicGroupHeaderProvider implements SectionItemDecoration.TitleExtractor<Topic> {
    public final MyFollowedTopicActivity activity;

    public TopicGroupHeaderProvider(MyFollowedTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public String extractTitle(Topic topic) {
        if (topic.getFavGroup()) {
            return this.activity.getString(R.string.mb);
        }
        return this.activity.getString(R.string.h1);
    }
}
