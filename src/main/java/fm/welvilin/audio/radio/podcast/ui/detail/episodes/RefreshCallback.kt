/*
 * When invoked, asks the episode detail fragment to refresh with true.
 */
package fm.welvilin.audio.radio.podcast.ui.detail.episodes

class RefreshCallback(private val fragment: EpisodeDetailBottomFragment) : () -> Unit {
    override fun invoke() {
        EpisodeDetailBottomFragment.refresh(fragment, true)
    }
}
