/*
 * Plays a playlist of accompaniment files through an RtcEngine's audio mixing, one file at a time.
 * currentPath picks the file at currentIndex, play hands it to startAudioMixing and stop ends the
 * mixing. currentIndex and startIndex are mutable and have no locking, so callers read and write
 * them through the index and cycle-time accessors.
 */
package app.live.accompaniment;

import app.live.log.LiveLogger;
import app.live.playlist.AccompanimentPlaylist;

import io.agora.rtc.RtcEngine;

import kotlin.jvm.internal.Intrinsics;

public final class AccompanimentPlayer {
    public final RtcEngine engine;
    public int currentIndex;
    public int startIndex;
    public final AccompanimentPlaylist playlist;

    public AccompanimentPlayer(RtcEngine rtcEngine, AccompanimentPlaylist accompanimentPlaylist) {
        Intrinsics.checkParameterIsNotNull(rtcEngine, "rtcEngine");
        Intrinsics.checkParameterIsNotNull(accompanimentPlaylist, "playlist");
        this.engine = rtcEngine;
        this.playlist = accompanimentPlaylist;
        LiveLogger.INSTANCE.debug("AccompanimentPlayer", new StringBuilder("AccompanimentPlayer CREATE: playlist: ").append(this.playlist.filePaths.size()).toString(), true);
    }

    /**
     * An index past the end wraps back to the first file and resets currentIndex, e.g. 3 paths
     * with currentIndex 5 plays path 0. An empty playlist throws IndexOutOfBoundsException from
     * get(0).
     */
    public final String currentPath() {
        if (this.currentIndex < this.playlist.filePaths.size()) {
            return playlist.filePaths.get(currentIndex);
        }
        currentIndex = 0;
        return playlist.filePaths.get(0);
    }

    /**
     * currentPath is called twice, once for the log and once for the engine; the first call has
     * already done any wrap to 0, so both calls return the same path.
     */
    public final void play() {
        String currentPath = this.currentPath();
        LiveLogger liveLogger = LiveLogger.INSTANCE;
        String str = "AccompanimentPlayer";
        StringBuilder newBuilderString = new StringBuilder("accompanimentPlayer PLAY: ");
        newBuilderString.append(currentPath);
        liveLogger.debug(str, newBuilderString.toString(), true);
        // Loopback is always false. A single-file playlist passes Integer.MAX_VALUE for that
        // file; a longer playlist plays the current file once.
        this.engine.startAudioMixing(this.currentPath(), false, this.playlist.replace, this.playlist.filePaths.size() == 1 ? Integer.MAX_VALUE : 1);
    }

    public final void stop() {
        LiveLogger liveLogger = LiveLogger.INSTANCE;
        String str = "AccompanimentPlayer";
        liveLogger.debug(str, "accompanimentPlayer STOP", true);
        this.engine.stopAudioMixing();
    }

    /** The playing track's index, as RTCEngine moves it (currentIndex). */
    public final int getIndex() {
        return this.currentIndex;
    }

    public final void setIndex(int index) {
        this.currentIndex = index;
    }

    /** How many times the playlist has restarted (kept in the second counter, startIndex). */
    public final int getCycleTime() {
        return this.startIndex;
    }

    public final void setCycleTime(int cycleTime) {
        this.startIndex = cycleTime;
    }
}
