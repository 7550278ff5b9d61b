/*
 * RxJava function that takes the status map loaded for a captured episode list and passes both to
 * attachStatuses, which yields those same episodes with their statuses applied.
 */
package app.channel.episodes;

import java.util.List;
import java.util.Map;

public final class ChannelEpisodeStatusMapper implements io.reactivex.functions.Function {
    private final List episodes;

    public ChannelEpisodeStatusMapper(List episodes) {
        super();
        this.episodes = episodes;
    }

    @Override
    public final Object apply(Object statuses) throws Exception {
        return EpisodeListLoader.EpisodeListSource.attachStatuses(this.episodes, ((Map) statuses));
    }
}
