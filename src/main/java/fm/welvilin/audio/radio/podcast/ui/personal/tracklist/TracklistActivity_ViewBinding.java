/*
 * Binds TracklistActivity's list and count views from its layout after the base binding fills
 * inherited fields. unbind nulls them and then delegates to the base. A missing or wrongly typed
 * view throws during construction, and a second unbind throws IllegalStateException.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.tracklist;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class TracklistActivity_ViewBinding extends BaseActivity_ViewBinding {
  public TracklistActivity target;

  @UiThread
  public TracklistActivity_ViewBinding(TracklistActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.aek, "field 'mRecyclerView'", RecyclerView.class);
    target.mEpisodeCount = Utils.findRequiredViewAsType(source, R.id.rc, "field 'mEpisodeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    TracklistActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mEpisodeCount = null;

    super.unbind();
  }
}
