package app.lifecycle;

import fm.welvilin.audio.radio.podcast.data.model.ReportErrorData;

import o3.a.i0.d_2;

public final class ReportErrorEquality implements d_2 {
   public static final ReportErrorEquality INSTANCE = new ReportErrorEquality();

   private ReportErrorEquality() {
   }

   @Override
   public final boolean a(Object first, Object second) {
      // Defers to ReportErrorData.equals; a null first argument throws NullPointerException.
      return ((ReportErrorData)first).equals((ReportErrorData)second);
   }
}
