/*
 * Singleton mapping function that turns each emitted Map into the result of the static
 * EpisodeHelper.entriesToObservable called with that map.
 */
package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;

import java.util.Map;

public final class MapEpisodeMapper implements io.reactivex.functions.Function {
    public static final MapEpisodeMapper instance = new MapEpisodeMapper();

    private MapEpisodeMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return EpisodeHelper.entriesToObservable((Map) obj);
    }
}
