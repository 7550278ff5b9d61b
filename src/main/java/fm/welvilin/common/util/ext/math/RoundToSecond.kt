package fm.welvilin.common.util.ext.math

/** A count of seconds (given as a fractional number) rounded to the nearest whole second. */
fun Double.roundToSecond(): Long = Math.round(this)
