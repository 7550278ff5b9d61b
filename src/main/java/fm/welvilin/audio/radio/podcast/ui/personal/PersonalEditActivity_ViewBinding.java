/*
 * Extends the base activity binding for PersonalEditActivity. The parent binds first; then
 * required views are assigned to the activity's fields, and six views get a debouncing click
 * listener that forwards to the activity's single onClick, which has to tell them apart by the
 * View it receives. The binding keeps its own references to those six views so that unbind can
 * detach their listeners. unbind nulls the activity's fields, removes the listeners and finally
 * calls the parent's unbind; a second call throws.
 */
package fm.welvilin.audio.radio.podcast.ui.personal;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity_ViewBinding;
import fm.welvilin.audiobook.radio.podcastz.R;

public class PersonalEditActivity_ViewBinding extends BaseActivity_ViewBinding {
  public PersonalEditActivity target;

  /**
   * These are kept apart from the activity's fields so that unbind can still reach each view to
   * remove its click listener.
   */
  public View userNameItemView;

  public View genderItemView;

  public View ageItemView;

  public View categoriesItemView;

  /**
   * Click-only views that have no activity field; these references are unbind's only handle on
   * them.
   */
  public View clickTargetView;

  public View secondClickTargetView;

  @UiThread
  public PersonalEditActivity_ViewBinding(final PersonalEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mScrollRootView = Utils.findRequiredViewAsType(source, R.id.aab, "field 'mScrollRootView'", NestedScrollView.class);
    // The description names both the field and the method, and it goes into the exception message
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.aaf, "field 'mUserNameItem' and method 'onClick'");
    target.mUserNameItem = view;
    userNameItemView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.ann, "field 'mUserNameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aac, "field 'mGenderItem' and method 'onClick'");
    target.mGenderItem = view;
    genderItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGenderView = Utils.findRequiredViewAsType(source, R.id.anm, "field 'mGenderView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aa_, "field 'mAgeItem' and method 'onClick'");
    target.mAgeItem = view;
    ageItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mAgeView = Utils.findRequiredViewAsType(source, R.id.ank, "field 'mAgeView'", TextView.class);
    target.mHideLocationToggle = Utils.findRequiredViewAsType(source, R.id.a3e, "field 'mHideLocationToggle'", Switch.class);
    target.mAboutMeView = Utils.findRequiredViewAsType(source, R.id.anj, "field 'mAboutMeView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.aaa, "field 'mCategoriesItem' and method 'onClick'");
    target.mCategoriesItem = view;
    categoriesItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCategoriesView = Utils.findRequiredViewAsType(source, R.id.anl, "field 'mCategoriesView'", TextView.class);
    target.mCoverArea = Utils.findRequiredViewAsType(source, R.id.n4, "field 'mCoverArea'", RecyclerView.class);
    // This view is bound only for its click, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.aa9, "method 'onClick'");
    clickTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.aad, "method 'onClick'");
    secondClickTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollRootView = null;
    target.mUserNameView = null;
    target.mGenderView = null;
    target.mAgeView = null;
    target.mHideLocationToggle = null;
    target.mAboutMeView = null;
    target.mCategoriesView = null;
    target.mCoverArea = null;

    // Listeners are removed before the references are dropped, because otherwise the views would
    // keep their listeners and keep calling into the activity.
    userNameItemView.setOnClickListener(null);
    userNameItemView = null;
    genderItemView.setOnClickListener(null);
    genderItemView = null;
    ageItemView.setOnClickListener(null);
    ageItemView = null;
    categoriesItemView.setOnClickListener(null);
    categoriesItemView = null;
    clickTargetView.setOnClickListener(null);
    clickTargetView = null;
    secondClickTargetView.setOnClickListener(null);
    secondClickTargetView = null;

    // The parent's unbind runs last, after this class's own bindings are cleared.
    super.unbind();
  }
}
