/*
 * Passes a reply event only when its post's reply-root comment id equals the comment id of the
 * post shown in PostDetailActivity. The screen thus handles only replies in its own thread, and
 * with no post loaded every event is rejected.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.ui.community.PostDetailActivity;

import app.playback.event.PostUriHolder;
import io.reactivex.functions.Predicate;

import java.util.Objects;

public final class ReplyRootFilter implements Predicate<PostUriHolder> {
    public final PostDetailActivity activity;

    public ReplyRootFilter(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean test(PostUriHolder it) {
        if (this.activity.post != null) {
            String replyRootCmtId = it.post.getReplyRootCmtId();
            Post post = this.activity.post;
            if (Objects.equals(replyRootCmtId, post != null ? post.getCmtId() : null)) {
                return true;
            }
        }
        return false;
    }
}
