/*
 * When a comment is deleted, shows a fixed toast and reports a "comment" / "del" event, tagged
 * with the post's episode id, through the activity's analytics logger.
 */
package comment.posts;

import fm.welvilin.audio.radio.podcast.data.model.post.Post;
import fm.welvilin.audio.radio.podcast.ui.detail.comment.EpisodePostsActivity;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.data.EventLogger;
import app.toast.ToastUtils;
import io.reactivex.functions.Consumer;

public final class CommentDeleteConsumer<T> implements Consumer<Post> {
    public final EpisodePostsActivity activity;
    
    public CommentDeleteConsumer(final EpisodePostsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void accept(final Post post) {
        // The toast is shown before any analytics call, so it appears even if reading the post's
        // id or logging throws.
        ToastUtils.showToastResource(R.string.a41);
        final EventLogger logger = this.activity.analytics;
        final String eid = post.getEid();
        // trackCategory runs before the report on every deletion, and both use the same "comment"
        // category.
        logger.trackCategory("comment");
        logger.eventReporter.report("comment", "del", eid);
    }
}
