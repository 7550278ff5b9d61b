/*
 * Gson-mapped search suggestion carrying a channel and a keyword read from JSON, plus a type
 * string that has no annotation and is set through setType.
 */
package fm.welvilin.audio.radio.podcast.data.model.suggestion;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

public class Suggestion {
    /**
     * Public constant holding "history", usable as a value for type.
     */
    public static final String HISTORY = "history";
    @SerializedName("channel")
    public Channel channel;
    @SerializedName("keyword")
    public String keyword;

    public String type;

    public Channel getChannel() {
        return channel;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getType() {
        return type;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setType(String type) {
        this.type = type;
    }
}
