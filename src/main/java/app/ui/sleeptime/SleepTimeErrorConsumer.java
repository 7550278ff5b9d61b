/*
 * Shared RxJava error handler, held in one INSTANCE, that hands each throwable to
 * SleepTimeBottomSheetDialogFragment.logError.
 */
package app.ui.sleeptime;

import fm.welvilin.audio.radio.podcast.ui.play.sleeptime.SleepTimeBottomSheetDialogFragment;

import io.reactivex.functions.Consumer;

public final class SleepTimeErrorConsumer implements Consumer<Throwable> {
   public static final SleepTimeErrorConsumer INSTANCE = new SleepTimeErrorConsumer();

   /**
    * Private so that INSTANCE is the only instance.
    */
   private SleepTimeErrorConsumer() {}

   @Override
   public final void accept(Throwable t) throws Exception {
      SleepTimeBottomSheetDialogFragment.logError(t);
   }
}
