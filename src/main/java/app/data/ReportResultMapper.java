package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import io.reactivex.functions.Function;

/**
 * Stateless, so one shared INSTANCE serves every caller. A non-Result input fails at the cast.
 */
public final class ReportResultMapper implements Function {
    public static final ReportResultMapper INSTANCE = new ReportResultMapper();

    private ReportResultMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractReport((Result) obj);
    }
}
