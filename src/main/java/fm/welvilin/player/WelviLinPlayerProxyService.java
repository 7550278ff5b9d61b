/*
 * Exposes a WelviLinPlayer to other processes through an AIDL binder and relays the player's
 * events back to remote callbacks registered over that binder. Control calls on PlayerBinder are
 * posted to the main thread through onMain, so the caller returns at once and any failure is only
 * logged. getCurrentEpisode is the exception: it runs on the binder thread and returns the current
 * episode as Gson JSON. onCreate injects the dependencies and then registers three listeners on
 * the player; onDestroy removes the same instances and clears the Rx subscriptions. Every event is
 * broadcast on the injected executor by walking the RemoteCallbackList between beginBroadcast and
 * finishBroadcast.
 */
package fm.welvilin.player;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import app.data.AnalyticsLogger;
import app.config.remote.RemoteConfigRepository;
import fm.welvilin.audio.radio.podcast.data.DataManager;
import app.store.reducers.StateObservables;
import app.cache.theme.ThemeRepository.ThemeStats;
import app.core.audio.main.podcast.data.timer.SleepTimeProvider;
import app.lifecycle.ComponentLocator;
import app.player.IPlayerCallback;
import app.core.player.IPlayerService;
import app.player.journal.PlaybackJournal;
import app.playback.player.Episode2;
import app.playback.player.PlayerListener;
import app.playback.player.PlayerListenerAdapter;
import app.prefs.AppPrefs;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.model.RadioEpisode;
import fm.welvilin.audio.radio.podcast.data.model.player.SleepTime;
import fm.welvilin.locker.model.ThemeBundle;
import fm.welvilin.player.utils.playback.WelviLinPlayerException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * Listeners, subscriptions and injected fields live as long as the service instance, between
 * onCreate and onDestroy.
 */
public class WelviLinPlayerProxyService extends Service {

    /**
     * Being an inner class, each binder reaches the service's player, journal, serializer and
     * callback list. The static helpers take the player as a parameter and pass it a fixed tag
     * string; the overridden IPlayerService methods at the bottom wrap those helpers in onMain.
     */
    public class PlayerBinder extends IPlayerService.Stub {

        /**
         * The Boolean comes from the player, but onMain ignores a Callable's result, so no caller
         * ever sees it.
         */
        public static Boolean seekForward(long timeMs, WelviLinPlayer player) throws Exception {
            return player.seekForward(timeMs, "se");
        }

        /**
         * The log helpers only match Consumer<Throwable> so that they can serve as the onError
         * argument of onMain.
         */
        public static void logPauseError(Throwable e) throws Exception {
            timber.log.Timber.e(e, "pause error!", new Object[0]);
        }

        /**
         * True only when the ids match and the episode is an Episode. TextUtils.equals treats two
         * nulls as equal. getEid runs before the type check, so the episode must be non-null.
         */
        public static boolean isEpisodeWithEid(String eid, Episode2 episode) throws Exception {
            return TextUtils.equals(eid, episode.getEid()) && episode instanceof Episode;
        }

        public static Boolean seekBackward(long timeMs, WelviLinPlayer player) throws Exception {
            return player.seekBackward(timeMs, "se");
        }

        public static Boolean play(WelviLinPlayer player) throws Exception {
            return player.play("se");
        }

        public static void playAt(int index, WelviLinPlayer player) throws Exception {
            player.playAt(index, "se");
        }

        public static void logPlayError(Throwable e) throws Exception {
            timber.log.Timber.e(e, "play error!", new Object[0]);
        }

        public static void pause(WelviLinPlayer player) throws Exception {
            player.pause("se");
        }

        public static void logSleepTimerError(Throwable e) throws Exception {
            timber.log.Timber.e(e, "setSleepTimer error!", new Object[0]);
        }

        public static void skipToPrevious(WelviLinPlayer player) throws Exception {
            player.skipToPrevious("se");
        }

