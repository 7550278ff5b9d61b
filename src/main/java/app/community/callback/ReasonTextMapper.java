/*
 * Shared RxJava mapping function that turns each Report.Comment into its reason text.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.model.Report;

public final class ReasonTextMapper<T, R> implements io.reactivex.functions.Function<T, R> {
    public static final ReasonTextMapper INSTANCE = new ReasonTextMapper();

    @Override
    public final Object apply(Object obj) {
        Report.Comment comment = (Report.Comment) obj;
        // A null item makes this check throw before getReasonText is reached.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(comment, "it");
        return comment.getReasonText();
    }
}
