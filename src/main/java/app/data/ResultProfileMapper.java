/*
 * Stateless mapping callback that returns DataManager.extractRawObject for each Result; the
 * private constructor keeps INSTANCE the only instance.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultProfileMapper implements o3.a.i0.i {
    public static final ResultProfileMapper INSTANCE = new ResultProfileMapper();

    private ResultProfileMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.extractRawObject((Result) result);
    }
}
