package app.live.upload.segment;

import p3.u.b.p;

public final class ResponseValueMapper<T, R> implements o3.a.i0.i {
    public final SegmentUploader source;

    public ResponseValueMapper(SegmentUploader segmentUploader) {
        this.source = segmentUploader;
    }

    @Override
    public Object apply(Object obj) {
        // Ignores the response itself and returns the uploader's segment list.
        p.d((v3.z) obj, "it");
        return this.source.segments;
    }
}
