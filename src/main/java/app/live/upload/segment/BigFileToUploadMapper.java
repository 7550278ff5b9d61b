/*
 * Shared mapping function that converts an UploadBigFile result into an UploadFile built from true
 * and the big file's object key and object URL. The result is the UploadFile type that
 * UploadUrlMapper, EpisodeUploadMapper and ReplayUpdateMapper accept.
 */
package app.live.upload.segment;

import fm.welvilin.audio.radio.podcast.data.model.account.UploadBigFile;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;

import kotlin.jvm.internal.Intrinsics;

public final class BigFileToUploadMapper<T, R> implements io.reactivex.functions.Function {
    public static final BigFileToUploadMapper INSTANCE = new BigFileToUploadMapper();

    @Override
    public final Object apply(Object o) {
        UploadBigFile uploadBigFile = (UploadBigFile) o;
        Intrinsics.checkParameterIsNotNull(uploadBigFile, "it");
        return new UploadFile(true, uploadBigFile.getObjectKey(), uploadBigFile.getObjectUrl());
    }
}
