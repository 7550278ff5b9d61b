/*
 * RxJava Function that maps each Episode2 to the value of its getEid, using one shared stateless
 * instance.
 */
package app.data;

import app.playback.player.Episode2;
import io.reactivex.functions.Function;

public final class EpisodeIdExtractor implements Function {
    public static final EpisodeIdExtractor INSTANCE = new EpisodeIdExtractor();

    private EpisodeIdExtractor() {
    }

    @Override
    public final Object apply(Object obj) {
        return ((Episode2) obj).getEid();
    }
}
