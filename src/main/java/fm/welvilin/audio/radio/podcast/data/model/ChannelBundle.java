/*
 * Pairs a channel_count number from JSON with a channel_list of Channel objects. The count is
 * stored as given and is never derived from or checked against the list size.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChannelBundle {

    @SerializedName("channel_count")
    public int channelCount;

    @SerializedName("channel_list")
    public List<Channel> channelList;

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }
}
