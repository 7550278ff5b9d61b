/*
 * Mapping function that casts each item to GeoLocation and returns whatever reportLocation on the
 * held AppLifecycle produces for it.
 */
package app.lifecycle;

import app.geo.GeoLocation;

import io.reactivex.functions.Function;

public final class EventMapper implements Function {
    private final AppLifecycle app;

    public EventMapper(AppLifecycle appLifecycle) {
        this.app = appLifecycle;
    }

    @Override
    public final Object apply(Object o) throws Exception {
        return this.app.reportLocation((GeoLocation) o);
    }
}
