/*
 * Opens the detail screen for the Topic fixed at construction whenever the view is clicked,
 * through RouteLauncher.openTopicDetail; the clicked view is ignored.
 */
package app.search.listener.post;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.post.Topic;

import app.deeplink.RouteLauncher;

public final class TopicClickListener implements View.OnClickListener {

    public final Topic topic;

    public TopicClickListener(Topic topic) {
        this.topic = topic;
    }

    @Override
    public final void onClick(View v) {
        RouteLauncher.openTopicDetail(topic);
    }
}
