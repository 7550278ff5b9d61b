package app.config.remote

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Observable

/** A remote flag as the Kotlin callers read it: false while no config is fetched (isEnabled). */
fun RemoteConfigRepository.getBoolean(key: String): Boolean = isEnabled(key)

/** Each activated config, the current one first (configSubject). */
val RemoteConfigRepository.configChanges: Observable<FirebaseRemoteConfig>
    get() = configSubject
