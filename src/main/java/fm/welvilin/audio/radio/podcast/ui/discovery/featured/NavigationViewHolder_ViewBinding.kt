/*
 * Binds the navigation holder's one RecyclerView in the constructor and sets it to null in
 * unbind(). A repeated unbind() throws, because target is cleared on the first call.
 */
@file:Suppress("NULL_FOR_NONNULL_TYPE") // unbind() nulls the holders' lateinit views; the holders drop the Unbinder, so it never runs
package fm.welvilin.audio.radio.podcast.ui.discovery.featured

import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import androidx.recyclerview.widget.RecyclerView
import butterknife.Unbinder
import butterknife.internal.Utils
import fm.welvilin.audiobook.radio.podcastz.R

class `FeaturedAdapter$NavigationViewHolder_ViewBinding` @UiThread constructor(target: FeaturedAdapter.NavigationViewHolder, source: View) : Unbinder {
  var target: FeaturedAdapter.NavigationViewHolder? = null

  init {
    this.target = target
    // This holder finds its nested list under R.id.content, whereas the BgVBlock and V* holders
    // find theirs under R.id.aek.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.content, "field 'recyclerView'", RecyclerView::class.java)
  }

  @CallSuper
  override fun unbind() {
    val target = this.target
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    this.target = null
    target.recyclerView = null
  }
}
