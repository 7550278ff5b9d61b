/*
 * Binds the VBlock holder's title, more label and nested RecyclerView in the constructor and sets
 * them to null in unbind(). The lookups are evaluated in order, so a missing view stops binding at
 * that field with IllegalStateException.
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

class `FeaturedAdapter$VBlockViewHolder_ViewBinding` @UiThread constructor(target: FeaturedAdapter.VBlockViewHolder, source: View) : Unbinder {
  var target: FeaturedAdapter.VBlockViewHolder? = null

  init {
    this.target = target
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView::class.java)
    // The more label sits under R.id.a65, the id every holder with a more view in these bindings
    // uses.
    target.moreView = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.a65, "field 'moreView'", TextView::class.java)
    target.recyclerView = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.aek, "field 'recyclerView'", RecyclerView::class.java)
  }

  @CallSuper
  override fun unbind() {
    val target = this.target
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    // Clearing target before the fields means a second unbind() throws rather than repeating the
    // work.
    this.target = null
    target.titleView = null
    target.moreView = null
    target.recyclerView = null
  }
}
