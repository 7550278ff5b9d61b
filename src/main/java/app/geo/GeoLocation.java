/*
 * Holds a latitude, a longitude and a nullable timestamp that Gson reads and writes under the JSON
 * keys lat, lon and timestamp, and renders the coordinates as a key=value text line.
 */
package app.geo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class GeoLocation {

    @SerializedName("lat")
    public double lat;
    @SerializedName("lon")
    public double lon;
    @SerializedName("timestamp")
    public Long timestamp;

    public final boolean isSet() {
        if (!TextUtils.isEmpty(null)){
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        // The English locale keeps the decimal separator a dot, and %f prints six decimals, so a
        // lat of 12.5 appears as lat=12.500000.
        String format = String.format(Locale.ENGLISH, "city=%s;country=%s;countryCode=%s;lat=%f;lon=%f;region=%s;regionName=%s;timezone=%s", Arrays.copyOf(new Object[]{null, null, null, Double.valueOf(this.lat), Double.valueOf(this.lon), null, null, null}, 8));
        Intrinsics.checkExpressionValueIsNotNull((Object) format, "java.lang.String.format(locale, format, *args)");
        return format;
    }
}
