package fm.welvilin.audio.radio.podcast.util.image

import app.image.glide.GlideRequestBuilder

/** An image request of [ImageLoader][fm.welvilin.audio.radio.podcast.ui.util.helper.ImageLoader]. */
typealias ImageRequest<T> = GlideRequestBuilder<T>
