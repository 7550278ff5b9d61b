/*
 * OkHttp request body for one segment. It reports the segment length as its size and picks a media
 * type from the file extension. It streams the segment's byte range from a SegmentFileSource
 * through a ProgressForwardingSink, which reports progress to the given callback.
 */
package app.live.upload.segment;

import app.download.journal.IoUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.RequestBody;

public final class SegmentRequestBody extends RequestBody {
    /**
     * Receives the bytes written so far, the segment length and a done flag after each forwarded
     * write.
     */
    public final kotlin.jvm.functions.Function3<Long, Long, Boolean, kotlin.Unit> progressCallback;
    public final SegmentFileData segment;

    public SegmentRequestBody(SegmentFileData segmentFileData, kotlin.jvm.functions.Function3<? super Long, ? super Long, ? super Boolean, kotlin.Unit> callback) {
        Intrinsics.checkParameterIsNotNull(segmentFileData, "segment");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.segment = segmentFileData;
        this.progressCallback = (kotlin.jvm.functions.Function3<Long, Long, Boolean, kotlin.Unit>) callback;
    }

    // content length
    @Override
    public long contentLength() {
        return this.segment.length;
    }

    // content type, derived from the file extension
    @Override
    public okhttp3.MediaType contentType() {
        String name = this.segment.file.getName();
        Intrinsics.checkExpressionValueIsNotNull((Object) name, "segment.file.name");
        String name2 = this.segment.file.getName();
        Intrinsics.checkExpressionValueIsNotNull((Object) name2, "segment.file.name");
        String substring = name.substring(name2.lastIndexOf(".") + 1);
        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
        // An extension such as mp3 gives audio/mp3, and a name ending in a dot gives
        // application/octet-stream. A name without a dot keeps the whole name, so track gives
        // audio/track.
        return substring.length() == 0 ? okhttp3.MediaType.parse("application/octet-stream") : okhttp3.MediaType.parse("audio/" + substring);
    }

    // writes this segment's byte range to the sink
    @Override
    public void writeTo(okio.BufferedSink sink) throws IOException {
        Intrinsics.checkParameterIsNotNull(sink, "sink");
        SegmentFileSource segmentFileSource = null;
        try {
            // The buffer sits in front of the progress sink, so progress is reported as buffered
            // data is passed down to the real sink, not for each file read.
            okio.BufferedSink buffer = okio.Okio.buffer(new ProgressForwardingSink(this, sink, sink));
            segmentFileSource = new SegmentFileSource(this.segment.file, this.segment.offset, this.segment.length);
            buffer.writeAll(segmentFileSource);
            // Flushing pushes the last buffered bytes through the progress sink so they are
            // counted.
            buffer.flush();
        } finally {
            // Only the file source is closed here; the sink passed in is not closed.
            IoUtils.closeQuietly(segmentFileSource);
        }
    }
}
