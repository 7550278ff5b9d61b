/*
 * Bridges ExoPlayer's Player interface to a Cast RemoteMediaClient. The constructor registers for
 * session events and attaches to any session already running, and setRemoteClient then moves
 * statusCallback from client to client as sessions open and close. Every receiver status passes
 * through updateInternalState, which maps it to playerState and playWhenReady and tells listeners
 * only about real changes. Commands go straight to the client and reads come from its latest
 * MediaStatus, so without a client the player reads as idle at index 0 and position 0, with an
 * empty timeline. release undoes the registrations.
 */
package cast.timeline;

import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.device.DeviceInfo;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import fm.welvilin.player.cast.internal.SessionState;

/**
 * A Player over the Cast receiver of the current session: its queue is the receiver's queue, its
 * state and position the receiver's status. sessionListener hears when a session opens or closes;
 * the event listeners hear state, item and queue changes.
 */
public class CastRemotePlayer extends BasePlayer {
    /**
     * Null between sessions; setRemoteClient changes it together with the registration of
     * statusCallback.
     */
    public RemoteMediaClient remoteClient;
    /**
     * Cleared by updateInternalState whenever the client has a status.
     */
    public boolean loadPending;
    /** The receiver's state as a Player state (1 idle, 2 buffering, 3 ready, 4 ended). */
    public int playerState = Player.STATE_IDLE;
    /**
     * Follows the receiver's reports, not setPlayWhenReady: PLAYING sets it true, PAUSED sets it
     * false, and other states keep it.
     */
    public boolean playWhenReady;
    /**
     * Told when a session opens or closes; when null, nobody is told.
     */
    public QueueListener sessionListener;
    /**
     * Copy-on-write, so a listener may add or remove listeners while a notification loop runs over
     * this list without a ConcurrentModificationException; Listener and EventListener instances
     * share it.
     */
    public final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final CastContext context;
    /**
     * Id of the last item the receiver reported; starting at INVALID_ITEM_ID makes the first
     * status with a real item fire a position discontinuity.
     */
    private int currentItemId = MediaQueueItem.INVALID_ITEM_ID;
    /**
     * Its durations go into each timeline that getCurrentTimeline builds.
     */
    private final QueueCache queueCache = new QueueCache();
    private final SessionListener castSessionListener = new SessionListener();
    /**
     * Registered on the current client only, so status updates come from one receiver at a time.
     */
    private final RemoteMediaClient.Callback statusCallback = new RemoteMediaClient.Callback() {
        @Override
        public void onStatusUpdated() {
            updateInternalState();
        }

        @Override
        public void onQueueStatusUpdated() {
            // Each listener gets a freshly built timeline of the receiver's queue.
            for (Player.EventListener l : listeners) l.onTimelineChanged(getCurrentTimeline(), Player.TIMELINE_CHANGE_REASON_SOURCE_UPDATE);
        }
    };

    /**
     * Registers for session events before reading the current session, so a session already
     * running is attached now and later ones arrive through castSessionListener.
     */
    public CastRemotePlayer(CastContext context) {
        this.context = context;
        context.getSessionManager().addSessionManagerListener(castSessionListener, CastSession.class);
        CastSession session = context.getSessionManager().getCurrentCastSession();
        setRemoteClient(session != null ? session.getRemoteMediaClient() : null);
    }

    public static int getCastRepeatMode(int repeatMode) {
        return MediaStatus.REPEAT_MODE_REPEAT_OFF;
    }

    /** The index of the current item in the receiver's queue, 0 without one. */
    public static int getCurrentItemIndex(MediaStatus mediaStatus) {
        // Example: queue ids 5, 9 and 12 with current id 9 give index 1; an id missing from the
        // queue makes getIndexById return null, and that, like a missing status, falls back to 0.
        Integer index = mediaStatus != null ? mediaStatus.getIndexById(mediaStatus.getCurrentItemId()) : null;
        return index != null ? index : 0;
    }

    /**
     * Returns at once for the same client, so repeated calls do not register the callback twice,
     * and the old client is unregistered before the switch. A new client's status is read at once,
     * while a null client forces STATE_IDLE without telling listeners and leaves playWhenReady and
     * currentItemId as they were.
     */
    private void setRemoteClient(RemoteMediaClient client) {
        if (remoteClient == client) return;
        if (remoteClient != null) remoteClient.unregisterCallback(statusCallback);
        remoteClient = client;
        if (client != null) {
            client.registerCallback(statusCallback);
            updateInternalState();
        } else {
            playerState = Player.STATE_IDLE;
        }
    }

    public MediaStatus getMediaStatus() {
        return remoteClient != null ? remoteClient.getMediaStatus() : null;
    }

