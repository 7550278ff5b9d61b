package fm.welvilin.audio.radio.podcast.ui.personal

import app.splash.v2.TextHolder

import app.live.room.setup.broadcaster.CollectionUtils

import io.reactivex.functions.BiFunction as c

// Checks whether the country code is in the comma-separated list, ignoring case.
object CountryListFilter : c<TextHolder, String, Boolean> {
    /**
     * "us,GB" with code "gb" gives true; spaces are not trimmed, so "us, gb" does not match "GB".
     */
    override fun apply(
        t1: TextHolder,
        t2: String): Boolean = CollectionUtils.listOf(*t2.toUpperCase().split(",").toTypedArray()).contains(
        t1.toString().toUpperCase())
}
