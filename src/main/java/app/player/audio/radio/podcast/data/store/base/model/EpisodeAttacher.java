/*
 * An RxJava consumer that, for each EpisodeItem it receives, hands it and the list given at
 * construction to RecordSorter.attachEpisode.
 */
package app.player.audio.radio.podcast.data.store.base.model;

import fm.welvilin.audio.radio.podcast.data.model.player.EpisodeItem;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class EpisodeAttacher implements Consumer {

    private final List list;

    public EpisodeAttacher(List list) {
        this.list = list;
    }

    @Override
    public final void accept(Object item) throws Exception {
        RecordSorter.attachEpisode(this.list, (EpisodeItem) item);
    }
}
