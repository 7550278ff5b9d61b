package fm.welvilin.audio.radio.podcast.data.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * A membership of the account; name is the product (SKU) it was bought as.
 */
public class VIP {

    @SerializedName("name")
    public String name;

    public String getName() {
        return name;
    }
}
