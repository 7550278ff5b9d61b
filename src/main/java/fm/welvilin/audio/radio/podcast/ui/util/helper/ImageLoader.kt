package fm.welvilin.audio.radio.podcast.ui.util.helper

import android.content.Context
import android.graphics.drawable.Drawable
import app.image.glide.GlideApp
import app.image.glide.GlideRequestBuilder

/** The live profile card's image loader: `with(context).newRequest()` gives a Glide request. */
object ImageLoader {

    @JvmStatic
    fun with(context: Context?): Requests = Requests(context!!)

    class Requests(private val context: Context) {
        /** A new drawable request; `load(url)` then sets its model. */
        fun newRequest(): GlideRequestBuilder<Drawable> = GlideApp.with(context).asDrawable()
    }
}
