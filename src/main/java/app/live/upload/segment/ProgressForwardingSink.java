/*
 * Okio sink wrapper that forwards each write to the wrapped sink and then reports to the owning
 * request body's callback: the running byte total, the segment length, and whether the two are
 * equal.
 */
package app.live.upload.segment;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressForwardingSink extends okio.ForwardingSink {
    public long bytesWritten;
    public final SegmentRequestBody segment;

    public ProgressForwardingSink(SegmentRequestBody segmentRequestBody, okio.Sink vVar, okio.Sink vVar2) {
        super(vVar2);
        this.segment = segmentRequestBody;
    }

    @Override
    public void write(okio.Buffer source, long j) throws IOException {
        Intrinsics.checkParameterIsNotNull(source, "source");
        super.write(source, j);
        // For example, two writes of 8192 bytes into a 16384-byte segment report 8192 and then
        // 16384 with the flag true.
        long j2 = this.bytesWritten + j;
        this.bytesWritten = j2;
        this.segment.progressCallback.invoke(Long.valueOf(j2), Long.valueOf(this.segment.segment.length), Boolean.valueOf(this.bytesWritten == this.segment.segment.length));
    }
}
