/*
 * BiPredicate deciding whether two ReportErrorData values are equal through equals; the first must
 * be non-null, or the call throws NullPointerException.
 */
package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.ReportErrorData;

import io.reactivex.functions.BiPredicate;

public final class ReportErrorEquality implements BiPredicate {
   public static final ReportErrorEquality INSTANCE = new ReportErrorEquality();

   private ReportErrorEquality() {
   }

   @Override
   public final boolean test(Object first, Object second) {
      return ((ReportErrorData)first).equals((ReportErrorData)second);
   }
}
