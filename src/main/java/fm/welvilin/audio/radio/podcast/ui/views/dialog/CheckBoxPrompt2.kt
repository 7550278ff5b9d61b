/*
 * Another Boolean callback object whose invoke body is empty.
 */
package fm.welvilin.audio.radio.podcast.ui.views.dialog

object CheckBoxPrompt2 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}

}
