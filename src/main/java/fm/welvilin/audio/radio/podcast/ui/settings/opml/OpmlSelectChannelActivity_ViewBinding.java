/*
 * Butter Knife binding for OpmlSelectChannelActivity. After the base binding, the constructor
 * finds the state view, the list and the confirm button by id and stores them in the activity's
 * fields; findRequiredViewAsType fails if a view is missing or of the wrong type. unbind clears
 * them once, then calls the base unbind.
 */
package fm.welvilin.audio.radio.podcast.ui.settings.opml;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class OpmlSelectChannelActivity_ViewBinding extends BaseActivity_ViewBinding {
  public OpmlSelectChannelActivity target;

  @UiThread
  public OpmlSelectChannelActivity_ViewBinding(OpmlSelectChannelActivity target, View source) {
    super(target, source);

    this.target = target;

    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.a7z, "field 'multiStateView'", MultiStateView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.aek, "field 'recyclerView'", RecyclerView.class);
    // Id i4 is also bound as btnDone on the guide screen, but each lookup searches only its own
    // screen's view tree.
    target.confirmButton = Utils.findRequiredViewAsType(source, R.id.i4, "field 'confirmButton'", TextView.class);
  }

  @Override
  public void unbind() {
    OpmlSelectChannelActivity target = this.target;
    // Calling unbind again after the bindings are cleared throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multiStateView = null;
    target.recyclerView = null;
    target.confirmButton = null;

    super.unbind();
  }
}
