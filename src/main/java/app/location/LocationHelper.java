package app.location;

import android.location.Location;
import android.location.LocationListener;

import kotlin.Metadata;

@Metadata(d1 = "\0(\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\u0018\0 \f2\u00020\u0001:\u0002\f\rB\u0005\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0005\u001a\u00020\u0006J\u001a\u0010\u0007\u001a\u00020\u00062\b\u0010\b\u001a\u0004\u0018\u00010\t2\b\u0010\n\u001a\u0004\u0018\u00010\u000bR\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u000e", d2 = {"Lfm/welvilin/audio/radio/podcast/ui/util/location/LocationHelper;", "", "()V", "locationListener", "Landroid/location/LocationListener;", "destroy", "", "getLocation", "context", "Landroid/content/Context;", "callback", "Lfm/welvilin/audio/radio/podcast/ui/util/location/LocationHelper$LocationCallBack;", "Companion", "LocationCallBack", "app_gpRelease"}, mv = {1, 1, 16})
public final class LocationHelper {
    public LocationListener locationListener;


    public interface LocationCallBack {
        void onFailure();

        void onLocation(Location location);
    }
}
