/*
 * Location listener that delivers one location fix to a callback, then unregisters itself from the
 * LocationManager and clears the helper's reference to it.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public final class LocationHelperListener implements LocationListener {
    public final LocationHelper helper;
    public final LocationHelper.LocationCallBack callback;
    public final LocationManager manager;

    public LocationHelperListener(LocationHelper locationHelper, LocationHelper.LocationCallBack locationCallBack, LocationManager locationManager) {
        this.helper = locationHelper;
        this.callback = locationCallBack;
        this.manager = locationManager;
    }

    @Override
    public void onLocationChanged(Location location) {
        // A null location is ignored, and the listener stays registered to wait for the next
        // update.
        if (location != null) {
            LocationHelper.LocationCallBack locationCallback = this.callback;
            if (locationCallback != null) {
                // The callback may be null; deregistration still happens, so updates stop either
                // way.
                locationCallback.onLocation(location);
            }
            this.manager.removeUpdates(this);
            // Drops the helper's reference to this listener once it has been removed from the
            // manager.
            this.helper.locationListener = null;
        }
    }

    @Override
    public void onProviderDisabled(String str) {
    }

    @Override
    public void onProviderEnabled(String str) {
    }

    @Override
    public void onStatusChanged(String str, int i, Bundle bundle) {
    }
}
