/*
 * RxJava function that hands each mapped episode list to the owning RecentEpisodeSource. The
 * source wraps it with its channel id, page and limit into a non-error RecentEpisodeRequest.
 */
package app.network.content;

import java.util.List;

public final class RecentEpisodeResultMapper implements io.reactivex.functions.Function {
    private final RecentEpisodeLoader.RecentEpisodeSource source;

    public RecentEpisodeResultMapper(RecentEpisodeLoader.RecentEpisodeSource source) {
        super();
        this.source = source;
    }

    @Override
    public final Object apply(Object episodes) throws Exception {
        return this.source.toRecentEpisodeRequest(((List) episodes));
    }
}