    /**
     * Example: PAUSED gives STATE_READY with playWhenReady false, PLAYING gives STATE_READY with
     * true, and BUFFERING gives STATE_BUFFERING with playWhenReady kept; IDLE or any other state
     * gives STATE_IDLE. Without a status the state becomes idle and loadPending is left alone.
     */
    private void updateInternalState() {
        MediaStatus status = getMediaStatus();
        boolean newPlayWhenReady = playWhenReady;
        int newState = Player.STATE_IDLE;
        if (status != null) {
            switch (status.getPlayerState()) {
                case MediaStatus.PLAYER_STATE_BUFFERING:
                    newState = Player.STATE_BUFFERING;
                    break;
                case MediaStatus.PLAYER_STATE_PLAYING:
                    newState = Player.STATE_READY;
                    newPlayWhenReady = true;
                    break;
                case MediaStatus.PLAYER_STATE_PAUSED:
                    newState = Player.STATE_READY;
                    newPlayWhenReady = false;
                    break;
                default:
                    newState = Player.STATE_IDLE;
            }
            loadPending = false;
        }
        // Both values are stored together, and listeners hear a single onPlayerStateChanged only
        // when one of them differs.
        if (newState != playerState || newPlayWhenReady != playWhenReady) {
            playerState = newState;
            playWhenReady = newPlayWhenReady;
            for (Player.EventListener l : listeners) l.onPlayerStateChanged(playWhenReady, playerState);
        }
        // A vanished status counts as INVALID_ITEM_ID, so losing the status after an item also
        // reports a discontinuity, always with the auto-transition reason.
        int itemId = status != null ? status.getCurrentItemId() : MediaQueueItem.INVALID_ITEM_ID;
        if (itemId != currentItemId) {
            currentItemId = itemId;
            for (Player.EventListener l : listeners) l.onPositionDiscontinuity(Player.DISCONTINUITY_REASON_AUTO_TRANSITION);
        }
    }

    /**
     * Starting, ending and resuming events are ignored; started and resumed attach the session's
     * client, while a start or resume failure, an end or a suspension detaches it.
     */
    private final class SessionListener implements SessionManagerListener<CastSession> {
        private void opened(CastSession session, SessionState state) {
            // The client is swapped before sessionListener hears of the session, so the listener
            // already sees the new client.
            setRemoteClient(session.getRemoteMediaClient());
            // An opened session reports error 0.
            if (sessionListener != null) sessionListener.onSessionOpened(new SessionBehavior(state, 0, null));
        }

        private void closed(SessionState state, int error) {
            setRemoteClient(null);
            if (sessionListener != null) sessionListener.onSessionClosed(new SessionBehavior(state, error, null));
        }

        @Override
        public void onSessionStarting(CastSession session) {
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            opened(session, SessionState.STARTED);
        }

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
            closed(SessionState.START_FAILED, error);
        }

