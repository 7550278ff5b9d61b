/*
 * Shared error callback: accept casts what it receives to Throwable and passes it to
 * DataManager.onLatestUpdatedChannelsError, so any input that is not a Throwable throws
 * ClassCastException.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;
import o3.a.i0.g;

public final class LatestUpdatedChannelsErrorHandler implements g {
    public static final LatestUpdatedChannelsErrorHandler INSTANCE = new LatestUpdatedChannelsErrorHandler();

    private LatestUpdatedChannelsErrorHandler() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        DataManager.onLatestUpdatedChannelsError((Throwable) obj);
    }
}
