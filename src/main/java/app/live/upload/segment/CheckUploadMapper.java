/*
 * Takes a session id and asks the upload utilities API of the configured DataManager to check the
 * big-file upload for that session, mapping each response through DataManagerDMapper.
 */
package app.live.upload.segment;

import app.data.DataManagerDMapper;

import kotlin.jvm.internal.Intrinsics;

public final class CheckUploadMapper<T, R> implements io.reactivex.functions.Function {
    public final UploadConfig config;

    public CheckUploadMapper(UploadConfig uploadConfig) {
        this.config = uploadConfig;
    }

    @Override
    public final Object apply(Object o) {
        String str = (String) o;
        Intrinsics.checkParameterIsNotNull(str, "sessionId");
        return this.config.dataManager.utilsUploadApi.checkUploadBigFile(str).map(DataManagerDMapper.INSTANCE);
    }
}
