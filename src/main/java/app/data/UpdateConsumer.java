package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;

/**
 * Shared stateless consumer; each item is passed unchanged to DataManager.noOp2.
 */
public final class UpdateConsumer implements io.reactivex.functions.Consumer {
    public static final UpdateConsumer INSTANCE = new UpdateConsumer();

    private UpdateConsumer() {}

    @Override
    public final void accept(Object result) throws Exception {
        DataManager.noOp2(result);
    }
}
