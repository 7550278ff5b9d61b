package fm.welvilin.net.ip;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A name lookup's answer from the resolve service: its status and the address records found.
 */
public class Ip {
    @SerializedName("Status")
    public int status;

    @SerializedName("Answer")
    public List<Answer> answer;

    public List<Answer> getAnswer() {
        return answer;
    }
}
