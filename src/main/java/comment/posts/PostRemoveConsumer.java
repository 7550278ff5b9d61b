/*
 * Removes a deleted post from the comment list and keeps the activity's paging and title state in
 * step. It resets the last comment id from the first remaining item, shows the error view once the
 * list is empty, and lowers the comment count.
 */
package comment.posts;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummary;
import fm.welvilin.audio.radio.podcast.ui.detail.comment.EpisodePostsActivity;

import java.util.List;

import app.playback.event.PostEvent;
import io.reactivex.functions.Consumer;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PostRemoveConsumer<T> implements Consumer<PostEvent> {
    public final EpisodePostsActivity activity;
    
    public PostRemoveConsumer(final EpisodePostsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void accept(final PostEvent postEvent) {
        // Nothing changes unless the adapter reports that it actually removed the post, so an
        // unknown post never lowers the count.
        if (this.activity.getPostAdapter().removeItem(postEvent.post)) {
            final EpisodePostsActivity activity = this.activity;
            // Cleared first, so an emptied list leaves no old id behind.
            activity.mLastCommentId = null;
            if (true ^ activity.getPostAdapter().getData().isEmpty()) {
                final List<PostSummary> data = this.activity.getPostAdapter().getData();
                Intrinsics.checkExpressionValueIsNotNull((Object)data, "postAdapter.data");
                // The first remaining item's comment id becomes the new last id; an item without a
                // post yields null.
                final Post post = CollectionsKt.first(data).getPost();
                activity.mLastCommentId = ((post != null) ? post.getCmtId() : null);
            }
            // Empty view and count update both run only after the id reset above.
            if (this.activity.getPostAdapter().getData().isEmpty()) {
                this.activity.getPostAdapter().setEmptyView(this.activity.mErrorView);
            }
            final EpisodePostsActivity activity2 = this.activity;
            // Pre-decrement: for example, 5 becomes 4 before updateTitle reads it.
            activity2.updateTitle(--activity2.mCommentCount);
        }
    }
}
