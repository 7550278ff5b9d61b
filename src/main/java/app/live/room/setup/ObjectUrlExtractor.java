package app.live.room.setup;

import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;

import o3.a.i0.Function;

import p3.u.b.Intrinsics;

public final class ObjectUrlExtractor<T, R> implements Function<T, R> {
    public static final ObjectUrlExtractor INSTANCE = new ObjectUrlExtractor<>();

    @Override
    public Object apply(Object obj) {
        UploadFile uploadFile = (UploadFile) obj;
        Intrinsics.d(uploadFile, "it");
        String objectUrl = uploadFile.getObjectUrl();
        // A null object URL becomes an empty string, so downstream never receives null.
        return objectUrl != null ? objectUrl : "";
    }
}
