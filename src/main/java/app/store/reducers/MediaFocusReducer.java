/*
 * Updates the media focus state under this object's lock. An update action goes with the current
 * value to key.updateMediaFocus, and the result replaces value unless it is null. No other event
 * changes the state.
 */
package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;

public final class MediaFocusReducer extends n3.rx.flow.Subject<MediaFocus, app.store.media.MediaFocusReducer> {
    public MediaFocusReducer(MediaFocus initial, app.store.media.MediaFocusReducer key) {
        super(initial, key);
    }

    @Override
    public void handle(n3.rx.flow.Event event) {
        synchronized (this) {
            MediaFocus state = null;

            if (app.store.media.MediaFocusReducer.UpdateMediaFocusAction.class.isAssignableFrom(event.getClass())) {
                state = key.updateMediaFocus(value, (app.store.media.MediaFocusReducer.UpdateMediaFocusAction) event);
            }

            if (state != null) {
                setValue(state);
            }
        }
    }
}
