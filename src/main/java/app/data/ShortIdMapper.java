/*
 * Shared stateless mapper whose apply casts its input to Result and returns
 * DataManager.extractShortId for it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class ShortIdMapper implements i {
    public static final ShortIdMapper INSTANCE = new ShortIdMapper();

    private ShortIdMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractShortId((Result) obj);
    }
}
