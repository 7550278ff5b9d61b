/*
 * Each accepted item is cast to TextHolder and handed to SettingsFragment.handleText, so a stream
 * can feed text into the settings screen.
 */
package app.settings.listeners;

import app.splash.v2.TextHolder;

public class AccountSubscriber implements o3.a.i0.g {
    private final SettingsFragment presenter;

    public AccountSubscriber(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object o) throws Exception {
        presenter.handleText((TextHolder) o);
    }
}
