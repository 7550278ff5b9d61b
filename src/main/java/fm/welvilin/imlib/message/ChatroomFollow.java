/*
 * Wraps a follow event as a custom chatroom message that has two forms: JSON bytes for the IM
 * network and a Parcel for in-app transfer. encode turns the content into JSON with the shared
 * message Gson, and the byte constructor turns it back through decode. writeToParcel writes the
 * content's extra field before the superclass's data, and the Parcel constructor must read them
 * back in that same order.
 */
package fm.welvilin.imlib.message;

import android.os.Parcel;
import android.os.Parcelable;
import app.im.event.message.content.typed.FollowContent;
import app.live.log.LiveLogger;
import fm.welvilin.imlib.IMExtKt;
import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import kotlin.text.Charsets;

/** The IM message that carries a FollowContent; both parties name it by its tag. */
@MessageTag(value = "CB:Chatroom:Follow", flag = 3)
public final class ChatroomFollow extends CustomContent<FollowContent> {
    /**
     * Android rebuilds a parcelled message through this creator, which hands the Parcel to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ChatroomFollow> CREATOR = new Parcelable.Creator<ChatroomFollow>() {
        @Override
        public ChatroomFollow createFromParcel(Parcel source) {
            return new ChatroomFollow(source);
        }

        @Override
        public ChatroomFollow[] newArray(int size) {
            return new ChatroomFollow[size];
        }
    };

    public ChatroomFollow(FollowContent content) {
        super(content);
    }

    public ChatroomFollow(Parcel parcel) {
        // Fields are read in the order writeToParcel writes them; the sender comes last.
        super(new FollowContent(ParcelUtils.readFromParcel(parcel)));
        readFromParcel(parcel);
    }

    public ChatroomFollow(byte[] data) {
        super(decode(data));
    }

    /**
     * Reads the bytes as UTF-8 JSON; a body that Gson parses to null, such as the JSON literal
     * null, is refused with an exception rather than producing a message without content.
     */
    private static FollowContent decode(byte[] data) {
        String json = new String(data, Charsets.UTF_8);
        FollowContent content = IMExtKt.getMessageGson().fromJson(json, FollowContent.class);
        if (content == null) {
            throw new NullPointerException("empty Follow message");
        }
        LiveLogger.INSTANCE.debug("IMEngine", "==>DECODE:{" + json + '}', true);
        return content;
    }

    @Override
    public byte[] encode() {
        // Uses the same Gson and charset as decode, so bytes produced here decode back to equal
        // content.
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
        // The extra field goes first because the Parcel constructor reads it before handing the
        // rest of the parcel to readFromParcel.
        ParcelUtils.writeToParcel(dest, getContent().extra);
        super.writeToParcel(dest, flags);
    }
}
