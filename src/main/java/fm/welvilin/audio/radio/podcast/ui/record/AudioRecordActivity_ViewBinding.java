/*
 * Binds the record screen's views into an AudioRecordActivity and releases them later. The
 * constructor looks up each required view in the source hierarchy by id and stores it in the
 * matching activity field, casting it where a concrete type is needed. unbind clears the same set
 * of fields and then lets the base binding release its own.
 */
package fm.welvilin.audio.radio.podcast.ui.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.shuyu.waveview.AudioWaveView;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class AudioRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only until unbind; a null value marks the bindings as already cleared.
   */
  public AudioRecordActivity target;

  @UiThread
  public AudioRecordActivity_ViewBinding(AudioRecordActivity target, View source) {
    // The base binding runs first, so its views are bound before this screen's fields.
    super(target, source);

    this.target = target;

    // Each required lookup fails if its id is absent from the inflated layout, so a layout change
    // must keep every id listed here.
    target.listenButton = Utils.findRequiredView(source, R.id.a1x, "field 'listenButton'");
    target.recordButton = Utils.findRequiredViewAsType(source, R.id.aef, "field 'recordButton'", ImageView.class);
    target.saveButton = Utils.findRequiredView(source, R.id.aga, "field 'saveButton'");
    target.audioWaveView = Utils.findRequiredView(source, R.id.el, "field 'audioWaveView'");
    target.audioWave = Utils.findRequiredViewAsType(source, R.id.ek, "field 'audioWave'", AudioWaveView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.aps, "field 'timeTextView'", TextView.class);
    target.fileNameTextView = Utils.findRequiredViewAsType(source, R.id.tk, "field 'fileNameTextView'", TextView.class);
    target.recordTextView = Utils.findRequiredViewAsType(source, R.id.aei, "field 'recordTextView'", TextView.class);
    target.listenText = Utils.findRequiredViewAsType(source, R.id.a21, "field 'listenText'", TextView.class);
    target.saveText = Utils.findRequiredViewAsType(source, R.id.agf, "field 'saveText'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioRecordActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listenButton = null;
    target.recordButton = null;
    target.saveButton = null;
    target.audioWaveView = null;
    target.audioWave = null;
    target.timeTextView = null;
    target.fileNameTextView = null;
    target.recordTextView = null;
    target.listenText = null;
    target.saveText = null;

    super.unbind();
  }
}
