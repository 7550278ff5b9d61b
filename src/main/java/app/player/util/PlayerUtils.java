/*
 * Holds player helpers: the main looper, unwrapping a playback engine held softly by a SoftPlayer,
 * and the notification icon size in pixels.
 */
package app.player.util;

import android.content.Context;
import android.os.Build;
import android.os.Looper;

import com.google.android.exoplayer2.Player;

import fm.welvilin.audiobook.radio.podcastz.R;

import java.lang.ref.SoftReference;

import app.playback.player.PlaybackEngine;
import app.playback.player.SoftPlayer;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class PlayerUtils
{

    public static final Looper mainLooper = Looper.getMainLooper();

    static 
    {
        AndroidSchedulers.from(mainLooper);
    }

    public static final PlaybackEngine getBrandPlayer(Player player)
    {
        SoftReference softreference = null;
        SoftPlayer softplayer;
        PlaybackEngine playbackengine;
        // Any player that is not a SoftPlayer gives null.
        if(player instanceof SoftPlayer)
            softplayer = (SoftPlayer)player;
        else
            softplayer = null;
        if(softplayer != null)
            softreference = softplayer.getEngineRef();
        // The engine is held by a SoftReference, so this also yields null when there is no
        // reference or when it has already been cleared.
        if(softreference != null)
        {
            playbackengine = (PlaybackEngine)softreference.get();
        } else
        {
            playbackengine = null;
        }
        return playbackengine;
    }

    public static final int getNotificationIconSize(Context context)
    {
        int i;
        i = Build.VERSION.SDK_INT;
        // API 24 and 25 use a fixed icon size
        if(i != 24 && i != 25)
            return context.getResources().getDimensionPixelSize(R.dimen.notification_icon_size);
        else
            return 72;
    }
}
