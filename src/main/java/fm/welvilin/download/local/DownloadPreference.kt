package fm.welvilin.download.local

/**
 * The download storage's own switch: when isWifiOnly is true the network policy is 0, so every
 * queued download may run; unset, the policy follows the connected network.
 */
class DownloadPreference {
    var isWifiOnly: Boolean? = null
}
