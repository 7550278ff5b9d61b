/*
 * Shared stateless error consumer that casts the received item to Throwable and passes it to the
 * static AppLifecycle.logLocationError.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class LocationErrorConsumer implements Consumer {
    public static final LocationErrorConsumer INSTANCE = new LocationErrorConsumer();

    private LocationErrorConsumer() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        AppLifecycle.logLocationError((Throwable) o);
    }
}
