/*
 * Matches only renderers that are PlaybackSpeedRenderer instances; any other renderer or null
 * yields false.
 */
package fm.welvilin.player.exo

import com.google.android.exoplayer2.Renderer

import app.player.audio.PlaybackSpeedRenderer

object ExtensionRendererPredicate : (Renderer?) -> Boolean {
    override fun invoke(renderer: Renderer?): Boolean {
        return renderer is PlaybackSpeedRenderer
    }
}
