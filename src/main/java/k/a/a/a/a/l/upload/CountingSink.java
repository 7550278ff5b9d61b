/*
 * Forwards each write to the wrapped sink, then reports the running byte total against the body's
 * length to the body's progress listener.
 */
package k.a.a.a.a.l.upload;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

/**
 * Count how many bytes currently uploaded out of total size file.
 */
public class CountingSink extends ForwardingSink {

    public long bytesWritten = 0;
    public long contentLength = 0;

    public final UploadFileRequestBody body;

    public CountingSink(UploadFileRequestBody body, Sink delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public void write(Buffer source, long byteCount)
            throws IOException {
        super.write(source, byteCount);
        if(contentLength == 0) {
            contentLength = body.contentLength;
        }
        bytesWritten += byteCount;
        // Writes of 60 then 40 bytes against a length of 100 report (60, 100, false), then (100,
        // 100, true).
        body.listener.onProgress(bytesWritten, contentLength, bytesWritten == contentLength);
    }
}
