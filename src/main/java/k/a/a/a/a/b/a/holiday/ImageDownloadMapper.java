/*
 * Sends each config entry, an animation name with its key-value map, to
 * HolidayFiles.downloadImages with the shared OkHttpClient. Each entry yields true or a download
 * error.
 */
package k.a.a.a.a.b.a.holiday;

import java.util.Map;

import okhttp3.OkHttpClient;

public final class ImageDownloadMapper implements io.reactivex.functions.Function {
    private final OkHttpClient okHttpClient;

    public ImageDownloadMapper(OkHttpClient client) {
        this.okHttpClient = client;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return HolidayFiles.downloadImages(this.okHttpClient, (Map.Entry) obj);
    }
}
