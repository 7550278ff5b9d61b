/*
 * Stateless RxJava function mapping an Episode to its eid; it supplies the map keys in
 * EpisodesOperator.loadEpisodes.
 */
package k.a.a.a.a.b.a.a3.episodemap;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import io.reactivex.functions.Function;

public final class EidMapper implements Function {
    public static final EidMapper INSTANCE = new EidMapper();

    private EidMapper() {
    }

    @Override
    public final Object apply(Object it) {
        return ((Episode) it).getEid();
    }
}
