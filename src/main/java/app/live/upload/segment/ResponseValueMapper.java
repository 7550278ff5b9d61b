/*
 * Maps any retrofit Response to the segment list of the given SegmentUploader, discarding the
 * response's body and status.
 */
package app.live.upload.segment;

import kotlin.jvm.internal.Intrinsics;

public final class ResponseValueMapper<T, R> implements io.reactivex.functions.Function {
    public final SegmentUploader source;

    public ResponseValueMapper(SegmentUploader segmentUploader) {
        this.source = segmentUploader;
    }

    @Override
    public Object apply(Object obj) {
        Intrinsics.checkParameterIsNotNull((retrofit2.Response) obj, "it");
        return this.source.segments;
    }
}
