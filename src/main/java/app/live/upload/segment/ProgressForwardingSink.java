package app.live.upload.segment;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressForwardingSink extends t3.j {
    public long bytesWritten;
    public final SegmentRequestBody segment;

    /**
     * The second argument is unused; only the third is handed to the superclass.
     */
    public ProgressForwardingSink(SegmentRequestBody segmentRequestBody, t3.v vVar, t3.v vVar2) {
        super(vVar2);
        this.segment = segmentRequestBody;
    }

    @Override
    public void a(t3.f fVar, long j) throws IOException {
        Intrinsics.checkParameterIsNotNull(fVar, "source");
        super.a(fVar, j);
        // Running total across writes; the last flag is true only when exactly segment.length
        // bytes have passed through.
        long j2 = this.bytesWritten + j;
        this.bytesWritten = j2;
        this.segment.progressCallback.invoke(Long.valueOf(j2), Long.valueOf(this.segment.segment.length), Boolean.valueOf(this.bytesWritten == this.segment.segment.length));
    }
}
