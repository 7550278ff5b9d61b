/*
 * Binds the playback screen's views into an AudioRecordPlayActivity and wires its play button;
 * unbind undoes both. The constructor stores each looked-up view in the activity and keeps the
 * play button's view so unbind can detach its listener. It also installs a debounced click handler
 * that drives the activity's player, timer and button state.
 */
package fm.welvilin.audio.radio.podcast.ui.record;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.waveview.AudioWaveView;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class AudioRecordPlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  public AudioRecordPlayActivity target;

  /**
   * Kept apart from target.playBtn so the listener can still be removed after that field is
   * nulled.
   */
  public View playButtonView;

  @UiThread
  public AudioRecordPlayActivity_ViewBinding(AudioRecordPlayActivity target, View source) {
    super(target, source);

    this.target = target;

    target.audioWaveView = Utils.findRequiredView(source, R.id.el, "field 'audioWaveView'");
    target.audioWave = Utils.findRequiredViewAsType(source, R.id.ek, "field 'audioWave'", AudioWaveView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.aps, "field 'timeTextView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.aaw, "field 'playBtn' and method 'onClick'");
    target.playBtn = Utils.castView(view, R.id.aaw, "field 'playBtn'", ImageView.class);
    playButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // An ended session is rebuilt: any old player gets c(), and startPlayer creates a new one.
        if (target.ended) {
          if (target.player3 != null) {
            target.player3.c();
          }
          target.startPlayer();
        } else {
          // Otherwise the click flips player3.p and mirrors it in the UI: going from set to clear
          // shows the a9u icon and starts the timer, while going from clear to set shows the a9v
          // icon and stops the timer without zeroing it.
          if (target.player3.p) {
            target.playBtn.setImageResource(R.drawable.a9u);
            target.playText.setText(target.getString(R.string.a15));
            target.timer.start();
            target.player3.p = false;
          } else {
            target.playBtn.setImageResource(R.drawable.a9v);
            target.playText.setText(target.getString(R.string.a2d));
            target.timer.stop();
            target.player3.p = true;
          }
        }
      }
    });
    target.playText = Utils.findRequiredViewAsType(source, R.id.ab4, "field 'playText'", TextView.class);
    target.fileNameTextView = Utils.findRequiredViewAsType(source, R.id.tk, "field 'fileNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AudioRecordPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioWaveView = null;
    target.audioWave = null;
    target.timeTextView = null;
    target.playBtn = null;
    target.playText = null;
    target.fileNameTextView = null;

    // Removing the listener drops the click handler's reference to the activity.
    playButtonView.setOnClickListener(null);
    playButtonView = null;

    super.unbind();
  }
}
