/*
 * Reloads the activity's comments whenever a string is emitted; the string's content is never
 * read.
 */
package comment.posts;

import fm.welvilin.audio.radio.podcast.ui.detail.comment.EpisodePostsActivity;

import io.reactivex.functions.Consumer;

public final class LoadRefreshConsumer<T> implements Consumer<String> {
    public final EpisodePostsActivity activity;
    
    public LoadRefreshConsumer(final EpisodePostsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void accept(final String s) {
        // Every emission calls reloadComments with the flag set to true.
        EpisodePostsActivity.access$reloadComments(this.activity, true);
    }
}
