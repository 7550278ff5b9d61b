/*
 * Passes each emitted comment count to the posts activity's consumeInt handler as a primitive int.
 */
package comment.posts;

import fm.welvilin.audio.radio.podcast.ui.detail.comment.EpisodePostsActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class CommentCountConsumer<T> implements Consumer<Integer> {
    public final EpisodePostsActivity activity;
    
    public CommentCountConsumer(final EpisodePostsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void accept(final Integer n) {
        final EpisodePostsActivity activity = this.activity;
        // A null count fails here with a named check, rather than as a bare unboxing
        // NullPointerException on the next line.
        Intrinsics.checkExpressionValueIsNotNull((Object)n, "it");
        EpisodePostsActivity.access$consumeInt(activity, (int)n);
    }
}
