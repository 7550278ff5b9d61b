/*
 * Maps a comment report to its reason text, as one shared function for stream map steps.
 */
package comment.posts;

import fm.welvilin.audio.radio.podcast.data.model.Report;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ReportReasonMapper<T, R> implements Function<Report.Comment, Object> {
    public static final ReportReasonMapper INSTANCE;
    
    static {
        INSTANCE = new ReportReasonMapper();
    }
    
    @Override
    public final Object apply(final Report.Comment comment) {
        Intrinsics.checkParameterIsNotNull((Object)comment, "it");
        // The return type is Object, so callers must cast the reason text to use it as a string.
        return comment.getReasonText();
    }
}
