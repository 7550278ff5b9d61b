/*
 * Cache entry state for a post summary bundle that also carries a last-id cursor and a page
 * number.
 */
package app.data.store.post;

import app.cache.CacheEntryState;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummaryBundle;
import kotlin.jvm.internal.Intrinsics;

public final class PostSummaryState extends CacheEntryState<PostSummaryBundle> {
    public String lastId;
    public int page;

    public PostSummaryState() {
    }

    /**
     * Passes false as the second super argument, and the bundle must be non-null.
     */
    public PostSummaryState(PostSummaryBundle t) {
        super(t, false);

        Intrinsics.checkParameterIsNotNull(t, "t");
    }
}
