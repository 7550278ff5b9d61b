/*
 * Summary models one content item read from JSON with Gson, each annotated field bound to the key
 * named in its @SerializedName. Besides plain accessors it adds derived values: getId passes uri
 * to AppUtils.getDeepLinkId, getViewUri prefers the nested Actions view link over uri, the cover
 * getters fall back across the small, regular and big URLs, and isSystem and isPaymentChannel
 * reduce raw fields to booleans. uri is the shared state behind both getId and the getViewUri
 * fallback, so setUri changes what both return. The nested ExtraInfo, Actions, SummaryPaymentInfo
 * and PaymentInfo types hold sub-objects of the same JSON.
 */
package fm.welvilin.audio.radio.podcast.data.model.summary;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.deeplink.AppUtils;
import fm.welvilin.live.model.data.room.Room;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Summary {

    @SerializedName("title")
    public String title;

    @SerializedName("cover_url")
    public String coverUrl;

    @SerializedName("big_cover_url")
    public String bigCoverUrl;

    @SerializedName("small_cover_url")
    public String smallCoverUrl;

    @SerializedName("description")
    public String description;

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    @SerializedName("bg_color")
    public String bgColor;

    @SerializedName("release_date")
    public Date releaseDate;

    @SerializedName("uri")
    public String uri;

    @SerializedName("author")
    public String author;

    @SerializedName("download_count")
    public int downloadCount;

    @SerializedName("play_count")
    public int playCount;

    @SerializedName("sub_count")
    public int subCount;

    /**
     * Kept as the raw int from JSON; isSystem turns it into a flag.
     */
    @SerializedName("system")
    public int system;

    @SerializedName("duration")
    public long duration;

    @SerializedName("actions")
    public Actions actions;

    @SerializedName("room")
    public Room room;

    @SerializedName("extra_info")
    public ExtraInfo extraInfo;

    @SerializedName("payment_info")
    public SummaryPaymentInfo paymentInfo;

    public int position;

    /**
     * The field keeps its "is" prefix, so the getter is isHasReportedImp while the setter is
     * setHasReportedImp.
     */
    public boolean isHasReportedImp;


    /**
     * The id is not stored: AppUtils.getDeepLinkId recomputes it from uri on every call, so it
     * follows any later setUri.
     */
    public String getId() {
        return AppUtils.getDeepLinkId(uri);
    }


    public Actions getActions() {
        return actions;
    }

    public void setActions(Actions actions) {
        this.actions = actions;
    }

    /**
     * The Actions view link is used only when actions is present and that link is neither null nor
     * empty; otherwise uri is returned, e.g. actions null and uri set gives uri.
     */
    public String getViewUri() {
        if (actions != null && !TextUtils.isEmpty(actions.getViewUri())) {
            return actions.getViewUri();
        }
        return uri;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isHasReportedImp() {
        return isHasReportedImp;
    }

    public void setHasReportedImp(boolean hasReportedImp) {
        isHasReportedImp = hasReportedImp;
    }

    public Date getReleaseDate() {
        return releaseDate;
    }

    public long getDuration() {
        return duration;
    }

    /**
     * Only exactly 1 counts as true; 0, 2 or a missing key (which leaves the int at its default 0)
     * all give false.
     */
    public boolean isSystem() {
        return system == 1;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public int getPlayCount() {
        return playCount;
    }

    public int getSubCount() {
        return subCount;
    }

    public String getUri() {
        return uri;
    }

    /**
     * Returns coverUrl as stored, with no fallback, unlike the overload below.
     */
    public String getCoverUrl() {
        return coverUrl;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so an empty coverUrl returns bigCoverUrl, which
     * may itself be null.
     */
    public String getCoverUrl(Context context) {
        if (coverUrl != null && !TextUtils.isEmpty(coverUrl)) {
            return coverUrl;
        }
        return bigCoverUrl;

    }

    // Prefers the small cover, then the regular cover, then the big cover
    public String getSmallCoverUrl() {
        // A null or empty value falls through to the next choice; for example small "" and cover
        // null yield bigCoverUrl, returned even when it is null.
        if (!TextUtils.isEmpty(smallCoverUrl)) {
            return smallCoverUrl;
        }
        if (coverUrl != null && !TextUtils.isEmpty(coverUrl)) {
            return coverUrl;
        }

        return bigCoverUrl;
    }

    public String getDescription() {
        return description;
    }

    public Room getRoom() {
        return room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public ExtraInfo getExtraInfo() {
        return extraInfo;

    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public SummaryPaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(SummaryPaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    /**
     * Without payment info the item counts as not premium; otherwise the premium flag alone
     * decides.
     */
    public boolean isPaymentChannel() {
        if (paymentInfo == null) {
            return false;
        }
        return paymentInfo.isPremium();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setReleaseDate(Date releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setSubCount(int subCount) {
        this.subCount = subCount;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing Summary; it holds a second
     * title, cover, description and uri from the extra_info object.
     */
    public class ExtraInfo {
        @SerializedName("title")
        public String title;

        @SerializedName("cover_url")
        public String coverUrl;

        @SerializedName("description")
        public String description;

        @SerializedName("uri")
        public String uri;

        public String getTitle() {
            return title;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getDescription() {
            return description;
        }

        public String getUri() {
            return uri;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }
    }

    /**
     * Wraps the view link that getViewUri prefers over the item's own uri.
     */
    public class Actions {

        @SerializedName("view")
        public String viewUri;

        public String getViewUri() {
            return viewUri;
        }

        public void setViewUri(String viewUri) {
            this.viewUri = viewUri;
        }
    }

    /**
     * Static nested class: premium drives Summary.isPaymentChannel, and products holds the
     * PaymentInfo entries of the payment_info object.
     */
    public static class SummaryPaymentInfo {

        @SerializedName("premium")
        public boolean premium;

        @SerializedName("products")
        public List<PaymentInfo> products;

        public boolean isPremium() {
            return premium;
        }

        public void setPremium(boolean premium) {
            this.premium = premium;
        }

        public List<PaymentInfo> getProducts() {
            return products;
        }

        public void setProducts(List<PaymentInfo> products) {
            this.products = products;
        }
    }

    /**
     * The only type here that implements Serializable, so its instances can pass through Java
     * serialization; all three fields are plain strings.
     */
    public static class PaymentInfo implements Serializable{

        @SerializedName("product_id")
        public String productId;
        @SerializedName("payment_type")
        public String paymentType;
        @SerializedName("period")
        public String period;

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }
}
