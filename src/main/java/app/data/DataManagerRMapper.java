package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerRMapper implements io.reactivex.functions.Function {
    public static final DataManagerRMapper INSTANCE = new DataManagerRMapper();

    private DataManagerRMapper() {}

    @Override
    public final Object apply(Object obj) throws Exception {
        // A non-Result input throws ClassCastException at this cast.
        return DataManager.R((Result) obj);
    }
}