        public static void logPitchError(Throwable e) throws Exception {
            timber.log.Timber.e(e, "setPitch error!", new Object[0]);
        }

        public static Boolean skipToNext(WelviLinPlayer player) throws Exception {
            return player.skipToNext("se");
        }

        public static void logSleepTimerFailure(Throwable e) throws Exception {
            timber.log.Timber.e(e, "setSleepTimer error!", new Object[0]);
        }

        /**
         * Stops the player's engine directly rather than going through a tagged player method, and
         * reports true whenever stop returns without throwing.
         */
        public static Boolean stop(WelviLinPlayer player) throws Exception {
            player.getEngine().stop();
            return true;
        }

        public static void logSleepTimerFault(Throwable e) throws Exception {
            timber.log.Timber.e(e, "setSleepTimer error!", new Object[0]);
        }

        public static void logSleepTimerException(Throwable e) throws Exception {
            timber.log.Timber.e(e, "setSleepTimer error!", new Object[0]);
        }

        public static void logVolumeBoostError(Throwable e) throws Exception {
            timber.log.Timber.e(e, "toggleVolumeBoost error!", new Object[0]);
        }

        /**
         * The journal entry is written only after seekTo returns, so a throwing seek leaves no
         * entry. A failed seek that returns false is still logged.
         */
        public Boolean seekTo(int currentIndex, long timeMs, WelviLinPlayer player) throws Exception {
            boolean result = player.seekTo(currentIndex, timeMs, "s");

            logger.logTagged("PX", "seek index:" + currentIndex + " position:" + timeMs);
            return result;
        }

        /**
         * Returns JSON, not a URL. An Episode is serialized as is, a RadioEpisode is first
         * converted with toProxyEpisode, and any other Episode2 yields the empty string.
         */
        public String resolveStreamUrl(Episode2 episode) throws Exception {
            String streamUrl = "";
            if (episode instanceof Episode) {
                streamUrl = episodeSerializer.toJson(episode);
            } else if (episode instanceof RadioEpisode) {
                streamUrl = episodeSerializer.toJson(((RadioEpisode) episode).toProxyEpisode());
            }
            return streamUrl;
        }

        /**
         * Keeps the current speed and replaces only the pitch.
         */
        public void setPitch(float pitch, WelviLinPlayer player) throws Exception {
            player.setPlaybackParameters(player.getPlaybackSpeed(), pitch);
            logger.logTagged("PX", "setPitch:" + pitch);
        }

        /**
         * The provider's list is cast to ArrayList; if it is another List type, the
         * ClassCastException reaches onMain and is logged. An out-of-range index changes nothing,
         * but the journal line below is still written. Example: index 0 cancels the timer and
         * clears end-of-episode sleep, index 1 turns on end-of-episode sleep without cancelling a
         * running timer, and index 3 starts a timer with the wait time of the fourth entry.
         */
        public void setSleepTimer(int index, WelviLinPlayer player) throws Exception {
            ArrayList<SleepTime> timeList = (ArrayList<SleepTime>) sleepTimeProvider.getSleepTimes(false);
            if (index >= 0 && index < timeList.size()) {
                // The chosen position is stored in preferences before the player is changed, so a
                // player failure leaves the stored position already updated.
                AppPrefs.setSleepTimePosition(index);
                if (index == 0) {
                    // the first entry switches the timer off
                    player.cancelSleepTimer();
                    player.setSleepAtEpisodeEnd(false);
                } else if (index == 1) {
                    player.setSleepAtEpisodeEnd(true);
                } else {
                    player.startSleepTimer(timeList.get(index).getSleepWaitTime().longValue(), false, false);
                }
            }
            // Records the list size next to the index so that a rejected index can be seen in the
            // journal.
            logger.logTagged("PX", "setSleepTimer:" + index + " timeList:" + timeList.size());
        }

