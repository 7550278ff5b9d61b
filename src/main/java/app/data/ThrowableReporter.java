/*
 * Stateless callback that hands each Throwable it accepts to DataManager.handleError; the private
 * constructor keeps INSTANCE the only instance.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;

public final class ThrowableReporter implements o3.a.i0.g {
    public static final ThrowableReporter INSTANCE = new ThrowableReporter();

    private ThrowableReporter() {}

    @Override
    public final void accept(Object error) throws Exception {
        DataManager.handleError((Throwable) error);
    }
}
