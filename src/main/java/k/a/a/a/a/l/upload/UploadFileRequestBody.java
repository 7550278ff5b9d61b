package k.a.a.a.a.l.upload;

import java.io.File;
import java.io.IOException;

import app.deeplink.AppUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;

/**
 * Wrap the request body to report upload progress.
 */
public class UploadFileRequestBody extends RequestBody {

    public File file;
    public RequestBody delegate;
    public ProgressListener listener;
    public BufferedSink bufferedSink;

    /**
     * -1 tells OkHttp the length is unknown. It stays -1 if reading the file size throws.
     */
    public long contentLength = -1;

    public UploadFileRequestBody(File file, final ProgressListener listener) {
        this.file = file;
        this.delegate = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        this.listener = listener;
        try {
            contentLength = AppUtils.getFileSize(file);
        } catch (final Exception e) {
            timber.log.Timber.e("UploadFileRequestBody Exception %s", new Object[] {e.getMessage()});
        }
    }

    @Override
    public MediaType contentType() {
        return this.delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return contentLength;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Each writeTo call (OkHttp writes the body again on a retry) gets a fresh counting sink over
        // the sink it is handed and counts from zero, instead of every call adding to the
        // same running byte count.
        bufferedSink = null;
        if(bufferedSink == null) {
            bufferedSink = Okio.buffer(new CountingSink(this, sink));
        }

        this.delegate.writeTo(bufferedSink);
        // Flushing pushes the buffered bytes through the counting sink, so the final progress
        // report is sent before returning.
        bufferedSink.flush();
    }

    public interface ProgressListener {
        void onProgress(long bytesWritten, long contentLength, boolean done);
    }
}
