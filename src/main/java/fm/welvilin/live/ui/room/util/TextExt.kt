package fm.welvilin.live.ui.room.util

/**
 * The text with its spaces taken out, e.g. a room's tag ("late night talk") as one hashtag word
 * in the share text.
 */
fun String.trimSpaces(): String = replace(" ", "")
