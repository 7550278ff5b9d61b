/*
 * Holds one recommendation block decoded by Gson: an id, name and type string, a count, optional
 * category, channel, banner and episode lists, extra episode-list info, and a "more" option flag
 * with its type. Every accessor reads or assigns its field directly, with no copying and no null
 * handling. Any list whose JSON key is absent stays null, so callers must check before iterating.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Nothing in this class ties type to a particular list, so callers choose which list to read based
 * on it.
 */
public class ChannelBundleRecommend {
    /**
     * String values for the type field. This class never compares type against them.
     */
    public static final String TYPE_CATEGORY = "category";
    public static final String TYPE_LIST = "channel_list";
    public static final String TYPE_ADS = "ads";
    public static final String TYPE_BLOCK = "channel_block";
    public static final String TYPE_EPISODE_LIST = "episode_list";

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("type")
    public String type;

    /**
     * Stored exactly as received. It is not kept in step with the size of any list.
     */
    @SerializedName("count")
    public int count;

    @SerializedName("category_list")
    public ArrayList<Category> categoryList;

    @SerializedName("list")
    public ArrayList<Channel> channelList;

    @SerializedName("ad_list")
    public ArrayList<Banner> bannerList;

    /**
     * Filled from "more_option". moreOptionType carries the accompanying "more_option_type" string
     * unchanged.
     */
    @SerializedName("more_option")
    public boolean showMore;

    @SerializedName("more_option_type")
    public String moreOptionType;

    @SerializedName("episode_list")
    public ArrayList<Episode> episodeList;

    @SerializedName("extra_info")
    public EpisodeListExtraInfo extraInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public ArrayList<Category> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(ArrayList<Category> categoryList) {
        this.categoryList = categoryList;
    }

    public ArrayList<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(ArrayList<Channel> channelList) {
        this.channelList = channelList;
    }

    public ArrayList<Banner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(ArrayList<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }

    public String getMoreOptionType() {
        return moreOptionType;
    }

    public void setMoreOptionType(String moreOptionType) {
        this.moreOptionType = moreOptionType;
    }

    public ArrayList<Episode> getEpisodeList() {
        return episodeList;
    }

    public void setEpisodeList(ArrayList<Episode> episodeList) {
        this.episodeList = episodeList;
    }

    public EpisodeListExtraInfo getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(EpisodeListExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }
}
