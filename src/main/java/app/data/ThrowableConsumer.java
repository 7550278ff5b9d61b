/*
 * Shared stateless instance whose accept passes each received value, uncast, straight to
 * DataManager.noOp3.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;

public final class ThrowableConsumer implements o3.a.i0.g {
    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    private ThrowableConsumer() {}

    @Override
    public final void accept(Object t) throws Exception {
        DataManager.noOp3(t);
    }
}
