package fm.welvilin.audio.radio.podcast.ui.personal

/**
 * How the subscribed channels are sorted (the "pref_subscribed_sort" preference). The value is the
 * stored int and the item's index in the sort dialog; ChannelSortComparator reads the ordinal:
 * TIME by the channel's status time, TITLE by title, UPDATE by the latest release.
 */
enum class SortType(val value: Int) {
    TIME(0),
    TITLE(1),
    UPDATE(2);

    companion object {
        /** The type stored under [value]; an unknown value gives TIME. */
        @JvmStatic
        fun fromValue(value: Int): SortType = values().firstOrNull { it.value == value } ?: TIME

        /** The type of the sort dialog's item [index]. */
        @JvmStatic
        fun fromIndex(index: Int): SortType = fromValue(index)

        @JvmStatic
        fun from(value: Int): SortType = fromValue(value)

        @JvmStatic
        fun translate(value: Int): SortType = fromValue(value)
    }
}