        /**
         * This and the other log* instance helpers write only the method name to the journal and
         * ignore their argument.
         */
        public void logToggleVolumeBoost(WelviLinPlayer player) throws Exception {
            logger.logTagged("PX", "toggleVolumeBoost");
        }

        public void logIsEnabledVolumeBoost(Boolean enabled) throws Exception {
            logger.logTagged("PX", "isEnabledVolumeBoost");
        }

        public void logGetPitch(Float pitch) throws Exception {
            logger.logTagged("PX", "getPitch");
        }

        public void logGetSleepTimeLeft(Long timeLeft) throws Exception {
            logger.logTagged("PX", "getSleepTimeLeft");
        }

        /**
         * Writes the player's shared flag directly rather than going through a player method.
         */
        public void setPauseWhenCurrentEpisodeEnds(boolean pause, WelviLinPlayer player) throws Exception {
            player.pauseWhenCurrentEpisodeEnds.set(pause);
            logger.logTagged("PX", "setPauseWhenCurrentEpisodeEnds:" + pause);
        }

        /**
         * In remote playback the pitch is reset to 1.0; otherwise the active player's current
         * pitch is kept. Example: with local pitch 1.2, setSpeed(1.5) applies (1.5, 1.2), while
         * during remote playback it applies (1.5, 1.0).
         */
        public void setSpeed(float speed, WelviLinPlayer player) throws Exception {
            player.setPlaybackParameters(speed,
                    player.isRemotePlayback() ? 1.0F : player.getActivePlayer().getPlaybackParameters().pitch);
            logger.logTagged("PX", "setSpeed:" + speed);
        }

        public void logIsPauseWhenCurrentEpisodeEnds(Boolean pause) throws Exception {
            logger.logTagged("PX", "isPauseWhenCurrentEpisodeEnds");
        }

        public void logGetSpeed(Float speed) throws Exception {
            logger.logTagged("PX", "getSpeed");
        }

        public void logGetPlaylist(String playlist) throws Exception {
            logger.logTagged("PX", "getPlaylist");
        }

        /** A call that must reach the player on the main thread; its failure is logged by onError. */
        private void onMain(java.util.concurrent.Callable<?> call, io.reactivex.functions.Consumer<Throwable> onError) {
            // post returns immediately, so the binder call completes before the player acts, and
            // neither a result nor an exception can reach the remote caller.
            mainHandler.post(() -> {
                try {
                    call.call();
                } catch (Throwable e) {
                    // An exception thrown by the error consumer itself is swallowed so that it
                    // cannot escape onto the main looper.
                    try {
                        onError.accept(e);
                    } catch (Exception ignored) {
                    }
                }
            });
        }

        @Override
        public void play() {
            // Like every control method below, this only queues the work; commands from one caller
            // run in the order they were posted.
            onMain(() -> play(player), PlayerBinder::logPlayError);
        }

        @Override
        public void pause() {
            onMain(() -> { pause(player); return null; }, PlayerBinder::logPauseError);
        }

        @Override
        public void playAt(int index) {
            onMain(() -> { playAt(index, player); return null; }, PlayerBinder::logPlayError);
        }

        @Override
        public void skipToNext() {
            onMain(() -> skipToNext(player), PlayerBinder::logPlayError);
        }

        @Override
        public void skipToPrevious() {
            onMain(() -> { skipToPrevious(player); return null; }, PlayerBinder::logPlayError);
        }

        @Override
        public void seekForward(long timeMs) {
            onMain(() -> seekForward(timeMs, player), PlayerBinder::logPlayError);
        }

        @Override
        public void seekBackward(long timeMs) {
            onMain(() -> seekBackward(timeMs, player), PlayerBinder::logPlayError);
        }

        @Override
        public void seekTo(int index, long timeMs) {
            onMain(() -> seekTo(index, timeMs, player), PlayerBinder::logPlayError);
        }

