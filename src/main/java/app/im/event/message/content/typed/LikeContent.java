/*
 * Content of type LIKE with a like count and an extra, both mutable.
 */
package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.live.model.event.im.message.ContentType;

public final class LikeContent extends MessageContent2 {

    @SerializedName("counts")
    public int counts;

    @SerializedName("extra")
    public String extra;

    public LikeContent() {
        // Goes through the two-argument constructor, giving counts 0 and extra null.
        this(0, null);
    }

    public LikeContent(int counts, String extra) {
        super(ContentType.LIKE, null);
        this.counts = counts;
        this.extra = extra;
    }
}
