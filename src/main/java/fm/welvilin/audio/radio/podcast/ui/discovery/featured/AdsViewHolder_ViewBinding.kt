/*
 * Binds the ads holder's pager view from the inflated item view when constructed, and clears it
 * again in unbind(). The constructor expects the UI thread and a source that contains R.id.at2.
 * The target reference also records whether the binding is still live.
 */
@file:Suppress("NULL_FOR_NONNULL_TYPE") // unbind() nulls the holders' lateinit views; the holders drop the Unbinder, so it never runs
package fm.welvilin.audio.radio.podcast.ui.discovery.featured

import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import fm.welvilin.audio.radio.podcast.ui.views.viewpager.LoopDotViewPager
import fm.welvilin.audiobook.radio.podcastz.R

class `FeaturedAdapter$AdsViewHolder_ViewBinding` @UiThread constructor(target: FeaturedAdapter.AdsViewHolder, source: View) : Unbinder {
  var target: FeaturedAdapter.AdsViewHolder? = null

  init {
    this.target = target
    // Throws IllegalStateException, naming "field 'viewPager'", if source has no view with
    // R.id.at2 or that view is not a LoopDotViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.at2, "field 'viewPager'", LoopDotViewPager::class.java)
  }

  @CallSuper
  override fun unbind() {
    val target = this.target
    // A second unbind() reaches this throw because the first call already cleared target.
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null
    target.viewPager = null
  }
}
