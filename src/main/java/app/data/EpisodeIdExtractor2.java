/*
 * Stateless RxJava mapping function that turns each Episode into the value of its getEid();
 * non-Episode input throws ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.model.Episode;

public final class EpisodeIdExtractor2 implements io.reactivex.functions.Function {
    public static final EpisodeIdExtractor2 INSTANCE = new EpisodeIdExtractor2();

    private EpisodeIdExtractor2() {}

    @Override
    public final Object apply(Object episode) {
        return ((Episode) episode).getEid();
    }
}
