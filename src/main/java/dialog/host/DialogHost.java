/*
 * Declares the hooks a host implements to build a MaterialDialog: its theme, root view and
 * DialogLayout, window setup, content, color and the created and dismiss callbacks.
 */
package dialog.host;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;
import androidx.annotation.StyleRes;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.main.DialogLayout;

public interface DialogHost {

  @StyleRes
  int getTheme(boolean wrapInContext);

  ViewGroup createRootView(Context context, Window window, LayoutInflater inflater,
      MaterialDialog dialog);

  DialogLayout findDialogLayout(ViewGroup rootView);

  /**
   * maxHeight is a boxed pixel value, so it can be null and implementations must allow for that.
   */
  void configureWindow(Context context, Window window, DialogLayout view,
      @Px Integer maxHeight);

  void setupContent(MaterialDialog dialog);

  void applyColor(DialogLayout view, @ColorInt int color, float alpha);

  void onDialogCreated(MaterialDialog dialog);

  boolean onDismiss();
}
