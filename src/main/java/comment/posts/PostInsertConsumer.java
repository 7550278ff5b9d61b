/*
 * Adds a newly created post to the comment list. A reply, marked by a non-blank reply root id,
 * updates an existing adapter item. A top-level comment is inserted at the top of the list and
 * raises the comment count shown in the title.
 */
package comment.posts;

import fm.welvilin.audio.radio.podcast.data.model.post.PostSummary;
import fm.welvilin.audio.radio.podcast.ui.detail.comment.EpisodePostsActivity;

import app.playback.event.PostUriHolder;
import io.reactivex.functions.Consumer;
import kotlin.text.StringsKt;

public final class PostInsertConsumer<T> implements Consumer<PostUriHolder> {
    public final EpisodePostsActivity activity;
    
    public PostInsertConsumer(final EpisodePostsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void accept(final PostUriHolder postUriHolder) {
        final PostSummary postSummary = new PostSummary(postUriHolder.uri, null, null, postUriHolder.post);
        final String replyRootCmtId = postUriHolder.post.getReplyRootCmtId();
        // A null, empty or whitespace-only root id all count as top-level.
        if (replyRootCmtId != null && !StringsKt.isBlank((CharSequence)replyRootCmtId)) {
            this.activity.getPostAdapter().updateItem(postSummary);
        }
        else {
            this.activity.getPostAdapter().addData(0, postSummary);
            // A size of one right after the insert means the list had been empty, and in that case
            // load-more is ended on the adapter.
            if (this.activity.getPostAdapter().getData().size() == 1) {
                this.activity.getPostAdapter().loadMoreEnd();
            }
            final EpisodePostsActivity activity = this.activity;
            // The count is pre-incremented before updateTitle reads it, so for example 4 becomes 5
            // and the title receives 5.
            activity.updateTitle(++activity.mCommentCount);
        }
    }
}
