package fm.welvilin.audio.radio.podcast.ui.play.episode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.mopub.nativeads.NativeAd;
import com.trello.rxlifecycle3.android.FragmentEvent;

import app.core.ui.AppPreferences;
import app.data.helpers.EpisodeUtils;
import app.image.glide.GlideApp;
import app.image.glide.ImageLoader;
import app.playback.player.Episode2;
import app.playback.player.PlayerListenerAdapter;
import app.store.reducers.RootStore;
import app.welvilin.player.callbacks.FragmentBitmapTarget;
import app.welvilin.player.callbacks.FragmentChannelConsumer;
import app.welvilin.player.callbacks.FragmentCreateListener;
import app.welvilin.player.callbacks.FragmentDownloadsConsumer;
import app.welvilin.player.callbacks.FragmentEpisodeConsumer;
import app.welvilin.player.callbacks.FragmentErrorConsumer;
import app.welvilin.player.callbacks.FragmentErrorConsumer2;
import app.welvilin.player.callbacks.FragmentErrorLogger;
import app.welvilin.player.callbacks.FragmentFailureConsumer;
import app.welvilin.player.callbacks.FragmentFavoritesConsumer;
import app.welvilin.player.callbacks.FragmentPlaylistConsumer;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.player.Playlist;
import fm.welvilin.audio.radio.podcast.data.model.post.PostSummaryBundle;
import fm.welvilin.audio.radio.podcast.data.store.download.DownloadEpisodes;
import fm.welvilin.audio.radio.podcast.data.store.favorite.FavoritedRecords;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;
import fm.welvilin.audio.radio.podcast.ui.base.BaseFragment;
import fm.welvilin.audiobook.radio.podcastz.R;
import fm.welvilin.player.WelviLinPlayer;

import java.util.ArrayList;

import javax.inject.Inject;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import k.a.a.a.a.b.a.player.ListItemStyle;
import k.a.a.a.a.b.a.player.TrackListSnapshot;
import timber.log.Timber;

/**
 * The episode player screen's content, which WelvilinNewPlayerActivity puts in its frame: the
 * player view of the player's current episode (the audio view), in the root frame that its
 * ViewBinding binds, kept up to date with the player's state and progress, and with the store's
 * playlists, favourites, downloads, play queue and episode colours while the view lives.
 */
public class WelvilinNewPlayerFragment extends BaseFragment implements WelviLinPlayer.OnProgressChanged {
    public FrameLayout mRootView;
    @Inject
    public DataManager dataManager;
    @Inject
    public AppPreferences preferences;
    @Inject
    public WelviLinPlayer player;
    @Inject
    public RootStore rootStore;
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

        /** Next, previous and the queue's own advance switch the episode (the gateway's setModeItems). */
        @Override
        public void onEpisodeSwitched(Episode2 lastEpisode, Episode2 episode) {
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
        whileViewLives(rootStore.observePlaylist()).subscribe(new FragmentPlaylistConsumer(this), FragmentErrorConsumer2.instance);
        whileViewLives(rootStore.observeFavoritedRecords()).subscribe(new FragmentFavoritesConsumer(this), FragmentErrorConsumer.INSTANCE);
        whileViewLives(rootStore.observeDownloadEpisodes()).subscribe(new FragmentDownloadsConsumer(this), FragmentFailureConsumer.INSTANCE);
        whileViewLives(rootStore.observeCommentCounts()).subscribe(new FragmentEpisodeConsumer(this), FragmentErrorLogger.instance);
        whileViewLives(rootStore.observeCommentState()).subscribe(new FragmentChannelConsumer(this), FragmentErrorLogger.instance);
    }

    /** A store stream for the view: on the main thread, until the view is destroyed. */
    private <T> Observable<T> whileViewLives(Observable<T> stream) {
        return stream.compose(this.<T>bindUntilEvent(FragmentEvent.DESTROY_VIEW)).observeOn(AndroidSchedulers.mainThread());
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

    /** Shows the episode the player holds; a new episode's cover goes to the time bar (FragmentBitmapTarget). */
    public void updateMediaInfo() {
        Episode2 current = player.getCurrentEpisode();
        if (current instanceof Episode && playerView != null) {
            if (episode == null || !EpisodeUtils.isSameEpisode((Episode) current, episode)) {
                GlideApp.with(this).asBitmap().load(ImageLoader.INSTANCE.pickSmallEpisodeCoverUrl(current)).into(new FragmentBitmapTarget(this));
            }
            episode = (Episode) current;
            playerView.setEpisode(episode);
        }
    }

    /** The eids of the playlist the playlist button adds to or takes out of. */
    public void updateCustomPlaylists(Playlist playlist) {
        if (playerView != null) {
            playerView.setCustomPlaylistIdList(new ArrayList<>(playlist.getEids(playerView.buttonPlaylistName())));
        }
    }

    public void updateFavoriteState(FavoritedRecords favoritedRecords) {
        if (playerView != null) {
            playerView.updateFavoriteState(favoritedRecords);
        }
    }

    public void updateDownloadState(DownloadEpisodes downloadEpisodes) {
        if (playerView != null) {
            playerView.updateDownloadState(downloadEpisodes);
        }
    }

    /** The play queue changed (reordered, another list played): the previous/next buttons as the player stands now. */
    public void updateNavigationButtons(TrackListSnapshot snapshot) {
        if (playerView == null) {
            return;
        }
        ImageView pre = playerView.getHasPreView();
        if (pre != null) {
            pre.setEnabled(player.hasPrevious());
            pre.setAlpha(player.hasPrevious() ? 1.0F : 0.5F);
        }
        ImageView next = playerView.getHasNextView();
        if (next != null) {
            next.setEnabled(player.hasNext());
            next.setAlpha(player.hasNext() ? 1.0F : 0.5F);
        }
    }

    /** The colour the player chose for an episode (the store's UpdateEpisodeColorAction), kept for its next cover. */
    public void applyListItemStyle(ListItemStyle style) {
        if (playerView != null && style.title != null && !style.title.isEmpty()) {
            playerView.episodeColorMap.put(style.title, style.color);
        }
    }

    /** An ad for the player's cover (FragmentAdInvoker). */
    public void attachNativeAd(NativeAd ad) {
        if (playerView != null) {
            playerView.attachNativeAd(ad);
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

    public static void logPersistentStateError(Throwable throwable) {
        Timber.e(throwable);
    }

    public static void onIgnoredError(Throwable throwable) {
        Timber.w(throwable);
    }

    public static void onIgnoredErrorSilently(Throwable throwable) {
        Timber.d(throwable);
    }

    public static void logDownloadError(Throwable throwable) {
        Timber.e(throwable);
    }
}
