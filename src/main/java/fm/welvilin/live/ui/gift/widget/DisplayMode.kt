package fm.welvilin.live.ui.gift.widget

/**
 * How the gift shows share the screen: MINGLE lets several stages play side by side; STRIKING is one
 * show that has the screen to itself (the Director pauses the others while it plays).
 */
enum class DisplayMode {
    MINGLE,
    STRIKING
}
