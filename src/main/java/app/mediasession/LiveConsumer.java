/*
 * Posts Live focus through MediaFocusManager.postMode whenever a received LiveContext reports live
 * ready; a context that is not ready posts nothing, and a value of any other type fails the cast.
 */
package app.mediasession;

import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;
import fm.welvilin.live.model.config.LiveContext;

import io.reactivex.functions.Consumer;

public final class LiveConsumer<T> implements Consumer {
    public final MediaFocusManager manager;

    public LiveConsumer(MediaFocusManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object value) {
        if (((LiveContext) value).isLiveReady()) {
            MediaFocusManager.postMode(this.manager, MediaFocus.Mode.Live);
        }
    }
}
