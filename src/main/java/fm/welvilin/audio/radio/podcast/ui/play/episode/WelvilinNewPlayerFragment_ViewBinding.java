/*
 * Binds the player fragment's root FrameLayout from the inflated view and clears it in unbind,
 * which throws if called twice; any override of unbind must call this version.
 */
package fm.welvilin.audio.radio.podcast.ui.play.episode;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class WelvilinNewPlayerFragment_ViewBinding implements Unbinder {
  public WelvilinNewPlayerFragment target;

  @UiThread
  public WelvilinNewPlayerFragment_ViewBinding(WelvilinNewPlayerFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the source lacks this id or if the view found there is not a
    // FrameLayout.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.ag9, "field 'mRootView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelvilinNewPlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
  }
}
