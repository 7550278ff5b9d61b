/*
 * Stateless Kotlin Function1, shared through INSTANCE, that hands a MaterialDialog to the static
 * MainActivity.handleDialogResult and returns whatever that method yields as the callback result.
 */
package app.main.rx;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;

import kotlin.jvm.functions.Function1;

public final class MainDialogFunction2 implements Function1<MaterialDialog, Object> {
  public static final MainDialogFunction2 INSTANCE = new MainDialogFunction2();

  private MainDialogFunction2() {
  }

  @Override
  public final Object invoke(final MaterialDialog it) {
    return MainActivity.handleDialogResult(it);
  }
}
