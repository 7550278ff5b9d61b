/*
 * Binds the tablet ads holder's pager and its surrounding TabletRelativeLayout container, and sets
 * both to null in unbind(). The pager uses the same R.id.at2 as the phone ads holder, but here it
 * is accepted as a plain ViewPager rather than a LoopDotViewPager.
 */
@file:Suppress("NULL_FOR_NONNULL_TYPE") // unbind() nulls the holders' lateinit views; the holders drop the Unbinder, so it never runs
package fm.welvilin.audio.radio.podcast.ui.discovery.featured

import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import androidx.viewpager.widget.ViewPager
import butterknife.Unbinder
import butterknife.internal.Utils
import fm.welvilin.audio.radio.podcast.ui.views.TabletRelativeLayout
import fm.welvilin.audiobook.radio.podcastz.R

class `FeaturedAdapter$TabletAdsViewHolder_ViewBinding` @UiThread constructor(target: FeaturedAdapter.TabletAdsViewHolder,
    source: View) : Unbinder {
  var target: FeaturedAdapter.TabletAdsViewHolder? = null

  init {
      this.target = target
      target.viewPager = Utils.findRequiredViewAsType(source, R.id.at2, "field 'viewPager'", ViewPager::class.java)
      // The container is looked up separately under R.id.at4 and must be a TabletRelativeLayout,
      // or construction throws IllegalStateException.
      target.viewPagerContainer = Utils.findRequiredViewAsType(source, R.id.at4, "field 'viewPagerContainer'", TabletRelativeLayout::class.java)
  }

  @CallSuper
  override fun unbind() {
    val target = this.target
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null
    target.viewPager = null
    target.viewPagerContainer = null
  }
}
