package fm.welvilin.audio.radio.podcast.ui.play.episode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import app.core.ui.AppPreferences;
import app.playback.player.Episode2;
import app.playback.player.PlayerListenerAdapter;
import app.welvilin.player.callbacks.FragmentCreateListener;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummaryBundle;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The episode player screen's content, which WelvilinNewPlayerActivity puts in its frame: the
 * player view of the player's current episode (the audio view), in the root frame that its
 * ViewBinding binds, kept up to date with the player's state and progress.
 */
public class WelvilinNewPlayerFragment extends BaseFragment implements WelviLinPlayer.OnProgressChanged {
    public FrameLayout mRootView;
    @Inject
    public DataManager dataManager;
    @Inject
    public AppPreferences preferences;
    @Inject
    public WelviLinPlayer player;
    /** The episode on show; the activity reloads its comments by it. */
    public Episode episode;
    /** The episode's cover, which the player view puts on its time bar when it attaches. */
    public Bitmap coverBitmap;
    public WelvilinNewPlayerMediaView playerView;

    /** The player's state, episode and loading changes redraw the view. */
    public final PlayerListenerAdapter playerListener = new PlayerListenerAdapter() {
        @Override
        public void onStateChanged(int oldState, int newState) {
            refreshPlayerState();
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            refreshPlayerState();
        }

        @Override
        public void onEpisodeChanged(Episode2 episode) {
            updateMediaInfo();
        }
    };

    @Override
    public int layoutResId() {
        return R.layout.player_episode_fragment;
    }

    @Override
    public void injectFragment(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WelvilinNewPlayerAudioView audioView = new WelvilinNewPlayerAudioView(requireContext());
        audioView.fragment = this;
        ((FragmentComponent) presenter).inject(audioView);
        // Once attached and bound, the view shows the player's episode.
        audioView.createCallback = new FragmentCreateListener(this);
        playerView = audioView;
        mRootView.addView(audioView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        player.addPlayerListener(playerListener);
        player.registerProgress(this);
    }

    @Override
    public void onDestroyView() {
        player.removePlayerListener(playerListener);
        player.unregisterProgress(this);
        playerView = null;
        super.onDestroyView();
    }

    /** The view's first attach (FragmentCreateListener). */
    public void setupPlayer() {
        updateMediaInfo();
    }

    /** Shows the episode the player holds. */
    public void updateMediaInfo() {
        Episode2 current = player.getCurrentEpisode();
        if (current instanceof Episode && playerView != null) {
            episode = (Episode) current;
            playerView.setEpisode(episode);
        }
    }

    public void refreshPlayerState() {
        if (playerView != null) {
            playerView.refreshPlayerState();
        }
    }

    @Override
    public void onProgressChanged(Episode2 episode, long position, long bufferedPosition, long duration, boolean fromTimer) {
        if (playerView != null) {
            playerView.updateProgress(position, duration);
        }
    }

    /** A new intent (the screen opened again) shows the player's episode again. */
    public void handleIntent(Intent intent) {
        updateMediaInfo();
    }

    /** The comment count the comment screen left, after it closed (the activity's onActivityResult). */
    public void updateCommentCount(PostSummaryBundle bundle) {
        if (episode != null && bundle.getCount() != null) {
            episode.setCommentCount(bundle.getCount());
            if (playerView != null) {
                playerView.refreshCommentCount();
            }
        }
    }

    public boolean isVideo() {
        return episode != null && episode.isVideo();
    }

    public static void ignoreError(Throwable throwable) {
        Timber.w(throwable);
    }
}
