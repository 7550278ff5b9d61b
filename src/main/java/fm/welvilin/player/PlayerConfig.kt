/*
 * Holds process-wide playback state: whether the source is local, whether the app is in the
 * foreground, which networks were connected at the last refresh, and a one-time permission to
 * stream over mobile data. The one-time permission can be set at once or through a single delayed
 * Handler task; scheduling a new change cancels the one still pending. refreshCurrentNetwork
 * stores Wi-Fi and mobile connectivity as bit flags, and isConnectedToWifi and isConnectedToData
 * read those flags, so they reflect the last refresh rather than the live state. isNeedStreamTips
 * instead scans the networks live. Speed, pitch and skip-silence are read from the AppPrefs cache
 * first, then from preferences, then from defaults.
 */
package fm.welvilin.player

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import com.google.android.exoplayer2.PlaybackParameters
import app.player.util.LogFormatter
import app.prefs.AppPrefs

object PlayerConfig {
    /**
     * Created on first use. A Handler built with no Looper binds to the calling thread's Looper,
     * so delayed tasks run on the thread that first used it.
     */
    private val handler by lazy {
        Handler()
    }

    /**
     * A pending delayed task is not cancelled here, so it can later overwrite this value.
     */
    @Synchronized
    fun setAllowUseDataPlayJustOnce(allow: Boolean) {
        allowUseDataPlayJustOnce = allow
    }

    @Synchronized
    fun setAllowUseDataPlayJustOnceDelayed(allow: Boolean, delay: Long) {
        // Schedules only when the value would change. For example, with the current value false, a
        // call with true and 3000 posts a task. A second call with true before that task fires
        // still sees false, so it replaces the task and restarts the delay.
        if (allowUseDataPlayJustOnce != allow) {
            disposeAllowUseDataPlayJustOnce()
            LogFormatter.format("PlayerConfig", "prepare setAllowUseDataPlayJustOnceDelayed:%s %d", allow, delay)
            allowUseDataPlayJustOnceRunnable = AllowUseDataDelayedTask(allow)
            // The field was assigned on the previous line, so it is non-null here.
            handler.postDelayed(allowUseDataPlayJustOnceRunnable!!, delay)
        }
    }

    @Synchronized
    fun isAllowUseDataPlay(): Boolean {
        // Requires a non-local source and any stream mobile data mode other than 1.
        return !local && AppPrefs.getStreamMobileDataMode() != 1
    }

