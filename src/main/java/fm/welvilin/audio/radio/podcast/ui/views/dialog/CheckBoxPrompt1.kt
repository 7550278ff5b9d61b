/*
 * An object callback that accepts a Boolean and does nothing.
 */
package fm.welvilin.audio.radio.podcast.ui.views.dialog

object CheckBoxPrompt1: (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
