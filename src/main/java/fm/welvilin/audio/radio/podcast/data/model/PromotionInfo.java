package fm.welvilin.audio.radio.podcast.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A promotion shown under an episode: who promotes (picture and name), the text and an image,
 * and a button that opens uri.
 */
public class PromotionInfo {

    @SerializedName("picture_url")
    public String pictureUrl;

    @SerializedName("name")
    public String name;

    @SerializedName("content")
    public String content;

    @SerializedName("content_url")
    public String contentUrl;

    @SerializedName("button_text")
    public String buttonText;

    @SerializedName("uri")
    public String uri;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getUri() {
        return uri;
    }
}