        @Override
        public void stop() {
            // Stop failures are logged with the pause message.
            onMain(() -> stop(player), PlayerBinder::logPauseError);
        }

        @Override
        public void setSpeed(float speed) {
            onMain(() -> { setSpeed(speed, player); return null; }, PlayerBinder::logPlayError);
        }

        @Override
        public void setPitch(float pitch) {
            onMain(() -> { setPitch(pitch, player); return null; }, PlayerBinder::logPitchError);
        }

        @Override
        public void setSleepTimer(int index) {
            onMain(() -> { setSleepTimer(index, player); return null; }, PlayerBinder::logSleepTimerError);
        }

        @Override
        public void setPauseWhenCurrentEpisodeEnds(boolean pause) {
            // Failures here are logged with the sleep-timer message.
            onMain(() -> { setPauseWhenCurrentEpisodeEnds(pause, player); return null; }, PlayerBinder::logSleepTimerError);
        }

        @Override
        public String getCurrentEpisode() {
            // Not posted to the main thread: the player is read directly on the binder thread.
            Object episode = player.getCurrentEpisode();
            try {
                // Anything that is not an Episode2, including null, and any serialization
                // exception both give the empty string, so the caller never receives null.
                return episode instanceof Episode2 ? resolveStreamUrl((Episode2) episode) : "";
            } catch (Exception e) {
                return "";
            }
        }

        @Override
        public void registerCallback(IPlayerCallback callback) {
            // Registration goes through addCallback so that a failure is logged instead of being
            // thrown back across the binder.
            addCallback(callback);
        }

        @Override
        public void unregisterCallback(IPlayerCallback callback) {
            removeCallback(callback);
        }
    }

    /**
     * These injected fields stay null until onCreate calls inject, so no listener or binder call
     * may use them before then.
     */
    @Inject
    public Gson episodeSerializer;

    @Inject
    public WelviLinPlayer player;

    @Inject
    public StateObservables mediaSessionHelper;

    @Inject
    public DataManager dataManager;

    /**
     * Used only to build the ThemeStats transform in onCreate.
     */
    @Inject
    public AnalyticsLogger themeProvider;

    @Inject
    public RemoteConfigRepository settings;

    /**
     * Journal that receives the tagged control-call entries written by PlayerBinder.
     */
    @Inject
    public PlaybackJournal logger;

    @Inject
    public SleepTimeProvider sleepTimeProvider;

    /**
     * Runs every callback broadcast, keeping the remote calls off the thread that raised the
     * player event.
     */
    @Inject
    public Executor executor;

    /**
     * Written on the main thread by the theme subscription; stays null until a state with a
     * non-null payload arrives.
     */
    public ThemeBundle currentTheme = null;


    /**
     * Created in onCreate with a Handler on the thread that runs onCreate.
     */
    public Messenger messenger;

    /** Binder calls arrive on binder threads; the player is driven from the main thread. */
    public final Handler mainHandler = new Handler(android.os.Looper.getMainLooper());

    /**
     * Holds the theme subscription so that onDestroy can dispose it.
     */
    public io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * Registered remote callbacks.
     */
    public final RemoteCallbackList<IPlayerCallback> callbacks = new RemoteCallbackList<>();


    /**
     * Any Throwable is logged and dropped, so a failed registration never fails the binder call.
     */
    public void addCallback(IPlayerCallback callback) {
        try {
            callbacks.register(callback);
        } catch (Throwable e) {
            timber.log.Timber.e(e, "addCallback error!", new Object[0]);
        }
    }

    /**
     * Same handling as addCallback for removal.
     */
    public void removeCallback(IPlayerCallback callback) {
        try {
            callbacks.unregister(callback);
        } catch (Throwable e) {
            timber.log.Timber.e(e, "removeCallback error!", new Object[0]);
        }
    }

