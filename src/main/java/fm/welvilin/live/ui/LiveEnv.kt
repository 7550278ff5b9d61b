package fm.welvilin.live.ui

import com.google.gson.annotations.SerializedName
import fm.welvilin.audio.radio.podcast.BuildConfig
import app.config.remote.RemoteConfigRepository as RemoteConfig
import app.store.reducers.RootStore
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LiveEnv @Inject constructor() {

    /**
     * Both build flags must be set, otherwise isLiveEnableInPersonal is always false.
     */
    val isHasLive = BuildConfig.supportLive && BuildConfig.hasLive

    /** The same switch as a field, as QuaberiaActivity reads it. */
    @JvmField
    val hasLive = isHasLive

    @Inject
    lateinit var mRootStore: RootStore

    @Inject
    lateinit var mRemoteConfig: RemoteConfig

    data class RoomDeviceMemberConfig(
        @SerializedName("text")
        val textEnable: Boolean,
        @SerializedName("call")
        val callEnable: Boolean,
        @SerializedName("newbie_coins")
        val rewardCoinEnable: Boolean
    )

    // The remote value holds "ALL", "NONE" or a list of enabled country codes
    val isLiveEnableInPersonal: Boolean by lazy {
        /**
         * Evaluated once on first access, so later remote config changes are not seen.
         */
        val firebaseRemoteConfig = mRemoteConfig.remoteConfig
        val remoteValue: String =
            if (firebaseRemoteConfig != null) firebaseRemoteConfig.getString("lv_entry_country_v3") else ""
        val countryConfig = remoteValue.toUpperCase()
        /**
         * ALL wins over NONE, and matching is by substring, so "USA" also enables "US".
         */
        return@lazy when {
            !isHasLive -> false
            countryConfig.contains("ALL") -> true
            countryConfig.contains("NONE") -> false
            else -> {
                val currentCountry = mRootStore.playerStateValue.toString().toUpperCase()
                countryConfig.contains(currentCountry)
            }
        }
    }

    /** Live is offered to this user: both build flags are set and the remote country list allows it. */
    val isLiveEnabled: Boolean
        get() = isLiveEnableInPersonal
}
