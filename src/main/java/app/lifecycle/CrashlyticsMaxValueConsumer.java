/*
 * Shared stateless consumer that casts each emitted item to Long and hands it to the static
 * AppLifecycle.setCrashlyticsMaxValue; one instance serves all subscribers.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class CrashlyticsMaxValueConsumer implements Consumer {
    public static final CrashlyticsMaxValueConsumer INSTANCE = new CrashlyticsMaxValueConsumer();

    private CrashlyticsMaxValueConsumer() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        AppLifecycle.setCrashlyticsMaxValue((Long) o);
    }
}
