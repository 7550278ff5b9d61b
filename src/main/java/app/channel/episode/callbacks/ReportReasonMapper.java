package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Report;

import p3.u.b.p;

public final class ReportReasonMapper<T, R> implements o3.a.i0.i<Report.Comment, String> {

    public static final ReportReasonMapper INSTANCE = new ReportReasonMapper<>();

    @Override
    public String apply(Report.Comment it) {
        // Reduces a report comment to its reason text. All other fields are dropped.
        p.d(it, "it");
        return it.getReasonText();
    }
}
