package app.search.listener.post;

import fm.welvilin.audio.radio.podcast.data.model.Report;

import o3.a.i0.i;

import p3.u.b.p;

public final class ReportReasonMapper<T, R> implements i<Report.Comment, String> {

    public static final ReportReasonMapper instance = new ReportReasonMapper();

    @Override
    public String apply(Report.Comment it) {
        p.d(it, "it");
        // Maps each report comment to its reason text, the string handed downstream.
        return it.getReasonText();
    }
}
