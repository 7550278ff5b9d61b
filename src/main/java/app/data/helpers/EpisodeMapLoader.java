/*
 * Feeds each incoming map, together with the SyncStore captured as newEidsSync, into
 * EpisodeHelper.fetchStatusInfoSingle and emits the result of that call downstream.
 */
package app.data.helpers;

import app.data.prefs.SyncStore;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.Map;

public final class EpisodeMapLoader implements io.reactivex.functions.Function {
    private final SyncStore newEidsSync;

    public EpisodeMapLoader(SyncStore syncStore) {
        this.newEidsSync = syncStore;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return EpisodeHelper.fetchStatusInfoSingle(this.newEidsSync, (Map) obj);
    }
}
