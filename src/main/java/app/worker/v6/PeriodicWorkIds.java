/*
 * Four static WorkerId constants for periodic jobs, each built once at class initialisation from a
 * fixed string; INSTANCE is null, so access them statically rather than through it.
 */
package app.worker.v6;

import fm.welvilin.audio.radio.podcast.data.worker.WorkerId;

public final class PeriodicWorkIds {
   public static final PeriodicWorkIds INSTANCE = null;
   public static final WorkerId periodicRefreshChannelNewEids = new WorkerId("periodic_refresh_channel_new_eids");
   public static final WorkerId periodicSync = new WorkerId("periodic_sync");
   public static final WorkerId periodicAudoDownload = new WorkerId("periodic_audo_download");
   public static final WorkerId periodicServiceActive = new WorkerId("periodic_service_active");
}
