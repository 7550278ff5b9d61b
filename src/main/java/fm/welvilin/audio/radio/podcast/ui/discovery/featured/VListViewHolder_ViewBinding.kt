/*
 * Binds the VList holder's title, more label and nested RecyclerView from the item view, and sets
 * them to null in unbind(). It uses the same ids as the VBlock and VGrid bindings, but stores the
 * title in a field called title rather than titleView.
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

class `FeaturedAdapter$VListViewHolder_ViewBinding` @UiThread constructor(target: FeaturedAdapter.VListViewHolder, source: View) : Unbinder {
  var target: FeaturedAdapter.VListViewHolder? = null

  init {
    this.target = target
    // Throws IllegalStateException if source lacks this id or the view found there is not a
    // TextView.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView::class.java)
    target.moreView = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.a65, "field 'moreView'", TextView::class.java)
    target.recyclerView = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.aek, "field 'recyclerView'", RecyclerView::class.java)
  }

  @CallSuper
  override fun unbind() {
    val target = this.target
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    // Once target is null, the binding is spent, and a further unbind() throws.
    this.target = null
    target.title = null
    target.moreView = null
    target.recyclerView = null
  }
}
