/*
 * Filters posts carried with their uri down to those belonging to the episode the posts activity
 * currently shows, by comparing episode ids.
 */
package comment.posts;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.comment.EpisodePostsActivity;

import app.playback.event.PostUriHolder;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeMatchPredicate<T> implements Predicate<PostUriHolder> {
    public final EpisodePostsActivity activity;
    
    public EpisodeMatchPredicate(final EpisodePostsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean test(final PostUriHolder postUriHolder) {
        Intrinsics.checkParameterIsNotNull((Object)postUriHolder, "it");
        final Episode episode = this.activity.mEpisode;
        // Returns false until the activity holds an episode. areEqual treats two null ids as
        // equal, so a post without an eid passes only if the episode's eid is null too.
        return episode != null && Intrinsics.areEqual((Object)episode.getEid(), (Object)postUriHolder.post.getEid());
    }
}
