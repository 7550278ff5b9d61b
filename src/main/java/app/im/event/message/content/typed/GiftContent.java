/*
 * Content of type GIFT giving a gift id, a number and an extra, all mutable and mapped by Gson to
 * id, number and extra.
 */
package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.live.model.event.im.message.ContentType;

public final class GiftContent extends MessageContent2 {

    @SerializedName("id")
    public int id;

    @SerializedName("number")
    public int number;

    @SerializedName("extra")
    public String extra;

    /**
     * No argument is checked, so any id and number, including zero or negative values, are stored
     * as given.
     */
    public GiftContent(int id, int number, String extra) {
        super(ContentType.GIFT, null);
        this.id = id;
        this.number = number;
        this.extra = extra;
    }
}
