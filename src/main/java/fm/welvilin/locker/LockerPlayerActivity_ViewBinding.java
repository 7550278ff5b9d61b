/*
 * Finds the activity's pager by id and stores it in the activity, then clears it on unbind; the
 * base binding handles the rest.
 */
package fm.welvilin.locker;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class LockerPlayerActivity_ViewBinding extends BaseActivity_ViewBinding {
  public LockerPlayerActivity target;

  @UiThread
  public LockerPlayerActivity_ViewBinding(LockerPlayerActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails if the view is missing or not a ViewPager, naming the quoted
    // field in its message.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.atc, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LockerPlayerActivity target = this.target;
    // Because target is nulled on the first call, a second unbind throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;

    super.unbind();
  }
}
