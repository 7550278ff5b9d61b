/*
 * For each incoming list, calls the static EpisodeHelper.loadEpisodesFromApi with the eid and
 * DataManager fixed at construction and emits its result, so one instance always queries with the
 * same eid and data source.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.List;

public final class EpisodeListLoader implements io.reactivex.functions.Function {
    private final String eid;

    private final DataManager dataManager;

    public EpisodeListLoader(String str, DataManager dataManager) {
        this.eid = str;
        this.dataManager = dataManager;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return EpisodeHelper.loadEpisodesFromApi(this.eid, this.dataManager, (List) obj);
    }
}
