/*
 * Builds the session's playback state and metadata from the bound player and turns session
 * callbacks into calls on the pluggable handlers. setPlayer moves the listener to the new player
 * and republishes everything; after that, each player event republishes the state, and a timeline
 * or position change also reloads metadata through the queue navigator. SessionCallback checks
 * that a player and the relevant handler exist before every call. Because setPlayer is where the
 * first state is published, setCommandHandler and setQueueNavigator should be called before it.
 * Otherwise their actions and queue id stay unpublished until the player's next event.
 * buttonSource is set only inside onMediaButtonEvent.
 */
package app.mediasession;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.playback.player.Episode2;
import app.playback.player.PlaybackEngine;
import app.player.util.PlayerUtils;

/**
 * Joins a media session to the player that currently plays: the session's transport controls go to
 * the command handler, the queue navigator and the preparer, each with the source of the request,
 * and the player's state, episode and queue are published on the session. A media button event
 * from WelvilinMediaReceiver carries its source in KeyEvent.getSource(): 1 the notification, 2 the
 * widget, 0 a headset; its requests have the sources "mb1", "mb2" and "mb". Every other controller
 * (Android Auto, Wear, Waze, Bixby) is "aa". A headset's next/previous key skips episodes only when the
 * headphone setting says so (headsetSkips), else it fast-forwards/rewinds.
 */
public final class MediaSessionConnector {

    /** The commands a component answers through the session's sendCommand. */
    public interface CommandReceiver {
        /**
         * onCommand compares a command against these strings exactly. Null means the component
         * answers none.
         */
        String[] getCommands();

        void onCommand(Player player, String command, Bundle extras, ResultReceiver cb);
    }

    /** Transport controls: play, pause, stop, seek, skip and repeat/shuffle modes. */
    public interface CommandHandler extends CommandReceiver {
        /**
         * The returned bits are ORed into the session's actions each time the playback state is
         * rebuilt.
         */
        long getSupportedPlaybackActions(Player player);

        void play(Player player, String source);

        void pause(Player player, String source);

        void stop(Player player, String source);

        void fastForward(Player player, String source);

        void rewind(Player player, String source);

        void seekTo(Player player, long position, String source);

        void setShuffleMode(Player player, int shuffleMode, String source);

        void setRepeatMode(Player player, int repeatMode, String source);
    }

    /** Prepares playback from a media id, a search or a uri (Android Auto, Wear, Waze, voice). */
    public interface PlaybackPreparer extends CommandReceiver {
        /**
         * These bits are ORed into the session's actions, like the handler's and navigator's bits.
         */
        long getSupportedPrepareActions();

        void onPrepare();

        void onPrepareFromMediaId(String mediaId, Bundle extras);

        void onPrepareFromSearch(String query, Bundle extras);

        void onPrepareFromUri(Uri uri, Bundle extras);
    }

    /**
     * This adds nothing to PlaybackPreparer.
     */
    public interface SessionCallbacks extends PlaybackPreparer {
    }

    /** Publishes the queue and moves in it. */
    public interface QueueNavigator extends CommandReceiver {
        /**
         * Called on every rebuild of the playback state, so the result can follow the player's
         * current position in the queue.
         */
        long getSupportedQueueNavigatorActions(Player player);

        void onTimelineChanged(Player player);

        void onCurrentWindowIndexChanged(Player player);

        long getActiveQueueItemId(Player player);

        void onSkipToPrevious(Player player);

        void onSkipToQueueItem(Player player, long id);

        void onSkipToNext(Player player);

        /**
         * Loads what the metadata shows (the cover); 0 when it is ready, 1 when resultRunnable runs
         * later, 2 when there is nothing to show.
         */
        int onLoadResource(Player player, Runnable resultRunnable);

        /**
         * A null return means the metadata goes out without an album-art bitmap.
         */
        Bitmap getBitmap(String url);
    }

    /** Decides whether the player answers a media button: false leaves the button unanswered. */
    public interface QueueEditor {
        boolean onMediaButtonEvent(KeyEvent event);
    }

    /**
     * A provider whose buildCustomAction returns null shows no button, but it still receives every
     * action that no other provider claims.
     */
    public interface CustomActionProvider {
        void onCustomAction(String action, Bundle extras);

        PlaybackStateCompat.CustomAction buildCustomAction();
    }

