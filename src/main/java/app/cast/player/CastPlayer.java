/*
 * Plays episodes on a Google Cast receiver through a CastSession that is created on demand, while
 * keeping the episode list and current selection in the shared EpisodeQueue that comes from the
 * provider's gateway. load turns episodes into MediaQueueItems that carry each episode's eid in
 * their custom data, chooses a start time for the selected item and sends the queue to the
 * RemoteMediaClient; setPlaylist rewrites the items once the receiver has a status. Player and
 * session callbacks turn remote states into the engine's numeric states and report them to the
 * gateway. Matching eids keeps the local queue's current episode in step with the receiver's
 * current item.
 */
package app.cast.player;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.common.images.WebImage;

import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import app.live.room.setup.broadcaster.CollectionUtils;
import app.player.PlayerControls;
import app.player.util.AppLogger;
import app.player.util.PlayerError;
import app.player.status.EpisodeQueue;
import app.playback.player.Episode2;
import app.playback.player.PlaybackEngine;
import app.core.media.file.cache.LocalUrlChecker;
import cast.timeline.CastRemotePlayer;
import cast.timeline.QueueListener;
import cast.timeline.SessionBehavior;

import fm.welvilin.player.cast.internal.SessionState;
import fm.welvilin.player.utils.playback.WelviLinPlayerException;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class CastPlayer implements PlaybackEngine, QueueListener, Player.EventListener {
    /**
     * Preload time in seconds, as Cast's setPreloadTime expects, given to every queue item built
     * by load and setPlaylist.
     */
    public static final double preloadTime = 20.0D;
    /**
     * Last state computed by onPlayerStateChanged; it starts at 0 and lets the gateway be told
     * only when the state changes.
     */
    public int playbackState;
    /**
     * Stays null while no CastContext can be obtained; ensureCastSession fills it and release
     * replaces it.
     */
    public CastSession castSession;
    public final CastPlayerProvider provider;
    /**
     * Kept only on this object: setPlaybackParameters stores it and getPlaybackParameters returns
     * it, with nothing sent to the receiver.
     */
    public PlaybackParameters playbackParameters = new PlaybackParameters(1.0F);
    /**
     * Returned by getPlayerMode; load computes the receiver repeat mode from 0 rather than from
     * this field.
     */
    public final int repeatMode = 1;

    public CastPlayer(@NonNull CastPlayerProvider provider) {
        this.provider = provider;
        // When no CastContext is available the session stays null, and each later getPlayer call
        // tries again.
        this.ensureCastSession();
    }

    @Override
    public long getLastPosition() {
        // Read from the gateway, not from the receiver as getPosition is.
        return this.provider.gateway.getPosition();
    }

    public final MediaInfo toMediaInfo(Episode2 episode) {
        // Cast metadata type 1 is a movie, used for video episodes, and type 3 is a music track,
        // used for everything else.
        MediaMetadata metadata = episode.isVideo() ? new MediaMetadata(1) : new MediaMetadata(3);
        metadata.putString("com.google.android.gms.cast.metadata.TITLE", episode.getTitle());
        metadata.putString("com.google.android.gms.cast.metadata.SUBTITLE", episode.getTitle());
        // The eid is also written into each queue item's custom data, which is where getCurrentEid
        // and seekTo read it back.
        metadata.putString("custom_data_eid", episode.getEid());
        // Width and height of 0 leave the image size unspecified.
        metadata.addImage(new WebImage(Uri.parse(episode.getCoverUrl()), 0, 0));

        JSONObject customData = new JSONObject();
        try {
            customData.put("description", episode.getDescription());
        } catch (JSONException ignored) {
        }

        LocalUrlChecker.MediaFileType type = null;
        try {
            Uri uri = Uri.parse(episode.getUrl());
            String path = uri.getPath();
            // A null path is thrown on purpose so that the catch below logs it and leaves type
            // null, which picks the mp3 fallback.
            if (path == null) {
                throw new NullPointerException();
            }
            type = LocalUrlChecker.getFileType(path);
        } catch (Throwable t) {
            t.printStackTrace();
        }

        // Fall back to mp3 when the type cannot be resolved from the url path
        String mimeType = type != null ? type.mimeType : "audio/mp3";
        AppLogger.INSTANCE.debug("BrandCastPlayer", "mimeType:" + mimeType, true);

        // Stream type 1 is buffered, not live, content.
        return new MediaInfo.Builder(episode.getUrl())
                .setStreamType(1)
                .setContentType(mimeType)
                .setMetadata(metadata)
                .setStreamDuration(episode.getDuration())
                .setCustomData(customData)
                .build();
    }

    @Override
    public Episode2 getEpisodeAt(int index) {
        return this.getQueueManager().getEpisodeAt(index);
    }

    @Override
    public void setPlaylist(@NonNull List<? extends Episode2> episodes) {
        CastRemotePlayer player = this.getPlayer();
        if (player != null) {
            // Empty array used only as the type hint for toArray.
            MediaQueueItem[] items = new MediaQueueItem[0];
            if (player.getMediaStatus() != null) {
                // The receiver's items are built as load builds them: the media, autoplay, the preload time and the eid.
                List<MediaQueueItem> queue = new ArrayList<>();
                for (Episode2 episode : episodes) {
                    JSONObject data = new JSONObject();
                    try {
                        data.put("custom_data_eid", episode.getEid());
                    } catch (JSONException ignored) {
                    }
                    queue.add(new MediaQueueItem.Builder(this.toMediaInfo(episode)).setAutoplay(true).setPreloadTime(preloadTime).setCustomData(data).build());
                }
                items = queue.toArray(items);
                RemoteMediaClient client = player.remoteClient;

                // A null client throws out of setPlaylist before the local queue is touched.
                if (client == null) throw new NullPointerException();

                client.queueUpdateItems(items, null);
            }
        }
        // The local queue takes the new order as well and keeps its current episode, as the local engine's does.
        EpisodeQueue localQueue = this.getQueueManager();
        // The current episode is captured first because the old index can point at another episode
        // in the new order: with [A,B,C] and B current at 1, the order [B,A,C] at index 1 gives A,
        // and selectByEid then moves the selection back to B at 0.
        Episode2 current = localQueue.getCurrent();
        localQueue.setEpisodes(episodes, localQueue.getCurrentIndex());
        if (current != null) {
            localQueue.getWriteLock().lock();
            localQueue.selectByEid(current.getEid());
            localQueue.getWriteLock().unlock();
        }
    }

    @Override
    public void load(@NonNull List<? extends Episode2> episodes, boolean playWhenReady, int index, long position, @NonNull String from) {
        int lastIndex = CollectionUtils.lastIndexOf(episodes);

        try {
            // An index outside 0..lastIndex falls back to the first episode.
            if (index < 0 || lastIndex < index) {
                index = 0;
            }

            // The receiver is paused before the new queue is sent; the caller's playWhenReady is
            // applied again at the end.
            if (this.getPlayWhenReady()) {
                CastRemotePlayer player = this.getPlayer();
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
            }

            // One item per episode, in the same order, so receiver queue indices match local
            // indices.
            MediaQueueItem[] queueData = new MediaQueueItem[episodes.size()];
            AppLogger.INSTANCE.debug("BrandCastPlayer", "extractContentType complete!", true);

            int size = episodes.size();
            for (int i = 0; i < size; i++) {
                Episode2 episode = episodes.get(i);
                MediaInfo mediaInfo = this.toMediaInfo(episode);
                JSONObject data = new JSONObject();

                try {
                    data.put("custom_data_eid", episode.getEid());
                } catch (JSONException ignored) {
                }

                MediaQueueItem.Builder builder = new MediaQueueItem.Builder(mediaInfo)
                        .setAutoplay(true)
                        .setPreloadTime(preloadTime)
                        .setCustomData(data);

                // Only the starting item gets a start time; the others play from their beginning.
                if (i == index) {
                    int status = episode.getEpisodeStatus();
                    long lastPosition = episode.getPlayTime();
                    long duration = episode.getDuration();
                    // With a duration of 600000 and a play time of 595000, the ratio is about 0.99
                    // and 5000 remain, so status becomes 3 and playback starts at 0; a play time
                    // of 300000 gives status 2 and a start of 300.0 seconds. A negative play time
                    // or duration also forces status 3, and a zero duration keeps the episode's
                    // own status.
                    if (lastPosition >= 0L && duration >= 0L) {
                        if (duration != 0L && status != 3) {
                            // Nearly finished episodes start over from the beginning
                            if ((float) lastPosition / duration > 0.95F && duration - lastPosition <= 10000L) {
                                status = 3;
                            } else {
                                status = 2;
                            }
                        }
                    } else {
                        status = 3;
                    }

                    if (status == 3) {
                        lastPosition = 0L;
                    }

                    // Positions under one second are treated as not started.
                    if (lastPosition < 1000L) {
                        lastPosition = 0L;
                    }
                    // Cast start times are in seconds, so the stored milliseconds are divided by
                    // 1000.
                    builder.setStartTime(lastPosition / 1000.0);
                }

                queueData[i] = builder.build();
            }

            long startTime = 0L;
            // Taken before setEpisodes so the gateway receives both the new and the previous
            // current episode.
            Episode2 lastEpisode = this.getQueueManager().getCurrent();
            CastRemotePlayer player = this.getPlayer();
            if (player != null && player.remoteClient != null) {
                // This value equals ExoPlayer's C.TIME_UNSET, meaning no explicit position; in
                // that case the receiver starts at 0 in addition to the item's own start time.
                if (position != -9223372036854775807L) {
                    startTime = position;
                }

                player.loadPending = true;
                RemoteMediaClient client = player.remoteClient;
                int castRepeatMode = CastRemotePlayer.getCastRepeatMode(0);

                client.queueLoad(queueData,
                            index, castRepeatMode, startTime, null);
            }

            // Runs even when no remote client exists, so the local queue always reflects the
            // requested list.
            this.getQueueManager().setEpisodes(episodes, index);
            this.provider.gateway.setModeItems(this, this.getQueueManager().getCurrent(), lastEpisode);

            player = this.getPlayer();
            if (player != null) {
                player.setPlayWhenReady(playWhenReady);
            }
        } catch (Exception e) {
            AppLogger.warnWithThrowable$default(AppLogger.instance, "BrandCastPlayer", "CastPlayer load error!", e, false, 8);
        }

    }

    @Override
    public void onSessionOpened(@NonNull SessionBehavior behavior) {
        AppLogger.debugAutoTag$default(AppLogger.INSTANCE, "onCastSessionAvailable", false, 2);
        SessionState state = behavior.state;
        // The gateway is switched to this mode only for sessions that are neither suspended nor
        // ended.
        if (state != SessionState.SUSPENDED && state != SessionState.ENDED) {
            this.provider.gateway.setModeFlag(this, true);
        }
    }

    @Override
    public void play(@NonNull Episode2 episode, boolean playWhenReady) {
    }

    @Override
    public void play(boolean playWhenReady) {
        CastRemotePlayer player = this.getPlayer();
        // The argument is PlaybackEngine's isBackground (WelviLinPlayer.clickPlay), not a play flag.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
    }

    @Override
    public List<Episode2> getPlaylist() {
        return this.getQueueManager().getEpisodes();
    }

    @Override
    public Episode2 getQueuedEpisode(int offset) {
        // An offset of 1 asks for the next episode and -1 for the previous, both relative to the
        // local current index.
        return this.getQueueManager().getEpisodeAt(this.getQueueManager().getCurrentIndex() + offset);
    }

    public final EpisodeQueue getQueueManager() {
        return this.provider.gateway.getSession();
    }

    @Override
    public void onSessionClosed(@NonNull SessionBehavior behavior) {
        // Depends on SessionState's declaration order: only the constant at ordinal 3 acts,
        // enabling the gateway for code 0 and disabling it for any other code, so reordering the
        // enum changes this behaviour.
        switch (behavior.state.ordinal()) {
            case 3:
                if (behavior.code == 0) {
                    this.provider.gateway.setEnabled(true);
                } else {
                    this.provider.gateway.setEnabled(false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getCurrentIndex() {
        return this.getQueueManager().getCurrentIndex();
    }

    @Override
    public int getPlayerMode() {
        return this.repeatMode;
    }

    @Override
    public int getPlaybackState() {
        // Remote state 1 gives 0, 2 gives 6 while playing or 3 otherwise, 4 gives 4, and any other
        // state gives 1 while playing or 2 otherwise; with no player the state is taken as 1 and
        // the result is 0.
        boolean isPlaying = this.getPlayWhenReady();
        CastRemotePlayer player = this.getPlayer();
        int state = player != null ? player.playerState : 1;
        // Maps the remote player's state to the engine's playback state
        int result = 1;
        if (state == 1) {
            result = 0;
        } else if (state == 2) {
            result = isPlaying ? 6 : 3;
        } else if (state == 4) {
            result = 4;
        } else if (!isPlaying) {
            result = 2;
        }
        return result;
    }

    @Nullable
    @Override
    public Episode2 getCurrentEpisode() {
        // Uses the local queue's index, not the receiver's current item.
        return this.getQueueManager().getEpisodeAt(this.getCurrentIndex());
    }

    @Nullable
    @Override
    public synchronized CastSession getPlayer() {
        this.ensureCastSession();
        return this.castSession;
    }

    @Override
    public long getBufferedPosition() {
        CastRemotePlayer player = this.getPlayer();
        return player != null ? player.getCurrentPosition() : 0L;
    }

    @Override
    public long getDuration() {
        CastSession player = this.getPlayer();
        return player != null ? player.getContentDuration() : 0L;
    }

    @Override
    public boolean getPlayWhenReady() {
        CastRemotePlayer player = this.getPlayer();
        return player != null ? player.playWhenReady : false;
    }

    @NonNull
    @Override
    public PlaybackParameters getPlaybackParameters() {
        return this.playbackParameters;
    }

    @Override
    public long getPosition() {
        CastRemotePlayer player = this.getPlayer();
        return player != null ? player.getCurrentPosition() : 0L;
    }

    @Override
    public float getVolume() {
        CastRemotePlayer player = this.getPlayer();
        ExoPlayer.AudioComponent audioComponent = (ExoPlayer.AudioComponent) (player instanceof ExoPlayer.AudioComponent ? player : null);
        return audioComponent != null ? audioComponent.getVolume() : 1.0F;
    }

    @Override
    public int getPlaylistSize() {
        CastRemotePlayer player = this.getPlayer();
        return this.getQueueManager().getSize();
    }

    @Override
    public int getWindowIndex() {
        return this.getQueueManager().getCurrentIndex();
    }

    @Override
    public boolean isLoading() {
        this.getPlayer();
        return false;
    }

    @Override
    public boolean isSeekable() {
        CastSession player = this.getPlayer();
        return player != null ? player.isCurrentWindowSeekable() : false;
    }

    public final String getCurrentEid() {
        CastRemotePlayer player = this.getPlayer();
        // Stays empty when there is no player, no media status, no current item, or no eid in the
        // item's custom data.
        String eid = "";
        if (player != null) {
            MediaStatus mediaStatus = player.getMediaStatus();
            int position = CastRemotePlayer.getCurrentItemIndex(mediaStatus);
            MediaQueueItem queueItem;
            if (mediaStatus != null) {
                queueItem = mediaStatus.getQueueItem(position);
            } else {
                queueItem = null;
            }
            if (queueItem != null) {
                JSONObject customData = queueItem.getCustomData();
                if (customData != null) {
                    String value = customData.optString("custom_data_eid", "");
                    if (value != null) {
                        eid = value;
                    }
                }
            }
        }

        return eid;
    }

    public final void ensureCastSession() {
        // A new session gets this engine as its soft engine reference, its session listener and
        // one of its event listeners, so the callbacks below come from it.
        if (this.castSession == null) {
            CastPlayerProvider provider = this.provider;
            CastContext castContext = provider.getCastContext();
            CastSession castSession = null;
            if (castContext != null) {
                castSession = new CastSession(provider, castContext);
                castSession.listenerRef = new SoftReference<>(this);
                castSession.sessionListener = this;
                castSession.listeners.add(this);
            }

            this.castSession = castSession;
        }

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Every playback error is reported as the same generic Cast error; the exception's details
        // are not passed on.
        PlayerError errorInfo = new PlayerError(2, false, "Google Cast error");
        PlayerControls gateway = this.provider.gateway;
        WelviLinPlayerException exception = WelviLinPlayerException.build(1, errorInfo, "");
        gateway.onModeFailed(this, exception);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int i) {
        // Maps the ExoPlayer state to the engine's playback state
        int state = 4;
        if (i == 1) {
            state = 0;
        } else if (i == 2) {
            state = playWhenReady ? 6 : 3;
        } else if (i != 4) {
            state = playWhenReady ? 1 : 2;
        }

        int previousState = this.playbackState;
        if (previousState != state) {
            this.playbackState = state;
            // The gateway receives the new and the previous state, and only on a change.
            this.provider.gateway.setModeRange(this, state, previousState);
        }

    }

    @Override
    public void onPositionDiscontinuity(int i) {
        // Cleared first, before any re-selection, on every discontinuity.
        this.provider.gateway.clearMode(this);
        if (this.getPlayer() != null) {
            String eid = this.getCurrentEid();
            Episode2 lastEpisode = this.getQueueManager().getCurrent();

            AppLogger.INSTANCE.debug("BrandCastPlayer", "onPositionDiscontinuity eid:" + eid + " currentIndex:" + this.getQueueManager().getCurrentIndex(), true);
            // When the receiver has moved to another item, the local selection follows it by eid
            // and the gateway gets the new and previous episodes.
            if (!TextUtils.equals(eid, lastEpisode != null ? lastEpisode.getEid() : null)) {
                EpisodeQueue queue = this.getQueueManager();
                queue.getWriteLock().lock();
                queue.selectByEid(eid);
                queue.getWriteLock().unlock();
                this.provider.gateway.setModeItems(this, this.getQueueManager().getCurrent(), lastEpisode);
            }
        }

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        // Re-reports the local current episode without changing the selection, as onTracksChanged
        // does.
        this.provider.gateway.setModeItem(this, this.getQueueManager().getCurrent());
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        this.provider.gateway.setModeItem(this, this.getQueueManager().getCurrent());
    }

    @Override
    public void pause() {
        CastRemotePlayer player = this.getPlayer();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    @Override
    public synchronized void release() {
        CastSession it = this.castSession;
        // After releasing, a fresh session is created at once when a CastContext is available, so
        // the engine stays usable.
        if (it != null) {
            it.release();
        }

        this.castSession = null;
        this.ensureCastSession();
    }

    @Override
    public boolean seekTo(int windowIndex, long positionMs) {
        EpisodeQueue queue = this.getQueueManager();
        queue.getReadLock().lock();
        boolean empty;
        try {
            empty = queue.episodes.isEmpty();
        } finally {
            queue.getReadLock().unlock();
        }
        if (empty) {
            return false;
        }

        Episode2 episode = this.getQueueManager().selectAt(windowIndex);
        if (episode == null) {
            episode = this.getQueueManager().selectAt(0);
        }

        CastRemotePlayer player = this.getPlayer();
        if (player == null) {
            return false;
        }

        // Used as is when the receiver is already playing the selected episode.
        int resetIndex = player.getCurrentWindowIndex();
        String currentEid = this.getCurrentEid();
        if (!TextUtils.equals(currentEid, episode != null ? episode.getEid() : null)) {
            String eid;
            if (episode == null || (eid = episode.getEid()) == null) {
                eid = "";
            }

            // Look up the episode's position in the remote queue, -1 if it is not there
            resetIndex = -1;
            CastRemotePlayer item = this.getPlayer();
            if (item != null) {
                MediaStatus mediaStatus = item.getMediaStatus();
                List<MediaQueueItem> items = new ArrayList<>();
                if (mediaStatus != null) {
                    List<MediaQueueItem> queueItems = mediaStatus.getQueueItems();
                    if (queueItems != null && !queueItems.isEmpty()) {
                        items.addAll(queueItems);
                    }
                }

                for (int i = 0; i < items.size(); i++) {
                    MediaQueueItem queueItem = items.get(i);
                    JSONObject customData;
                    String id;
                    // Items without an eid compare as "", so an episode with a null eid matches
                    // the first such item.
                    if (queueItem == null || (customData = queueItem.getCustomData()) == null
                            || (id = customData.optString("custom_data_eid", "")) == null) {
                        id = "";
                    }
                    if (TextUtils.equals(id, eid)) {
                        resetIndex = i;
                        break;
                    }
                }
            }
        }

        // The receiver seeks in place only when it is already on the selected episode; otherwise
        // the whole local queue is reloaded from the selected index, with a negative positionMs
        // passed as unset. Both branches return true.
        if (TextUtils.equals(currentEid, episode != null ? episode.getEid() : null) && resetIndex != -1) {
            CastRemotePlayer target = this.getPlayer();
            if (target != null) {
                target.seekTo(resetIndex, positionMs);
            }
        } else {
            this.load(this.getQueueManager().getEpisodes(), this.getPlayWhenReady(), this.getQueueManager().getCurrentIndex(), positionMs >= 0L ? positionMs : -9223372036854775807L, "pib");
        }

        return true;
    }

    @Override
    public boolean seekTo(long position) {
        CastRemotePlayer player = this.getPlayer();
        if (player != null) {
            // Seeks within the receiver's current item; returns true whenever a player exists.
            int currentIndex = player.getCurrentWindowIndex();
            CastRemotePlayer target = this.getPlayer();
            if (target != null) {
                target.seekTo(currentIndex, position);
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setPlaybackParameters(@NonNull PlaybackParameters value) {
        this.getPlayer();
        this.playbackParameters = value;
    }

    @Override
    public void setVolume(float volume) {
        CastRemotePlayer player = this.getPlayer();
        ExoPlayer.AudioComponent audioComponent = (ExoPlayer.AudioComponent) (player instanceof ExoPlayer.AudioComponent ? player : null);
        // Volume changes apply only when the player is an AudioComponent and are ignored
        // otherwise, while getVolume falls back to 1.0.
        if (audioComponent != null) {
            audioComponent.setVolume(volume);
        }
    }

    @Override
    public void stop() {
        CastRemotePlayer player = this.getPlayer();
        if (player != null) {
            player.stop();
        }
    }
}
