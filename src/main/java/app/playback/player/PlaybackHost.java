package app.playback.player;

import android.content.Context;
import android.graphics.Bitmap;

import app.UserAgentFilter;

import app.cache.lock.TimedWakeLock;
import app.player.util.PlaybackOverrides;

import io.reactivex.Observable;

/**
 * Services the playback layer needs from the app: context, storage, per-episode overrides and
 * cover loading.
 */
public interface PlaybackHost {

    Context getContext();

    TimedWakeLock getSettings();

    UserAgentFilter getDataStore();

    String getEpisodeKey(Episode2 episode);

    PlaybackOverrides getCachedTrack(String eid);

    void saveTrack(Episode2 episode, PlaybackOverrides overrides);

    /**
     * The height comes before the width here.
     */
    Observable<Bitmap> loadCover(String coverUrl, int heightPixels, int widthPixels);

    /** Whether the queue passes over the episode when it moves on (played, of a show that skips its played episodes). */
    default boolean isPassedOver(Episode2 episode) {
        return false;
    }

    /** Where an episode that starts from its beginning starts: its show's skip-first length, in ms. */
    default long getSkipFirst(Episode2 episode) {
        return 0L;
    }
}
