/*
 * Click handler bound to one Topic in TopicTagListAdapter. It opens that topic's detail screen.
 * Then, if the adapter has an AnalyticsLogger, it records a hashtag_clk usage and event labelled
 * with the tag.
 */
package app.community.callback;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.community.TopicTagListAdapter;

import app.data.AnalyticsLogger;
import app.deeplink.RouteLauncher;

public final class TopicTagClickTracker implements View.OnClickListener {
    public final TopicTagListAdapter adapter;
    public final Topic topic;

    public TopicTagClickTracker(TopicTagListAdapter adapter, Topic topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public final void onClick(View it) {
        RouteLauncher.openTopicDetail(this.topic);
        AnalyticsLogger logger = this.adapter.eventLogger;
        if (logger != null) {
            String str = this.topic.getTopicTag();
            // A null tag is logged as an empty string; navigation has already happened whatever
            // the tag.
            if (str == null) {
                str = "";
            }
            logger.trackDailyUsageLimit("hashtag_clk");
            logger.analytics.logEvent("hashtag_clk", null, str);
        }
    }
}
