/*
 * Binds the VGrid holder's title, more label and RecyclerView from the item view in the
 * constructor, and sets all three to null in unbind(). Apart from the holder type, its ids, view
 * types and field names match the VBlock binding.
 */
@file:Suppress("NULL_FOR_NONNULL_TYPE") // unbind() nulls the holders' lateinit views; the holders drop the Unbinder, so it never runs
package fm.welvilin.audio.radio.podcast.ui.discovery.featured

import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import androidx.recyclerview.widget.RecyclerView
import butterknife.R
import butterknife.Unbinder
import butterknife.internal.Utils

class `FeaturedAdapter$VGridViewHolder_ViewBinding` @UiThread constructor(target: FeaturedAdapter.VGridViewHolder, source: View) : Unbinder {
  var target: FeaturedAdapter.VGridViewHolder? = null

  init {
    this.target = target
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView::class.java)
    target.moreView = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.a65, "field 'moreView'", TextView::class.java)
    // A view under R.id.aek that is not a RecyclerView makes construction throw
    // IllegalStateException.
    target.recyclerView = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.aek, "field 'recyclerView'", RecyclerView::class.java)
  }

  @CallSuper
  override fun unbind() {
    val target = this.target
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    // With target now null, any later unbind() call fails the check above.
    this.target = null
    target.titleView = null
    target.moreView = null
    target.recyclerView = null
  }
}
