/*
 * Shared mapping function that reduces an UploadFile to its object URL. A null URL is replaced
 * with the empty string, so a null never reaches the next step.
 */
package app.live.upload;

import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;

import kotlin.jvm.internal.Intrinsics;

public final class UploadUrlMapper<T, R> implements io.reactivex.functions.Function {
    public static final UploadUrlMapper INSTANCE = new UploadUrlMapper();

    @Override
    public final Object apply(Object o) {
        UploadFile uploadFile = (UploadFile) o;
        Intrinsics.checkParameterIsNotNull(uploadFile, "it");
        String objectUrl = uploadFile.getObjectUrl();
        return objectUrl != null ? objectUrl : "";
    }
}
