package app.live.upload.segment;

import fm.welvilin.audio.radio.podcast.data.model.account.UploadBigFile;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;

import p3.u.b.p;

public final class BigFileToUploadMapper<T, R> implements o3.a.i0.i {
    public static final BigFileToUploadMapper INSTANCE = new BigFileToUploadMapper();

    @Override
    public final Object apply(Object o) {
        UploadBigFile uploadBigFile = (UploadBigFile) o;
        p.d(uploadBigFile, "it");
        // Repackages the big-file result as an UploadFile with the flag set to true, keeping its
        // object key and URL.
        return new UploadFile(true, uploadBigFile.getObjectKey(), uploadBigFile.getObjectUrl());
    }
}
