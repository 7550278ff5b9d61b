/*
 * Mapping step for the user's own replays list that fills each episode's file URL from the given
 * entity map, looked up by episode id. It returns the same episode object.
 */
package live.replay.ui;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.live.ui.replays.LiveMyReplaysAdapter;

import java.util.Map;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ReplayEpisodeMapper<T, R> implements Function<T, R> {
    public final LiveMyReplaysAdapter adapter;
    public final Map map;

    public ReplayEpisodeMapper(LiveMyReplaysAdapter liveMyReplaysAdapter, Map map) {
        this.adapter = liveMyReplaysAdapter;
        this.map = map;
    }

    @Override
    public R apply(T value) {
        Episode episode = (Episode) value;
        Intrinsics.checkParameterIsNotNull(episode, "episode");
        // An episode id missing from the map produces a null entity for fillFileUrl.
        this.adapter.getPlayerHelper().fillFileUrl(episode, (EpisodeEntity) this.map.get(episode.getEid()));
        return (R) episode;
    }
}
