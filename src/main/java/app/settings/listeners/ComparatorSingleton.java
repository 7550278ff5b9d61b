/*
 * One shared, stateless comparator that orders TokenHolder values with
 * SettingsFragment.compareCountryNames. Comparing any other type throws ClassCastException.
 */
package app.settings.listeners;

import app.auth.token.TokenHolder;

import java.util.Comparator;

public class ComparatorSingleton implements Comparator {
    public static final ComparatorSingleton instance = new ComparatorSingleton();

    private ComparatorSingleton() {}

    @Override public int compare(Object o, Object o2) {
        return SettingsFragment.compareCountryNames((TokenHolder) o, (TokenHolder) o2);
    }
}
