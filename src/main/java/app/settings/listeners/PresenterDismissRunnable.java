/*
 * Runnable that calls dismiss on the captured SettingsFragment.DismissPresenter, so the dismissal
 * can be posted as a task.
 */
package app.settings.listeners;

public class PresenterDismissRunnable implements Runnable {
    private final SettingsFragment.DismissPresenter presenter;

    public PresenterDismissRunnable(SettingsFragment.DismissPresenter presenter) {
        this.presenter = presenter;
    }

    @Override public void run() {
        presenter.dismiss();
    }
}
