/*
 * Stateless RxJava mapping function that casts each item to EpisodeEntity and wraps it in a
 * DownloadEpisode; its shared INSTANCE turns the stored downloads into a play list.
 */
package app.media.preparer;

import fm.welvilin.audio.radio.podcast.data.model.DownloadEpisode;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;

import io.reactivex.functions.Function;

public final class DownloadEpisodeMapper<T, R> implements Function<T, R> {

    public static final DownloadEpisodeMapper INSTANCE = new DownloadEpisodeMapper<>();

    @Override
    public Object apply(Object o) {
        EpisodeEntity it = (EpisodeEntity) o;
        return new DownloadEpisode(it);
    }
}
