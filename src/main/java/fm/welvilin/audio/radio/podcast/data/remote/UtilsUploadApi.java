/*
 * Declares a three-step large-file upload: prepare, send chunks, then query the upload's state.
 * The chunk and query calls both identify the upload by a session id.
 */
package fm.welvilin.audio.radio.podcast.data.remote;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadBigFile;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadBigFilePrepare;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.Response;

public interface UtilsUploadApi {

  @GET("file_upload/multiple_uploads_prepare")
  Observable<Result<UploadBigFilePrepare>> uploadBigFilePrepare();

  /**
   * Returns the raw Response, so a non-2xx status arrives as a value to inspect instead of as an
   * error, and the response headers stay readable. Each call carries one byte range of the file,
   * described in X-Content-Range.
   */
  @POST("file_upload/multiple_uploads_to_s3")
  Observable<Response<Void>> uploadBigFile(@Query("file_ext") String fileExt,
    @Header("Session-ID") String sessionId,
    @Header("X-Content-Range") String rangeHeader,
    @Header("Content-Disposition") String contentDisposition,
    @Body RequestBody body);

  @GET("file_upload/multiple_uploads_query")
  Observable<Result<UploadBigFile>> checkUploadBigFile(@Query("session_id") String sessionId);
}
