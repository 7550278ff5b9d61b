package app.community.callback;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Channel;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;

/**
 * Actions a post item can raise. The content clicks, such as tag, URL and time, come from
 * ViewTagCallback (the rich-text spans of TextViewUtils).
 */
public interface PostActionListener extends ViewTagCallback {
    void onClickChannel(Channel channel);

    void onClickEpisode(Episode episode);

    void onClickEpisodePlayPause(Episode episode);

    void onClickPostDelete(Post post);

    void onClickPostLike(Post post);

    void onClickPostReply(View view, Post post);

    void onClickPostReport(Post post);

    void onClickPostShare(Post post);

    void onTopicFollow(String topicTag);
}
