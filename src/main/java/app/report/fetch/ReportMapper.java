/*
 * A single shared RxJava function that casts each value to a Report and wraps it in a
 * ReportFetcher.ReportState action.
 */
package app.report.fetch;

import fm.welvilin.audio.radio.podcast.data.model.Report;

import io.reactivex.functions.Function;

public final class ReportMapper implements Function {

    public static final ReportMapper INSTANCE = new ReportMapper();

    private ReportMapper() {
    }

    @Override
    public final Object apply(Object o) {
        Report report = (Report) o;
        return new ReportFetcher.ReportState(report);
    }

}
