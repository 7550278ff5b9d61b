/*
 * Binds a CastRemotePlayer to a CastContext and keeps a soft reference back to the playback
 * engine, which CastPlayer fills in when it creates the session; the SoftPlayer accessors read and
 * replace that reference. The engine reference can be cleared under memory pressure, so holders
 * must expect get() to return null. getMetadataComponent always throws NotImplementedError.
 */
package app.cast.player;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.gms.cast.framework.CastContext;

import app.playback.player.PlaybackEngine;
import app.playback.player.SoftPlayer;
import cast.timeline.CastRemotePlayer;

import java.lang.ref.SoftReference;

import kotlin.NotImplementedError;

public final class CastSession extends CastRemotePlayer implements SoftPlayer {

    @Nullable
    public SoftReference<PlaybackEngine> listenerRef;
    public final CastContext castContext;

    public CastSession(@NonNull CastPlayerProvider provider, @NonNull CastContext castContext) {
        super(castContext);
        this.castContext = castContext;
    }

    @Nullable
    @Override
    public SoftReference<PlaybackEngine> getEngineRef() {
        return this.listenerRef;
    }

    @Override
    public void setEngineRef(@Nullable SoftReference<PlaybackEngine> engineRef) {
        this.listenerRef = engineRef;
    }

    public ExoPlayer.MetadataComponent getMetadataComponent() {
        final String message = "not implemented";
        throw new NotImplementedError("An operation is not implemented: " + message);
    }

}
