/*
 * Stateless mapper held in INSTANCE; apply casts the input to Result and returns what
 * DataManager.extractReport produces from it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class ReportResultMapper implements i {
    public static final ReportResultMapper INSTANCE = new ReportResultMapper();

    private ReportResultMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractReport((Result) obj);
    }
}
