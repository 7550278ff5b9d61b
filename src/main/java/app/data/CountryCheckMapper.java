/*
 * Shared mapper whose apply casts the incoming object to Result and hands it to
 * DataManager.extractCountryCheck, returning that call's result unchanged.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class CountryCheckMapper implements i {
    public static final CountryCheckMapper INSTANCE = new CountryCheckMapper();

    private CountryCheckMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractCountryCheck((Result) obj);
    }
}