    public final MediaSessionCompat mediaSession;
    public Player player;
    public PlaybackPreparer playbackPreparer;
    /**
     * Starts empty so the loops over providers run safely before setPlayer.
     */
    public List<CustomActionProvider> customActionProviders = Collections.emptyList();
    public CommandHandler commandHandler;
    public QueueNavigator queueNavigator;
    public QueueEditor queueEditor;
    /** Whether a headset's next/previous key skips episodes (the headphone setting); else it jumps by the forward/rewind lengths. */
    public BooleanSupplier headsetSkips = () -> true;
    /** The source of the media button event being handled, null outside of one. */
    private String buttonSource;
    /**
     * A single instance is both added and removed, so removeListener in setPlayer finds the
     * listener it added earlier.
     */
    private final Player.EventListener playerListener = new PlayerListener();

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        // These flags send media buttons and transport controls from other apps to
        // SessionCallback.
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setCallback(new SessionCallback());
    }

    public void setCommandHandler(CommandHandler commandHandler) {
        this.commandHandler = commandHandler;
    }

    public void setQueueNavigator(QueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
    }

    public void setQueueEditor(QueueEditor queueEditor) {
        this.queueEditor = queueEditor;
    }

    /** Binds the session to player (null unbinds it), with its preparer and custom actions. */
    public void setPlayer(Player player, PlaybackPreparer playbackPreparer, List<? extends CustomActionProvider> customActionProviders) {
        // The old player is unhooked first, so its events can no longer rebuild the state for the
        // new one.
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        this.playbackPreparer = playbackPreparer;
        // The list is copied, so later changes to the caller's list do not affect dispatch. Null
        // becomes empty.
        this.customActionProviders = customActionProviders == null
                ? Collections.<CustomActionProvider>emptyList() : new ArrayList<CustomActionProvider>(customActionProviders);
        if (player != null) {
            player.addListener(playerListener);
        }
        // The state and metadata are rebuilt even when player is null, which clears them on the
        // session.
        invalidateMediaSessionPlaybackState();
        invalidateMediaSessionMetadata();
        // The navigator gets a timeline change here because the listener only reports changes that
        // happen after it is attached.
        if (player != null && queueNavigator != null) {
            queueNavigator.onTimelineChanged(player);
        }
    }

    private String source() {
        // Outside a media button event, every request is credited to "aa".
        return buttonSource != null ? buttonSource : "aa";
    }

    /**
     * For example, READY with playWhenReady false gives PAUSED. IDLE and any unknown state give
     * NONE.
     */
    private static int toSessionState(int exoState, boolean playWhenReady) {
        switch (exoState) {
            case Player.STATE_BUFFERING:
                return PlaybackStateCompat.STATE_BUFFERING;
            case Player.STATE_READY:
                return playWhenReady ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_ENDED:
                return PlaybackStateCompat.STATE_STOPPED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    public void invalidateMediaSessionPlaybackState() {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        Player player = this.player;
        if (player == null) {
            // Without a player, no actions are offered and the state is NONE at position 0.
            builder.setActions(0L).setState(PlaybackStateCompat.STATE_NONE, 0L, 0F, 0L);
            mediaSession.setPlaybackState(builder.build());
            return;
        }
        // Play/pause is always offered once a player is bound, whatever the handlers support.
        long actions = PlaybackStateCompat.ACTION_PLAY_PAUSE;
        if (commandHandler != null) actions |= commandHandler.getSupportedPlaybackActions(player);
        if (queueNavigator != null) actions |= queueNavigator.getSupportedQueueNavigatorActions(player);
        if (playbackPreparer != null) actions |= playbackPreparer.getSupportedPrepareActions();
        for (CustomActionProvider provider : customActionProviders) {
            PlaybackStateCompat.CustomAction action = provider.buildCustomAction();
            if (action != null) builder.addCustomAction(action);
        }
        int state = toSessionState(player.getPlaybackState(), player.getPlayWhenReady());
        // Controllers move the shown position forward by speed times elapsed time, so any state
        // other than playing reports speed 0 to keep the position still.
        float speed = state == PlaybackStateCompat.STATE_PLAYING ? player.getPlaybackParameters().speed : 0F;
        long activeQueueItemId = queueNavigator != null ? queueNavigator.getActiveQueueItemId(player)
                : MediaSessionCompat.QueueItem.UNKNOWN_ID;
        // The update time uses elapsedRealtime because PlaybackStateCompat measures position drift
        // against that clock.
        builder.setActions(actions)
                .setActiveQueueItemId(activeQueueItemId)
                .setBufferedPosition(player.getBufferedPosition())
                .setState(state, player.getCurrentPosition(), speed, android.os.SystemClock.elapsedRealtime());
        mediaSession.setPlaybackState(builder.build());
    }

    public void invalidateMediaSessionMetadata() {
        Player player = this.player;
        // Metadata is cleared whenever there is no player, no engine from PlayerUtils, or no
        // current episode.
        PlaybackEngine engine = player != null ? PlayerUtils.getBrandPlayer(player) : null;
        Episode2 episode = engine != null ? engine.getCurrentEpisode() : null;
        if (episode == null) {
            mediaSession.setMetadata(null);
            return;
        }
        // The duration comes from the player once it knows it. While the player reports
        // TIME_UNSET, the episode's stored duration is used instead.
        MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, episode.getEid())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, episode.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, episode.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, episode.getAuthor())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM, episode.getChannelTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, episode.getChannelTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI, episode.getUrl())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, episode.getCoverUrl())
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION,
                        player.getDuration() != C.TIME_UNSET ? player.getDuration() : episode.getDuration());
        // Only a cover that the navigator already holds is attached. The cover URI goes out either
        // way.
        Bitmap cover = queueNavigator != null ? queueNavigator.getBitmap(episode.getCoverUrl()) : null;
        if (cover != null) {
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, cover);
        }
        mediaSession.setMetadata(builder.build());
    }

    private final class PlayerListener implements Player.EventListener {
        /**
         * Remembers the last window seen, so onPositionDiscontinuity tells the navigator only when
         * the window really changes, not on a seek within the same episode.
         */
        private int currentWindowIndex = C.INDEX_UNSET;

        @Override
        public void onTimelineChanged(com.google.android.exoplayer2.Timeline timeline, int reason) {
            // The navigator updates the queue first, so the state built next can report the new
            // active item.
            if (queueNavigator != null) queueNavigator.onTimelineChanged(player);
            currentWindowIndex = player.getCurrentWindowIndex();
            invalidateMediaSessionPlaybackState();
            loadMetadata();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            invalidateMediaSessionPlaybackState();
        }

        @Override
        public void onPlaybackParametersChanged(com.google.android.exoplayer2.PlaybackParameters parameters) {
            invalidateMediaSessionPlaybackState();
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // A seek inside the same window skips the navigator but still republishes the state
            // and metadata.
            if (currentWindowIndex != player.getCurrentWindowIndex()) {
                if (queueNavigator != null) queueNavigator.onCurrentWindowIndexChanged(player);
                currentWindowIndex = player.getCurrentWindowIndex();
            }
            invalidateMediaSessionPlaybackState();
            loadMetadata();
        }
    }

    /** Publishes the metadata at once, and again once the navigator has the cover. */
    public void loadMetadata() {
        // The metadata goes out at once without waiting for the cover. The navigator calls the
        // runnable once its resource is loaded, which republishes the metadata with whatever
        // getBitmap returns then. The int result is not used.
        invalidateMediaSessionMetadata();
        if (queueNavigator != null && player != null) {
            queueNavigator.onLoadResource(player, this::invalidateMediaSessionMetadata);
        }
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public boolean onMediaButtonEvent(android.content.Intent mediaButtonEvent) {
            // An intent with no key event is declined, so the system can handle it another way.
            KeyEvent event = mediaButtonEvent.getParcelableExtra(android.content.Intent.EXTRA_KEY_EVENT);
            if (event == null) return false;
            // A veto by the queue editor still returns true, so the button is consumed with no
            // action.
            if (queueEditor != null && !queueEditor.onMediaButtonEvent(event)) {
                return true;
            }
            int source = event.getSource();
            // Source 1 gives "mb1" and 2 gives "mb2". Any other value, including 0, gives "mb".
            buttonSource = source == 1 || source == 2 ? "mb" + source : "mb";
            try {
                int key = event.getKeyCode();
                // This applies only to a headset key-down when skipping is turned off. Next
                // becomes fast-forward and previous becomes rewind, and the matching key-up goes
                // on to the default handling.
                if ("mb".equals(buttonSource) && !headsetSkips.getAsBoolean() && player != null && commandHandler != null
                        && event.getAction() == KeyEvent.ACTION_DOWN && (key == KeyEvent.KEYCODE_MEDIA_NEXT || key == KeyEvent.KEYCODE_MEDIA_PREVIOUS)) {
                    if (key == KeyEvent.KEYCODE_MEDIA_NEXT) {
                        commandHandler.fastForward(player, source());
                    } else {
                        commandHandler.rewind(player, source());
                    }
                    return true;
                }
                // The default handling turns the key into onPlay, onPause, onSkipToNext and
                // similar calls, which run while buttonSource is still set, so source() credits
                // them to the button.
                return super.onMediaButtonEvent(mediaButtonEvent);
            } finally {
                // The source is cleared even if a handler throws, so later calls from other
                // controllers get "aa" again.
                buttonSource = null;
            }
        }

        @Override
        public void onPlay() {
            if (player == null || commandHandler == null) return;
            // A player that is still idle is prepared before play, so play from a lock screen or
            // car has something to start.
            if (player.getPlaybackState() == Player.STATE_IDLE && playbackPreparer != null) {
                playbackPreparer.onPrepare();
            }
            commandHandler.play(player, source());
        }

        @Override
        public void onPause() {
            if (player != null && commandHandler != null) commandHandler.pause(player, source());
        }

        @Override
        public void onStop() {
            if (player != null && commandHandler != null) commandHandler.stop(player, source());
        }

        @Override
        public void onSeekTo(long pos) {
            if (player != null && commandHandler != null) commandHandler.seekTo(player, pos, source());
        }

        @Override
        public void onFastForward() {
            if (player != null && commandHandler != null) commandHandler.fastForward(player, source());
        }

        @Override
        public void onRewind() {
            if (player != null && commandHandler != null) commandHandler.rewind(player, source());
        }

        @Override
        public void onSetShuffleMode(int shuffleMode) {
            if (player != null && commandHandler != null) commandHandler.setShuffleMode(player, shuffleMode, source());
        }

        @Override
        public void onSetRepeatMode(int repeatMode) {
            if (player != null && commandHandler != null) commandHandler.setRepeatMode(player, repeatMode, source());
        }

        @Override
        public void onSkipToNext() {
            // Skipping goes to the queue navigator, so it does nothing while no navigator is set.
            if (player != null && queueNavigator != null) queueNavigator.onSkipToNext(player);
        }

        @Override
        public void onSkipToPrevious() {
            if (player != null && queueNavigator != null) queueNavigator.onSkipToPrevious(player);
        }

        @Override
        public void onSkipToQueueItem(long id) {
            if (player != null && queueNavigator != null) queueNavigator.onSkipToQueueItem(player, id);
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            // The first provider whose built action carries this id takes the action, and the
            // state is then rebuilt, since its button may have changed.
            for (CustomActionProvider provider : customActionProviders) {
                PlaybackStateCompat.CustomAction custom = provider.buildCustomAction();
                if (custom != null && custom.getAction().equals(action)) {
                    provider.onCustomAction(action, extras);
                    invalidateMediaSessionPlaybackState();
                    return;
                }
            }
            // If no button matched, every provider without a button gets the action, and the state
            // is not rebuilt.
            for (CustomActionProvider provider : customActionProviders) {
                if (provider.buildCustomAction() == null) provider.onCustomAction(action, extras);
            }
        }

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            // Commands are dropped while no player is bound.
            if (player == null) return;
            // Receivers are tried in this order, and the first one listing the exact command
            // handles it. An unmatched command is ignored and cb is never called.
            for (CommandReceiver receiver : new CommandReceiver[]{commandHandler, queueNavigator, playbackPreparer}) {
                String[] commands = receiver != null ? receiver.getCommands() : null;
                if (commands == null) continue;
                for (String c : commands) {
                    if (c.equals(command)) {
                        receiver.onCommand(player, command, extras, cb);
                        return;
                    }
                }
            }
        }

        @Override
        public void onPrepare() {
            if (playbackPreparer != null) playbackPreparer.onPrepare();
        }

        @Override
        public void onPrepareFromMediaId(String mediaId, Bundle extras) {
            if (playbackPreparer != null) playbackPreparer.onPrepareFromMediaId(mediaId, extras);
        }

        @Override
        public void onPrepareFromSearch(String query, Bundle extras) {
            if (playbackPreparer != null) playbackPreparer.onPrepareFromSearch(query, extras);
        }

        @Override
        public void onPrepareFromUri(Uri uri, Bundle extras) {
            if (playbackPreparer != null) playbackPreparer.onPrepareFromUri(uri, extras);
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // Play-from requests only prepare. Whether playback starts is up to the preparer.
            onPrepareFromMediaId(mediaId, extras);
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            onPrepareFromSearch(query, extras);
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            onPrepareFromUri(uri, extras);
        }
    }
}
