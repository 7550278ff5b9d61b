/*
 * Error callback bound to a key: each Throwable it accepts is reported, together with that key,
 * through DataManager.reportGetEpisodesError.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;

public final class ErrorHandler implements o3.a.i0.g {
    private final String key;

    public ErrorHandler(String key) {
        this.key = key;
    }

    @Override
    public final void accept(Object error) throws Exception {
        DataManager.reportGetEpisodesError(this.key, (Throwable) error);
    }
}
