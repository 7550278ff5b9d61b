/*
 * Logs a palette extraction failure, with its throwable, as a Timber warning.
 */
package fm.welvilin.audio.radio.podcast.ui.play

object PaletteErrorCallback : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        timber.log.Timber.w(error, "PaletteUtil extract!")
    }
}
