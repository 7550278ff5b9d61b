package fm.welvilin.live.ui.room.plugins

import android.graphics.Rect

/** A floating plugin of the room page (the call ball): kept inside the bounds the page gives it. */
interface IPlugins {
    fun setPluginsBoundary(bound: Rect)
}
