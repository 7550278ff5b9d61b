/*
 * Completes a like once its animation ends. The episode is flagged liked, the like icon is
 * updated, the episode is passed to the favorite store's toggleEpisode, and a toast is shown if
 * the fragment still has a context.
 */
package app.channel.episode.callbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.ui.detail.episodes.EpisodeDetailBottomFragment;
import fm.welvilin.audiobook.radio.podcastz.R;

import app.favorite.reducer.FavoritedEpisodesReducer;
import app.toast.ToastUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LikeAnimationListener extends AnimatorListenerAdapter {

    public final EpisodeDetailBottomFragment fragment;

    public LikeAnimationListener(EpisodeDetailBottomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkParameterIsNotNull(animation, "animation");
        Episode episode = fragment.episode;
        // The fragment's episode is read twice, before and after the icon update, and each read
        // throws if it is null.
        if(episode == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        episode.setLiked(true);
        fragment.updateLikeIcon(true);
        FavoritedEpisodesReducer.FavoriteActions actions = fragment.storeHelper.getFavoriteStore();
        Episode likedEpisode = fragment.episode;
        if(likedEpisode == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        // The favorite store receives the same episode object that was just flagged liked.
        actions.toggleEpisode(likedEpisode);
        // Requires an attached context. Ending after detach skips the toast, after the favorite has
        // already been stored.
        Context context = fragment.getContext();
        if(context == null) {
            return;
        }
        ToastUtils.showToastText(context.getString(R.string.aw));
    }
}
