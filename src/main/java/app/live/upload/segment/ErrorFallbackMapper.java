/*
 * Maps any Throwable to the segment list held by the given SegmentUploader, returning that list in
 * place of the error.
 */
package app.live.upload.segment;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorFallbackMapper<T, R> implements io.reactivex.functions.Function {
    public final SegmentUploader source;

    public ErrorFallbackMapper(SegmentUploader segmentUploader) {
        this.source = segmentUploader;
    }

    @Override
    public Object apply(Object obj) {
        Intrinsics.checkParameterIsNotNull((Throwable) obj, "it");
        return this.source.segments;
    }
}
