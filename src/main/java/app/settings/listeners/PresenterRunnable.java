/*
 * Runnable whose run calls SettingsFragment.showProgress, so progress can be shown from a posted
 * task.
 */
package app.settings.listeners;

public class PresenterRunnable implements Runnable {
    private final SettingsFragment presenter;

    public PresenterRunnable(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override public void run() {
        presenter.showProgress();
    }
}
