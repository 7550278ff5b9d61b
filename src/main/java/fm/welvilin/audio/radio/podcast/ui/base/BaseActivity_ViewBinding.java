/*
 * Binds BaseActivity's views: the constructor looks up the toolbar and the four bar containers in
 * the source view and stores them on the activity, each left null when absent, and unbind clears
 * them again.
 */
package fm.welvilin.audio.radio.podcast.ui.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class BaseActivity_ViewBinding implements Unbinder {
  public BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity activity, View source) {
    this.target = activity;
    // Stays null when there is no toolbar view, but fails if the view found is not a Toolbar.
    activity.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    activity.mPlayerContainer = source.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.abb);
    activity.mLiveContainer = source.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.a2v);
    activity.mMeditationContainer = source.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.a4t);
    activity.mMediaBar = source.findViewById(fm.welvilin.audiobook.radio.podcastz.R.id.a4s);
  }

  @CallSuper
  @Override
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mToolbar = null;
    target.mPlayerContainer = null;
    target.mLiveContainer = null;
    target.mMeditationContainer = null;
    target.mMediaBar = null;
  }
}
