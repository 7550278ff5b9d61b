/*
 * ExoPlayer Player that also holds a replaceable SoftReference to its PlaybackEngine.
 */
package app.playback.player;

import com.google.android.exoplayer2.Player;

import java.lang.ref.SoftReference;

public interface SoftPlayer extends Player {

    SoftReference<PlaybackEngine> getEngineRef();

    void setEngineRef(SoftReference<PlaybackEngine> engineRef);
}
