/*
 * Groups one provider's id and name with its list of Channel objects, filled by Gson from the keys
 * channels, provider_id and provider_name; the accessors read and replace the public fields
 * directly.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProviderChannel {
    @SerializedName("channels")
    public List<Channel> channelList;

    @SerializedName("provider_id")
    public String providerId;

    @SerializedName("provider_name")
    public String providerName;

    public List<Channel> getChannelList() {
        return channelList;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getChannelList.
     */
    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }
}
