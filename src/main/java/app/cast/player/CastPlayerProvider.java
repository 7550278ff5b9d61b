/*
 * Holds the Android context and the gateway that CastPlayer reports to and from which it reads the
 * shared episode queue. getCastContext makes up to five attempts at the shared CastContext,
 * logging each failure, and returns null when all of them fail, so CastPlayer runs without a
 * session until a later call succeeds.
 */
package app.cast.player;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.framework.CastContext;

import app.player.PlayerControls;
import app.player.util.AppLogger;

public final class CastPlayerProvider implements Player.EventListener {
    public final Context context;
    public final PlayerControls gateway;

    public CastPlayerProvider(@NonNull Context context, @NonNull PlayerControls gateway) {
        this.context = context;
        this.gateway = gateway;
    }

    @Nullable
    public final synchronized CastContext getCastContext() {
        // Retries a few times, the shared instance may fail to initialize
        for (int attempt = 0; attempt < 5; ++attempt) {
            try {
                return CastContext.getSharedInstance(this.context);
            } catch (Throwable e) {
                AppLogger.debugWithThrowable$default(AppLogger.instance, "CastPlayerProvider", "getCastContext error!", e, false, 8);
            }
        }

        return null;
    }
}
