/*
 * Stateless mapping callback that turns each Result into the value of DataManager.extractListN; a
 * non-Result argument throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class ResultCategoryMapper implements o3.a.i0.i {
    public static final ResultCategoryMapper INSTANCE = new ResultCategoryMapper();

    private ResultCategoryMapper() {}

    @Override
    public final Object apply(Object result) throws Exception {
        return DataManager.extractListN((Result) result);
    }
}
