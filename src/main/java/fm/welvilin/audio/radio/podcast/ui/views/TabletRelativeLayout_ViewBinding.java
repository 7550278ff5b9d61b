/*
 * Links a TabletRelativeLayout to its child ViewPager. The constructor looks up the required view
 * with id R.id.at2 inside the source view and stores it in the target's field. unbind clears that
 * field and drops the target reference first, so a second unbind call throws instead of running
 * again.
 */
package fm.welvilin.audio.radio.podcast.ui.views;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public class TabletRelativeLayout_ViewBinding implements Unbinder {
    public TabletRelativeLayout target;

    @UiThread
    public TabletRelativeLayout_ViewBinding(TabletRelativeLayout target, View source) {
        this.target = target;

        target.mChildViewPager = Utils.findRequiredViewAsType(source, R.id.at2, "field 'mChildViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TabletRelativeLayout target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mChildViewPager = null;
    }
}
