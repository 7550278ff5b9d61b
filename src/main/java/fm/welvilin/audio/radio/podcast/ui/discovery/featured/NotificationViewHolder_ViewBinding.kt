/*
 * Binds the notification holder's scrolling text view from R.id.a41 and sets it to null in
 * unbind(). The target field is non-null only between construction and the first unbind().
 */
@file:Suppress("NULL_FOR_NONNULL_TYPE") // unbind() nulls the holders' lateinit views; the holders drop the Unbinder, so it never runs
package fm.welvilin.audio.radio.podcast.ui.discovery.featured

import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import fm.welvilin.audio.radio.podcast.ui.views.textview.MarqueeView
import fm.welvilin.audiobook.radio.podcastz.R

class `FeaturedAdapter$NotificationViewHolder_ViewBinding` @UiThread constructor(target: FeaturedAdapter.NotificationViewHolder, source: View) : Unbinder {
  var target: FeaturedAdapter.NotificationViewHolder? = null

  init {
    this.target = target
    // Throws IllegalStateException if the view under R.id.a41 is missing or is not a MarqueeView.
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.a41, "field 'marqueeView'", MarqueeView::class.java)
  }

  @CallSuper
  override fun unbind() {
    val target = this.target
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null
    target.marqueeView = null
  }
}
