package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;

/**
 * Shared stateless consumer; each item is passed unchanged to DataManager.noOp3.
 */
public final class ThrowableConsumer implements io.reactivex.functions.Consumer {
    public static final ThrowableConsumer INSTANCE = new ThrowableConsumer();

    private ThrowableConsumer() {}

    @Override
    public final void accept(Object t) throws Exception {
        DataManager.noOp3(t);
    }
}
