/*
 * Connects a SurfaceHolder's lifecycle to the player held by a soft reference. When the surface is
 * created, it is handed to the player and the video renderers are turned back on. When it is
 * destroyed, below API 23 the video renderers are disabled through the track selector; otherwise
 * the player is switched to a placeholder DummySurface. setSurface is synchronized and skips calls
 * that repeat the current surface.
 */
package fm.welvilin.player.exo.renderer.video

import android.content.Context
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import fm.welvilin.player.exo.DefaultPlayer
import com.google.android.exoplayer2.video.DummySurface
import java.lang.ref.SoftReference

class SurfaceHelper(val context : Context, val defaultPlayer: SoftReference<DefaultPlayer?>) : SurfaceHolder.Callback {

  private var attachedSurface : Surface? = null
  /**
   * Lazy, so the placeholder surface is created only the first time surfaceDestroyed falls back to
   * it; false requests a non-secure surface.
   */
  private val dummySurface by lazy { DummySurface.newInstanceV17(context, false) }


  /**
   * Null when the player was collected or is not a SimpleExoPlayer; every caller then does
   * nothing.
   */
  private fun getNativePlayer():SimpleExoPlayer? {
    return defaultPlayer.get()?.player as? SimpleExoPlayer
  }


  @Synchronized
  private fun setSurface(surface: Surface?) {
    val p = getNativePlayer() ?: return
    // Passing the same surface twice leaves the player untouched.
    if(surface != attachedSurface) {
      attachedSurface = surface
      p.setVideoSurface(surface)
    }
  }

  //返回逻辑：如果版本大于等于23， 返回 false ， 小于23， 如果播放器可用，返回true
  private fun setVideoRendererDisabledBeforeV23(disabled: Boolean) : Boolean {
    if (Build.VERSION.SDK_INT < 23) {
      val p = getNativePlayer() ?: return false
      val dp = defaultPlayer.get() ?: return false
      // Each track-selection index is used as a renderer index, and only renderers of video type
      // are changed.
      for (i in 0 until p.currentTrackSelections.length) {
        if (p.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
          val trackSelector = dp.provider.trackSelector.value as DefaultTrackSelector
          trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(i, disabled))
        }
      }
      return true
    }
    return false
  }

  override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {

  }

  override fun surfaceCreated(holder: SurfaceHolder) {
        setSurface(holder?.surface)
        // On API 23 and above this is a no-op.
        setVideoRendererDisabledBeforeV23(false)
  }

  override fun surfaceDestroyed(holder: SurfaceHolder) {
        // A false result means API 23 or above, or a player already gone, and then the dummy
        // surface is attached.
        if(!setVideoRendererDisabledBeforeV23(true)) setSurface(dummySurface)
  }


}
