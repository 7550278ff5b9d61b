package fm.welvilin.audio.radio.podcast.data.remote;

import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadBigFile;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadBigFilePrepare;

import o3.a.s;

import s3.f0;

import v3.h0.a;
import v3.h0.f;
import v3.h0.i;
import v3.h0.n;
import v3.z;

public interface UtilsUploadApi {

  @f("file_upload/multiple_uploads_prepare")
  s<Result<UploadBigFilePrepare>> uploadBigFilePrepare();

  /**
   * Only file_ext goes in the query; Session-ID, X-Content-Range and Content-Disposition travel as
   * headers. checkUploadBigFile takes the session id as session_id.
   */
  @n("file_upload/multiple_uploads_to_s3")
  s<z<Void>> uploadBigFile(@v3.h0.s("file_ext") String fileExt,
    @i("Session-ID") String sessionId,
    @i("X-Content-Range") String rangeHeader,
    @i("Content-Disposition") String contentDisposition,
    @a f0 body);

  @f("file_upload/multiple_uploads_query")
  s<Result<UploadBigFile>> checkUploadBigFile(@v3.h0.s("session_id") String sessionId);
}
