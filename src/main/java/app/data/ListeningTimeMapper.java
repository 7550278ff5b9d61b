/*
 * Single shared mapper with no state; apply casts its argument to Result and returns the value of
 * DataManager.extractListeningTime for it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;
import o3.a.i0.i;

public final class ListeningTimeMapper implements i {
    public static final ListeningTimeMapper INSTANCE = new ListeningTimeMapper();

    private ListeningTimeMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return DataManager.extractListeningTime((Result) obj);
    }
}
