/*
 * Stateless mapping function that turns a comment report into its reason text. A null report
 * throws before anything is read.
 */
package app.channel.episode.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Report;

import kotlin.jvm.internal.Intrinsics;

public final class ReportReasonMapper<T, R> implements io.reactivex.functions.Function<Report.Comment, String> {

    public static final ReportReasonMapper INSTANCE = new ReportReasonMapper<>();

    @Override
    public String apply(Report.Comment it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getReasonText();
    }
}
