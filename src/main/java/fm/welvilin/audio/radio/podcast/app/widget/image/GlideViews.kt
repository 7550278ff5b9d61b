package fm.welvilin.audio.radio.podcast.app.widget.image

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.image.glide.GlideApp
import app.image.glide.GlideRequestManager

/**
 * Runs a Glide request for the view; nothing runs once the view's activity is finishing or
 * destroyed (Glide refuses to load for a destroyed activity).
 */
inline fun withGlide(view: View, block: (GlideRequestManager) -> Unit) {
    val activity = activityOf(view.context)
    if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
    block(GlideApp.with(view))
}

fun activityOf(context: Context?): Activity? = when (context) {
    is Activity -> context
    is ContextWrapper -> activityOf(context.baseContext)
    else -> null
}

/** The gift stages' name for [withGlide]. */
object ViewGlide {
    fun runWithGlide(view: View, block: (GlideRequestManager) -> Unit) = withGlide(view, block)
}
