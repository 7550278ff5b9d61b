package app.live.upload;

import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;

import p3.u.b.p;

public final class UploadUrlMapper<T, R> implements o3.a.i0.i {
    public static final UploadUrlMapper INSTANCE = new UploadUrlMapper();

    @Override
    public final Object apply(Object o) {
        UploadFile uploadFile = (UploadFile) o;
        p.d(uploadFile, "it");
        String objectUrl = uploadFile.getObjectUrl();
        // A null object URL becomes an empty string, so the result is never null.
        return objectUrl != null ? objectUrl : "";
    }
}
