/*
 * RxJava Function that casts each emitted value to a List and returns whatever the owner's
 * fetchEpisodesWithTimeout produces for it.
 */
package app.data;

import java.util.List;

public final class EpisodeListMapper3 implements io.reactivex.functions.Function {
    private final EpisodeDownloadController owner;

    public EpisodeListMapper3(EpisodeDownloadController owner) {
        this.owner = owner;
    }

    @Override
    public final Object apply(Object episodes) throws Exception {
        return owner.fetchEpisodesWithTimeout((List) episodes);
    }
}
