package fm.welvilin.live.ui.gift.widget

/** Told when the gift shows change between side by side and one striking show. */
interface VisualFeastCallback {
    fun onDisplayModeChanged(mode: DisplayMode)
}
