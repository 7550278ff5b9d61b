/*
 * Shared stateless instance whose accept passes each received value, uncast, straight to
 * DataManager.noOp2.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;

public final class UpdateConsumer implements o3.a.i0.g {
    public static final UpdateConsumer INSTANCE = new UpdateConsumer();

    private UpdateConsumer() {}

    @Override
    public final void accept(Object result) throws Exception {
        DataManager.noOp2(result);
    }
}
