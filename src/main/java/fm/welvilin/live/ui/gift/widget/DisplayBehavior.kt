package fm.welvilin.live.ui.gift.widget

/**
 * The way a gift is shown, from the gift's `display` value (GiftProgram.getBehavior): its [mode]
 * and the [level] that orders the backstage queues when stages come free (highest first).
 */
enum class DisplayBehavior(val level: Int, val mode: DisplayMode) {
    /** Gift pictures falling over the whole room. */
    DROP(3, DisplayMode.STRIKING),
    /** A full-screen animation file. */
    SVGA(4, DisplayMode.STRIKING),
    /** A banner that crosses the screen with the sender, the gift and its count. */
    CROSS(2, DisplayMode.MINGLE),
    /** The banner that greets a new listener. */
    WELCOME(1, DisplayMode.MINGLE),
    UNKNOWN(0, DisplayMode.MINGLE);

    companion object
}
