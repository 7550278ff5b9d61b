/*
 * Looks up the six views of one tracklist row by id and stores them on the row holder, and unbind
 * nulls them again. It implements ButterKnife's Unbinder directly, so unlike the activity bindings
 * it has no base binding to call.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.tracklist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class TracklistAdapter$TracklistHolder_ViewBinding implements Unbinder {
  public TracklistAdapter.TracklistHolder target;

  @UiThread
  public TracklistAdapter$TracklistHolder_ViewBinding(TracklistAdapter.TracklistHolder target,
      View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the row layout lacks the id or the view is not
    // the named type, so the holder never gets a null field here.
    target.cover = Utils.findRequiredViewAsType(source, R.id.yt, "field 'cover'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.ap2, "field 'title'", TextView.class);
    target.channelTitle = Utils.findRequiredViewAsType(source, R.id.ao8, "field 'channelTitle'", TextView.class);
    target.playingState = Utils.findRequiredView(source, R.id.abk, "field 'playingState'");
    target.playState = Utils.findRequiredViewAsType(source, R.id.ab0, "field 'playState'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.zf, "field 'indicator'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TracklistAdapter.TracklistHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cover = null;
    target.title = null;
    target.channelTitle = null;
    target.playingState = null;
    target.playState = null;
    target.indicator = null;
  }
}