    /**
     * Each bind gets a new PlayerBinder, but every binder shares this service's player and
     * callback list.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        intent.getAction();

        return new PlayerBinder();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first, because the player, helper and executor used below are null until
        // injection.
        ComponentLocator.getComponent().inject(this);
        messenger = new Messenger(new Handler());
        // The same final instances are removed in onDestroy; registering different objects would
        // leave them attached to the player.
        player.addPlayerListener(playbackListener);
        player.addTimerCallback(stateListener);
        player.registerProgress(progressListener);

        // Updates are delivered on the main thread. A null emission or a null state is skipped; a
        // payload that is not a ThemeBundle fails the cast, and RxJava then routes the exception
        // to the error handler, which ends this subscription.
        disposables.add(mediaSessionHelper.observeTheme()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(radiosState -> {
                    if (radiosState != null
                            && radiosState.state != null) {
                        ThemeBundle theme = (ThemeBundle) radiosState.state;
                        currentTheme = theme;
                        theme.toString();
                    }
                }, e -> {
                    e.printStackTrace();
                }));


        // Subscribed without handlers and not added to disposables, so onDestroy's clear does not
        // reach it.
        mediaSessionHelper.transform(new ThemeStats(themeProvider)).subscribe();
    }

    @Override
    public void onDestroy() {
        // Detaches in reverse order of registration, before clearing the subscriptions.
        player.unregisterProgress(progressListener);
        player.removeTimerCallback(stateListener);
        player.removePlayerListener(playbackListener);

        disposables.clear();
        super.onDestroy();
    }

    /**
     * Progress is forwarded only for Episode; radio and other episode types are dropped here. The
     * callback receives position, duration and buffered position, an order that differs from the
     * listener's arguments.
     */
    public final WelviLinPlayer.OnProgressChanged progressListener = (currentEpisode, currentPosition, bufferedPosition, duration, playing) -> {
        if (!(currentEpisode instanceof Episode)) {
            return;
        }
        executor.execute(() -> {
            // RemoteCallbackList allows one broadcast at a time, and every beginBroadcast needs
            // its finishBroadcast, which is why the finish call sits after the loop and outside
            // its try blocks.
            final int count = callbacks.beginBroadcast();
            for (int i = 0; i < count; i++) {
                try {
                    IPlayerCallback callback = callbacks.getBroadcastItem(i);
                    if (callback != null) {
                        try {
                            callback.onProgressChanged(currentPosition, duration, bufferedPosition);
                        } catch (RemoteException e) {
                            // A RemoteException from one client is printed and the loop moves on
                            // to the next callback.
                            e.printStackTrace();
                        }
                    }
                } catch (Throwable t) {
                    // Any other Throwable stops delivery to the remaining callbacks, but
                    // finishBroadcast still runs.
                    break;
                }
            }
            callbacks.finishBroadcast();
        });
    };

    /**
     * Only expiry and reset reach the clients, and both arrive as onCompleted; the start,
     * almost-expired and update events are not forwarded.
     */
    public final WelviLinPlayer.ITimerCallback stateListener = new WelviLinPlayer.ITimerCallback() {
        @Override
        public void onSleepTimerExpired() {
            executor.execute(() -> {
                final int count = callbacks.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        IPlayerCallback callback = callbacks.getBroadcastItem(i);
                        if (callback != null) {
                            try {
                                callback.onCompleted();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Throwable t) {
                        break;
                    }
                }
                callbacks.finishBroadcast();
            });
        }

        @Override
        public void onSleepTimerStarted() {

        }

        @Override
        public void onSleepTimerAlmostExpired() {

        }

        @Override
        public void onSleepTimerUpdate() {

        }

        @Override
        public void onSleepTimerReset() {
            executor.execute(() -> {
                final int count = callbacks.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        IPlayerCallback callback = callbacks.getBroadcastItem(i);
                        if (callback != null) {
                            try {
                                callback.onCompleted();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Throwable t) {
                        break;
                    }
                }
                callbacks.finishBroadcast();
            });
        }
    };

