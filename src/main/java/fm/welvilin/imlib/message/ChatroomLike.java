/*
 * Wraps a like payload, made of a count and an extra string, as a chatroom IM message and converts
 * it between three forms. For outgoing messages, encode turns the content into UTF-8 JSON through
 * the shared message Gson, and the byte-array constructor turns received data back into content.
 * For passing between processes, writeToParcel writes the count and the extra before the
 * superclass state. The Parcel constructor reads them back in that same order before it calls
 * readFromParcel, so the two methods must stay in step.
 */
package fm.welvilin.imlib.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.internal.Primitives;

import app.im.event.message.content.typed.LikeContent;
import app.live.log.LiveLogger;

import fm.welvilin.imlib.IMExtKt;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

@MessageTag(flag = 3, value = "CB:Chatroom:Like")
public final class ChatroomLike extends CustomContent<LikeContent> {
    /**
     * Android uses this creator to rebuild instances from a parcel, and each one goes through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ChatroomLike> CREATOR = new Parcelable.Creator<ChatroomLike>() {
        @Override
        public ChatroomLike createFromParcel(Parcel source) {
            return new ChatroomLike(source);
        }

        @Override
        public ChatroomLike[] newArray(int size) {
            return new ChatroomLike[size];
        }
    };
    public static final Companion Companion = new Companion();

    public ChatroomLike(LikeContent content) {
        super(content);
    }

    public ChatroomLike(byte[] data) {
        super(decode(data));
    }

    // Parses the JSON payload of a received message.
    private static LikeContent decode(byte[] data) {
        String json = new String(data, Charsets.UTF_8);
        Object parsed = IMExtKt.getMessageGson().fromJson(json, (Type) LikeContent.class);
        Object content;
        if (parsed == null) {
            content = null;
        } else {
            // Wrapping a non-primitive class returns that class unchanged, so this step is a
            // checked cast that throws ClassCastException if the parsed object has another type.
            content = Primitives.wrap(LikeContent.class).cast(parsed);
        }

        if (content != null) {
            LiveLogger.INSTANCE.debug("IMEngine", "==>DECODE:{" + json + '}', true);
            return (LikeContent) content;
        } else {
            // Gson returns null for a JSON null or for empty input, so construction then fails
            // with a NullPointerException instead of producing a message with no content; the
            // throw null after it ends the branch so that no path leaves without a value.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public ChatroomLike(Parcel parcel) {
        super(readContent(parcel));
        this.readFromParcel(parcel);
    }

    private static LikeContent readContent(Parcel parcel) {
        // Reads the fields in the order writeToParcel wrote them, count first and then extra, and
        // a null from either read aborts with a NullPointerException.
        Integer counts = ParcelUtils.readIntFromParcel(parcel);
        if (counts != null) {
            int countValue = counts.intValue();
            String extra = ParcelUtils.readFromParcel(parcel);
            if (extra != null) {
                return new LikeContent(countValue, extra);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        String jsonStr = IMExtKt.getMessageGson().toJson(this.getContent());
        LiveLogger.INSTANCE.debug("IMEngine", jsonStr, true);
        Charset charset = Charsets.UTF_8;
        byte[] bytes = jsonStr.getBytes(charset);
        return bytes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Content fields go first and superclass state goes last, and the Parcel constructor
        // depends on exactly this order.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(((LikeContent) this.getContent()).counts));
        ParcelUtils.writeToParcel(dest, ((LikeContent) this.getContent()).extra);
        super.writeToParcel(dest, flags);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
