/*
 * Mapping step for the personal replays list that fills in each episode's file URL from the entity
 * map it was given, keyed by episode id. It passes the same episode object on.
 */
package live.replay.ui;

import fm.welvilin.audio.radio.podcast.data.model.Episode;
import fm.welvilin.audio.radio.podcast.db.EpisodeEntity;
import fm.welvilin.live.ui.replays.LivePersonalReplaysAdapter;

import java.util.Map;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PersonalReplayEpisodeMapper<T, R> implements Function<T, R> {
    public final LivePersonalReplaysAdapter adapter;
    public final Map map;

    public PersonalReplayEpisodeMapper(LivePersonalReplaysAdapter livePersonalReplaysAdapter, Map map) {
        this.adapter = livePersonalReplaysAdapter;
        this.map = map;
    }

    @Override
    public R apply(T value) {
        Episode episode = (Episode) value;
        Intrinsics.checkParameterIsNotNull(episode, "episode");
        // Map.get yields null for an episode id with no entry, and that null is handed to
        // fillFileUrl.
        this.adapter.getPlayerHelper().fillFileUrl(episode, (EpisodeEntity) this.map.get(episode.getEid()));
        return (R) episode;
    }
}
