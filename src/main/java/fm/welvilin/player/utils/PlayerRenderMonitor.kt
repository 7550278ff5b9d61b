package fm.welvilin.player.utils

/**
 * Counts the progress ticks in which neither position nor buffer moved.
 */
class PlayerRenderMonitor {
    var lastRecord: RenderRecord = RenderRecord(null, 0L, 0L)
    var stuckCount: Int = 0
}
