/*
 * Content of type CALL_STATE_UPDATE carrying a call switch flag, an extra and a nullable
 * privateType, none of which is checked.
 */
package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;

import com.google.gson.annotations.SerializedName;

import fm.welvilin.live.model.event.im.message.ContentType;

public final class CallStateUpdateContent extends MessageContent2 {

    @SerializedName("call_switch")
    public final boolean callSwitch;

    @SerializedName("extra")
    public final String extra;

    /**
     * This is a boxed Integer, so it can be null, and it is the only non-final field in the class.
     */
    @SerializedName("private_type")
    public Integer privateType;

    public CallStateUpdateContent(boolean callSwitch, String extra, Integer privateType) {
        super(ContentType.CALL_STATE_UPDATE, null);
        this.callSwitch = callSwitch;
        this.extra = extra;
        this.privateType = privateType;
    }
}
