/*
 * Wraps a leave event, which carries the leaving user and an extra field, as a custom chatroom
 * message. On the IM network it is UTF-8 JSON: encode writes it with the shared message Gson, and
 * the byte constructor reads it through decode, which rejects a body that parses to null. Inside
 * the app it is parcelled: writeToParcel writes the user, then extra, then the superclass's data.
 * The Parcel constructor reads them in that same order.
 */
package fm.welvilin.imlib.message;

import android.os.Parcel;
import android.os.Parcelable;
import app.im.event.message.content.typed.LeaveContent;
import app.live.log.LiveLogger;
import fm.welvilin.imlib.IMExtKt;
import fm.welvilin.live.model.data.info.UserInfo;
import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import kotlin.text.Charsets;

/** The IM message that carries a LeaveContent; both parties name it by its tag. */
@MessageTag(value = "CB:Chatroom:Leave", flag = 3)
public final class ChatroomLeave extends CustomContent<LeaveContent> {
    public static final Parcelable.Creator<ChatroomLeave> CREATOR = new Parcelable.Creator<ChatroomLeave>() {
        @Override
        public ChatroomLeave createFromParcel(Parcel source) {
            return new ChatroomLeave(source);
        }

        @Override
        public ChatroomLeave[] newArray(int size) {
            return new ChatroomLeave[size];
        }
    };

    public ChatroomLeave(LeaveContent content) {
        super(content);
    }

    /**
     * The user is read with UserInfo's class loader so that the Parcel can instantiate the
     * UserInfo class, and it is read before extra, as it is written.
     */
    public ChatroomLeave(Parcel parcel) {
        // Fields are read in the order writeToParcel writes them; the sender comes last.
        super(new LeaveContent(parcel.<UserInfo>readParcelable(UserInfo.class.getClassLoader()), ParcelUtils.readFromParcel(parcel)));
        readFromParcel(parcel);
    }

    public ChatroomLeave(byte[] data) {
        super(decode(data));
    }

    /**
     * Logs the raw JSON only after a successful parse; a null result, for example from the JSON
     * literal null, throws instead.
     */
    private static LeaveContent decode(byte[] data) {
        String json = new String(data, Charsets.UTF_8);
        LeaveContent content = IMExtKt.getMessageGson().fromJson(json, LeaveContent.class);
        if (content == null) {
            throw new NullPointerException("empty Leave message");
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
        // User before extra before the superclass's fields: the Parcel constructor depends on this
        // order.
        ParcelUtils.writeToParcel(dest, getContent().user);
        ParcelUtils.writeToParcel(dest, getContent().extra);
        super.writeToParcel(dest, flags);
    }
}
