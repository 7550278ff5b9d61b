package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.model.Report;

/**
 * Maps each Report.Comment to its reason text, one to one.
 */
public final class ReasonTextMapper<T, R> implements o3.a.i0.i<T, R> {
    public static final ReasonTextMapper INSTANCE = new ReasonTextMapper();

    @Override
    public final Object apply(Object obj) {
        Report.Comment comment = (Report.Comment) obj;
        p3.u.b.p.d(comment, "it");
        return comment.getReasonText();
    }
}
