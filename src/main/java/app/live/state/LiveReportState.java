/*
 * Cache entry state holding a single LiveReport, built empty, from a report, or from a boolean
 * alone.
 */
package app.live.state;

import app.cache.CacheEntryState;
import fm.welvilin.live.model.data.report.LiveReport;

public final class LiveReportState extends CacheEntryState<LiveReport> {

    public LiveReportState() {
    }

    public LiveReportState(LiveReport report) {
        super(report, false);
    }

    public LiveReportState(boolean z) {
        super(z);
    }
}
