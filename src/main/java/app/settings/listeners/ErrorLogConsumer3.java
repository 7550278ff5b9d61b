/*
 * Stateless RxJava consumer, shared through INSTANCE, that casts each item to Throwable and hands
 * it to SettingsFragment.logError.
 */
package app.settings.listeners;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer3 implements Consumer{

    public static final ErrorLogConsumer3 INSTANCE = new ErrorLogConsumer3();

    private ErrorLogConsumer3() {
        super();
    }

    @Override
    public final void accept(Object it) throws Exception {
        SettingsFragment.logError((Throwable)it);
    }
}
