package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless, so one shared INSTANCE serves every caller. Input must be a Result, else
 * ClassCastException.
 */
public final class UploadBigFilePrepareMapper implements Function {
    public static final UploadBigFilePrepareMapper INSTANCE = new UploadBigFilePrepareMapper();

    private UploadBigFilePrepareMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractUploadBigFilePrepare((Result) obj);
    }
}
