package fm.welvilin.audio.radio.podcast.ui.personal

/**
 * How the subscribed channels are shown (the "pref_subscribed_style" preference). The value is the
 * stored int, the item's index in the style dialog and the adapter's view type.
 */
enum class DisplayType(val value: Int) {
    GRID4(0),
    GRID3(1),
    LIST(2);

    companion object {
        /** The type stored under [value]; an unknown value gives GRID4. */
        @JvmStatic
        fun fromValue(value: Int): DisplayType = values().firstOrNull { it.value == value } ?: GRID4

        /** The type of the style dialog's item [index]. */
        @JvmStatic
        fun fromIndex(index: Int): DisplayType = fromValue(index)
    }
}
