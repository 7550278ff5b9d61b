/*
 * Wraps a call-state update as a chatroom IM message; the update holds an on/off switch, an extra
 * string and a private type. encode and the byte-array constructor move the content to and from
 * UTF-8 JSON through the shared message Gson, and decoding throws if Gson returns null. In a
 * parcel, the boolean switch travels as an int, followed by the extra and the type and then the
 * superclass state. The Parcel constructor reads that sequence back in the same order.
 */
package fm.welvilin.imlib.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.internal.Primitives;

import app.im.event.message.content.typed.CallStateUpdateContent;
import app.live.log.LiveLogger;

import fm.welvilin.imlib.IMExtKt;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

@MessageTag(flag = 3, value = "CB:Chatroom:Update")
public final class ChatroomUpdate extends CustomContent<CallStateUpdateContent> {
    public static final Parcelable.Creator<ChatroomUpdate> CREATOR = new Parcelable.Creator<ChatroomUpdate>() {
        @Override
        public ChatroomUpdate createFromParcel(Parcel source) {
            return new ChatroomUpdate(source);
        }

        @Override
        public ChatroomUpdate[] newArray(int size) {
            return new ChatroomUpdate[size];
        }
    };
    public static final Companion Companion = new Companion();

    public ChatroomUpdate(CallStateUpdateContent content) {
        super(content);
    }

    public ChatroomUpdate(byte[] data) {
        super(decode(data));
    }

    // Parses the JSON payload of a received message.
    private static CallStateUpdateContent decode(byte[] data) {
        String json = new String(data, Charsets.UTF_8);
        Object parsed = IMExtKt.getMessageGson().fromJson(json, (Type) CallStateUpdateContent.class);
        Object content;
        if (parsed == null) {
            content = null;
        } else {
            content = Primitives.wrap(CallStateUpdateContent.class).cast(parsed);
        }

        if (content != null) {
            LiveLogger.INSTANCE.debug("IMEngine", "==>DECODE:{" + json + '}', true);
            return (CallStateUpdateContent) content;
        } else {
            // A JSON null or empty input leaves no content, so the message cannot be built and a
            // NullPointerException is thrown instead.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    /**
     * Left-to-right argument evaluation reads the switch, the extra and the type in the order
     * writeToParcel wrote them. An int read that returns null fails when it is unboxed for the
     * comparison.
     */
    public ChatroomUpdate(Parcel parcel) {
        // The switch flag is parcelled as an int: any positive value means on.
        super(new CallStateUpdateContent(ParcelUtils.readIntFromParcel(parcel) > 0, ParcelUtils.readFromParcel(parcel),
                ParcelUtils.readIntFromParcel(parcel)));
        this.readFromParcel(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        // Serialises the whole CallStateUpdateContent, and the switch appears in the JSON in
        // whatever form the shared Gson gives a boolean.
        String jsonStr = IMExtKt.getMessageGson().toJson(this.getContent());
        LiveLogger.INSTANCE.debug("IMEngine", jsonStr, true);
        Charset charset = Charsets.UTF_8;
        byte[] bytes = jsonStr.getBytes(charset);
        return bytes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean becomes 1 or 0. For example, a callSwitch of true writes 1, and the
        // constructor's greater-than-zero test turns that back into true.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(((CallStateUpdateContent) this.getContent()).callSwitch ? 1 : 0));
        ParcelUtils.writeToParcel(dest, ((CallStateUpdateContent) this.getContent()).extra);
        ParcelUtils.writeToParcel(dest, ((CallStateUpdateContent) this.getContent()).privateType);
        super.writeToParcel(dest, flags);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
