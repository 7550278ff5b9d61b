/*
 * Base PlayerListener whose abstract callbacks all have empty bodies, so a subclass overrides only
 * the ones it needs; the interface's default methods are left as they are.
 */
package app.playback.player;

import fm.welvilin.player.utils.playback.WelviLinPlayerException;

public abstract class PlayerListenerAdapter implements PlayerListener {

    /**
     * Java binds arguments by position, so the first value here is the one that PlayerListener
     * names windowIndex.
     */
    @Override
    public void onWindowChanged(int lastWindowIndex, int windowIndex) {

    }

    @Override
    public void onSourceChanged(int error, String msg, long delay) {

    }

    @Override
    public void onPlayerError(WelviLinPlayerException error) {

    }

    @Override
    public void onWarning(int msg) {

    }

    @Override
    public void onEpisodeChanged(Episode2 episode) {

    }

    /**
     * Likewise, the first argument here is the episode that PlayerListener passes first.
     */
    @Override
    public void onEpisodeSwitched(Episode2 lastEpisode, Episode2 episode) {

    }

    @Override
    public void onMarkerReached(Episode2 episode, PlaybackMarker marker) {

    }

    @Override
    public void onEpisodeCompleted(Episode2 episode) {

    }

    @Override
    public void onPlaybackEnded() {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPositionDiscontinuity() {

    }
}
