package fm.welvilin.net.ip;

import com.google.gson.annotations.SerializedName;

/**
 * One record of a name lookup: the name, its record type and its data (the address).
 */
public class Answer {
    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public int type;

    @SerializedName("data")
    public String data;
}
