/*
 * Wraps an EndContent as a chat message that travels two ways. encode and the byte[] constructor
 * turn it to and from UTF-8 JSON with the IM Gson. writeToParcel and the Parcel constructor copy
 * its four fields in a fixed order, and the base class handles the rest. The two Parcel paths must
 * stay in step, so a field added to one needs the same place in the other.
 */
package fm.welvilin.imlib.message;

import android.os.Parcel;
import android.os.Parcelable;
import app.im.event.message.content.typed.EndContent;
import app.live.log.LiveLogger;
import fm.welvilin.imlib.IMExtKt;
import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import kotlin.text.Charsets;

/** The IM message that carries a EndContent; both parties name it by its tag. */
@MessageTag(value = "CB:Chatroom:End", flag = 3)
public final class ChatroomEnd extends CustomContent<EndContent> {
    public static final Parcelable.Creator<ChatroomEnd> CREATOR = new Parcelable.Creator<ChatroomEnd>() {
        @Override
        public ChatroomEnd createFromParcel(Parcel source) {
            return new ChatroomEnd(source);
        }

        @Override
        public ChatroomEnd[] newArray(int size) {
            return new ChatroomEnd[size];
        }
    };

    public ChatroomEnd(EndContent content) {
        super(content);
    }

    public ChatroomEnd(Parcel parcel) {
        // Fields are read in the order writeToParcel writes them; the sender comes last.
        super(new EndContent(ParcelUtils.readFromParcel(parcel), ParcelUtils.readFromParcel(parcel), ParcelUtils.readLongFromParcel(parcel), ParcelUtils.readFromParcel(parcel)));
        readFromParcel(parcel);
    }

    public ChatroomEnd(byte[] data) {
        super(decode(data));
    }

    private static EndContent decode(byte[] data) {
        String json = new String(data, Charsets.UTF_8);
        EndContent content = IMExtKt.getMessageGson().fromJson(json, EndContent.class);
        // Gson returns null for empty input rather than throwing, so an empty payload fails here
        // instead of producing a message with no content.
        if (content == null) {
            throw new NullPointerException("empty End message");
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
        ParcelUtils.writeToParcel(dest, getContent().roomId);
        ParcelUtils.writeToParcel(dest, getContent().roomLiveId);
        // duration is boxed so that the Long overload writes it, and the Parcel constructor reads
        // it back with readLongFromParcel.
        ParcelUtils.writeToParcel(dest, Long.valueOf(getContent().duration));
        ParcelUtils.writeToParcel(dest, getContent().extra);
        super.writeToParcel(dest, flags);
    }
}
