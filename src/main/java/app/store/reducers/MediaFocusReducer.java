package app.store.reducers;

import fm.welvilin.audio.radio.podcast.data.store.media.MediaFocus;

public final class MediaFocusReducer extends n3.a.a.a.i<MediaFocus, app.store.media.MediaFocusReducer> {
    public MediaFocusReducer(MediaFocus initial, app.store.media.MediaFocusReducer key) {
        super(initial, key);
    }

    @Override
    public void a(n3.a.a.a.a event) {
        synchronized (this) {
            MediaFocus state = null;

            // UpdateMediaFocusAction is the only handled event; every other event leaves state
            // null, so nothing is passed on.
            if (app.store.media.MediaFocusReducer.UpdateMediaFocusAction.class.isAssignableFrom(event.getClass())) {
                state = c.updateMediaFocus(b_3, (app.store.media.MediaFocusReducer.UpdateMediaFocusAction) event);
            }

            if (state != null) {
                a(state);
            }
        }
    }
}
