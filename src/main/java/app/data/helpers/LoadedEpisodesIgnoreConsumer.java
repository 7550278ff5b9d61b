/*
 * Consumer that keeps the Collection passed at construction and, for each emission, only casts it
 * to LoadedEpisodes; a value of another type throws ClassCastException.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.store.episode.LoadedEpisodes;

import io.reactivex.functions.Consumer;

import java.util.Collection;

public final class LoadedEpisodesIgnoreConsumer implements Consumer {
    private final Collection collection;

    public LoadedEpisodesIgnoreConsumer(Collection collection) {
        this.collection = collection;
    }

    @Override
    public final void accept(Object obj) {
        LoadedEpisodes episodes = (LoadedEpisodes) obj;
    }
}
