/*
 * Kotlin Function1 that casts its argument to MaterialDialog and returns whatever selectDialog
 * yields on the activity given at construction, letting a dialog callback reach that activity.
 */
package app.main.rx;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import kotlin.jvm.functions.Function1;

public final class MainDialogSelector implements Function1 {
   private final MainActivity activity;

   public MainDialogSelector(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final Object invoke(Object value) {
      return this.activity.selectDialog((MaterialDialog) value);
   }
}
