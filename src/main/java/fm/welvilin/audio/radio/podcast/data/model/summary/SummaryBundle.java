/*
 * SummaryBundle models one section of Summary items read from JSON by Gson: a type string, a name,
 * a uri, the item list and layout hints such as background image and color, items per row and
 * image aspect ratio. getId derives the section id from uri through AppUtils.getDeepLinkId, and
 * isRecommend compares that id with "101". getHeightWidthRatio turns the ratio string into a float
 * for layout.
 */
package fm.welvilin.audio.radio.podcast.data.model.summary;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import app.deeplink.AppUtils;

import java.util.List;

public class SummaryBundle {


    /**
     * Plain string constants; nothing in this class checks type against them, so an unlisted type
     * string still deserializes.
     */
    public final static String TYPE_BANNER = "banner";
    public final static String TYPE_LIST = "list";
    public final static String TYPE_BLOCK = "block";
    public final static String TYPE_LIVECAST = "livecast";
    public final static String TYPE_ACTIVITY = "activity";
    public final static String TYPE_NAVIGATION = "navigation";
    public final static String TYPE_NOTIFICATION = "notification";
    public final static String TYPE_TABLE = "table";
    public final static String TYPE_GRID = "grid";
    public final static String TYPE_V_GRID = "vgrid";
    public final static String TYPE_V_LIST = "vlist";
    public final static String TYPE_BG_V_BLOCK = "bg_vblock";
    public final static String TYPE_V_BLOCK = "vblock";
    /**
     * This constant carries the value "playlist"; compare by value, not by the constant's name.
     */
    public final static String TYPE_EPISODE_LIST="playlist";
    public final static String TYPE_H5_PLAY_LIST = "h5_playlist";

    @SerializedName("type")
    public String type;
    @SerializedName("name")
    public String name;
    @SerializedName("uri")
    public String uri;
    @SerializedName("count")
    public int count;
    @SerializedName("list")
    public List<Summary> summaries;

    @SerializedName("bg_image")
    public String bgImage;

    @SerializedName("bg_color")
    public String bgColor;

    /**
     * Read as-is; a missing key leaves 0, and this class supplies no other default.
     */
    @SerializedName("max_item_per_row")
    public int maxItemsPerRow;

    @SerializedName("actions")
    public Actions actions;

    /**
     * Raw string such as "16:9", parsed by getHeightWidthRatio.
     */
    @SerializedName("image_aspect_ratio")
    public String ratio;

    // The aspect ratio is given as "width:height"; defaults to 0.5
    public float getHeightWidthRatio(){
        // 0.5 stays when ratio is null, empty, has no colon, or splits into other than two parts,
        // e.g. "1:2:3".
        float ratio = 0.5f;
        if(!TextUtils.isEmpty(this.ratio) && this.ratio.contains(":")){
            String[] arr = this.ratio.split(":");
            if(arr.length == 2){
                // Both parts go through Integer.parseInt, so each must be an integer string with
                // no spaces.
                int width = Integer.parseInt(arr[0]);
                int height = Integer.parseInt(arr[1]);
                // Height over width: "16:9" gives 9 / 16 = 0.5625 and "1:1" gives 1.0.
                ratio = height * 1.0f / width;
            }
        }
        return ratio;
    }

    public Actions getActions() {
        return actions;
    }

    public void setActions(Actions actions) {
        this.actions = actions;
    }

    public int getMaxItemsPerRow() {
        return maxItemsPerRow;
    }

    public void setMaxItemsPerRow(int maxItemsPerRow) {
        this.maxItemsPerRow = maxItemsPerRow;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<Summary> getSummaries() {
        return summaries;
    }

    public void setSummaries(List<Summary> summaries) {
        this.summaries = summaries;
    }

    /**
     * Recomputed from uri on every call, the same way Summary.getId works.
     */
    public String getId() {
        return AppUtils.getDeepLinkId(uri);
    }

    /**
     * Only an id equal to the string "101" counts; calling equals on the literal makes a null id
     * return false.
     */
    public boolean isRecommend() {
        return "101".equals(getId());
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    /**
     * Non-static inner class holding the "more" link from the actions object; it is a separate
     * type from Summary.Actions despite the shared name.
     */
    public class Actions {

        @SerializedName("more")
        public String more;

        public String getMore() {
            return more;
        }

        public void setMore(String more) {
            this.more = more;
        }
    }

}
