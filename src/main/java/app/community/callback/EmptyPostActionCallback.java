/*
 * Supplies a PostActionListener in which every callback does nothing, covering channel, episode,
 * topic and post actions. It can be passed wherever a listener is required but no reaction is
 * wanted. The class is not final, so a subclass can override only the callbacks it needs.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import android.view.View;

/** No-op implementation of {@link PostActionListener}. */
public class EmptyPostActionCallback implements PostActionListener {
    @Override
    public void onClickChannel(Channel channel) {
    }

    @Override
    public void onClickEpisode(Episode episode) {
    }

    @Override
    public void onTopicFollow(String topicTag) {
    }

    @Override
    public void onClickEpisodePlayPause(Episode episode) {
    }

    @Override
    public void onClickPostDelete(Post post) {
    }

    @Override
    public void onClickPostLike(Post post) {
    }

    @Override
    public void onClickPostReply(View view, Post post) {
    }

    @Override
    public void onClickPostReport(Post post) {
    }

    @Override
    public void onClickPostShare(Post post) {
    }

    /**
     * The three topic tag callbacks receive the clicked view and tag and, like every other method
     * here, ignore them.
     */
    @Override
    public void onTopicTagClick(View view, String tag) {
    }

    @Override
    public void onTopicTagClickWithExtra(View view, String tag, String extra) {
    }

    @Override
    public void onTopicTagLongClick(View view, String tag) {
    }
}
