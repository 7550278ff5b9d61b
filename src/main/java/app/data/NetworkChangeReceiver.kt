/*
 * Reacts to connectivity broadcasts by checking Wi-Fi and mobile state across all networks,
 * recording the result in a Crashlytics key, a preference, PlayerConfig and the journal, and
 * posting EmptyMarker when Wi-Fi is down. It also updates the instance's connected flag from the
 * active network. After that, the shared lastCheckTime throttles a call to the download engine's
 * changeStatus, which runs only when Wi-Fi is connected and more than 20000 ms have passed since
 * the last call.
 */
package app.data

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import app.core.ui.AppPreferences
import app.player.journal.PlaybackJournal
import app.playback.event.EmptyMarker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fm.welvilin.audio.radio.podcast.util.RxEventBus
import fm.welvilin.player.PlayerConfig
import java.util.Collections
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Listens for network change events, records the current network state and
 * schedules a refresh when Wi-Fi is connected, at most once every 20 seconds
 */
@Singleton
open class NetworkChangeReceiver @Inject constructor() : BroadcastReceiver() {

    @Inject lateinit var appContext: Context
    @Inject lateinit var prefStore: AppPreferences
    @Inject lateinit var connectionMonitor: EpisodeDownloadController
    @Inject lateinit var eventBus: RxEventBus
    @Inject lateinit var logger: PlaybackJournal

    /**
     * Set only on CONNECTIVITY_ACTION broadcasts, and a connecting network also counts as
     * connected, so it stays false until the first such broadcast arrives.
     */
    var connected: Boolean = false

    companion object {
        /**
         * Lives in the companion, so all instances share one throttle; starting at 0 means the
         * first Wi-Fi broadcast always passes the 20000 ms check.
         */
        @JvmField
        var lastCheckTime: Long = 0
    }

    override fun onReceive(context: Context, intent: Intent) {

        intent.action
        val now = System.currentTimeMillis()
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action) {
            val mobile = isMobileConnected(context)
            val wifi = isWifiConnected(context)
            val networkInfo = "WIFI:" + wifi + " MOBILE:" + mobile

            try {
                // Any Crashlytics failure is swallowed so that reporting cannot stop the
                // preference, bus and download steps that follow.
                FirebaseCrashlytics.getInstance().setCustomKey("current_network", networkInfo)
            } catch (throwable: Throwable) {
            }

            prefStore.setBoolean("pref_connected_to_wifi", isWifiConnected(context.applicationContext))
            PlayerConfig.refreshCurrentNetwork(context)
            val connectedWifi = isWifiConnected(context)
            // This fires on every connectivity broadcast without Wi-Fi, including repeated ones,
            // since no previous state is compared.
            if (!connectedWifi) {
                eventBus.post(EmptyMarker())
            }

            val networkChangeInfo: String
            val extras = intent.extras
            if (extras != null) {
                // This produces text such as "[nc:false reason:null failOver:false]" when extras
                // exist, and "[null]" when the intent carries none.
                val noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
                val reason = extras.getString(ConnectivityManager.EXTRA_REASON)
                val isFailover = extras.getBoolean(ConnectivityManager.EXTRA_IS_FAILOVER, false)

                networkChangeInfo = "[nc:$noConnectivity reason:$reason failOver:$isFailover]"
            } else {
                networkChangeInfo = "[null]"
            }

            val connectivityManager = appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = connectivityManager.activeNetworkInfo
            connected = netInfo != null && netInfo.isConnectedOrConnecting

            logger.logTagged("NC", String.format("wifi:%s mobile:%s extra:%s", isWifiConnected(context), isMobileConnected(context), networkChangeInfo))
        }

        // Example: if the last run was at 100000 and a broadcast comes at 115000, the gap of 15000
        // is skipped; at 121000 it runs and lastCheckTime becomes 121000, while a gap of exactly
        // 20000 is still skipped.
        if (ConnectivityManager.CONNECTIVITY_ACTION == intent.action && now - lastCheckTime > 20000 && isWifiConnected(context.applicationContext)) {
            connectionMonitor.downloadEngine.changeStatus(Collections.singletonList(7), 1)
            lastCheckTime = now
        }
    }

    // True if any Wi-Fi network is connected; false when the connectivity service is missing
    private fun isWifiConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val networks: Array<Network> = manager.allNetworks ?: return false
        var result = false
        for (network in networks) {
            try {
                val info: NetworkInfo? = manager.getNetworkInfo(network)
                if (info != null && info.type == ConnectivityManager.TYPE_WIFI) {
                    // Results are ORed across networks, so one connected Wi-Fi network is enough,
                    // and a network whose info lookup throws is skipped without ending the loop.
                    result = result || info.isConnected
                }
            } catch (throwable: Throwable) {
            }
        }
        return result
    }

    // True if any mobile network is connected; the connectivity service is required here
    private fun isMobileConnected(context: Context): Boolean {
        // Unlike isWifiConnected, a missing service makes this cast throw out of onReceive.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networks: Array<Network> = manager.allNetworks ?: return false
        var result = false
        for (network in networks) {
            try {
                val info: NetworkInfo? = manager.getNetworkInfo(network)
                if (info != null && info.type == ConnectivityManager.TYPE_MOBILE) {
                    result = result || info.isConnected
                }
            } catch (throwable: Throwable) {
            }
        }
        return result
    }
}
