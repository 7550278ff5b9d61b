/*
 * Maps each Report.Comment to its reason text through one shared instance; a null item fails the
 * Kotlin non-null check with an exception before getReasonText is called.
 */
package app.search.listener.post;

import fm.welvilin.audio.radio.podcast.data.model.Report;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ReportReasonMapper<T, R> implements Function<Report.Comment, String> {

    public static final ReportReasonMapper instance = new ReportReasonMapper();

    @Override
    public String apply(Report.Comment it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        return it.getReasonText();
    }
}