    /**
     * Built on the adapter, so only the events overridden here are forwarded.
     */
    public final PlayerListener playbackListener = new PlayerListenerAdapter() {

        @Override
        public void onEpisodeTransition(Episode2 oldEp, Episode2 newEp) {
            executor.execute(() -> {
                final int count = callbacks.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        IPlayerCallback callback = callbacks.getBroadcastItem(i);
                        if (callback != null) {
                            try {
                                // A null new episode is sent as the empty id; oldEp is
                                // dereferenced without such a check.
                                final String currentEpisode = newEp != null ? newEp.getEid() : "";
                                callback.onMediaAction(oldEp.getEid(), currentEpisode);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Throwable t) {
                        break;
                    }
                }
                callbacks.finishBroadcast();
            });
        }

        @Override
        public void onPlaylistChanged() {
            executor.execute(() -> {
                final int count = callbacks.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        IPlayerCallback callback = callbacks.getBroadcastItem(i);
                        if (callback != null) {
                            try {
                                callback.onPlaylistChanged();
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Throwable t) {
                        break;
                    }
                }
                callbacks.finishBroadcast();
            });
        }

        @Override
        public void onStateChanged(int oldState, int newState) {
            // state 6 is reported to remote callbacks as state 3
            int state1 = oldState;
            if (oldState == 6) {
                state1 = 3;
            }
            int state2 = newState;
            if (newState == 6) {
                state2 = 3;
            }

            // Copies are needed because the lambda can capture only effectively final locals.
            // Example: a change from 6 to 2 is sent as (3, 2).
            int finalState1 = state1;
            int finalState2 = state2;
            executor.execute(() -> {
                final int count = callbacks.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        IPlayerCallback callback = callbacks.getBroadcastItem(i);
                        if (callback != null) {
                            try {
                                callback.onPlayStateChanged(finalState1, finalState2);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Throwable t) {
                        break;
                    }
                }
                callbacks.finishBroadcast();
            });
        }

        @Override
        public void onEpisodeChanged(Episode2 currentEpisode) {
            executor.execute(() -> {
                final int count = callbacks.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        IPlayerCallback callback = callbacks.getBroadcastItem(i);
                        if (callback != null) {
                            try {
                                // The id is read once for each callback, inside the loop's outer
                                // try.
                                callback.onMediaChanged(currentEpisode.getEid());
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Throwable t) {
                        break;
                    }
                }
                callbacks.finishBroadcast();
            });
        }

        @Override
        public void onPlayerEvent(int what, String play, long isPlaying) {
            // Only events with code 7 are forwarded; the play string is not used.
            if (what == 7) {
                executor.execute(() -> {
                    final int count = callbacks.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        try {
                            final IPlayerCallback callback = callbacks.getBroadcastItem(i);
                            if (callback != null) {
                                try {
                                    // Only the value 1 counts as true; 0 and any other number are
                                    // sent as false.
                                    callback.onStatusChanged(isPlaying == 1);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        } catch (Throwable t) {
                            break;
                        }
                    }
                    callbacks.finishBroadcast();
                });

            }

        }

        @Override
        public void onPlayerError(WelviLinPlayerException e) {
            // Null and ignored errors are dropped before any broadcast is queued.
            if (e == null) return;
            if (e.isIgnored()) return;

            executor.execute(() -> {
                final int count = callbacks.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    try {
                        IPlayerCallback callback = callbacks.getBroadcastItem(i);
                        if (callback != null) {
                            try {
                                // Clients receive only the error type, not the exception.
                                callback.onError(e.getErrorType());
                            } catch (RemoteException ex) {
                                ex.printStackTrace();
                            }
                        }
                    } catch (Throwable t) {
                        break;
                    }
                }
                callbacks.finishBroadcast();
            });
        }

    };

}
