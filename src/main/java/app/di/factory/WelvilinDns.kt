/*
 * Resolves hostnames for okhttp by combining the system resolver with the address table from
 * DnsProviderFactory. Hosts that IpService reports as resolved try the system resolver first and
 * fall back to the table. Other hosts are handled by the rules further down. A hostname made only
 * of dotted numbers is stored in the table and used as its own address. With isRussia set, the
 * table is tried before the system resolver. Every failure reaches okhttp as UnknownHostException.
 */
package app.di.factory

import android.text.TextUtils
import fm.welvilin.net.ip.IpService
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

class WelvilinDns(private  val ipAddressMap: HashMap<String, ByteArray>, private val isRussia: Boolean) : Dns {
  override fun lookup(hostname: String): List<InetAddress> {
    // Hosts known to IpService go to the system resolver first, the fixed address is the fallback
    return if (IpService.IpStatusCache.isResolved(hostname)) {
      try {
        listOf(*InetAddress.getAllByName(hostname))
      } catch (e: UnknownHostException) {
        // A table entry exists for this host, so map[hostname] is non-null when passed to
        // getByAddress.
        if (ipAddressMap.keys.contains(hostname)) {
          listOf(InetAddress.getByAddress(ipAddressMap[hostname]))
        } else {
          throw e
        }
      } catch (e: NullPointerException) {
        // A NullPointerException is turned into UnknownHostException, so callers only ever see the
        // exception type that okhttp's Dns expects.
        throw UnknownHostException("empty hostname.")
      }
    } else {
      // A hostname that is itself a dotted address is turned into its bytes
      val byteArray: ByteArray? = if (!TextUtils.isEmpty(hostname)) {
        try {
          Observable.fromIterable(hostname.split(".")).map(ParseIntMapper).map(ToByteMapper).toList().blockingGet().toByteArray()
        } catch (e: Throwable) {
          null
        }
      } else {
        null
      }
      if (byteArray != null) {
        // Only this write holds the map's lock, and the parsed bytes stay cached for later lookups
        // of the same string.
        synchronized(ipAddressMap) { ipAddressMap[hostname] = byteArray }
        try {
          listOf(InetAddress.getByAddress(ipAddressMap[hostname]))
        } catch (e: UnknownHostException) {
          // The key was stored just above, so a wrong-length array, such as the one byte from
          // "123", always falls through to the system resolver.
          if (ipAddressMap.keys.contains(hostname)) {
            listOf(*InetAddress.getAllByName(hostname))
          } else {
            throw e
          }
        } catch (e: NullPointerException) {
          throw UnknownHostException("empty hostname.")
        }
      } else if (isRussia) {
        // The fixed address comes first, the system resolver is the fallback
        try {
          listOf(InetAddress.getByAddress(ipAddressMap[hostname]))
        } catch (e: UnknownHostException) {
          // A host missing from the table has no bytes, so the failure comes from that gap and the
          // system resolver is asked. A host that has a table entry whose bytes are rejected
          // rethrows instead.
          if (!ipAddressMap.keys.contains(hostname)) {
            mutableListOf(*InetAddress.getAllByName(hostname))
          } else {
            throw e
          }
        } catch (e: NullPointerException) {
          throw UnknownHostException("empty hostname.")
        }
      } else {
        try {
          // When isRussia is false, unresolved names are handled the same way as resolved ones:
          // system resolver first, table second.
          mutableListOf(*InetAddress.getAllByName(hostname))
        } catch (e: UnknownHostException) {
          if (ipAddressMap.keys.contains(hostname)) {
            listOf(InetAddress.getByAddress(ipAddressMap[hostname]))
          } else {
            throw e
          }
        } catch (e: NullPointerException) {
          throw UnknownHostException("empty hostname.")
        }
      }
    }
  }

  /**
   * Used in the Observable chain of lookup. toInt throws NumberFormatException on a non-numeric
   * part, which the surrounding catch turns into null.
   */
  object ParseIntMapper : Function<String, Int> {
    @Throws(Exception::class)
    override fun apply(string: String): Int {
      return string.toInt()
    }
  }

  object ToByteMapper : Function<Int, Byte> {
    @Throws(Exception::class)
    override fun apply(`val`: Int): Byte {
      return `val`.toByte()
    }
  }
}
