/*
 * Passes a successful task result to the settings fragment by casting it to d.k.d.p.a and calling
 * handleToken.
 */
package app.settings.listeners;

public class AccessTokenSuccessListener implements d.k.b.e.q.e {
    private final SettingsFragment presenter;

    public AccessTokenSuccessListener(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override public void onSuccess(Object o) {
        presenter.handleToken((d.k.d.p.a) o);
    }
}
