package fm.welvilin.player.interfaces

/**
 * Told when playback moves between the local player (mode 0) and the Cast player (mode 1).
 */
interface PlayerModeChangedListener {
    fun onPlayerModeChanged(newMode: Int, oldMode: Int)
}
