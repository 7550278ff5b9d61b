/*
 * RxJava Function that converts an Episode through EpisodeHelper.toEpisodeEntity; apply declares
 * no checked exceptions, and non-Episode input throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Function;

public final class EpisodeHelperMapper implements Function {
    public static final EpisodeHelperMapper INSTANCE = new EpisodeHelperMapper();

    private EpisodeHelperMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return EpisodeHelper.toEpisodeEntity((Episode) obj);
    }
}
