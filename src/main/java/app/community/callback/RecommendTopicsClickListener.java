/*
 * Opens the topic recommendation screen with the recommended topics of the PostSummary this
 * listener was built for.
 */
package app.community.callback;

import android.view.View;

import app.deeplink.RouteLauncher;

import fm.welvilin.audio.radio.podcast.data.model.post.PostSummary;
import fm.welvilin.audio.radio.podcast.data.model.post.Topic;

import java.util.ArrayList;
import java.util.List;

public final class RecommendTopicsClickListener implements View.OnClickListener {
    public final PostSummary summary;

    public RecommendTopicsClickListener(PostSummary postSummary) {
        this.summary = postSummary;
    }

    @Override
    public final void onClick(View view) {
        List recommendTopicList = this.summary.getRecommendTopicList();
        // A null list is replaced by an empty one, so the screen still opens, just with no topics.
        if (recommendTopicList == null) {
            recommendTopicList = new ArrayList();
        }
        // The topics are copied into a new ArrayList, so the summary's own list is not the one
        // passed on.
        RouteLauncher.openTopicRecommend(new ArrayList<Topic>(recommendTopicList));
    }
}
