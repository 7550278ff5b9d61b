/*
 * Declares a ping, a multipart file upload and a short-link request, each decoding into Result.
 */
package fm.welvilin.audio.radio.podcast.data.remote;

import fm.welvilin.audio.radio.podcast.data.model.PingResult;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface UploadApi {

    @GET("ping")
    Observable<Result<PingResult>> ping();

    /**
     * Each map entry becomes a form part named by its key, and each file argument adds one more
     * part. With no files, only the map parts are sent.
     */
    @Multipart
    @POST("file/upload")
    Observable<Result<UploadFile>>
    upload(
            @PartMap Map<String, RequestBody> params,
            @Part MultipartBody.Part... files
    );

    @POST("url/gen")
    Observable<Result<String>> getShortUrl(
            @Body HashMap<String, String> params
    );

}
