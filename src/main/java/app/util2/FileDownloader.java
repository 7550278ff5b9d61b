/*
 * Downloads a URL into a file and reports the outcome through an RxJava emitter. The download runs
 * synchronously inside subscribe on the subscribing thread, and the response body is streamed into
 * directory plus fileName. Afterwards the saved path and completion are emitted, or a single
 * error. Any exception deletes the partly written file. The emitter is signalled only if it has
 * not been disposed.
 */
package app.util2;

import app.download.journal.FileUtils;
import app.download.journal.IoUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileDownloader<T> implements ObservableOnSubscribe<String> {

    public final String directory;
    public final String fileName;
    public final String url;
    public final OkHttpClient client;

    public FileDownloader(String directory, String fileName, String url, OkHttpClient client) {
        this.directory = directory;
        this.fileName = fileName;
        this.url = url;
        this.client = client;
    }

    @Override
    public final void subscribe(ObservableEmitter<String> emitter) {
        Intrinsics.checkParameterIsNotNull(emitter, "emitter");
        boolean result = false;
        File file = null;
        InputStream inputStream = null;
        FileOutputStream fos = null;
        try {
            FileUtils.ensureDirectory(directory);
            // The path is a plain string join, so directory must end with a separator. Without it,
            // the name is appended to the last directory segment.
            file = new File(directory + fileName);
            Request request = new Request.Builder().url(url).build();
            Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            if (!response.isSuccessful()) {
                response.close();
                // Returning here still runs the finally block, which sees result as false and
                // emits onError.
                return;
            } else {
                ResponseBody body = response.body();
                if (body != null) {
                    inputStream = body.byteStream();
                    fos = new FileOutputStream(file);
                    int len;
                    byte[] buff = new byte[2048];
                    // read returns -1 at end of stream, which ends the loop. Each pass writes
                    // exactly the len bytes that were read.
                    while ((len = inputStream.read(buff)) >= 0) {
                        fos.write(buff, 0, len);
                    }
                    // result becomes true only after the whole body is copied, so a stream that
                    // fails partway is reported as an error.
                    result = true;
                } else {
                    // A null body throws here, and the catch below handles it like any other
                    // failure.
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        } catch (Exception e) {
            e.getMessage();
            FileUtils.deleteFile(file);
        } finally {
            IoUtils.closeQuietly(inputStream);
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
            // Streams are closed before anything is signalled. A disposed emitter gets neither the
            // path nor the error.
            if (!emitter.isDisposed()) {
                if (result) {
                    emitter.onNext(directory + fileName);
                    emitter.onComplete();
                } else {
                    emitter.onError(new Throwable("download file failed name=" + fileName + ", url=" + url));
                }
            }
        }
    }
}
