/*
 * The base binding runs first, then this class binds its own views. The required lookups throw if
 * a view is missing or has another type, so the layout must contain all four ids. The click
 * listener is debounced, so rapid repeat taps are dropped. unbind clears this class's fields
 * before calling the base unbind, the reverse of the constructor's order.
 */
package fm.welvilin.audio.radio.podcast.ui.personal.quaberia;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;

/**
 * Connects QuaberiaActivity's views and the record-button click. unbind() releases them again.
 */
public class QuaberiaActivity_ViewBinding extends BaseActivity_ViewBinding {
  public QuaberiaActivity target;

  public View floatingActionButtonView;

  @UiThread
  public QuaberiaActivity_ViewBinding(final QuaberiaActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPagerTabs = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.alp, "field 'mViewPagerTabs'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.ats, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, fm.welvilin.audiobook.radio.podcastz.R.id.aeg, "method 'onFloatingActionButton'");
    floatingActionButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFloatingActionButton(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    QuaberiaActivity target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPagerTabs = null;
    target.mViewPager = null;

    // Clearing the listener detaches the inner click class, which holds the activity, from the
    // button.
    floatingActionButtonView.setOnClickListener(null);
    floatingActionButtonView = null;

    super.unbind();
  }
}
