/*
 * Holds three configuration strings that Gson fills from the JSON keys api_key, database_url and
 * app_id, and carries them across Android Parcels; writeToParcel and the Parcel constructor move
 * the same fields in the same order, so the two must be changed together.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FirebaseConfig implements Parcelable {

    @SerializedName("api_key")
    public String apiKey;

    @SerializedName("database_url")
    public String databaseUrl;

    @SerializedName("app_id")
    public String applicationId;

    public FirebaseConfig(Parcel in) {

        // Reads in the order writeToParcel writes: application id, then API key, then database
        // URL; reordering either side would swap the values on arrival.
        applicationId = in.readString();
        apiKey = in.readString();
        databaseUrl = in.readString();
    }

    public static final Creator<FirebaseConfig> CREATOR = new Creator<FirebaseConfig>() {
        @Override
        public FirebaseConfig createFromParcel(Parcel in) {
            return new FirebaseConfig(in);
        }

        @Override
        public FirebaseConfig[] newArray(int size) {
            return new FirebaseConfig[size];
        }
    };

    public String getApiKey() {
        return apiKey;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getDatabaseUrl() {
        return databaseUrl;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public void setDatabaseUrl(String databaseUrl) {
        this.databaseUrl = databaseUrl;
    }

    @Override
    public int describeContents() {
        // Zero: the object carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(applicationId);
        dest.writeString(apiKey);
        dest.writeString(databaseUrl);
    }
}
