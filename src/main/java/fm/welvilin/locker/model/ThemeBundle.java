/*
 * Wraps the theme list from the JSON payload and parcels it as a typed list of Theme. It also
 * decides whether the theme list red dot shows, from the newest theme and the last recorded click
 * time.
 */
package fm.welvilin.locker.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.config.remote.RemoteConfigRepository;
import app.core.ui.AppPreferences;

public class ThemeBundle implements Parcelable {

    @SerializedName("themes")
    public List<Theme> themes;

    public ThemeBundle(Parcel in) {
        themes = in.createTypedArrayList(Theme.CREATOR);
    }

    public static final Creator<ThemeBundle> CREATOR = new Creator<ThemeBundle>() {
        @Override
        public ThemeBundle createFromParcel(Parcel in) {
            return new ThemeBundle(in);
        }

        @Override
        public ThemeBundle[] newArray(int size) {
            return new ThemeBundle[size];
        }
    };

    public boolean shouldShowRedDot(AppPreferences preRepo, RemoteConfigRepository configRep) {
        if (!configRep.isEnabled("theme_list_redhot")) {
            return false;
        }
        // Pick the most recently created theme
        Theme tmp = null;
        for(Theme theme : themes) {
            // The strict comparison keeps the first of several themes sharing the newest creation
            // time. An empty list leaves tmp null, so the method returns false.
            if (tmp == null || tmp.createTime < theme.createTime) {
                tmp = theme;
            }
        }

        if (tmp == null) {
            return false;
        }

        long lastClickTime = preRepo.getLong("theme_list_redhot_last_click_time",  0L);
        // A stored 0 means no click was recorded, so the newest theme's isNew flag decides.
        // Otherwise a newest time of 1500 against a click at 1200 shows the dot, while 1200
        // against 1500 does not.
        if (lastClickTime == 0L) {
            return tmp.isNew;
        }
        return tmp.createTime > lastClickTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(themes);
    }
}
