/*
 * Content of type TEXT with a final string content and a mutable extra; neither is null-checked.
 */
package app.im.event.message.content.typed;

import app.im.event.message.content.MessageContent2;


import com.google.gson.annotations.SerializedName;

import fm.welvilin.live.model.event.im.message.ContentType;

/**
 * 消息内容为text情况下可使用
 *
 */
public final class TextContent extends MessageContent2 {

    @SerializedName("content")
    public final String content;

    @SerializedName("extra")
    public String extra;

    public TextContent(String content, String extra) {
        super(ContentType.TEXT, null);
        this.content = content;
        this.extra = extra;
    }

    @Override
    public String toString() {
        // Builds [content:<content> extra:<extra>]; a null extra prints as null, so content "hi"
        // with no extra gives [content:hi extra:null].
        StringBuilder builder = new StringBuilder("[content:").append(this.content);
        builder.append(" extra:");
        builder.append(this.extra);
        builder.append(']');
        return builder.toString();
    }
}