        @Override
        public void onSessionEnding(CastSession session) {
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            closed(SessionState.ENDED, error);
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            opened(session, SessionState.RESUMED);
        }

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
            closed(SessionState.RESUME_FAILED, error);
        }

        @Override
        public void onSessionSuspended(CastSession session, int reason) {
            // The suspension reason is passed where the other closings pass an error code.
            closed(SessionState.SUSPENDED, reason);
        }
    }

    @Override
    public Looper getApplicationLooper() {
        // Always the main looper, whatever thread built the player.
        return Looper.getMainLooper();
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void addListener(Player.Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void removeListener(Player.Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems, boolean resetPosition) {
    }

    @Override
    public void setMediaItems(List<MediaItem> mediaItems, int startWindowIndex, long startPositionMs) {
    }

    @Override
    public void addMediaItems(int index, List<MediaItem> mediaItems) {
    }

    @Override
    public void moveMediaItems(int fromIndex, int toIndex, int newIndex) {
    }

    @Override
    public void removeMediaItems(int fromIndex, int toIndex) {
    }

    @Override
    public Player.Commands getAvailableCommands() {
        // Only play/pause, seeking within the current item and prepare/stop are advertised.
        return new Player.Commands.Builder().addAll(COMMAND_PLAY_PAUSE, COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM, COMMAND_PREPARE_STOP).build();
    }

    @Override
    public void prepare() {
    }

    @Override
    public int getPlaybackState() {
        return playerState;
    }

    @Override
    public int getPlaybackSuppressionReason() {
        return PLAYBACK_SUPPRESSION_REASON_NONE;
    }

    @Override
    public ExoPlaybackException getPlayerError() {
        return null;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        // Without a client the call is dropped; with one, getPlayWhenReady changes only once the
        // receiver reports playing or paused.
        if (remoteClient == null) return;
        if (playWhenReady) remoteClient.play();
        else remoteClient.pause();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
    }

    @Override
    public int getRepeatMode() {
        return REPEAT_MODE_OFF;
    }

    @Override
    public void setShuffleModeEnabled(boolean shuffleModeEnabled) {
    }

    @Override
    public boolean getShuffleModeEnabled() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void seekTo(int windowIndex, long positionMs) {
        MediaStatus status = getMediaStatus();
        if (remoteClient == null || status == null) return;
        // C.TIME_UNSET becomes the item's start, 0.
        long position = positionMs != C.TIME_UNSET ? positionMs : 0L;
        // Example: at index 1, seekTo(3, 5000) jumps to the item at queue index 3 by its item id
        // at 5000 ms, while seekTo(1, C.TIME_UNSET) seeks the current item to 0.
        if (getCurrentWindowIndex() != windowIndex) {
            MediaQueueItem item = status.getQueueItem(windowIndex);
            // An index with no item in the receiver's queue does nothing.
            if (item != null) remoteClient.queueJumpToItem(item.getItemId(), position, null);
        } else {
            remoteClient.seek(position);
        }
    }

    @Override
    public void setPlaybackParameters(PlaybackParameters playbackParameters) {
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return PlaybackParameters.DEFAULT;
    }

    @Override
    public void stop(boolean reset) {
        // Sends stop to the receiver whatever reset is; without a client nothing happens.
        if (remoteClient != null) remoteClient.stop();
    }

    @Override
    public void release() {
        // The session listener goes first, so no later session event can attach a client after it
        // has been cleared; the listeners are cleared last.
        context.getSessionManager().removeSessionManagerListener(castSessionListener, CastSession.class);
        setRemoteClient(null);
        listeners.clear();
    }

    @Override
    public TrackGroupArray getCurrentTrackGroups() {
        return TrackGroupArray.EMPTY;
    }

    @Override
    public TrackSelectionArray getCurrentTrackSelections() {
        return new TrackSelectionArray();
    }

    @Override
    public List<Metadata> getCurrentStaticMetadata() {
        return Collections.emptyList();
    }

    @Override
    public MediaMetadata getMediaMetadata() {
        return MediaMetadata.EMPTY;
    }

    @Override
    public Timeline getCurrentTimeline() {
        MediaStatus status = getMediaStatus();
        // A new timeline is built on every call from the status's current queue items.
        return status != null ? new QueueTimeline(status.getQueueItems(), queueCache.durations) : QueueTimeline.EMPTY;
    }

    @Override
    public int getCurrentPeriodIndex() {
        // Each window is one period, so the indices match.
        return getCurrentWindowIndex();
    }

    @Override
    public int getCurrentWindowIndex() {
        return getCurrentItemIndex(getMediaStatus());
    }

    @Override
    public long getDuration() {
        // Example: a reported duration of 0, or -1 without a client, becomes C.TIME_UNSET.
        long duration = remoteClient != null ? remoteClient.getStreamDuration() : -1L;
        return duration > 0 ? duration : C.TIME_UNSET;
    }


    @Override
    public long getCurrentPosition() {
        // The client's estimate from its last status, or 0 without a client.
        return remoteClient != null ? remoteClient.getApproximateStreamPosition() : 0L;
    }

    @Override
    public long getBufferedPosition() {
        // Reported as the playback position itself, so no buffered-ahead range shows.
        return getCurrentPosition();
    }

    @Override
    public long getTotalBufferedDuration() {
        return 0L;
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public int getCurrentAdGroupIndex() {
        return C.INDEX_UNSET;
    }

    @Override
    public int getCurrentAdIndexInAdGroup() {
        return C.INDEX_UNSET;
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }

    @Override
    public long getContentBufferedPosition() {
        return getBufferedPosition();
    }

    @Override
    public AudioAttributes getAudioAttributes() {
        return AudioAttributes.DEFAULT;
    }

    @Override
    public void setVolume(float audioVolume) {
    }

    @Override
    public float getVolume() {
        return 1F;
    }

    @Override
    public void clearVideoSurface() {
    }

    @Override
    public void clearVideoSurface(Surface surface) {
    }

    @Override
    public void setVideoSurface(Surface surface) {
    }

    @Override
    public void setVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void clearVideoSurfaceHolder(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
    }

    @Override
    public void clearVideoTextureView(TextureView textureView) {
    }

    @Override
    public VideoSize getVideoSize() {
        return VideoSize.UNKNOWN;
    }

    @Override
    public List<Cue> getCurrentCues() {
        return new ArrayList<>();
    }

    @Override
    public DeviceInfo getDeviceInfo() {
        return DeviceInfo.UNKNOWN;
    }

    @Override
    public int getDeviceVolume() {
        // Device volume reads 0 and unmuted, and the volume setters below do nothing.
        return 0;
    }

    @Override
    public boolean isDeviceMuted() {
        return false;
    }

    @Override
    public void setDeviceVolume(int volume) {
    }

    @Override
    public void increaseDeviceVolume() {
    }

    @Override
    public void decreaseDeviceVolume() {
    }

    @Override
    public void setDeviceMuted(boolean muted) {
    }
}
