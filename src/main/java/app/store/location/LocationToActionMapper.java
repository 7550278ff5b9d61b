package app.store.location;

import android.text.TextUtils;

import app.data.NoOpCallback;
import app.geo.GeoLocation;

import o3.a.i0.i;

import p3.u.b.p;

public final class LocationToActionMapper<T, R> implements i<T, R> {

    public static final LocationToActionMapper INSTANCE = new LocationToActionMapper();

    @Override
    public Object apply(Object obj) {
        GeoLocation it = (GeoLocation) obj;
        p.d(it, "it");
        // Turns each fetched GeoLocation into the action that follows a refresh. It has no fields,
        // so one INSTANCE is shared.
        return !TextUtils.isEmpty(null) ? new LocationReducer.OnLocationChangedAction(it) : new NoOpCallback();
    }
}
