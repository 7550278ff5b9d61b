/*
 * Click listener built with a MyFollowedTopicAdapter and one Topic, with three actions picked by
 * type. Type 0 calls onFavClick when the topic's tag is in followedList, and otherwise
 * onTopicClick. Type 1 opens the topic detail route and logs hashtag_clk with the tag. Type 2
 * calls onFollowClick. Each callback is skipped when the adapter's listener is null.
 */
package unnamed;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;
import fm.welvilin.audio.radio.podcast.ui.community.MyFollowedTopicAdapter;

import app.data.AnalyticsLogger;
import app.deeplink.RouteLauncher;
import kotlin.collections.CollectionsKt;

public final class TopicClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int type;
    public final Object adapter;
    public final Object topic;

    public TopicClickListener(int i, Object obj, Object obj2) {
        this.type = i;
        this.adapter = obj;
        this.topic = obj2;
    }

    @Override
    public final void onClick(View view) {
        String topicTag;
        MyFollowedTopicAdapter myFollowedTopicAdapter;
        int i = this.type;
        // Fallback event label, so a null topic tag is logged as the empty string.
        String str = "";
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    myFollowedTopicAdapter = (MyFollowedTopicAdapter) this.adapter;
                    Topic topic3 = (Topic) this.topic;
                    MyFollowedTopicAdapter.OnFollowedTopicListener onFollowedTopicListener = myFollowedTopicAdapter.listener;
                    if (onFollowedTopicListener != null) {
                        onFollowedTopicListener.onFollowClick(topic3);
                    }
                    return;
                }
                // Reached only by a type outside 0 to 2.
                throw null;
            } else {
                myFollowedTopicAdapter = (MyFollowedTopicAdapter) this.adapter;
                Topic topic = (Topic) this.topic;
                // Navigation uses the Topic itself; the tag is read only for the event below.
                RouteLauncher.openTopicDetail(topic);
                AnalyticsLogger analyticsLogger2 = myFollowedTopicAdapter.eventLogger;
                topicTag = topic.getTopicTag();
                if (topicTag != null) {
                    str = topicTag;
                }
                // trackDailyUsageLimit is called before the analytics event is sent, and both use
                // the name hashtag_clk.
                analyticsLogger2.trackDailyUsageLimit("hashtag_clk");
                analyticsLogger2.analytics.logEvent("hashtag_clk", null, str);
            }
        } else {
            myFollowedTopicAdapter = (MyFollowedTopicAdapter) this.adapter;
            Topic topic2 = (Topic) this.topic;
            topicTag = topic2.getTopicTag();
            // Membership is tested on the tag, which is not null-checked here. A null tag matches
            // only if followedList holds null.
            if (!CollectionsKt.contains((Iterable) myFollowedTopicAdapter.followedList, (Object) topicTag)) {
                MyFollowedTopicAdapter.OnFollowedTopicListener onFollowedTopicListener2 = myFollowedTopicAdapter.listener;
                if (onFollowedTopicListener2 != null) {
                    onFollowedTopicListener2.onTopicClick(topic2);
                    return;
                }
                return;
            }
            MyFollowedTopicAdapter.OnFollowedTopicListener onFollowedTopicListener3 = myFollowedTopicAdapter.listener;
            if (onFollowedTopicListener3 != null) {
                // Tags already in followedList go to onFavClick rather than onTopicClick.
                onFollowedTopicListener3.onFavClick(topic2);
                return;
            }
            return;
        }
    }
}
