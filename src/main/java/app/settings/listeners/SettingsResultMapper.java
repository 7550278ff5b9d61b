/*
 * Mapping function bound to one fragment. It casts each item to BatchBuffer and returns what
 * SettingsFragment.mapBatchBuffer produces for it.
 */
package app.settings.listeners;

import app.data.prefs.BatchBuffer;

public class SettingsResultMapper implements o3.a.i0.i {
    private final SettingsFragment presenter;

    public SettingsResultMapper(SettingsFragment presenter) {
        this.presenter = presenter;
    }

    @Override public Object apply(Object o) throws Exception {
        return presenter.mapBatchBuffer((BatchBuffer) o);
    }
}
