/*
 * Plays episodes through a lazily built ExoPlayer, while EpisodeQueue, reached through the
 * gateway's session, decides which episode is current. Loading, seeking and ending all go through
 * prepareCurrent, which picks a local file or the stream url and a start position, and through
 * savePosition, which writes the position back to the gateway's queue, where resumePositionOf
 * finds it. Player events come back through the EventListener methods and are reported to the
 * gateway only on change; an ended episode advances by nextIndex, and an error is reported and
 * retried through PlayerErrorRetryTask.
 */
package fm.welvilin.player.exo;

import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoListener;

import app.playback.player.Episode2;
import app.playback.player.PlaybackEngine;
import app.playback.player.VideoListener2;
import app.player.PlayerControls;
import app.player.exo.PlayerErrorRetryTask;
import app.player.exo.UseDataPlayTask;
import app.player.exo.WelviLinExoPlayer;
import app.player.status.EpisodeQueue;
import app.player.util.AppLogger;
import app.player.util.PlaybackOverrides;
import app.player.util.PlayerError;

import fm.welvilin.player.PlayerConfig;
import fm.welvilin.player.prompt.PromptPlayer;
import fm.welvilin.player.utils.playback.WelviLinPlayerException;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.List;

/**
 * The local player: one ExoPlayer that plays the current episode of the shared queue (the
 * gateway's session) and moves to the next one when it ends. Its states are the app's: 0 idle,
 * 1 playing, 2 paused, 3 buffering while paused, 4 ended, 6 buffering while playing. Each event
 * goes to the gateway. An episode starts where the host last saved it, else at its play time
 * (from the start once played).
 */
