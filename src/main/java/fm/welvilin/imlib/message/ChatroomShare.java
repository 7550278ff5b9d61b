/*
 * Wraps a share payload, made of a user and an extra string, as a chatroom IM message. encode
 * serialises the content to UTF-8 JSON with the shared message Gson, and the byte-array
 * constructor parses such JSON back into ShareContent and rejects a null result. For parcelling,
 * writeToParcel writes the user, then the extra, then the superclass state. The Parcel constructor
 * consumes the same sequence through readContent and then readFromParcel.
 */
package fm.welvilin.imlib.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.internal.Primitives;

import app.im.event.message.content.typed.ShareContent;
import app.live.log.LiveLogger;

import fm.welvilin.imlib.IMExtKt;
import fm.welvilin.live.model.data.info.UserInfo;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

@MessageTag(flag = 3, value = "CB:Chatroom:Share")
public final class ChatroomShare extends CustomContent<ShareContent> {
    public static final Parcelable.Creator<ChatroomShare> CREATOR = new Parcelable.Creator<ChatroomShare>() {
        @Override
        public ChatroomShare createFromParcel(Parcel source) {
            return new ChatroomShare(source);
        }

        @Override
        public ChatroomShare[] newArray(int size) {
            return new ChatroomShare[size];
        }
    };
    public static final Companion Companion = new Companion();

    public ChatroomShare(ShareContent content) {
        super(content);
    }

    public ChatroomShare(byte[] data) {
        super(decode(data));
    }

    // Parses the JSON payload of a received message.
    private static ShareContent decode(byte[] data) {
        String json = new String(data, Charsets.UTF_8);
        Object parsed = IMExtKt.getMessageGson().fromJson(json, (Type) ShareContent.class);
        Object content;
        if (parsed == null) {
            content = null;
        } else {
            content = Primitives.wrap(ShareContent.class).cast(parsed);
        }

        if (content != null) {
            LiveLogger.INSTANCE.debug("IMEngine", "==>DECODE:{" + json + '}', true);
            return (ShareContent) content;
        } else {
            // A JSON null or empty input makes Gson return null, and decoding then stops with a
            // NullPointerException so that no message is built without content.
            Intrinsics.throwNpe();
            throw null;
        }
    }

    public ChatroomShare(Parcel parcel) {
        super(readContent(parcel));
        this.readFromParcel(parcel);
    }

    private static ShareContent readContent(Parcel parcel) {
        // The user is read with UserInfo's class loader so the parcelled object can be
        // instantiated. A null user throws, while a null extra is passed into ShareContent without
        // a check, unlike the like message.
        Parcelable parcelable = parcel.readParcelable(UserInfo.class.getClassLoader());
        if (parcelable != null) {
            UserInfo user = (UserInfo) parcelable;
            String extra = ParcelUtils.readFromParcel(parcel);
            return new ShareContent(user, extra);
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
        // The order is user, extra, then superclass state, which mirrors readContent followed by
        // readFromParcel in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, ((ShareContent) this.getContent()).user);
        ParcelUtils.writeToParcel(dest, ((ShareContent) this.getContent()).extra);
        super.writeToParcel(dest, flags);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
