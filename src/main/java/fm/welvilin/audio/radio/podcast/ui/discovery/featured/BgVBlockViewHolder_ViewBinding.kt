/*
 * In the constructor, finds the BgVBlock holder's card root, its two text views and its nested
 * list in the item view, and in unbind() sets them all back to null. The lookups run in field
 * order. A missing or wrongly typed view throws IllegalStateException and stops construction,
 * leaving any later fields unset.
 */
@file:Suppress("NULL_FOR_NONNULL_TYPE") // unbind() nulls the holders' lateinit views; the holders drop the Unbinder, so it never runs
package fm.welvilin.audio.radio.podcast.ui.discovery.featured

import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import butterknife.Unbinder
import butterknife.internal.Utils
import fm.welvilin.audiobook.radio.podcastz.R

class `FeaturedAdapter$BgVBlockViewHolder_ViewBinding` @UiThread constructor(target: FeaturedAdapter.BgVBlockViewHolder, source: View) : Unbinder {
  var target: FeaturedAdapter.BgVBlockViewHolder? = null

  init {
    this.target = target
    target.rootView = Utils.findRequiredViewAsType(source, R.id.a13, "field 'rootView'", CardView::class.java)
    // The fully written R here names the same class as the imported R, so this lookup resolves the
    // same way as its neighbours.
    target.titleView = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.title, "field 'titleView'", TextView::class.java)
    target.moreView = Utils.findRequiredViewAsType(source, R.id.a65, "field 'moreView'", TextView::class.java)
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.aek, "field 'recyclerView'", RecyclerView::class.java)
  }

  @CallSuper
  override fun unbind() {
    val target = this.target
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    // Because target is cleared before the fields, a repeated call fails the null check above
    // instead of clearing the fields again.
    this.target = null
    target.rootView = null
    target.titleView = null
    target.moreView = null
    target.recyclerView = null
  }
}
