package fm.welvilin.audio.radio.podcast.ui.discovery.featured

import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.UiThread
import androidx.recyclerview.widget.RecyclerView
import butterknife.Unbinder
import butterknife.internal.Utils
import com.facebook.R

/**
 * R here is the imported library R class, so the id below is not the app's.
 */
class `FeaturedAdapter$NavigationViewHolder_ViewBinding` @UiThread constructor(target: FeaturedAdapter.NavigationViewHolder, source: View) : Unbinder {
  var target: FeaturedAdapter.NavigationViewHolder? = null

  init {
    this.target = target
    // The view must be a RecyclerView or construction throws.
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
