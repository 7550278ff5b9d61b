/*
 * Binds MainActivity's five views by looking up ids in the source view: two plain views, a
 * ViewPager, a SmartTabLayout and a WazeNavigationBar. The base class binds its own fields first.
 * unbind resets these fields to null and then delegates to the base class, and it cannot run
 * twice.
 */
package fm.welvilin.audio.radio.podcast.ui.main;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.waze.sdk.WazeNavigationBar;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
    public MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.contentView = Utils.findRequiredView(source, R.id.mi, "field 'contentView'");
        target.rootView = Utils.findRequiredView(source, R.id.ag9, "field 'rootView'");
        // The typed lookup also takes the expected class, ViewPager here, and passes it to Utils
        // along with the id and label.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.ats, "field 'viewPager'", ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.alp, "field 'mTabLayout'", SmartTabLayout.class);
        target.mWazeNavigationBar = Utils.findRequiredViewAsType(source, R.id.auf, "field 'mWazeNavigationBar'", WazeNavigationBar.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before resetting the fields makes any later unbind hit the check above
        // and throw.
        this.target = null;

        target.contentView = null;
        target.rootView = null;
        target.viewPager = null;
        target.mTabLayout = null;
        target.mWazeNavigationBar = null;

        // Resets this class's fields before the base class clears its own.
        super.unbind();
    }
}
