/*
 * Pauses playback through the media session's transport controls when Android broadcasts that
 * audio is about to become noisy. The class holds the context, a filter for that one action and a
 * registered flag. Registering and unregistering with the context is not done here.
 */
package app.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.media.session.MediaControllerCompat;

import app.player.util.AppLogger;

import kotlin.jvm.internal.Intrinsics;

public final class BecomingNoisyReceiver extends BroadcastReceiver
{
    public final Context context;
    public final IntentFilter intentFilter;
    public boolean registered;
    public final MediaControllerCompat.TransportControls transportControls;

    public BecomingNoisyReceiver(Context context, MediaControllerCompat.TransportControls transportcontrols)
    {
        super();
        this.context = context;
        transportControls = transportcontrols;
        // The filter matches only this action, so a receiver registered with it is handed only the
        // becoming-noisy broadcast.
        intentFilter = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The action is checked again because onReceive can be called with any intent; areEqual
        // also tolerates a null action.
        if (Intrinsics.areEqual(intent.getAction(), "android.media.AUDIO_BECOMING_NOISY"))
        {
            AppLogger.INSTANCE.debug("BecomingNoisyReceiver", "ACTION_AUDIO_BECOMING_NOISY received! pause!", true);
            // Pausing through the controller's transport controls lets the media session apply the
            // pause, rather than this class touching the player.
            transportControls.pause();
        }
    }
}
