/*
 * Holds one channel record as Gson decodes it from the JSON keys named in @SerializedName,
 * together with local state such as the channel setting, a SyncState of new episode ids, a loading
 * flag and an impression flag. An instance comes from the no-arg constructor, from a cid alone,
 * from a database row, or from a Parcel. writeToParcel and the Parcel constructor are a pair that
 * must handle values in the same order. Derived accessors pick a cover URL, count new episodes
 * from the attached SyncState, convert the stored cover color string, and decide whether a premium
 * channel is locked against a PurchaseListState. The nested Serializable classes carry payment,
 * social and donation data through the parcel by Java serialization.
 */
package fm.welvilin.audio.radio.podcast.data.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import purchase.PurchaseListState;
import app.sync.state.SyncState;
import fm.welvilin.audio.radio.podcast.data.model.account.Account;
import fm.welvilin.live.model.data.info.UserInfo;
import fm.welvilin.net.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Public fields and accessor pairs reach the same state, so callers may bypass setters.
 * getCoverUrl, getChannelSetting, getCoverExtColor and setCoverExtColor are the accessors that do
 * more than read or assign the field.
 */
public class Channel implements Parcelable, Cloneable {

    /**
     * Android rebuilds Channel objects from a Parcel through this public static CREATOR, which
     * passes the parcel to the Parcel constructor.
     */
    public static final Creator<Channel> CREATOR
            = new Creator<Channel>() {
        public Channel createFromParcel(Parcel in) {
            return new Channel(in);
        }

        // Allocates an array of the requested length with every slot null.
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };

    /**
     * Read through getChannelSetting, which creates a default ChannelSetting when this is null. It
     * is not written to the parcel.
     */
    public ChannelSetting channelSetting;

    @SerializedName("author")
    public String author;

    @SerializedName("title")
    public String title;

    @SerializedName("small_cover_url")
    public String smallCoverUrl;

    @SerializedName("big_cover_url")
    public String bigCoverUrl;

    @SerializedName("cover_url")
    public String coverUrl;

    @SerializedName("episode_count")
    public int episodeCount;

    @SerializedName("play_count")
    public int playCount;

    @SerializedName("sub_count")
    public int subCount;

    /**
     * Filled from the JSON key "categories", not "categoriesId".
     */
    @SerializedName(value = "categories")
    public List<String> categoriesId;

    @SerializedName("description")
    public String description;

    @SerializedName("language")
    public String language;

    @SerializedName("cid")
    public String cid;

    @SerializedName("new_cid")
    public String newCid;
    @SerializedName("premium_cid")
    public String premiumCid;

    public int coverBgImageRes;

    @SerializedName("uri")
    public String uri;

    @SerializedName("tags")
    public List<String> tags;

    @SerializedName("latest_episode_list")
    public List<Channel> latestEpisodeList;

    @SerializedName("latest_episode")
    public Episode lastestEpisode;

    @SerializedName("release_date")
    public Date releaseDate;

    @SerializedName("auto_download")
    public boolean autoDownload;

    /**
     * Starts true on every new instance, including ones built from a Parcel or a database row,
     * because neither constructor sets it.
     */
    public boolean subAutoDownload = true;

    @SerializedName("status")
    public int status;

    @SerializedName("updated")
    public boolean updated;

    @SerializedName("uid")
    public String uid;

    @SerializedName("provider_id")
    public String providerId;

    @SerializedName("channel_type")
    public String channelType;

    @SerializedName("comment_count")
    public int commentCount;

    /**
     * Filled from the JSON key "stat_cover_ext_color". It is read and written through
     * needReportCoverColor() and setNeedReportCoverColor.
     */
    @SerializedName("stat_cover_ext_color")
    public boolean needReportCoverColor;

    /**
     * Holds a decimal int as text, or an empty string for the default color; see getCoverExtColor
     * and setCoverExtColor for the conversion.
     */
    @SerializedName("cover_ext_color")
    public String coverExtColor;

    @SerializedName("email")
    public String email;

    @SerializedName("twitter_names")
    public List<String> twitterNames;

    public List<Episode> episodeList;

    @SerializedName("recommend_list")
    public List<Channel> recommendList;

    @SerializedName("internal_product_id")
    public String internalProductId;

    @SerializedName("payment_info")
    public ChannelPaymentInfo paymentInfo;

    @SerializedName("topic_tags")
    public List<String> topicTags;

    @SerializedName("social")
    public SocialListInfo mSocialListInfo;

    @SerializedName("donate")
    public BoxDonate mBoxDonate;

