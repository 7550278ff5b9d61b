/*
 * Adds a newly posted reply to PostDetailActivity's reply list and raises the reply count, both on
 * the activity's post and in its header counter. The reply goes to the top when replies are
 * ordered by date_desc and to the end otherwise.
 */
package app.community.callback;

import android.view.View;
import android.widget.TextView;

import fm.welvilin.audio.radio.podcast.R$id;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.ui.community.PostDetailActivity;

import app.playback.event.PostUriHolder;
import app.deeplink.AppUtils;
import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class ReplyCountConsumer2 implements Consumer<PostUriHolder> {
    public final PostDetailActivity activity;

    public ReplyCountConsumer2(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(PostUriHolder it) {
        if (Objects.equals(this.activity.orderBy, "date_desc")) {
            this.activity.getPostReplyAdapter().addData(0, it.post);
        } else {
            this.activity.getPostReplyAdapter().addData(it.post);
        }
        // A size of one means the list was empty before this reply, and load-more is then marked
        // as ended.
        if (this.activity.getPostReplyAdapter().getData().size() == 1) {
            this.activity.getPostReplyAdapter().loadMoreEnd();
        }
        Post p = this.activity.post;
        if (p != null) {
            Long replyCount = p.getReplyCount();
            long count = 0;
            if (replyCount != null) {
                count = replyCount.longValue();
            }
            // A null count is taken as 0, so the first reply gives 0 + 1 = 1.
            p.setReplyCount(count + 1);
        }
        PostDetailActivity postDetailActivity = this.activity;
        View headerView = postDetailActivity.getHeaderView();
        if (headerView != null) {
            Post headerPost = postDetailActivity.post;
            Long headerReplyCount;
            long replyTotal;
            // With no post, the header shows a total of 0.
            if (headerPost != null && (headerReplyCount = headerPost.getReplyCount()) != null) {
                replyTotal = headerReplyCount;
            } else {
                replyTotal = 0L;
            }
            TextView countView = (TextView) headerView.findViewById(R$id.replyCountView);
            // This reads the count just incremented above and casts it to int for formatCount.
            countView.setText(AppUtils.formatCount((int) replyTotal));
            TextView countView2 = (TextView) headerView.findViewById(R$id.replyCountView);
            // Hide the counter (keeping its space) until there is at least one reply.
            countView2.setVisibility(replyTotal <= 0L ? 4 : 0);
        }
    }
}
