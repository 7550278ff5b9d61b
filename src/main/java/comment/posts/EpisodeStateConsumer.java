/*
 * Applies a loaded episode to the posts activity. When the result is not flagged valid and carries
 * an episode, that episode becomes the activity's current one and the header is rebuilt with it
 * and the stored channel.
 */
package comment.posts;

import android.view.View;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.comment.EpisodePostsActivity;

import app.radio.episode.load.EpisodeResult;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeStateConsumer<T> implements Consumer<EpisodeResult> {
    public final EpisodePostsActivity activity;
    
    public EpisodeStateConsumer(final EpisodePostsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void accept(final EpisodeResult episodeResult) {
        // Only results whose valid flag is false are applied; a result with the flag set is
        // ignored.
        if (!episodeResult.valid) {
            final Episode episode = (Episode) episodeResult.value;
            if (episode != null) {
                final EpisodePostsActivity activity = this.activity;
                activity.mEpisode = episode;
                final View headerView = activity.mHeaderView;
                if (headerView == null) {
                    Intrinsics.throwNpe();
                }
                // mChannel is passed as it stands and may still be null if no channel result has
                // arrived yet. ChannelUpdateConsumer rebuilds the header once the channel is set.
                EpisodePostsActivity.access$initHeader(activity, headerView, episode, activity.mChannel);
            }
        }
    }
}
