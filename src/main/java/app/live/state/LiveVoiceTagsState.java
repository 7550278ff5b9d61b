/*
 * Cache entry state holding a voice tag list, built empty, from a reload flag, or from a fetched
 * list.
 */
package app.live.state;

import app.cache.CacheEntryState;
import fm.welvilin.live.model.data.info.VoiceTag;
import java.util.List;

public final class LiveVoiceTagsState extends CacheEntryState<List<? extends VoiceTag>> {

    public LiveVoiceTagsState() {
    }

    public LiveVoiceTagsState(boolean reload) {
        super(reload);
    }

    public LiveVoiceTagsState(List<VoiceTag> state) {
        super(state, false);
    }
}
