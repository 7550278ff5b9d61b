/*
 * Okio Source that reads a bounded byte range of a file. The constructor opens the file read-only,
 * seeks to the start offset and records how many bytes may be read. Each read copies at most the
 * requested count and never more than the remaining budget. It returns -1 once the budget or the
 * file runs out.
 */
package app.live.upload.segment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class SegmentFileSource implements okio.Source {
    public long bytesRemaining;
    public final RandomAccessFile file;
    public final okio.Timeout timeout;

    public SegmentFileSource(File file2, long j, long j2) throws IOException {
        okio.Timeout yVar = new okio.Timeout();
        this.file = new RandomAccessFile(file2, "r");
        this.file.seek(j);
        this.bytesRemaining = j2;
        this.timeout = yVar;
    }

    @Override
    public okio.Timeout timeout() {
        return this.timeout;
    }

    @Override
    public void close() throws IOException {
        this.file.close();
    }

    @Override
    public long read(okio.Buffer sink, long j) throws IOException {
        if (j < 0) {
            throw new IllegalArgumentException("byteCount < 0: " + j);
        } else if (j == 0) {
            return -1;
        } else {
            long j2 = this.bytesRemaining;
            if (j2 == 0) {
                return -1;
            }
            try {
                this.timeout.throwIfReached();
                // The buffer is the smaller of the request and the remaining bytes; for example, a
                // request for 8192 bytes with 3000 left reads at most 3000.
                byte[] bArr = new byte[((int) Math.min(j, j2))];
                int read = this.file.read(bArr, 0, bArr.length);
                if (read == -1) {
                    return -1;
                }
                sink.write(bArr, 0, read);
                // Subtracting the count actually read keeps the range bound right when the file
                // returns fewer bytes than asked for.
                this.bytesRemaining -= (long) read;
                return (long) read;
            } catch (AssertionError e) {
                throw e;
            }
        }
    }
}
