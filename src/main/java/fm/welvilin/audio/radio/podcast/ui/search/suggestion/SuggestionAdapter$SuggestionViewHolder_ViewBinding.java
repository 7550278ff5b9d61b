/*
 * Binds the views of a keyword suggestion row to a SuggestionAdapter.SuggestionViewHolder and
 * nulls them again on unbind. These views are the text, the icon, the clear button and the
 * clear-all view.
 */
package fm.welvilin.audio.radio.podcast.ui.search.suggestion;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.util.typeface.TypefaceIconView;
import fm.welvilin.audiobook.radio.podcastz.R;

public class SuggestionAdapter$SuggestionViewHolder_ViewBinding implements Unbinder {
  public SuggestionAdapter.SuggestionViewHolder target;

  @UiThread
  public SuggestionAdapter$SuggestionViewHolder_ViewBinding(
      SuggestionAdapter.SuggestionViewHolder target, View source) {
    this.target = target;

    target.itemView = Utils.findRequiredView(source, R.id.a0j, "field 'itemView'");
    // The fully qualified R used for title and icon is the same class as the imported R.
    target.title = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.title, "field 'title'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.icon, "field 'icon'", TypefaceIconView.class);
    target.clear = Utils.findRequiredView(source, R.id.ky, "field 'clear'");
    target.clearAllView = Utils.findRequiredView(source, R.id.l0, "field 'clearAllView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionAdapter.SuggestionViewHolder target = this.target;
    // Every lookup above is required, so the layout must hold all five ids. A second unbind throws
    // because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemView = null;
    target.title = null;
    target.icon = null;
    target.clear = null;
    target.clearAllView = null;
  }
}
