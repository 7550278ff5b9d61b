/*
 * Shared stateless predicate that lets a GeoLocation through only when its own isSet returns true;
 * no AppLifecycle call is involved.
 */
package app.lifecycle;

import app.geo.GeoLocation;

import io.reactivex.functions.Predicate;

public final class LocationSetPredicate implements Predicate {
    public static final LocationSetPredicate INSTANCE = new LocationSetPredicate();

    private LocationSetPredicate() {
    }

    @Override
    public final boolean test(Object o) {
        return ((GeoLocation) o).isSet();
    }
}
