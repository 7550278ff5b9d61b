/*
 * Prints the stack trace of each Throwable it receives. Both shared instances serve as the error
 * consumers of NewPremiumFragment's store subscriptions, and their two types behave identically.
 */
package fm.welvilin.audio.radio.podcast.ui.iap;

import io.reactivex.functions.Consumer;

public final class StackTracePrinter<T> implements Consumer {
   public static final StackTracePrinter defaultErrorPrinter = new StackTracePrinter<>(0);

   public static final StackTracePrinter alternateErrorPrinter = new StackTracePrinter<>(1);

   /**
    * Chosen at construction and selects the switch branch in accept.
    */
   public final int type;

   public StackTracePrinter(int type) {
      this.type = type;
   }

   @Override
   public final void accept(Object o) {
      switch (this.type) {
         case 0: {
            ((Throwable) o).printStackTrace();
            return;
         }
         case 1: {
            ((Throwable) o).printStackTrace();
            return;
         }
         default: {
            throw null;
         }
      }
   }
}
