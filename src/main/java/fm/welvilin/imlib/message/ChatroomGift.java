/*
 * Wraps a gift event as a custom chatroom message, sent over the IM network as UTF-8 JSON and
 * passed within the app as a Parcel. encode and the byte constructor convert between the content
 * and JSON with the shared message Gson, and decode refuses a body that parses to null. For a
 * Parcel, writeToParcel writes the gift's id, number and extra, then the superclass's data. The
 * Parcel constructor reads them back in exactly that order.
 */
package fm.welvilin.imlib.message;

import android.os.Parcel;
import android.os.Parcelable;
import app.im.event.message.content.typed.GiftContent;
import app.live.log.LiveLogger;
import fm.welvilin.imlib.IMExtKt;
import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import kotlin.text.Charsets;

/** The IM message that carries a GiftContent; both parties name it by its tag. */
@MessageTag(value = "CB:Chatroom:Gift", flag = 3)
public final class ChatroomGift extends CustomContent<GiftContent> {
    public static final Parcelable.Creator<ChatroomGift> CREATOR = new Parcelable.Creator<ChatroomGift>() {
        @Override
        public ChatroomGift createFromParcel(Parcel source) {
            return new ChatroomGift(source);
        }

        @Override
        public ChatroomGift[] newArray(int size) {
            return new ChatroomGift[size];
        }
    };

    public ChatroomGift(GiftContent content) {
        super(content);
    }

    /**
     * Java evaluates constructor arguments left to right, so the first int read becomes id and the
     * second becomes number, matching the write order.
     */
    public ChatroomGift(Parcel parcel) {
        // Fields are read in the order writeToParcel writes them; the sender comes last.
        super(new GiftContent(ParcelUtils.readIntFromParcel(parcel), ParcelUtils.readIntFromParcel(parcel), ParcelUtils.readFromParcel(parcel)));
        readFromParcel(parcel);
    }

    public ChatroomGift(byte[] data) {
        super(decode(data));
    }

    /**
     * A null parse result, for example from the JSON literal null, throws here, so a constructed
     * gift message always has content.
     */
    private static GiftContent decode(byte[] data) {
        String json = new String(data, Charsets.UTF_8);
        GiftContent content = IMExtKt.getMessageGson().fromJson(json, GiftContent.class);
        if (content == null) {
            throw new NullPointerException("empty Gift message");
        }
        LiveLogger.INSTANCE.debug("IMEngine", "==>DECODE:{" + json + '}', true);
        return content;
    }

    @Override
    public byte[] encode() {
        String json = IMExtKt.getMessageGson().toJson(getContent());
        LiveLogger.INSTANCE.debug("IMEngine", json, true);
        return json.getBytes(Charsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both counts are boxed for ParcelUtils; since both are ints, swapping these two writes
        // would silently swap id and number on reading rather than fail.
        ParcelUtils.writeToParcel(dest, Integer.valueOf(getContent().id));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(getContent().number));
        ParcelUtils.writeToParcel(dest, getContent().extra);
        super.writeToParcel(dest, flags);
    }
}
