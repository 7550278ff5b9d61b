/*
 * Gson-mapped holder for a reply carrying a custom token string, a created flag and a uid. Gson
 * fills the public fields by their serialized names, and the getters and setters read and write
 * those same fields.
 */
package fm.welvilin.audio.radio.podcast.data.model.account;

import com.google.gson.annotations.SerializedName;

public class FirebaseCustomToken {

    @SerializedName("firebase_custom_token")
    public String token;

    @SerializedName("created")
    public boolean created;

    @SerializedName("uid")
    public String uid;

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public boolean isCreated() {
        return created;
    }

    public void setCreated(boolean created) {
        this.created = created;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
