/*
 * Filters post events down to those whose post belongs to the episode the posts activity currently
 * shows, by comparing episode ids.
 */
package comment.posts;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.comment.EpisodePostsActivity;

import app.playback.event.PostEvent;
import io.reactivex.functions.Predicate;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeMatchEventPredicate<T> implements Predicate<PostEvent> {
    public final EpisodePostsActivity activity;
    
    public EpisodeMatchEventPredicate(final EpisodePostsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean test(final PostEvent postEvent) {
        Intrinsics.checkParameterIsNotNull((Object)postEvent, "it");
        final Episode episode = this.activity.mEpisode;
        // Returns false while the activity has no episode yet. areEqual is null-safe, so a post
        // with no eid matches only when the episode's eid is also null.
        return episode != null && Intrinsics.areEqual((Object)episode.getEid(), (Object)postEvent.post.getEid());
    }
}