    /**
     * Checked first by isChannelLock, so a private channel is never reported as locked. It travels
     * through the parcel as one byte.
     */
    public boolean mIsPrivate = false;

    public String imageKey;

    public boolean isDataLoading;

    @SerializedName("offline")
    public boolean offline;

    /**
     * Its newEids list feeds getNewCount, hasNew and getNews. When this field or newEids is null,
     * those methods report no new items.
     */
    public SyncState realtimeChannelModel;

    @SerializedName("user_info")
    public UserInfo user;

    @SerializedName("promotion_info")
    public PromotionInfo promotionInfo;

    @SerializedName("itunes_explicit")
    public boolean explicit;

    @SerializedName("audiobook_categories")
    public List<String> audiobookCategories;

    /**
     * Starts at 0 and is not written to the parcel.
     */
    public int saveLimit;

    public boolean isHasReportedImp() {
        return hasReportedImp;
    }

    public void setHasReportedImp(boolean hasReportedImp) {
        this.hasReportedImp = hasReportedImp;
    }

    /**
     * Not written to the parcel, and Gson skips transient fields by default. Objects decoded from
     * JSON or read from a Parcel therefore start with false, while clone copies the current value.
     */
    public transient boolean hasReportedImp;

    public Channel() {

    }

    /**
     * Parcel has no field names, so values must be read in exactly the sequence writeToParcel
     * writes them. Adding, removing or moving one value on only one side shifts every later read.
     */
    public Channel(Parcel in) {
        author = in.readString();
        providerId = in.readString();
        cid = in.readString();
        uri = in.readString();
        newCid = in.readString();
        uid = in.readString();
        premiumCid = in.readString();
        smallCoverUrl = in.readString();
        bigCoverUrl = in.readString();
        coverUrl = in.readString();
        episodeCount = in.readInt();
        language = in.readString();
        playCount = in.readInt();
        subCount = in.readInt();
        title = in.readString();
        coverBgImageRes = in.readInt();
        // The writer replaces null lists with empty ones, so these lists come back empty rather
        // than null.
        tags = in.createStringArrayList();
        categoriesId = in.createStringArrayList();
        mIsPrivate = in.readByte() != 0;
        channelType = in.readString();
        commentCount = in.readInt();
        autoDownload = in.readInt() != 0;
        // readSerializable returns a new deserialized Date, or null when null was written. The
        // cast must match the value written at this position.
        releaseDate = (Date) in.readSerializable();
        email = in.readString();
        twitterNames = in.createStringArrayList();
        coverExtColor = in.readString();
        needReportCoverColor = in.readByte() != 0;
        internalProductId = in.readString();
        paymentInfo = (ChannelPaymentInfo) in.readSerializable();
        mSocialListInfo = (SocialListInfo) in.readSerializable();
        mBoxDonate = (BoxDonate) in.readSerializable();
        offline = in.readInt() != 0;
        user = in.readParcelable(Account.class.getClassLoader());
        audiobookCategories = in.createStringArrayList();
        topicTags = in.createStringArrayList();
        explicit = in.readInt() != 0;
    }

    /**
     * Copies only the cid, cover URLs, author, description, title, counts, autoDownload flag and
     * donation info from the database row; every other field keeps its default. The row's cover
     * path goes into coverUrl, which getCoverUrl then prefers over the big and small URLs.
     */
    public Channel(fm.welvilin.audio.radio.podcast.db.Channel dbChannel) {
        this.cid = dbChannel.getCid();
        this.bigCoverUrl = dbChannel.getBigCoverUrl();
        this.smallCoverUrl = dbChannel.getSmallCoverUrl();
        this.author = dbChannel.getAuthor();
        this.coverUrl = dbChannel.getCoverPath();
        this.description = dbChannel.getDescription();
        this.title = dbChannel.getTitle();
        this.playCount = dbChannel.getPlayCount();
        this.subCount = dbChannel.getSubCount();
        this.episodeCount = dbChannel.getEpisodeCount();
        this.autoDownload = dbChannel.isAutoDownload();

        // Donation info is stored in the row as JSON text. A null or empty string leaves
        // mBoxDonate null; otherwise Gson parses it, and malformed text makes Gson throw.
        String json = dbChannel.getBoxDonate();
        if (!TextUtils.isEmpty(json)) {
            mBoxDonate = GsonUtil.Companion.getGson().fromJson(json, BoxDonate.class);
        }
    }

