/*
 * Converts a location fetched in LocationReducer into the action dispatched for it, choosing
 * between an OnLocationChangedAction carrying the location and a NoOpCallback; the shared
 * stateless INSTANCE is what gets passed to map.
 */
package app.store.location;

import android.text.TextUtils;

import app.data.NoOpCallback;
import app.geo.GeoLocation;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class LocationToActionMapper<T, R> implements Function<T, R> {

    public static final LocationToActionMapper INSTANCE = new LocationToActionMapper();

    @Override
    public Object apply(Object obj) {
        GeoLocation it = (GeoLocation) obj;
        Intrinsics.checkParameterIsNotNull(it, "it");
        return !TextUtils.isEmpty(null) ? new LocationReducer.OnLocationChangedAction(it) : new NoOpCallback();
    }
}
