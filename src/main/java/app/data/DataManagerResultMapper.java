/*
 * Function bound to one DataManager instance rather than static calls; apply casts each argument
 * to Result and returns that instance's a method result for it.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.Result;

public final class DataManagerResultMapper implements o3.a.i0.i {

    private final DataManager dataManager;

    public DataManagerResultMapper(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    @Override // o3.a.i0.i
    public final Object apply(Object obj) throws Exception {
        return this.dataManager.a((Result) obj);
    }
}
