/*
 * Stateless RxJava mapper, shared via INSTANCE, that replaces each Episode item with its getEid()
 * value. No activity is involved.
 */
package base.activity.callbacks;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

import io.reactivex.functions.Function;

public final class EpisodeIdMapper implements Function {
    public static final EpisodeIdMapper INSTANCE = new EpisodeIdMapper();

    private EpisodeIdMapper() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((Episode) obj).getEid();
    }
}
