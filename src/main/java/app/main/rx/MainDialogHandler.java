/*
 * Kotlin Function1 that casts its argument to MaterialDialog and returns whatever handleDialog
 * yields on the activity given at construction, so a dialog callback reaches that activity.
 */
package app.main.rx;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import kotlin.jvm.functions.Function1;

public final class MainDialogHandler implements Function1 {
   private final MainActivity activity;

   public MainDialogHandler(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      return this.activity.handleDialog((MaterialDialog) value);
   }
}
