/*
 * Gson-mapped channel search result: a list of SearchChannel entries, a keyword string, a boolean
 * flag and a category. The list can be read two ways: getSearchChannelList hands back the stored
 * list itself, while getChannelList copies its entries into a fresh List<Channel> for callers that
 * want the base type.
 */
package fm.welvilin.audio.radio.podcast.data.model.search;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.audio.radio.podcast.data.model.Category;
import fm.welvilin.audio.radio.podcast.data.model.Channel;

import java.util.ArrayList;
import java.util.List;

public class SearchChannelBundle {
    @SerializedName("channel_list")
    public List<SearchChannel> channelList;
    @SerializedName("keyword_new")
    public String keywordNew;
    @SerializedName("search_new")
    public boolean searchNew;
    @SerializedName("category")
    public Category category;

    public Category getCategory() {
        return category;
    }

    /**
     * Builds a new ArrayList on every call, so adding to or removing from the result leaves
     * channelList untouched, though the element objects are shared. addAll compiles only because
     * SearchChannel is a subtype of Channel. Returns null, not an empty list, when channelList is
     * null.
     */
    public List<Channel> getChannelList() {
        if (channelList != null) {
            List<Channel> result = new ArrayList<>();
            result.addAll(channelList);
            return result;
        }
        return null;
    }

    public String getKeywordNew() {
        return keywordNew;
    }

    public List<SearchChannel> getSearchChannelList() {
        return channelList;
    }

    public boolean isSearchNew() {
        return searchNew;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public void setChannelList(List<SearchChannel> channelList) {
        this.channelList = channelList;
    }

    public void setKeywordNew(String keywordNew) {
        this.keywordNew = keywordNew;
    }

    public void setSearchNew(boolean searchNew) {
        this.searchNew = searchNew;
    }

}
