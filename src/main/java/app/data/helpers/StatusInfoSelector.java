package app.data.helpers;

import fm.welvilin.audio.radio.podcast.data.utils.EpisodeHelper;
import io.reactivex.functions.Function;

import java.util.Map;

/**
 * Maps a map of status infos to a stream of its entries.
 */
public final class StatusInfoSelector implements Function {
    public static final StatusInfoSelector INSTANCE = new StatusInfoSelector();

    private StatusInfoSelector() {
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return EpisodeHelper.entriesToObservable((Map) o);
    }
}
