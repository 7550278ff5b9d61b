/*
 * Maps a local file path to an Observable of an uploaded image's URL. An empty path yields an
 * Observable of the empty string without uploading. Otherwise the file is wrapped in an
 * UploadFileRequestBody with a progress listener that ignores reports, uploaded through
 * DataManager.uploadFile as an image with the path's extension, and the resulting UploadFile is
 * reduced to its object URL by UploadUrlMapper.
 */
package app.live.upload;

import k.a.a.a.a.l.upload.UploadFileRequestBody;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.account.UploadFile;

import java.io.File;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ImageUploadMapper<T, R> implements io.reactivex.functions.Function {
    public final DataManager dataManager;

    public ImageUploadMapper(DataManager dataManager2) {
        this.dataManager = dataManager2;
    }

    @Override
    public final Object apply(Object o) {
        String str = (String) o;
        Intrinsics.checkParameterIsNotNull(str, "it");
        if (str.length() == 0) {
            return Observable.just("");
        }
        File file = new File(str);
        // file extension: everything after the last '.'
        String extension = str.substring(str.lastIndexOf(".") + 1);
        Intrinsics.checkNotNullExpressionValue(extension, "(this as java.lang.String).substring(startIndex)");
        UploadFileRequestBody body = new UploadFileRequestBody(file, NoOpProgressListener.INSTANCE);
        return this.dataManager.uploadFile(UploadFile.TYPE.INSTANCE.getIMAGE(), extension, body).map(UploadUrlMapper.INSTANCE);
    }
}
