/*
 * Binds the footer holder's single logo view from R.id.h9 without a type cast, and sets it to null
 * in unbind(). A layout without that id makes construction throw IllegalStateException.
 */
@file:Suppress("NULL_FOR_NONNULL_TYPE") // unbind() nulls the holders' lateinit views; the holders drop the Unbinder, so it never runs
package fm.welvilin.audio.radio.podcast.ui.discovery.featured

import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import fm.welvilin.audiobook.radio.podcastz.R

class `FeaturedAdapter$FooterViewHolder_ViewBinding` @UiThread constructor(target: FeaturedAdapter.FooterViewHolder, source: View) : Unbinder {
  var target: FeaturedAdapter.FooterViewHolder? = null

  init {
    this.target = target
    target.logo = Utils.findRequiredView(source, R.id.h9, "field 'logo'")
  }

  @CallSuper
  override fun unbind() {
    val target = this.target
    // Stops a second unbind() from running after target has been cleared.
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null
    target.logo = null
  }
}
