/*
 * One shared mapper with no fields: apply casts the incoming object to Result and returns what
 * DataManager.extractThemeBundle gives back.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class ThemeBundleMapper implements i {
    public static final ThemeBundleMapper INSTANCE = new ThemeBundleMapper();

    private ThemeBundleMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractThemeBundle((Result) obj);
    }
}
