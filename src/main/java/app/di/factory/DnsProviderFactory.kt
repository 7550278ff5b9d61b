/*
 * Builds the okhttp Dns used for dependency injection. It fills a table that maps API hostnames to
 * fixed four-byte addresses. A dotted address stored under the api_russia preference replaces the
 * entries of the three hosts without a 3 suffix. The table, and whether that replacement happened,
 * go to WelvilinDns.
 */
package app.di.factory

import android.text.TextUtils
import dagger.internal.Factory
import dagger.internal.Preconditions
import app.core.ui.AppPreferences
import io.reactivex.Observable
import javax.inject.Provider
import okhttp3.Dns

class DnsProviderFactory(private  val mAppModule: CacheModule, private  val appPreferencesProvider: Provider<AppPreferences>) : Factory<Dns> {
  public override fun get(): Dns {
    val preferencesHelper: AppPreferences = appPreferencesProvider.get()
    // Fixed addresses of the API hosts, used when the system resolver cannot be relied on
    val map: HashMap<String, ByteArray> = HashMap()
    map["everest.welvilin.fm"] = byteArrayOf(13, 114, 40, -11)
    map["everest3.welvilin.fm"] = byteArrayOf(52, -59, 90, 119)
    map["data.welvilin.fm"] = byteArrayOf(13, 114, 40, -11)
    map["data3.welvilin.fm"] = byteArrayOf(52, -59, 90, 119)
    map["sync.welvilin.fm"] = byteArrayOf(13, 114, 40, -11)
    map["sync3.welvilin.fm"] = byteArrayOf(52, -59, 90, 119)
    // A missing preference gives null, and both null and the value "default" keep the built-in
    // table.
    val api_russia = preferencesHelper.getString("api_russia", null)
    var isRussiaApi: Boolean = false
    try {
      // A stored dotted address replaces the main hosts' addresses
      if (!TextUtils.isEmpty(api_russia) && !TextUtils.equals(api_russia, "default")) {
        val ips: List<Byte> = Observable.fromIterable(api_russia!!.split(".")).map { t: String -> t.toInt() }.map { t: Int -> t.toByte() }.toList().blockingGet()
        map["everest.welvilin.fm"] = ips.toByteArray()
        map["data.welvilin.fm"] = ips.toByteArray()
        map["sync.welvilin.fm"] = ips.toByteArray()
        // The flag is set only after all three entries have been replaced.
        isRussiaApi = true
      }
    } catch (ignore: Throwable) {
    }
    // WelvilinDns keeps this same map and adds entries to it during later lookups.
    val dns = WelvilinDns(map, isRussiaApi)
    Preconditions.checkNotNull(dns, "Cannot return null from a non-@Nullable @Provides method")
    return dns
  }

}
