package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * The country the server places the user in; consistent is false when it differs from the
 * country the request came with.
 */
public class CheckCountryResult {

    @SerializedName("consistent")
    public boolean consistent;

    @SerializedName("country")
    public String country;

    public boolean getConsistent() {
        return consistent;
    }

    public String getCountry() {
        return country;
    }
}
