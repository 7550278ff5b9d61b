/*
 * Base for this app's bottom sheet dialogs. onCreate gets an AdapterSubcomponent from the host
 * BaseActivity and passes it through setPresenter to injectFragment. onCreateDialog then reads
 * themeManager to pick a dark or light style, so injection has to come first. It inflates the
 * layout from getLayoutId, binds views, keeps the sheet's BottomSheetBehavior and calls setupView.
 * onStart uses that behavior to set the sheet state and peek height, and the resume and pause
 * hooks log the page by class name.
 */
package fm.welvilin.audio.radio.podcast.ui.base;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import fm.welvilin.audiobook.radio.podcastz.R;

import javax.inject.Inject;

import app.data.wallet.ThemeManager;
import app.data.AnalyticsLogger;
import app.di.component.AdapterSubcomponent;
import app.di.factory.FragmentHolder;
import fm.welvilin.audio.radio.podcast.injection.component.FragmentComponent;

public abstract class BaseBottomSheetDialogFragment extends RxLifecycleDialogFragment {
  // Analytics
  @Inject
  public AnalyticsLogger pageTracker;
  // BottomSheet
  public BottomSheetBehavior sheetBehavior;
  /**
   * Stays -1 until onStart runs in landscape, which stores the computed peek height here.
   */
  public int peekHeight = -1;
  @Inject
  public ThemeManager themeManager;
  /**
   * Component
   */
  public AdapterSubcomponent presenter;

  /**
   * Called from onCreateDialog after ButterKnife binding and after sheetBehavior is set, so
   * bindView overrides can use both.
   */
  public void setupView(View view) {
    bindView(view);
  }

  public void setPresenter(AdapterSubcomponent adapterSubcomponent) {
    // The subcomponent from onCreate must also implement FragmentComponent, or this cast throws
    // ClassCastException.
    injectFragment((FragmentComponent) adapterSubcomponent);
  }

  /** Dismisses the sheet if it is shown, also after the host's state was saved. */
  public void dismissSafely() {
    // When the fragment is not attached, the call is skipped; the state-loss variant keeps
    // dismissal from failing after the host saved its state.
    if (isAdded()) {
      dismissAllowingStateLoss();
    }
  }

  public void hide() {
    // Null until onCreateDialog has run, so calling hide earlier does nothing.
    if (sheetBehavior != null) {
      sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
  }

  public boolean isLandscape() {
    return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
  }

  @LayoutRes
  public int getLayoutId() {
    // Resolves through layoutResId and then layoutId, which returns 0, so a sheet must override
    // one of the three to give a real layout.
    return layoutResId();
  }

  /**
   * The Kotlin sheets' names of the three hooks above: a sheet overrides one form of each (bindView,
   * injectFragment, layoutResId or layoutId).
   */
  public void bindView(View view) {
  }

  public void injectFragment(FragmentComponent component) {
  }

  @LayoutRes
  public int layoutResId() {
    return layoutId();
  }

  @LayoutRes
  public int layoutId() {
    return 0;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    /* DI Register */

    AdapterSubcomponent sub = ((BaseActivity) getActivity()).configComponent.createAdapterSubcomponent(new FragmentHolder(this));

    // The cast means the host activity must be a BaseActivity. presenter is stored before
    // setPresenter so injection hooks can already read it.
    presenter = sub;

    setPresenter(sub);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // 实例化bottomSheetDialog
    BottomSheetDialog dialog = new BottomSheetDialog(getContext(), themeManager.isDarkStoredTheme() ? R.style.ly : R.style.lz);
    View contentView = View.inflate(getContext(), getLayoutId(), null);
    dialog.setContentView(contentView);
    ButterKnife.bind(this, contentView);
    // setContentView places contentView inside the sheet container, so its parent is the view that
    // carries the behavior; this must follow setContentView.
    sheetBehavior = BottomSheetBehavior.from((View) (contentView.getParent()));
    setupView(contentView);

    return dialog;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onPause() {
    super.onPause();
    pageTracker.logPage(this.getClass().getName());
  }

  @Override
  public void onResume() {
    super.onResume();
    pageTracker.logScreen(getActivity(), this.getClass().getName());
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Full-height sheets keep whatever size their layout gives.
    if (!isFullHeight() && sheetBehavior != null) {
      // A sheet already expanded, for example when onStart runs again, stays expanded; any other
      // state is collapsed.
      if (sheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      }

      if (!isLandscape()) {
        // -1 is BottomSheetBehavior.PEEK_HEIGHT_AUTO, so portrait uses the automatic peek height.
        sheetBehavior.setPeekHeight(-1);
      } else { // Landscape mode should take less height
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // Example: a 2160 x 1080 pixel landscape display gives a peek of 0.6 x 1080 = 648 and a
        // dialog width of 0.6 x 2160 = 1296, with full height.
        peekHeight = (int) (Math.min(screenWidth, screenHeight) * 0.6F);
        sheetBehavior.setPeekHeight(peekHeight);
        // the dialog width in landscape mode
        int dialogWidth = (int) (Math.max(screenWidth, screenHeight) * 0.6F);
        getDialog().getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT);
      }
    }
  }

  public boolean isFullHeight() {
    return false;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    try {
      // super.show throws IllegalStateException when the manager has already saved its state.
      super.show(manager, tag);
    } catch (IllegalStateException e) {
      // ignored: the dialog is simply not shown
    }
  }
}
