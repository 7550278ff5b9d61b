package fm.welvilin.audio.radio.podcast.ui.util.image

import android.content.Context
import app.image.glide.GlideApp
import app.image.glide.GlideRequestManager

/** The app's Glide request manager for this context. */
fun Context.getGlideRequestManager(): GlideRequestManager = GlideApp.with(this)
