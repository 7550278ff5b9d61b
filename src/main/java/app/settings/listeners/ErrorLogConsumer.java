/*
 * Stateless Consumer singleton that casts each value to Throwable and passes it to the static
 * SettingsFragment.ignoreError.
 */
package app.settings.listeners;

public final class ErrorLogConsumer implements io.reactivex.functions.Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    public final void accept(Object obj) {
        SettingsFragment.ignoreError((Throwable) obj);
    }
}
