/*
 * RxJava mapping function that turns each emitted Report.Comment into its reason text, through one
 * shared stateless instance.
 */
package app.live.subscribe;

import fm.welvilin.audio.radio.podcast.data.model.Report;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class CommentReasonMapper<T, R> implements Function<T, R> {
    public static final CommentReasonMapper INSTANCE = new CommentReasonMapper();

    public R apply(T obj) {
        // Any other item type fails this cast, and a null item fails the next check.
        Report.Comment comment = (Report.Comment) obj;
        Intrinsics.checkParameterIsNotNull(comment, "it");
        return (R) comment.getReasonText();
    }
}
