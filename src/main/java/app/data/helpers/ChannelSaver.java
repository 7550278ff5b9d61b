/*
 * Rx consumer that writes each emitted Channel into the ContentCache given at construction through
 * putChannel; an item that is not a Channel fails the cast with ClassCastException.
 */
package app.data.helpers;

import app.cache.ContentCache;
import fm.welvilin.audio.radio.podcast.data.model.Channel;
import io.reactivex.functions.Consumer;

public final class ChannelSaver implements Consumer {
    private final ContentCache store;

    public ChannelSaver(ContentCache contentCache) {
        this.store = contentCache;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object o) {
        this.store.putChannel((Channel) o);
    }
}
