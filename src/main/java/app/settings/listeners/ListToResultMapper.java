/*
 * Shared, stateless mapping function that turns each emitted List into whatever
 * SettingsFragment.mapList returns.
 */
package app.settings.listeners;

import java.util.List;

public class ListToResultMapper implements o3.a.i0.i {
    public static final ListToResultMapper instance = new ListToResultMapper();

    private ListToResultMapper() {}

    @Override public Object apply(Object o) throws Exception {
        return SettingsFragment.mapList((List) o);
    }
}
