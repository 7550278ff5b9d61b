/*
 * Shared stateless error consumer that casts the received item to Throwable and passes it to the
 * static AppLifecycle.logFirebasePerfError; one instance serves all subscribers.
 */
package app.lifecycle;

import io.reactivex.functions.Consumer;

public final class FirebasePerfErrorConsumer implements Consumer {
    public static final FirebasePerfErrorConsumer INSTANCE = new FirebasePerfErrorConsumer();

    private FirebasePerfErrorConsumer() {
    }

    @Override
    public final void accept(Object o) throws Exception {
        AppLifecycle.logFirebasePerfError((Throwable) o);
    }
}
