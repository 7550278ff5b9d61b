package fm.welvilin.live.ui.utils

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.lifecycle.ComponentLocator

/** Tints a menu item's compound drawables (the broadcaster menu's private-room item). */
object DrawableTint {

    /** A mutated copy of [drawable] tinted with the colour resource [colorRes]. */
    @JvmStatic
    fun tintDrawable(drawable: Drawable, colorRes: Int): Drawable {
        val tinted = DrawableCompat.wrap(drawable).mutate()
        DrawableCompat.setTint(tinted, ContextCompat.getColor(ComponentLocator.app!!, colorRes))
        return tinted
    }
}