    public Channel(String cid) {
        this.cid = cid;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares every list, nested object,
     * ChannelSetting and SyncState with this instance. For example, adding to the clone's tags
     * also changes the original. Because Channel implements Cloneable, super.clone() does not
     * throw here and the null result is not reached.
     */
    @Override
    public Channel clone() {
        Channel channel = null;
        try {
            channel = (Channel) super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return channel;
    }

    public boolean isAutoDownload() {
        return autoDownload;
    }

    public void setAutoDownload(boolean autoDownload) {
        this.autoDownload = autoDownload;
    }

    public int getSaveLimit() {
        return saveLimit;
    }

    public void setSaveLimit(int saveLimit) {
        this.saveLimit = saveLimit;
    }

    public String getSmallCoverUrl() {
        return smallCoverUrl;
    }

    public void setSmallCoverUrl(String smallCoverUrl) {
        this.smallCoverUrl = smallCoverUrl;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isUpdated() {
        return updated;
    }

    public void setUpdated(boolean updated) {
        this.updated = updated;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Falls back from coverUrl to bigCoverUrl to smallCoverUrl, treating null and "" alike. For
     * example, coverUrl "" and bigCoverUrl null return smallCoverUrl, even when that is null too.
     */
    public String getCoverUrl() {
        if (TextUtils.isEmpty(coverUrl)) {
            return TextUtils.isEmpty(bigCoverUrl) ? smallCoverUrl : bigCoverUrl;
        }
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getCoverBgImageRes() {
        return coverBgImageRes;
    }

    public void setCoverBgImageRes(int coverBgImageRes) {
        this.coverBgImageRes = coverBgImageRes;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getPremiumCid() {
        return premiumCid;
    }

    public void setPremiumCid(String premiumCid) {
        this.premiumCid = premiumCid;
    }

    public String getNewCid() {
        return newCid;
    }

    public void setNewCid(String newCid) {
        this.newCid = newCid;
    }

    public List<Episode> getEpisodeList() {
        return episodeList;
    }

    public void setEpisodeList(List<Episode> episodeList) {
        this.episodeList = episodeList;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * Never returns null: a missing setting is replaced by a new default ChannelSetting that stays
     * on this object. Calling setChannelSetting(null) makes the next call create a fresh one.
     */
    public ChannelSetting getChannelSetting() {
        if (channelSetting == null) {
            channelSetting = new ChannelSetting();
        }
        return channelSetting;
    }

    public void setChannelSetting(ChannelSetting channelSetting) {
        this.channelSetting = channelSetting;
    }

    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes values in the fixed order that Channel(Parcel) reads them. description, status,
     * updated, episodeList, lastestEpisode, channelSetting, realtimeChannelModel, saveLimit and
     * the other fields not listed here are not written, so an unparceled copy has default values
     * for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(author);
        dest.writeString(providerId);
        dest.writeString(cid);
        dest.writeString(uri);
        dest.writeString(newCid);
        dest.writeString(uid);
        dest.writeString(premiumCid);
        dest.writeString(smallCoverUrl);
        dest.writeString(bigCoverUrl);
        dest.writeString(coverUrl);
        dest.writeInt(episodeCount);
        dest.writeString(language);
        dest.writeInt(playCount);
        dest.writeInt(subCount);
        dest.writeString(title);
        dest.writeInt(coverBgImageRes);
        // Null lists are replaced on this object itself, so after a write tags, categoriesId,
        // twitterNames, audiobookCategories and topicTags are non-null here. The reader then
        // receives empty lists instead of null.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        dest.writeStringList(tags);
        if (categoriesId == null) {
            categoriesId = new ArrayList<>();
        }
        dest.writeStringList(categoriesId);
        dest.writeByte((byte) (isPrivate() ? 1 : 0));
        dest.writeString(channelType);
        dest.writeInt(commentCount);
        dest.writeInt(autoDownload ? 1 : 0);
        // Date, ChannelPaymentInfo, SocialListInfo and BoxDonate go through Java serialization.
        // Those classes, and the PaymentInfo and SocialInfo types they hold, must therefore remain
        // Serializable. A null value is written and read back as null.
        dest.writeSerializable(releaseDate);
        dest.writeString(email);
        if (twitterNames == null) {
            twitterNames = new ArrayList<>();
        }
        dest.writeStringList(twitterNames);
        dest.writeString(coverExtColor);
        dest.writeInt(needReportCoverColor ? 1 : 0);
        dest.writeString(internalProductId);
        dest.writeSerializable(paymentInfo);
        dest.writeSerializable(mSocialListInfo);
        dest.writeSerializable(mBoxDonate);
        dest.writeInt(offline ? 1 : 0);
        // writeParcelable needs user to be Parcelable; a null user reads back as null.
        dest.writeParcelable(user, flags);
        if (audiobookCategories == null) {
            audiobookCategories = new ArrayList<>();
        }
        dest.writeStringList(audiobookCategories);
        if (topicTags == null) {
            topicTags = new ArrayList<>();
        }
        dest.writeStringList(topicTags);
        dest.writeInt(explicit ? 1 : 0);
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getSubCount() {
        return subCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public boolean isExplicit() {
        return explicit;
    }

    /**
     * True only when audiobookCategories is non-null and has at least one entry.
     */
    public boolean isAudiobook() {
        return audiobookCategories != null && audiobookCategories.size() > 0;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public boolean isPrivate() {
        return mIsPrivate;
    }

    public void setPrivate(boolean aPrivate) {
        mIsPrivate = aPrivate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public List<String> getTwitterNames() {
        return twitterNames;
    }

    public void setTwitterNames(List<String> twitterNames) {
        this.twitterNames = twitterNames;
    }

    /**
     * Returns the first entry of twitterNames, or "" when the list is null or empty, so callers
     * never receive null from the empty case.
     */
    public String getAuthorTwitterName() {
        if (twitterNames != null && twitterNames.size() > 0) {
            return twitterNames.get(0);
        }

        return "";
    }

    /**
     * Caps the count for display. For example, 150 new ids give 99 and 3 new ids give 3. It is 0
     * when there is no SyncState or no newEids list.
     */
    public int getNewCount() {
        int count = 0;
        if (realtimeChannelModel != null && realtimeChannelModel.newEids != null) {
            int size = realtimeChannelModel.newEids.size();
            count = size > 99 ? 99 : size;
        }
        return count;
    }

    /**
     * Not capped like getNewCount: 150 new ids give true while the count shows 99.
     */
    public boolean hasNew() {
        if (realtimeChannelModel != null && realtimeChannelModel.newEids != null) {
            return !realtimeChannelModel.newEids.isEmpty();
        }
        return false;
    }

    /**
     * Returns a copy, so changing the result does not touch the SyncState. With no data it returns
     * the empty fixed-size list from Arrays.asList(), on which add throws
     * UnsupportedOperationException.
     */
    public List<String> getNews() {
        if (realtimeChannelModel != null && realtimeChannelModel.newEids != null) {
            return new ArrayList<>(realtimeChannelModel.newEids);
        }
        return Arrays.asList();
    }

    /**
     * False when coverExtColor is null or empty, or holds the default value as decimal text. Any
     * other parsed value is valid.
     */
    public boolean isCoverColorValid() {
        return getCoverExtColor() != -5592406;
    }

    // -5592406 (0xFFAAAAAA) is the default cover color, stored as an empty string
    public int getCoverExtColor() {
        // Integer.parseInt throws NumberFormatException when the stored text is not a decimal int.
        return TextUtils.isEmpty(coverExtColor)
                ? -5592406 : Integer.parseInt(coverExtColor);
    }

    /**
     * Round trip: passing the default stores "", which getCoverExtColor turns back into the
     * default and isCoverColorValid reports as invalid. Any other color, for example -16777216, is
     * stored as the text "-16777216".
     */
    public void setCoverExtColor(int color) {
        coverExtColor = color == -5592406 ? "" : String.valueOf(color);
    }

    public String getCoverExtColorString() {
        return coverExtColor;
    }

    public void setNeedReportCoverColor(boolean need) {
        needReportCoverColor = need;
    }

    public boolean needReportCoverColor() {
        return needReportCoverColor;
    }

    public String getImageKey() {
        return imageKey;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public boolean isDataLoading() {
        return isDataLoading;
    }

    public void setDataLoading(boolean dataLoading) {
        isDataLoading = dataLoading;
    }

    public List<Channel> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<Channel> recommendList) {
        this.recommendList = recommendList;
    }

    public Episode getLastestEpisode() {
        return lastestEpisode;
    }

    public void setLastestEpisode(Episode lastestEpisode) {
        this.lastestEpisode = lastestEpisode;
    }

    public SyncState getRealtimeChannelModel() {
        return realtimeChannelModel;
    }

    public void setRealtimeChannelModel(SyncState realtimeChannelModel) {
        this.realtimeChannelModel = realtimeChannelModel;
    }

    /**
     * A channel is locked only when it is not private, its paymentInfo is premium, a
     * PurchaseListState is given, and that state does not contain internalProductId. For example,
     * a premium public channel with a null state is unlocked; with a state lacking its product id,
     * it is locked.
     */
    public boolean isChannelLock(PurchaseListState purchaseListState) {
        if (isPrivate()) {
            return false;
        }
        return isPaymentChannel()
                && (purchaseListState != null && !purchaseListState.containsPurchase(getInternalProductId()));
    }

    /**
     * A null paymentInfo counts as not premium.
     */
    public boolean isPaymentChannel() {
        return paymentInfo == null ? false : paymentInfo.premium;
    }

    public String getInternalProductId() {
        return internalProductId;
    }

    public void setInternalProductId(String internalProductId) {
        this.internalProductId = internalProductId;
    }

    public boolean isOffline() {
        return offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    public ChannelPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(ChannelPaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public List<Channel> getLatestEpisodeList() {
        return latestEpisodeList;
    }

    public void setLatestEpisodeList(List<Channel> latestEpisodeList) {
        this.latestEpisodeList = latestEpisodeList;
    }

    /**
     * True only when tags contains exactly "no-show-ads", compared by String.equals and therefore
     * case-sensitive. A null tags list gives false.
     */
    public boolean noShowAds() {
        return tags == null ? false : tags.contains("no-show-ads");
    }

    public List<String> getCategoriesId() {
        return categoriesId;
    }

    public void setCategoriesId(List<String> categoriesId) {
        this.categoriesId = categoriesId;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    public PromotionInfo getPromotionInfo() {
        return promotionInfo;
    }

    public String getBigCoverUrl() {
        return bigCoverUrl;
    }

    public void setBigCoverUrl(String bigCoverUrl) {
        this.bigCoverUrl = bigCoverUrl;
    }

    public List<String> getTopicTags() {
        return topicTags;
    }

    public void setTopicTags(List<String> topicTags) {
        this.topicTags = topicTags;
    }

    public BoxDonate getBoxDonate() {
        return mBoxDonate;
    }

    public void setBoxDonate(BoxDonate boxDonateUid) {
        this.mBoxDonate = boxDonateUid;
    }

    /**
     * Filled from "payment_info" and written into the parcel by Java serialization. It supplies
     * the premium flag used by isPaymentChannel.
     */
    public static class ChannelPaymentInfo implements Serializable {

        @SerializedName("premium")
        public boolean premium;

        @SerializedName("description")
        public String desc;

        @SerializedName("products")
        public List<PaymentInfo> products;

        public void setProducts(List<PaymentInfo> products) {
            this.products = products;
        }

        /**
         * Returns the first product whose deviceType equals "android". TextUtils.equals treats a
         * null deviceType as unequal to that string. For example, products [ios, android A,
         * android B] return A. It returns null for a null or empty list, or when nothing matches.
         */
        public PaymentInfo getInfo() {
            if (products == null || products.size() == 0) {
                return null;
            }

            for (PaymentInfo info : products) {
                if (TextUtils.equals(info.deviceType, "android")) {
                    return info;
                }
            }

            return null;
        }
    }

    /**
     * Must stay Serializable because ChannelPaymentInfo holds a list of these and is serialized
     * into the parcel.
     */
    public static class PaymentInfo implements Serializable {

        @SerializedName("payment_type")
        public String paymentType;

        @SerializedName("period")
        public String period;

        @SerializedName("product_id")
        public String productId;

        @SerializedName("device_type")
        public String deviceType;

        @SerializedName("extra_uri")
        public String extraUri;

        @SerializedName("extra_uri_title")
        public String extraUriTitle;
    }

    /**
     * Each social network except the website holds a list of SocialInfo entries; mWebSite is a
     * single string. Each list is null when its JSON key is absent.
     */
    public static class SocialListInfo implements Serializable {

        @SerializedName("facebook")
        public List<SocialInfo> mFacebooks;

        @SerializedName("twitter")
        public List<SocialInfo> mTwitters;

        @SerializedName("medium")
        public List<SocialInfo> mMediums;

        @SerializedName("website")
        public String mWebSite;

        @SerializedName("youtube")
        public List<SocialInfo> youtubeList;

        @SerializedName("paypal")
        public List<SocialInfo> paypalList;

        @SerializedName("patron")
        public List<SocialInfo> patron;

        @SerializedName("instagram")
        public List<SocialInfo> instagramList;

    }

    /**
     * nName is filled from the JSON key "name".
     */
    public static class SocialInfo implements Serializable {

        @SerializedName("name")
        public String nName;

    }

    /**
     * Filled either from the JSON key "donate" or from the JSON text stored in a database row by
     * the database constructor.
     */
    public static class BoxDonate implements Serializable {
        @SerializedName("enable")
        public boolean enable;

        @SerializedName("uid")
        public String uid;
    }
}
