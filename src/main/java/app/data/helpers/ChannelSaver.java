package app.data.helpers;

import app.cache.ContentCache;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import o3.a.i0.g;

public final class ChannelSaver implements g {
    private final ContentCache store;

    public ChannelSaver(ContentCache contentCache) {
        this.store = contentCache;
    }

    @Override // o3.a.i0.g
    public final void accept(Object o) {
        // Only a side effect: each emitted Channel is written to the cache.
        this.store.putChannel((Channel) o);
    }
}
