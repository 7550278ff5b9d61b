/*
 * Shared stateless consumer that casts each emitted item to Boolean and passes it to the static
 * AppLifecycle.setCrashlyticsEnabled.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class BooleanErrorConsumer implements Consumer {
    public static final BooleanErrorConsumer INSTANCE = new BooleanErrorConsumer();

    private BooleanErrorConsumer() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        AppLifecycle.setCrashlyticsEnabled((Boolean) o);
    }
}
