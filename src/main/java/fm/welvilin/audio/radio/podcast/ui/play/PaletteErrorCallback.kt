package fm.welvilin.audio.radio.podcast.ui.play

object PaletteErrorCallback : (Throwable) -> Unit {

    /**
     * Extraction failure is only logged, and the views keep their current colors.
     */
    override fun invoke(error: Throwable) {
        w3.a.a.d_5.c(error, "PaletteUtil extract!")
    }
}
