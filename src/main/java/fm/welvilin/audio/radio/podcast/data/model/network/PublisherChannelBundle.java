/*
 * Gson model pairing one Publisher with its list of Channel entries; the publisher arrives under
 * the JSON key "category" and the channels under "list".
 */
package fm.welvilin.audio.radio.podcast.data.model.network;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.audio.radio.podcast.data.model.Channel;

import java.util.List;

public class PublisherChannelBundle {
    @SerializedName("category")
    public Publisher publisher;
    @SerializedName("list")
    public List<Channel> channelList;

    public List<Channel> getChannelList() {
        return channelList;
    }

    public Publisher getPublisher() {
        return publisher;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

}
