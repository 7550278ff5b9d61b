package app.live.subscribe;

import fm.welvilin.audio.radio.podcast.data.model.Report;

import o3.a.i0.i;

import p3.u.b.p;

public final class CommentReasonMapper<T, R> implements i<T, R> {
    public static final CommentReasonMapper INSTANCE = new CommentReasonMapper();

    /**
     * Each item must be a Report.Comment; any other type fails the cast.
     */
    public R apply(T obj) {
        Report.Comment comment = (Report.Comment) obj;
        p.d(comment, "it");
        return (R) comment.getReasonText();
    }
}
