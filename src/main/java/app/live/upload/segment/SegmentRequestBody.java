package app.live.upload.segment;

import app.download.journal.IoUtils;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import s3.f0;

public final class SegmentRequestBody extends f0 {
    public final kotlin.jvm.functions.Function3<Long, Long, Boolean, kotlin.Unit> progressCallback;
    public final SegmentFileData segment;

    /**
     * The callback receives bytes written so far, the segment length, and whether the segment is
     * complete.
     */
    public SegmentRequestBody(SegmentFileData segmentFileData, kotlin.jvm.functions.Function3<? super Long, ? super Long, ? super Boolean, kotlin.Unit> qVar) {
        Intrinsics.checkParameterIsNotNull(segmentFileData, "segment");
        Intrinsics.checkParameterIsNotNull(qVar, "callback");
        this.segment = segmentFileData;
        this.progressCallback = (kotlin.jvm.functions.Function3<Long, Long, Boolean, kotlin.Unit>) qVar;
    }

    // content length
    @Override
    public long a() {
        return this.segment.length;
    }

    // content type, derived from the file extension
    @Override
    public s3.y b() {
        String name = this.segment.file.getName();
        Intrinsics.checkExpressionValueIsNotNull((Object) name, "segment.file.name");
        String name2 = this.segment.file.getName();
        Intrinsics.checkExpressionValueIsNotNull((Object) name2, "segment.file.name");
        String substring = name.substring(StringsKt.b(name2, ".", 0, false, 6) + 1);
        Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
        // An empty extension falls back to application/octet-stream; otherwise the type is
        // "audio/" plus the extension, e.g. "m4a" gives "audio/m4a".
        return substring.length() == 0 ? s3.y.g.b("application/octet-stream") : s3.y.g.b("audio/" + substring);
    }

    // writes this segment's byte range to the sink
    @Override
    public void a(t3.h hVar) throws IOException {
        Intrinsics.checkParameterIsNotNull(hVar, "sink");
        SegmentFileSource segmentFileSource = null;
        try {
            // A new counting sink is made on every call, so progress restarts at zero if the body
            // is written again.
            t3.h buffer = new t3.r(new ProgressForwardingSink(this, hVar, hVar));
            segmentFileSource = new SegmentFileSource(this.segment.file, this.segment.offset, this.segment.length);
            buffer.a(segmentFileSource);
            buffer.flush();
        } finally {
            // Closes the file source even when writing fails; the source is still null if opening
            // it failed.
            IoUtils.closeQuietly(segmentFileSource);
        }
    }
}
