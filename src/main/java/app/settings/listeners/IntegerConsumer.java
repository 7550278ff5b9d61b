/*
 * Casts each accepted item to Integer and forwards it to SettingsFragment.handleInteger.
 */
package app.settings.listeners;

public class IntegerConsumer implements o3.a.i0.g {
    private final SettingsFragment presenter;

    public IntegerConsumer(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override public void accept(Object o) throws Exception {
        presenter.handleInteger((Integer) o);
    }
}
