/*
 * Pairs two lists of ids from JSON: episode ids under "history_episode_ids" and channel ids under
 * "sub_channel_ids". Either list stays null when its key is absent, and the setters store the
 * given list without copying it.
 */
package fm.welvilin.audio.radio.podcast.data.model.account;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountData {

    @SerializedName("history_episode_ids")
    public List<String> historyEpisodeList;

    @SerializedName("sub_channel_ids")
    public List<String> subChannelList;

    public List<String> getHistoryEpisodeList() {
        return historyEpisodeList;
    }

    public List<String> getSubChannelList() {
        return subChannelList;
    }

    public void setHistoryEpisodeList(List<String> historyEpisodeList) {
        this.historyEpisodeList = historyEpisodeList;
    }

    public void setSubChannelList(List<String> subChannelList) {
        this.subChannelList = subChannelList;
    }
}
