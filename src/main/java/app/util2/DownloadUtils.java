package app.util2;

import app.download.journal.FileUtils;
import app.download.journal.IoUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadUtils {

    public static final boolean downloadFile(String url, String path, String name, OkHttpClient okHttpClient, boolean skipIfExists) {
        Intrinsics.checkParameterIsNotNull(path, "path");
        Intrinsics.checkParameterIsNotNull(name, "name");
        Intrinsics.checkParameterIsNotNull(okHttpClient, "okHttpClient");
        // A null url returns false before any directory is created.
        if (url == null || StringsKt.isBlank(url)) {
            return false;
        }
        File file = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            FileUtils.ensureDirectory(path);
            // path must end with a separator so that path + name, used for writing below, names
            // the same file as this one.
            file = new File(path, name);
            // an existing file counts as downloaded when skipping is requested
            if (skipIfExists && file.exists()) {
                // With skipping requested, an existing file counts as downloaded and no request is
                // sent.
                return true;
            }
            Request request = new Request.Builder().url(url).build();
            Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
            // A non-success response returns false before any output file is opened.
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }
            ResponseBody body = response.body();
            if (body == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(path + name);
            byte[] buffer = new byte[2048];
            int read;
            while ((read = inputStream.read(buffer)) >= 0) {
                outputStream.write(buffer, 0, read);
            }
            // True only after the whole body is copied; errors while closing in finally are
            // ignored and do not change the result.
            return true;
        } catch (Exception e) {
            e.getMessage();
            // Removes the partly written file and reports failure.
            FileUtils.deleteFile(file);
            return false;
        } finally {
            IoUtils.closeQuietly(inputStream);
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
