/*
 * RxJava Consumer that casts each value to Throwable and passes it to handleError on the held
 * SettingsFragment.
 */
package app.settings.listeners;

public final class ThrowableConsumer implements io.reactivex.functions.Consumer {
    private final SettingsFragment presenter;

    public ThrowableConsumer(SettingsFragment settingsFragment) {
        this.presenter = settingsFragment;
    }

    public final void accept(Object obj) {
        this.presenter.handleError((Throwable) obj);
    }
}
