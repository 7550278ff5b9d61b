package app.report.fetch;

import androidx.annotation.NonNull;

import fm.welvilin.audio.radio.podcast.data.model.Report;

import app.cache.CacheEntryState;

public class ReportBox extends CacheEntryState<Report> {

    public ReportBox() {
    }

    public ReportBox(@NonNull Report report) {
        super(report, false);
    }

    public ReportBox(boolean cleared) {
        super(cleared);
    }

    /**
     * Copies the report held by the given box, or starts from an empty report when there is none.
     *
     * @param src source box
     */
    public ReportBox(ReportBox src) {
        // A null src and a src without a report give the same result: a new empty Report for each
        // copy, never a shared one.
        super((src != null && src.state != null) ? src.state : new Report(), false);
    }

}
