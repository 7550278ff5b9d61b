/*
 * Stateless RxJava function mapping an Episode to its status info; it supplies the map values in
 * EpisodesOperator.loadEpisodes.
 */
package k.a.a.a.a.b.a.a3.episodemap;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import io.reactivex.functions.Function;

public final class StatusInfoMapper implements Function {
    public static final StatusInfoMapper INSTANCE = new StatusInfoMapper();

    private StatusInfoMapper() {
    }

    @Override
    public final Object apply(Object it) {
        return ((Episode) it).getStatusInfo();
    }
}
