/*
 * Stateless mapper, shared through INSTANCE, that turns a Report.Comment into its reason text for
 * an RxJava map step.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.model.Report;

import io.reactivex.functions.Function;

public final class ReportReasonMapper<T, R> implements Function<Report.Comment, String> {
    public static final ReportReasonMapper INSTANCE = new ReportReasonMapper();

    @Override
    public String apply(Report.Comment it) {
        return it.getReasonText();
    }
}
