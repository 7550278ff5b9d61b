package app.di.factory;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;

import app.UserAgentFilter;
import app.cache.lock.LockResultPair;
import app.cache.lock.TimedWakeLock;
import app.data.helpers.EpisodeUtils;
import app.playback.player.Episode2;
import app.playback.player.PlaybackHost;
import app.player.util.PlaybackOverrides;
import app.prefs.AppPrefs;
import app.storage.StorageManager;
import fm.welvilin.audio.radio.podcast.data.model.ChannelSetting;
import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.store.StoreHelper;
import fm.welvilin.audio.radio.podcast.util.wakelock.WakelockManager;
import fm.welvilin.utils.common.wakelock.AcquireResult;
import fm.welvilin.utils.common.wakelock.IWakelock;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's side of the player (PlayerFactory hands it to WelviLinPlayer): the application context,
 * the player's wake lock, the user agent, the downloaded copy of an episode, the playback state kept
 * per episode (position, speed, paused, volume; a position also goes into the listening history
 * and, for the episode playing, into the preferences the next start restores it from) and cover loading.
 */
public final class PlayerAppProxy implements PlaybackHost {
    public final Application application;
    public final StorageManager offlineHelper;
    public final UserAgentFilter userAgentFilter;
    public final WakelockManager wakelockManager;
    public final StoreHelper storeHelper;
    private final ConcurrentHashMap<String, PlaybackOverrides> tracks = new ConcurrentHashMap<>();

    public PlayerAppProxy(Application application, StorageManager offlineHelper, UserAgentFilter userAgentFilter, WakelockManager wakelockManager, StoreHelper storeHelper) {
        this.application = application;
        this.offlineHelper = offlineHelper;
        this.userAgentFilter = userAgentFilter;
        this.wakelockManager = wakelockManager;
        this.storeHelper = storeHelper;
        // The last playing episode keeps its position over a new start (pref_welvilin_last_playing_episode_info).
        String lastEid = AppPrefs.getCurrentPlayingEid();
        if (!lastEid.isEmpty()) {
            tracks.put(lastEid, new PlaybackOverrides(null, AppPrefs.getCurrentPlayingPosition(), true, null));
        }
    }

    @Override
    public Context getContext() {
        return application;
    }

    /** The player's wake lock (CPU and Wi-Fi); a timeout releases it after that many milliseconds. */
    @Override
    public TimedWakeLock getSettings() {
        final IWakelock lock = wakelockManager.createOrGetWakelock(WakelockManager.WakelockType.Player);
        return new TimedWakeLock() {
            @Override
            public LockResultPair acquire() {
                AcquireResult result = lock.acquire();
                return new LockResultPair(result.getPartial(), result.getWifi(), null);
            }

            @Override
            public void release() {
                lock.release();
            }

            @Override
            public void setTimeout(long timeout) {
                lock.releaseDelayed(timeout);
            }
        };
    }

    @Override
    public UserAgentFilter getDataStore() {
        return userAgentFilter;
    }

    /** The path of the episode's downloaded file when it is on the device, else null. */
    @Override
    public String getEpisodeKey(Episode2 episode) {
        File file = offlineHelper.findDownloadFile(episode.getCid(), episode.getEid(), episode.getUrl());
        return file != null && offlineHelper.isValidFile(file) ? file.getAbsolutePath() : null;
    }

    @Override
    public PlaybackOverrides getCachedTrack(String eid) {
        return eid == null ? null : tracks.get(eid);
    }

    /** Merges the given values into the episode's kept state (null leaves a value as it was). */
    @Override
    public void saveTrack(Episode2 episode, PlaybackOverrides overrides) {
        String eid = episode.getEid();
        if (eid == null || overrides == null) {
            return;
        }
        PlaybackOverrides old = tracks.get(eid);
        if (old != null) {
            overrides = new PlaybackOverrides(overrides.speed != null ? overrides.speed : old.speed,
                    overrides.positionMs != null ? overrides.positionMs : old.positionMs,
                    overrides.paused != null ? overrides.paused : old.paused,
                    overrides.volume != null ? overrides.volume : old.volume);
        }
        tracks.put(eid, overrides);
        if (overrides.positionMs != null && episode instanceof Episode) {
            ((Episode) episode).setPlayTime(overrides.positionMs);
            AppPrefs.setCurrentPlaying(eid, overrides.positionMs);
            storeHelper.getHistoryStore().upsert((Episode) episode);
        }
    }

    /** A played episode of a show that skips its played episodes (the show's own choice, else the app's: 1 on). */
    @Override
    public boolean isPassedOver(Episode2 episode) {
        ChannelSetting setting = storeHelper.getChannelSettings().get(episode.getCid());
        int skipPlayed = setting != null && setting.getSkipPlayed() >= 0 ? setting.getSkipPlayed() : storeHelper.rootStore.getSettings().getSkipPlayed();
        return skipPlayed == 1 && EpisodeUtils.isFinished(episode);
    }

    @Override
    public long getSkipFirst(Episode2 episode) {
        ChannelSetting setting = storeHelper.getChannelSettings().get(episode.getCid());
        return setting != null ? setting.getSkipFirst() : 0L;
    }

    /** The cover as a bitmap of the given size, loaded off the main thread. */
    @Override
    public Observable<Bitmap> loadCover(final String coverUrl, final int heightPixels, final int widthPixels) {
        return Observable.fromCallable(() -> Glide.with(application).asBitmap().load(coverUrl).submit(widthPixels, heightPixels).get())
                .subscribeOn(Schedulers.io());
    }
}
