package fm.welvilin.audio.radio.podcast.data.model.account;

import com.google.gson.annotations.SerializedName;

/**
 * A sign-in account (Facebook, Google, Twitter, LINE) linked to the app account, by the name it
 * shows there.
 */
public class LinkedAccount {

    @SerializedName("user_name")
    public String userName;

    public String getUserName() {
        return userName;
    }
}
