package fm.welvilin.audio.radio.podcast.data.remote;

import fm.welvilin.audio.radio.podcast.data.model.PingResult;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;

import java.util.HashMap;
import java.util.Map;

import o3.a.s;

import s3.f0;
import s3.z;

import v3.h0.a;
import v3.h0.f;
import v3.h0.k_2;
import v3.h0.n;
import v3.h0.p;
import v3.h0.q;

public interface UploadApi {

    @f("ping")
    s<Result<PingResult>> ping();

    /**
     * Takes a map of named f0 parts plus any number of z.c file parts; the varargs also allow zero
     * files.
     */
    @k_2
    @n("file/upload")
    s<Result<UploadFile>>
    upload(
            @q Map<String, f0> params,
            @p z.c... files
    );

    @n("url/gen")
    s<Result<String>> getShortUrl(
            @a HashMap<String, String> params
    );

}
