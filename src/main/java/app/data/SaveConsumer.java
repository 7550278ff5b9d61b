package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;

/**
 * Shared stateless consumer; each item is dropped and DataManager.noOp is called.
 */
public final class SaveConsumer implements io.reactivex.functions.Consumer {
    public static final SaveConsumer INSTANCE = new SaveConsumer();

    private SaveConsumer() {}

    @Override
    public final void accept(Object result) throws Exception {
        DataManager.noOp();
    }
}
