/*
 * Stateless Kotlin Function1 that casts its argument to MaterialDialog, hands it to the static
 * MainActivity.applyDialogFunction and returns that result.
 */
package app.main.rx;

import com.afollestad.materialdialogs.MaterialDialog;

import fm.welvilin.audio.radio.podcast.ui.main.MainActivity;
import kotlin.jvm.functions.Function1;

public final class MainDialogFunction implements Function1 {
   /**
    * The constructor is private, so this shared instance serves every caller.
    */
   public static final MainDialogFunction INSTANCE = new MainDialogFunction();

   private MainDialogFunction() {
   }

   @Override
   public final Object invoke(Object value) {
      return MainActivity.applyDialogFunction((MaterialDialog) value);
   }
}
