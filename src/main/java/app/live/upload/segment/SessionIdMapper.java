package app.live.upload.segment;

import java.util.List;

import p3.u.b.p;

public final class SessionIdMapper<T, R> implements o3.a.i0.i {
    public static final SessionIdMapper INSTANCE = new SessionIdMapper();

    @Override
    public final Object apply(Object o) {
        List list = (List) o;
        p.d(list, "it");
        // Takes the session id from the first segment only; an empty list throws.
        return ((SegmentFileData) list.get(0)).sessionId;
    }
}
