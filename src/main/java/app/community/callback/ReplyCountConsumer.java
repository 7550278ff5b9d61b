/*
 * Reacts to a post event on the post detail screen by dropping that post from the reply list and
 * updating what depends on the reply count. Nothing happens unless the reply adapter reports that
 * it removed the post. After a removal it either stores the last remaining reply's comment id as
 * indexCmtId or, when no replies remain, hides the all-comments section and shows the empty view.
 * Then it decrements the detail post's reply count and rewrites the header counter from that new
 * value.
 */
package app.community.callback;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.deeplink.AppUtils;
import app.playback.event.PostEvent;
import app.playback.event.PostHolder;

import fm.welvilin.audio.radio.podcast.R;
import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.ui.community.PostDetailActivity;

import java.util.Collection;

public final class ReplyCountConsumer implements io.reactivex.functions.Consumer {
    public final PostDetailActivity activity;

    public ReplyCountConsumer(PostDetailActivity postDetailActivity) {
        this.activity = postDetailActivity;
    }

    @Override
    public void accept(Object obj) {
        PostHolder postEvent = (PostEvent) obj;
        // A false return, such as for a post not in this list, skips every update below, including
        // the count change.
        if (this.activity.getPostReplyAdapter().removePost(postEvent.post)) {
            Collection data = this.activity.getPostReplyAdapter().getData();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(data, "postReplyAdapter.data");
            if (!data.isEmpty()) {
                PostDetailActivity postDetailActivity = this.activity;
                // Uses the last reply still in the list; for example, with replies A, B and C
                // left, C's comment id is stored.
                String cmtId = ((Post) postDetailActivity.getPostReplyAdapter().getData().get(this.activity.getPostReplyAdapter().getData().size() - 1)).getCmtId();
                if (cmtId == null) {
                    cmtId = "";
                }
                postDetailActivity.indexCmtId = cmtId;
            } else {
                View headerView = this.activity.getHeaderView();
                if (headerView != null) {
                    LinearLayout linearLayout = (LinearLayout) headerView.findViewById(R.id.allCommentView);
                    if (linearLayout != null) {
                        linearLayout.setVisibility(8);
                    }
                }
                this.activity.getPostReplyAdapter().setEmptyView(this.activity.noDataViewReply);
            }
            Post post = this.activity.post;
            if (post != null) {
                Long replyCount = post.getReplyCount();
                // A null count counts as 0 and so becomes -1; a count of 5 becomes 4.
                post.setReplyCount(Long.valueOf((replyCount != null ? replyCount.longValue() : 0) - 1));
            }
            PostDetailActivity postDetailActivity2 = this.activity;
            View headerView2 = postDetailActivity2.getHeaderView();
            if (headerView2 != null) {
                Post post2 = postDetailActivity2.post;
                Long replyCount;
                long longValue;
                // Reads the count that was just decremented; a missing post or count shows as 0.
                if (post2 != null && (replyCount = post2.getReplyCount()) != null) {
                    longValue = replyCount;
                } else {
                    longValue = 0L;
                }
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(headerView2, "itemView");
                TextView textView = (TextView) headerView2.findViewById(R.id.replyCountView);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.replyCountView");
                // The long count is narrowed to int before formatting.
                textView.setText(AppUtils.formatCount((int) longValue));
                TextView textView2 = (TextView) headerView2.findViewById(R.id.replyCountView);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.replyCountView");
                // 0 is VISIBLE and 4 is INVISIBLE, so a count of 0 or less hides the counter but
                // keeps its space; for example, 4 shows and 0 hides.
                textView2.setVisibility(longValue > 0 ? 0 : 4);
            }
        }
    }
}
