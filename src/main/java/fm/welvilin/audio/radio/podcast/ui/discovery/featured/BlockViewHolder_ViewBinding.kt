/*
 * Looks up the block holder's six views in the item view, stores them on the holder, and sets the
 * same six fields to null in unbind(). Every view except the container is looked up through
 * findRequiredViewAsType. Any id that is absent or has the wrong type makes construction throw
 * IllegalStateException.
 */
@file:Suppress("NULL_FOR_NONNULL_TYPE") // unbind() nulls the holders' lateinit views; the holders drop the Unbinder, so it never runs
package fm.welvilin.audio.radio.podcast.ui.discovery.featured

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import butterknife.Unbinder
import butterknife.internal.Utils
import fm.welvilin.audiobook.radio.podcastz.R

class `FeaturedAdapter$BlockViewHolder_ViewBinding` @UiThread constructor(target: FeaturedAdapter.BlockViewHolder, source: View) : Unbinder {
  var target: FeaturedAdapter.BlockViewHolder? = null

  init {
    this.target = target
    // findRequiredView performs no cast, so any View type under R.id.al9 is accepted.
    target.containerView = Utils.findRequiredView(source, R.id.al9, "field 'containerView'")
    target.holidayIcon = Utils.findRequiredViewAsType(source, R.id.wf, "field 'holidayIcon'", ImageView::class.java)
    target.title = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.title, "field 'title'", TextView::class.java)
    // This holder requires a LinearLayout under R.id.content, whereas the list, episode list and
    // room list holders require a RecyclerView under the same id.
    target.content = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.content, "field 'content'", LinearLayout::class.java)
    target.more = Utils.findRequiredViewAsType(source, R.id.a65, "field 'more'", TextView::class.java)
    target.refresh = Utils.findRequiredViewAsType(source, R.id.aer, "field 'refresh'", ImageView::class.java)
  }

  @CallSuper
  override fun unbind() {
    val target = this.target
    // Reached on a second unbind(), because the first call already cleared target.
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null
    target.containerView = null
    target.holidayIcon = null
    target.title = null
    target.content = null
    target.more = null
    target.refresh = null
  }
}