    /**
     * Scans live networks and does not update recentPlaybackState.
     */
    fun isNeedStreamTips(context: Context): Boolean {
        var connectedToWifi = false
        var connectedToData = false

        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        val networks = connectivityManager?.allNetworks
        if (connectivityManager != null && networks != null) {
            for (network in networks) {
                // If a lookup throws, that network counts as not connected.
                try {
                    val info = connectivityManager.getNetworkInfo(network)
                    if (info != null) {
                        if (info.type == ConnectivityManager.TYPE_WIFI) {
                            connectedToWifi = connectedToWifi || info.isConnected
                        }
                    }
                } catch (e: Throwable) {
                }
            }
        }

        // Any connected Wi-Fi network returns false without checking mobile networks.
        if (!connectedToWifi) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networks = connectivityManager.allNetworks
            if (networks != null) {
                for (network in networks) {
                    try {
                        val info = connectivityManager.getNetworkInfo(network)
                        if (info != null) {
                            if (info.type == ConnectivityManager.TYPE_MOBILE) {
                                connectedToData = connectedToData || info.isConnected
                            }
                        }
                    } catch (e: Throwable) {
                    }
                }
            }
            // Returns true only when mobile data is connected, isStreamMobileData is off and the
            // one-time permission is not set.
            return connectedToData && !AppPrefs.isStreamMobileData() && !allowUseDataPlayJustOnce
        } else {
            return false
        }
    }

    /**
     * Carries the target value and applies it through the synchronized setter when the Handler
     * runs it.
     */
    private class AllowUseDataDelayedTask(private val allow: Boolean) : Runnable {

        override fun run() {
            LogFormatter.format("PlayerConfig", "setAllowUseDataPlayJustOnceDelayed:%s", allow)
            setAllowUseDataPlayJustOnce(allow)
        }
    }

    @Synchronized
    fun disposeAllowUseDataPlayJustOnce() {
        // Removes the task if it is still queued; if it has already run, nothing is removed.
        allowUseDataPlayJustOnceRunnable?.let {
            handler.removeCallbacks(it)
        }
        allowUseDataPlayJustOnceRunnable = null
    }

    @Synchronized
    fun refreshCurrentNetwork(context: Context) {
        // Cleared first so that flags from an earlier refresh do not persist. For example, after a
        // move from Wi-Fi to mobile only, the state becomes 0x2.
        recentPlaybackState = 0
        var connectedToWifi = false
        var connectedToData = false
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        val networks = connectivityManager?.allNetworks
        if (connectivityManager != null && networks != null) {
            for (network in networks) {
                try {
                    val info = connectivityManager.getNetworkInfo(network)
                    if (info != null) {
                        if (info.type == ConnectivityManager.TYPE_WIFI) {
                            connectedToWifi = connectedToWifi || info.isConnected
                        }
                    }
                } catch (e: Throwable) {
                }
            }
        }
        if (connectedToWifi) {
            recentPlaybackState = recentPlaybackState or CONNECTED_TO_WIFI
        }

        // Unlike isNeedStreamTips, this scan runs even when Wi-Fi is connected, so both bits can
        // be set and give 0x3.
        val connectivityManager2 = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networks2 = connectivityManager2.allNetworks
        if (networks2 != null) {
            for (network in networks2) {
                try {
                    val info = connectivityManager2.getNetworkInfo(network)
                    if (info != null) {
                        if (info.type == ConnectivityManager.TYPE_MOBILE) {
                            connectedToData = connectedToData || info.isConnected
                        }
                    }
                } catch (e: Throwable) {
                }
            }
        }
        if (connectedToData) {
            recentPlaybackState = recentPlaybackState or CONNECTED_TO_DATA
        }
    }

    @Synchronized
    fun setLocal(isLocal: Boolean) {
        local = isLocal
    }

    @Synchronized
    fun setAppInForeground(isForeground: Boolean) {
        appInForeground = isForeground
    }

    @Synchronized
    fun isDataSavingMode(): Boolean {
        // True if either the one-time permission or the isStreamMobileData preference is set.
        return allowUseDataPlayJustOnce || AppPrefs.isStreamMobileData()
    }

    @Synchronized
    fun isAllowUseDataPlayJustOnce(): Boolean {
        return allowUseDataPlayJustOnce
    }

    @Synchronized
    fun isLocalSource(): Boolean {
        return local
    }

    @Synchronized
    fun isConnectedToData(): Boolean {
        // Infix and binds tighter than !=, so this tests the masked bit. For example, 0x3 and 0x2
        // gives 0x2, which is true.
        return recentPlaybackState and CONNECTED_TO_DATA != 0
    }

    @Synchronized
    fun isConnectedToWifi(): Boolean {
        return recentPlaybackState and CONNECTED_TO_WIFI != 0
    }

    @Synchronized
    fun isAppInForeground(): Boolean {
        return appInForeground
    }

    /**
     * Changed directly by setAllowUseDataPlayJustOnce or later by AllowUseDataDelayedTask.
     */
    private var allowUseDataPlayJustOnce: Boolean = false
    /**
     * The last scheduled task. It is null when none has been scheduled or after dispose, and it is
     * not cleared when the task runs.
     */
    private var allowUseDataPlayJustOnceRunnable: Runnable? = null
    // Bit flags of CONNECTED_TO_WIFI / CONNECTED_TO_DATA
    private var recentPlaybackState: Int = 0
    private var appInForeground: Boolean = false

    /**
     * The two flags use distinct bits so that recentPlaybackState can hold both at once.
     */
    var CONNECTED_TO_WIFI = 0x1
    var CONNECTED_TO_DATA = 0x2

    private var local: Boolean = false

    /** The speed and pitch the player starts with, kept in the player's preferences. */
    fun savePlaybackParameters(params: PlaybackParameters) {
        // The cache is written first so that later loads in this process see the new values at
        // once. If preferences is null, only the cache holds them.
        AppPrefs.cache["pref_playback_speed"] = params.speed
        AppPrefs.cache["pref_playback_pitch"] = params.pitch
        AppPrefs.preferences?.edit()?.putFloat("pref_playback_speed", params.speed)?.putFloat("pref_playback_pitch", params.pitch)?.apply()
    }

    fun loadPlaybackParameters(): PlaybackParameters {
        // Uses the cache entry if it is a Float, else the stored preference, else 1. With an empty
        // cache and null preferences, the result is PlaybackParameters(1F, 1F).
        val speed = AppPrefs.cache["pref_playback_speed"] as? Float ?: AppPrefs.preferences?.getFloat("pref_playback_speed", 1F) ?: 1F
        val pitch = AppPrefs.cache["pref_playback_pitch"] as? Float ?: AppPrefs.preferences?.getFloat("pref_playback_pitch", 1F) ?: 1F
        return PlaybackParameters(speed, pitch)
    }

    /** Skip silence as the user last chose it (no longer part of ExoPlayer's PlaybackParameters). */
    fun saveSkipSilence(enabled: Boolean) {
        // Same cache-then-preferences write as the playback parameters.
        AppPrefs.cache["pref_playback_skip_silence"] = enabled
        AppPrefs.preferences?.edit()?.putBoolean("pref_playback_skip_silence", enabled)?.apply()
    }

    /**
     * Uses the cache entry if it is a Boolean, else the stored preference, else false.
     */
    fun loadSkipSilence(): Boolean =
        AppPrefs.cache["pref_playback_skip_silence"] as? Boolean ?: AppPrefs.preferences?.getBoolean("pref_playback_skip_silence", false) ?: false

    /** The volume boost as the user last turned it (WelviLinPlayer.toggleVolumeBoost keeps it). */
    fun loadVolumeBoost(): Boolean =
        AppPrefs.cache["pref_playback_volume_boost"] as? Boolean ?: AppPrefs.preferences?.getBoolean("pref_playback_volume_boost", false) ?: false
}
