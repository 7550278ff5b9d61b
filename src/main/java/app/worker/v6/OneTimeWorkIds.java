/*
 * Exposes the one-time WorkerId for audio download as a static field; INSTANCE is null, so members
 * are reached statically.
 */
package app.worker.v6;

import fm.welvilin.audio.radio.podcast.data.worker.WorkerId;

public final class OneTimeWorkIds {
   public static final OneTimeWorkIds INSTANCE = null;
   public static final WorkerId audioDownload;

   static {
      // created but not kept
      new WorkerId("refresh_channel_new_eids");
      new WorkerId("sync");
      audioDownload = new WorkerId("audo_download");
   }
}
