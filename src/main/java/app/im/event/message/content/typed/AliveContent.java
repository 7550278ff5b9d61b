/*
 * Content of type ALIVE carrying a timestamp and an optional extra, with no null check on any
 * argument.
 */
package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.live.model.event.im.message.ContentType;

public final class AliveContent extends MessageContent2 {

    @SerializedName("timestamp")
    public final long timestamp;

    @SerializedName("extra")
    public final String extra;

    public AliveContent(long timestamp, String extra) {
        super(ContentType.ALIVE, null);
        this.timestamp = timestamp;
        this.extra = extra;
    }

    public AliveContent(long timestamp) {
        // Passes mask 2, so the three-argument constructor sets extra to null; the result matches
        // AliveContent(timestamp, null).
        this(timestamp, null, 2);
    }

    public AliveContent(long timestamp, String extra, int mask) {
        super(ContentType.ALIVE, null);
        // Only bit 2 of mask matters: when it is set, extra becomes null whatever was passed.
        if ((mask & 2) != 0) {
            extra = null;
        }

        this.timestamp = timestamp;
        this.extra = extra;
    }
}
