/*
 * Shared mapper whose apply casts its input to Result and returns DataManager.extractIdList of it;
 * the mapper holds no state.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class IdListMapper implements i {
    public static final IdListMapper INSTANCE = new IdListMapper();

    private IdListMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractIdList((Result) obj);
    }
}
