/*
 * Stateless error consumer, reachable only through INSTANCE, that casts each received object to
 * Throwable and hands it to DataManager.c.
 */
package app.data;

import fm.welvilin.audio.radio.podcast.data.DataManager;

public final class DataManagerCErrorConsumer implements o3.a.i0.g {
    public static final DataManagerCErrorConsumer INSTANCE = new DataManagerCErrorConsumer();

    private DataManagerCErrorConsumer() {}

    @Override
    public final void accept(Object obj) throws Exception {
        DataManager.c((Throwable) obj);
    }
}
