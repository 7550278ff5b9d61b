package fm.welvilin.audio.radio.podcast.app.ui.util

import java.math.BigDecimal
import java.math.RoundingMode

/** Prices as the cash-out list shows them. */
object NumberUtils {

    /** [value] with [scale] decimals, rounded half up ("4.99"). */
    @JvmStatic
    fun formatDecimal(value: BigDecimal, scale: Int): String = value.setScale(scale, RoundingMode.HALF_UP).toPlainString()
}
