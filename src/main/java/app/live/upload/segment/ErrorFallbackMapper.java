package app.live.upload.segment;

import p3.u.b.p;

public final class ErrorFallbackMapper<T, R> implements o3.a.i0.i {
    public final SegmentUploader source;

    public ErrorFallbackMapper(SegmentUploader segmentUploader) {
        this.source = segmentUploader;
    }

    @Override
    public Object apply(Object obj) {
        // Replaces any error with the uploader's segment list and discards the error itself.
        p.d((Throwable) obj, "it");
        return this.source.segments;
    }
}
