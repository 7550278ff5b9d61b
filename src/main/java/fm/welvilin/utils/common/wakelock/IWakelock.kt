package fm.welvilin.utils.common.wakelock

/** What one acquire did to one lock. */
enum class LockResult {
    Acquired,
    Holding,
    Ignore,
    Failure
}

/** The outcome of one acquire for the CPU (partial) lock and the Wi-Fi lock. */
data class AcquireResult(val partial: LockResult, val wifi: LockResult)

/** A pair of CPU and Wi-Fi locks held for one kind of work. */
interface IWakelock {
    fun acquire(): AcquireResult

    fun release()

    fun releaseDelayed(delayedInMillis: Long)
}