public class DefaultPlayer implements PlaybackEngine, Player.EventListener {
    public final DefaultPlayerComponent provider;
    private WelviLinExoPlayer exoPlayer;
    public VideoListener2 videoListener;
    /**
     * Forwards ExoPlayer video events to videoListener when one is set, and drops them otherwise.
     */
    public final VideoListener internalVideoListener = new VideoListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
            if (videoListener != null) {
                videoListener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            if (videoListener != null) {
                videoListener.onRenderedFirstFrame();
            }
        }
    };
    /**
     * The last app state reported to the gateway; starts at 0, idle.
     */
    private int playbackState = 0;
    /** The volume boost as the user last turned it, from the player's start. */
    private boolean volumeBoost = PlayerConfig.INSTANCE.loadVolumeBoost();
    private LoudnessEnhancer loudnessEnhancer;
    /**
     * The pending reload after an error; every new prepare cancels it.
     */
    private PlayerErrorRetryTask retryTask;

    public DefaultPlayer(DefaultPlayerComponent provider) {
        this.provider = provider;
    }

    private PlayerControls gateway() {
        return provider.gateway;
    }

    private EpisodeQueue queue() {
        return gateway().getSession();
    }

    private WelviLinExoPlayer exo() {
        // The field is set before applyOwnSettings runs, so the exo() calls inside it return this
        // new player instead of building another.
        if (exoPlayer == null) {
            exoPlayer = new WelviLinExoPlayer(provider);
            exoPlayer.setEngineRef(new SoftReference<PlaybackEngine>(this));
            exoPlayer.addListener(this);
            // A new start plays with the speed, skip silence and volume boost the user last chose.
            applyOwnSettings();
        }
        return exoPlayer;
    }

    public Episode2 getEpisode() {
        return getCurrentEpisode();
    }

    public boolean isVolumeBoostEnabled() {
        return volumeBoost;
    }

    public boolean toggleVolumeBoost() {
        // Creating the player loads the stored setting, so it is created before the toggle.
        exo();
        volumeBoost = !volumeBoost;
        applyVolumeBoost();
        return volumeBoost;
    }

    private void applyVolumeBoost() {
        try {
            // Only a change between on and off touches the enhancer; turning the boost on twice
            // keeps the enhancer already attached to the audio session.
            if (volumeBoost && loudnessEnhancer == null) {
                loudnessEnhancer = new LoudnessEnhancer(exo().getAudioSessionId());
                // LoudnessEnhancer gain is in millibels, so 600 adds 6 dB.
                loudnessEnhancer.setTargetGain(600);
                loudnessEnhancer.setEnabled(true);
            } else if (!volumeBoost && loudnessEnhancer != null) {
                loudnessEnhancer.release();
                loudnessEnhancer = null;
            }
        } catch (Throwable e) {
            AppLogger.INSTANCE.warn("DefaultPlayer", "volume boost unavailable: " + e, true);
        }
    }

    /** The app's own speed, skip silence and volume boost: the ones the user last chose, kept by PlayerConfig. */
    public void applyOwnSettings() {
        exo().setPlaybackParameters(PlayerConfig.INSTANCE.loadPlaybackParameters());
        exo().setSkipSilenceEnabled(PlayerConfig.INSTANCE.loadSkipSilence());
        // The stored flag replaces the in-memory one before the enhancer is set to match it.
        volumeBoost = PlayerConfig.INSTANCE.loadVolumeBoost();
        applyVolumeBoost();
    }

    /** Starts playback of the current episode, preparing it first when the player is idle or ended. */
    public void playInternal() {
        Episode2 episode = getCurrentEpisode();
        if (episode == null) {
            return;
        }
        int state = exo().getPlaybackState();
        // A prepare is also needed when the loaded media item is not the queue's current episode,
        // for example after the queue moved on without one.
        if (state == Player.STATE_IDLE || state == Player.STATE_ENDED || !isCurrentItem(episode)) {
            // TIME_UNSET lets prepareCurrent pick the saved position or the skip-first start.
            prepareCurrent(C.TIME_UNSET);
        }
        exo().setPlayWhenReady(true);
    }

    private boolean isCurrentItem(Episode2 episode) {
        MediaItem item = exo().getCurrentMediaItem();
        // Items are matched by media id, which prepareCurrent sets to the episode's eid.
        return item != null && episode != null && TextUtils.equals(item.mediaId, episode.getEid());
    }

    private Uri sourceUri(Episode2 episode) {
        String file = episode.getFileUrl();
        // A downloaded file that still exists wins over the stream url; a missing url gives an
        // empty Uri.
        if (!TextUtils.isEmpty(file) && new File(file).exists()) {
            return Uri.fromFile(new File(file));
        }
        return Uri.parse(episode.getUrl() != null ? episode.getUrl() : "");
    }

    /** Where an episode starts: where it was left, else past its show's skip-first length. */
    public long startPositionOf(Episode2 episode) {
        long start = resumePositionOf(episode);
        // For example, with nothing saved and a play time of 0 the resume position is 0, so a
        // skip-first of 30000 starts at 30 s; a negative skip-first is raised to 0.
        return start > 0 ? start : Math.max(gateway().getQueue().getSkipFirst(episode), 0L);
    }

    /** Where an episode was left: the position the host saved for it, else its play time, 0 once played. */
    private long resumePositionOf(Episode2 episode) {
        PlaybackOverrides cached = gateway().getQueue() != null ? gateway().getQueue().getCachedTrack(episode.getEid()) : null;
        Long saved = cached != null ? cached.positionMs : null;
        // A saved position of 0 or more overrides the play time; a saved 0 then falls through to
        // the skip-first start.
        if (saved != null && saved >= 0) {
            return saved;
        }
        long duration = episode.getDuration();
        long playTime = episode.getPlayTime();
        if (episode.getEpisodeStatus() == 3 || playTime < 1000L) {
            return 0L;
        }
        // Near the end counts as played: a duration of 600000 with a play time of 595000 (over 95
        // %, 5 s left) restarts at 0, while 3600000 with 3500000 resumes, since 100 s remain.
        if (duration > 0 && (float) playTime / duration > 0.95F && duration - playTime <= 10000L) {
            return 0L;
        }
        return playTime;
    }

    private void prepareCurrent(long positionMs) {
        Episode2 episode = getCurrentEpisode();
        if (episode == null) {
            return;
        }
        // Each prepare cancels a pending error retry, so an old retry cannot reload over the new
        // item.
        if (retryTask != null) {
            retryTask.cancel();
        }
        Uri uri = sourceUri(episode);
        // Records whether the source is a local file before it plays.
        PlayerConfig.INSTANCE.setLocal("file".equals(uri.getScheme()));
        // An unset or negative position falls back to startPositionOf.
        long start = positionMs == C.TIME_UNSET || positionMs < 0 ? startPositionOf(episode) : positionMs;
        exo().setMediaItem(new MediaItem.Builder().setUri(uri).setMediaId(episode.getEid()).build(), start);
        exo().prepare();
    }

    /** Saves where the current episode stands, so it resumes there. */
    public void savePosition(boolean paused) {
        Episode2 episode = getCurrentEpisode();
        // Uses the field rather than exo(), so saving never builds a player, and saves only when
        // the loaded item is the queue's current episode, so a position is never stored under
        // another episode.
        if (episode == null || exoPlayer == null || !isCurrentItem(episode) || gateway().getQueue() == null) {
            return;
        }
        // An episode played to its end starts again from its beginning.
        long position = exoPlayer.getPlaybackState() == Player.STATE_ENDED ? 0L : exoPlayer.getCurrentPosition();
        gateway().getQueue().saveTrack(episode, new PlaybackOverrides(null, position, paused, null));
    }

    @Override
    public Episode2 getEpisodeAt(int index) {
        return queue().getEpisodeAt(index);
    }

    @Override
    public void setPlaylist(List<? extends Episode2> episodes) {
        Episode2 current = getCurrentEpisode();
        String eid = current != null ? current.getEid() : null;
        int index = -1;
        // Looks for the current episode's eid in the new list so that it stays current; if it is
        // absent, the queue's index is kept as it is.
        for (int i = 0; i < episodes.size(); i++) {
            if (TextUtils.equals(episodes.get(i).getEid(), eid)) {
                index = i;
                break;
            }
        }
        queue().setEpisodes(episodes, index >= 0 ? index : queue().getCurrentIndex());
        gateway().setModeItem(this, getCurrentEpisode());
    }

    @Override
    public void load(List<? extends Episode2> episodes, boolean resetPosition, int windowIndex, long position, String sourceFrom) {
        Episode2 last = getCurrentEpisode();
        // The old episode's position is saved as paused before the queue is replaced.
        savePosition(true);
        // An out-of-range window index starts the new list at its first episode.
        queue().setEpisodes(episodes, windowIndex >= 0 && windowIndex < episodes.size() ? windowIndex : 0);
        prepareCurrent(position);
        // Playback starts only when resetPosition is true; otherwise the new item is prepared and
        // held.
        exo().setPlayWhenReady(resetPosition);
        gateway().setModeItems(this, getCurrentEpisode(), last);
    }

    @Override
    public void play(Episode2 episode, boolean playWhenReady) {
        int index = queue().indexOfEid(episode.getEid());
        // An eid that is not in the queue skips the seek and only changes playWhenReady on what is
        // loaded.
        if (index >= 0) {
            seekTo(index, C.TIME_UNSET);
        }
        exo().setPlayWhenReady(playWhenReady);
    }

    @Override
    public void play(boolean isBackground) {
        // From the background a stream over mobile data is announced by a voice prompt first.
        if (isBackground && !PlayerConfig.INSTANCE.isLocalSource() && PlayerConfig.INSTANCE.isNeedStreamTips(provider.context)) {
            gateway().showPrompt(PromptPlayer.PromptType.UseDataPlay, new UseDataPlayTask(this, PromptPlayer.PromptType.UseDataPlay));
        } else {
            playInternal();
        }
    }

    @Override
    public List<Episode2> getPlaylist() {
        return queue().getEpisodes();
    }

    @Override
    public Episode2 getQueuedEpisode(int index) {
        // The index is relative to the current one; for example, 1 is the next episode.
        return queue().getEpisodeAt(queue().getCurrentIndex() + index);
    }

    @Override
    public int getCurrentIndex() {
        return queue().getCurrentIndex();
    }

    @Override
    public int getPlayerMode() {
        return 0;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public Episode2 getCurrentEpisode() {
        return queue().getCurrent();
    }

    @Override
    public long getLastPosition() {
        return exo().getCurrentPosition();
    }

    @Override
    public Player getPlayer() {
        return exo();
    }

    @Override
    public long getBufferedPosition() {
        return exo().getBufferedPosition();
    }

    @Override
    public long getDuration() {
        long duration = exo().getDuration();
        // Until the media reports a length, the episode's own duration is used, or 0 without an
        // episode.
        if (duration != C.TIME_UNSET) {
            return duration;
        }
        Episode2 episode = getCurrentEpisode();
        return episode != null ? episode.getDuration() : 0L;
    }

    @Override
    public boolean getPlayWhenReady() {
        return exo().getPlayWhenReady();
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return exo().getPlaybackParameters();
    }

    @Override
    public long getPosition() {
        return exo().getCurrentPosition();
    }

    @Override
    public float getVolume() {
        return exo().getVolume();
    }

    @Override
    public int getPlaylistSize() {
        return queue().getSize();
    }

    @Override
    public int getWindowIndex() {
        return queue().getCurrentIndex();
    }

    @Override
    public boolean isLoading() {
        return exo().isLoading();
    }

    @Override
    public boolean isSeekable() {
        // Any current episode counts as seekable, since seekTo can prepare it at the requested
        // position.
        return exo().isCurrentWindowSeekable() || getCurrentEpisode() != null;
    }

    public boolean isSkipSilenceEnabled() {
        return exo().getSkipSilenceEnabled();
    }

    @Override
    public void pause() {
        exo().setPlayWhenReady(false);
        // Pausing also stores the position, so the episode resumes there.
        savePosition(true);
    }

    @Override
    public void release() {
        if (retryTask != null) {
            retryTask.cancel();
        }
        if (loudnessEnhancer != null) {
            loudnessEnhancer.release();
        }
        exo().release();
    }

    @Override
    public boolean seekTo(int windowIndex, long positionMs) {
        // Within the loaded episode, this is a plain position seek.
        if (windowIndex == queue().getCurrentIndex() && isCurrentItem(getCurrentEpisode())) {
            return seekTo(positionMs);
        }
        Episode2 last = getCurrentEpisode();
        // The episode being left is saved, marked paused when it was not playing.
        savePosition(!exo().getPlayWhenReady());
        // An index that selectAt rejects returns false without preparing anything.
        if (queue().selectAt(windowIndex) == null) {
            return false;
        }
        prepareCurrent(positionMs);
        gateway().setModeIndex(this, windowIndex);
        gateway().setModeItems(this, getCurrentEpisode(), last);
        return true;
    }

    @Override
    public boolean seekTo(long positionMs) {
        if (getCurrentEpisode() == null) {
            return false;
        }
        // An idle player has no media to seek in, so the episode is prepared at that position
        // instead.
        if (exo().getPlaybackState() == Player.STATE_IDLE) {
            prepareCurrent(positionMs);
        } else {
            // An unset or negative position seeks to 0 here, whereas prepareCurrent would use the
            // episode's start position.
            exo().seekTo(positionMs == C.TIME_UNSET || positionMs < 0 ? 0L : positionMs);
        }
        savePosition(!exo().getPlayWhenReady());
        return true;
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters param) {
        exo().setPlaybackParameters(param);
    }

    @Override
    public void setVolume(float volume) {
        exo().setVolume(volume);
    }

    @Override
    public void stop() {
        savePosition(true);
        exo().stop();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int state) {
        int newState;
        switch (state) {
            case Player.STATE_IDLE:
                newState = 0;
                break;
            case Player.STATE_BUFFERING:
                // Buffering splits by intent: 6 while meant to play and 3 while paused; READY maps
                // to 1 or 2 the same way.
                newState = playWhenReady ? 6 : 3;
                break;
            case Player.STATE_ENDED:
                newState = 4;
                break;
            default:
                newState = playWhenReady ? 1 : 2;
                break;
        }
        int last = playbackState;
        // The gateway hears only real changes, with the new state before the old one.
        if (newState != last) {
            playbackState = newState;
            gateway().setModeRange(this, newState, last);
        }
        if (state == Player.STATE_ENDED) {
            onEpisodeEnded();
        }
    }

    private void onEpisodeEnded() {
        Episode2 episode = getCurrentEpisode();
        if (episode == null) {
            return;
        }
        if (gateway().getQueue() != null) {
            // The ended episode is saved at 0 and not paused, so it starts from the beginning next
            // time.
            gateway().getQueue().saveTrack(episode, new PlaybackOverrides(null, 0L, false, null));
        }
        gateway().removeModeItem(this, episode);
        // The gateway pauses the player when playback stops at the end of this episode.
        int next = nextIndex();
        // Moves on only while playback is meant to continue and nextIndex found an episode.
        if (exo().getPlayWhenReady() && next >= 0) {
            seekTo(next, C.TIME_UNSET);
        } else {
            gateway().setMode(this);
        }
    }

    /**
     * Where the queue moves on at an episode's end, -1 where it stops: the next episode; in play mode
     * 3 (the list repeated) the first after the last, in mode 1 (this episode only) none. An episode
     * that its show passes over (played, its show skipping played episodes) is passed over.
     */
    private int nextIndex() {
        int mode = gateway().getPlaybackMode();
        int size = queue().getSize();
        // With 5 episodes and the current one at 4, mode 3 wraps to 0 at step 1, while other modes
        // stop at 5 and return -1; in mode 3 the last step checks the current episode itself.
        for (int step = 1; mode != 1 && step <= size; step++) {
            int index = queue().getCurrentIndex() + step;
            if (mode == 3) {
                index %= size;
            } else if (index >= size) {
                break;
            }
            if (!gateway().getQueue().isPassedOver(queue().getEpisodeAt(index))) {
                return index;
            }
        }
        return -1;
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Episode2 episode = getCurrentEpisode();
        if (episode == null) {
            return;
        }
        // The error records whether the source that failed was a local file.
        PlayerError playerError = new PlayerError(error.type, "file".equals(sourceUri(episode).getScheme()), error.getMessage());
        playerError.cause = error;
        gateway().onModeFailed(this, WelviLinPlayerException.build(0, playerError, episode.getEid()));
        // The load is tried again 2 s later at the position it failed at (a new load cancels it).
        retryTask = new PlayerErrorRetryTask(this, task -> prepareCurrent(task.position), 0L, 4);
        PlayerErrorRetryTask.handler.postDelayed(retryTask, retryTask.delayedInMs);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        // Loading changes go to the gateway as they come.
        gateway().toggleMode(this, isLoading);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        // Every position discontinuity, such as a seek or a move to another item, clears the
        // gateway's mode.
        gateway().clearMode(this);
    }

    /** Skips the silent parts of the audio (a channel's playback setting). */
    public void setSkipSilenceEnabled(boolean enabled) {
        exo().setSkipSilenceEnabled(enabled);
    }
}
