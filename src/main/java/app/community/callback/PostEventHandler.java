package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.ui.community.PostDetailActivity;

import app.playback.event.PostEvent;
import io.reactivex.functions.Predicate;

import java.util.Objects;

/**
 * Passes only deleted-post events for replies of the post shown (same reply root), so deletions in
 * other threads leave the detail page alone.
 */
public final class PostEventHandler implements Predicate<PostEvent> {
    public final PostDetailActivity activity;

    public PostEventHandler(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(PostEvent event) {
        Post post = this.activity.post;
        return post != null && Objects.equals(event.post.getReplyRootCmtId(), post.getCmtId());
    }
}
