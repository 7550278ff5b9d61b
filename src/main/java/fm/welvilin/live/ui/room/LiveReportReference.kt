/*
 * A mutable property reference bound to one LiveUserInfoDialog that reads and writes its
 * mLiveReport field. The constructor passes the owner class, the property name and the JVM getter
 * signature that describe the property to Kotlin reflection.
 */
package fm.welvilin.live.ui.room

import fm.welvilin.live.model.data.report.LiveReport
import kotlin.jvm.internal.MutablePropertyReference0Impl

class LiveReportReference(dialog: LiveUserInfoDialog) : MutablePropertyReference0Impl(
    dialog,
    LiveUserInfoDialog::class.java,
    "mLiveReport",
    "getMLiveReport()Lfm/welvilin/live/model/data/report/LiveReport;",
    0
) {
    override fun get(): Any? {
        return (receiver as LiveUserInfoDialog).mLiveReport
    }

    /**
     * Setting null throws, because the value is cast to the non-null LiveReport type.
     */
    override fun set(value: Any?) {
        (receiver as LiveUserInfoDialog).mLiveReport = value as LiveReport
    }
}
