/*
 * Wraps a text payload, made of the message text and an extra string, as a chatroom IM message.
 * encode and the byte-array constructor convert the content to and from UTF-8 JSON with the shared
 * message Gson, and a null parse result throws. writeToParcel writes the text, the extra and then
 * the superclass state, and the Parcel constructor reads them back in that order.
 */
package fm.welvilin.imlib.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.internal.Primitives;

import app.im.event.message.content.typed.TextContent;
import app.live.log.LiveLogger;

import fm.welvilin.imlib.IMExtKt;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

@MessageTag(flag = 3, value = "CB:Chatroom:Text")
public final class ChatroomText extends CustomContent<TextContent> {
    public static final Parcelable.Creator<ChatroomText> CREATOR = new Parcelable.Creator<ChatroomText>() {
        @Override
        public ChatroomText createFromParcel(Parcel source) {
            return new ChatroomText(source);
        }

        @Override
        public ChatroomText[] newArray(int size) {
            return new ChatroomText[size];
        }
    };
    public static final Companion Companion = new Companion();

    public ChatroomText(TextContent content) {
        super(content);
    }

    public ChatroomText(byte[] data) {
        super(decode(data));
    }

    // Parses the JSON payload of a received message.
    private static TextContent decode(byte[] data) {
        String json = new String(data, Charsets.UTF_8);
        Object parsed = IMExtKt.getMessageGson().fromJson(json, (Type) TextContent.class);
        Object content;
        if (parsed == null) {
            content = null;
        } else {
            content = Primitives.wrap(TextContent.class).cast(parsed);
        }

        if (content != null) {
            LiveLogger.INSTANCE.debug("IMEngine", "==>DECODE:{" + json + '}', true);
            return (TextContent) content;
        } else {
            // Gson yields null for a JSON null or empty input, so the message refuses to exist
            // without content and throws a NullPointerException.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public ChatroomText(Parcel parcel) {
        // Java evaluates arguments from left to right, so the first read yields the text and the
        // second yields the extra, as writeToParcel wrote them. Swapping the two reads would
        // silently exchange the strings.
        super(new TextContent(ParcelUtils.readFromParcel(parcel), ParcelUtils.readFromParcel(parcel)));
        this.readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        // Serialises the whole TextContent, and decode relies on the same shared Gson instance to
        // parse it back.
        String jsonStr = IMExtKt.getMessageGson().toJson(this.getContent());
        LiveLogger.INSTANCE.debug("IMEngine", jsonStr, true);
        Charset charset = Charsets.UTF_8;
        byte[] bytes = jsonStr.getBytes(charset);
        return bytes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The text and the extra go first and superclass state goes last, which matches the order
        // of reads in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, ((TextContent) this.getContent()).content);
        ParcelUtils.writeToParcel(dest, ((TextContent) this.getContent()).extra);
        super.writeToParcel(dest, flags);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
