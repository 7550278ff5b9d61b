package app.live.upload.segment;

import app.data.DataManagerDMapper;

import p3.u.b.p;

public final class CheckUploadMapper<T, R> implements o3.a.i0.i {
    public final UploadConfig config;

    public CheckUploadMapper(UploadConfig uploadConfig) {
        this.config = uploadConfig;
    }

    @Override
    public final Object apply(Object o) {
        String str = (String) o;
        p.d(str, "sessionId");
        // Checks the big-file upload for this session id through the data manager held by the
        // config.
        return this.config.dataManager.podcastApi.checkUploadBigFile(str).f(DataManagerDMapper.INSTANCE);
    }
}
