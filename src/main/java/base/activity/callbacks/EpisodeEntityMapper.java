/*
 * Stateless RxJava mapper, reused through INSTANCE, that turns each EpisodeEntity item into
 * whatever BaseActivity.entityToEpisode builds from it. An item of another type fails the cast.
 */
package base.activity.callbacks;

import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import io.reactivex.functions.Function;

public final class EpisodeEntityMapper implements Function {
    public static final EpisodeEntityMapper INSTANCE = new EpisodeEntityMapper();

    private EpisodeEntityMapper() {
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        return BaseActivity.entityToEpisode((EpisodeEntity) obj);
    }
}
