package fm.welvilin.live.ui

import android.content.Context
import android.widget.ImageView
import app.image.glide.GlideApp

/** Loads [url] into [target] with the given placeholder, error and fallback pictures. */
fun ImageView.loadWithSize(context: Context, url: String?, placeholder: Int, error: Int, fallback: Int, target: ImageView) {
    GlideApp.with(context).asDrawable().load(url)
            .placeholder(placeholder)
            .error(error)
            .fallback(fallback)
            .into(target)
}
