/*
 * Click listener for PostDetailActivity. Type 0 starts a reply. Type 1 logs analytics for the
 * current post: first through the activity's logPostEvent, then as a user_action comment_reply
 * event carrying the activity's from value.
 */
package unnamed;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.ui.community.PostDetailActivity;

import app.data.AnalyticsLogger;

public final class PostReplyClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int type;
    public final Object target;

    public PostReplyClickListener(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        PostDetailActivity postDetailActivity;
        AnalyticsLogger analyticsLogger;
        String str;
        switch (this.type) {
            case 0:
                ((PostDetailActivity) this.target).startReply();
                return;
            case 1:
                postDetailActivity = (PostDetailActivity) this.target;
                Post post = postDetailActivity.post;
                if (post != null) {
                    // This branch needs a loaded post; when post is null it throws
                    // NullPointerException instead of logging.
                    PostDetailActivity.logPostEvent(postDetailActivity, post);
                    // The two events are sent in this order on each click.
                    analyticsLogger = postDetailActivity.analyticsLogger;
                    str = postDetailActivity.from;
                    analyticsLogger.analytics.logEvent("user_action", "comment_reply", str);
                    return;
                }
                throw new NullPointerException();
            default:
                throw null;
        }
    }
}
