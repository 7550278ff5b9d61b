package fm.welvilin.audio.radio.podcast.data.model.search;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

/**
 * A past search: the keyword, and the channel opened from it (an empty Channel when none was).
 */
public class SearchHistory {

    @SerializedName("keyword")
    public String keyword;

    @SerializedName("channel")
    public Channel channel;

    public SearchHistory(String keyword, Channel channel) {
        this.keyword = keyword;
        this.channel = channel;
    }

    public String getKeyword() {
        return keyword;
    }

    public Channel getChannel() {
        return channel;
    }
}
