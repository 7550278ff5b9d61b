/*
 * RxJava consumer bound to one key: each EpisodeListBundle it receives is passed with that key to
 * DataManager.onEpisodeListLoaded, so one saver serves a single list.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import fm.welvilin.audio.radio.podcast.data.model.EpisodeListBundle;

public final class EpisodeListBundleSaver implements io.reactivex.functions.Consumer {
    private final DataManager manager;

    private final String key;

    public EpisodeListBundleSaver(DataManager dataManager, String key) {
        this.manager = dataManager;
        this.key = key;
    }

    @Override
    public final void accept(Object episodeListBundle) throws Exception {
        this.manager.onEpisodeListLoaded(this.key, (EpisodeListBundle) episodeListBundle);
    }
}
