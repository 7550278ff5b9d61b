/*
 * Maps an uploaded file to its object URL inside a reactive chain, as one shared instance.
 */
package app.live.room.setup;

import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ObjectUrlExtractor<T, R> implements Function<T, R> {
    public static final ObjectUrlExtractor INSTANCE = new ObjectUrlExtractor<>();

    @Override
    public Object apply(Object obj) {
        UploadFile uploadFile = (UploadFile) obj;
        Intrinsics.checkParameterIsNotNull(uploadFile, "it");
        String objectUrl = uploadFile.getObjectUrl();
        // A missing URL becomes an empty string, so this function never returns null.
        return objectUrl != null ? objectUrl : "";
    }
}
