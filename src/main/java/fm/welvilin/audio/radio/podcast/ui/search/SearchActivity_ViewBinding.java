/*
 * Binds the search screen's views into a SearchActivity and releases them again. The constructor
 * lets the base binding bind its views first, then looks up six views in the source view and
 * stores them in the activity's fields; unbind clears those fields, detaches this binding, and
 * then hands over to the base binding.
 */
package fm.welvilin.audio.radio.podcast.ui.search;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;
import com.google.android.material.appbar.AppBarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  public SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing from the source view or has a
    // different type; the quoted field name is only used in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAppbar = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.ef, "field 'mAppbar'", AppBarLayout.class);
    // mResultView is bound as a plain View, so no type is checked for it.
    target.mResultView = Utils.findRequiredView(source, fm.welvilin.audiobook.radio.podcastz.R.id.aha, "field 'mResultView'");
    target.mViewPagerTabs = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.alp, "field 'mViewPagerTabs'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.ats, "field 'mViewPager'", ViewPager.class);
    target.suggestionRecyclerView = Utils.findRequiredViewAsType(source, fm.welvilin.audiobook.radio.podcastz.R.id.al6, "field 'suggestionRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // Calling unbind a second time throws, because the target was already set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAppbar = null;
    target.mResultView = null;
    target.mViewPagerTabs = null;
    target.mViewPager = null;
    target.suggestionRecyclerView = null;

    // The base binding is released last, after this class has cleared its own fields.
    super.unbind();
  }
}
