/*
 * Runnable that, when run, calls restartApp on the SettingsFragment passed to its constructor.
 */
package app.settings.listeners;

public final class SettingsRefreshRunnable implements Runnable {
    private final SettingsFragment presenter;

    public SettingsRefreshRunnable(SettingsFragment settingsFragment) {
        this.presenter = settingsFragment;
    }

    public final void run() {
        this.presenter.restartApp();
    }
}
