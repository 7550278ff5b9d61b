/*
 * Binds the room list holder's six views from the item view, then sets all six to null in
 * unbind(). It uses the same container, icon, title, content and more ids as the list holder. The
 * extra image under R.id.e6, stored as anim, is specific to this holder.
 */
@file:Suppress("NULL_FOR_NONNULL_TYPE") // unbind() nulls the holders' lateinit views; the holders drop the Unbinder, so it never runs
package fm.welvilin.audio.radio.podcast.ui.discovery.featured

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import androidx.recyclerview.widget.RecyclerView
import butterknife.Unbinder
import butterknife.internal.Utils
import fm.welvilin.audiobook.radio.podcastz.R

class `FeaturedAdapter$RoomListViewHolder_ViewBinding` @UiThread constructor(target: FeaturedAdapter.RoomListViewHolder, source: View) : Unbinder {
  var target: FeaturedAdapter.RoomListViewHolder? = null

  init {
    this.target = target
    target.containerView = Utils.findRequiredView(source, R.id.al9, "field 'containerView'")
    target.holidayIcon = Utils.findRequiredViewAsType(source, R.id.wf, "field 'holidayIcon'", ImageView::class.java)
    target.title = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.title, "field 'title'", TextView::class.java)
    // anim only needs to be an ImageView. This binding does nothing else with it.
    target.anim = Utils.findRequiredViewAsType(source, R.id.e6, "field 'anim'", ImageView::class.java)
    target.content = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.content, "field 'content'", RecyclerView::class.java)
    target.more = Utils.findRequiredViewAsType(source, R.id.a65, "field 'more'", TextView::class.java)
  }

  @CallSuper
  override fun unbind() {
    val target = this.target
    if (target == null) throw IllegalStateException("Bindings already cleared.")
    // After this line a repeated unbind() throws instead of touching the holder.
    this.target = null
    target.containerView = null
    target.holidayIcon = null
    target.title = null
    target.anim = null
    target.content = null
    target.more = null
  }
}
