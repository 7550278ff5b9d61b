/*
 * Carries a chat-room welcome payload (a user, two ints named counts and level, and an extra
 * string) as a Rong IM message content. encode and the byte[] constructor convert it to and from
 * Gson JSON in UTF-8. writeToParcel and the Parcel constructor must keep the same field order:
 * user, counts, level, extra, then the sender written by the base class.
 */
package fm.welvilin.imlib.message;

import android.os.Parcel;
import android.os.Parcelable;

import app.im.event.message.content.typed.WelcomeContent;
import app.live.log.LiveLogger;

import com.google.gson.internal.Primitives;

import fm.welvilin.imlib.IMExtKt;
import fm.welvilin.live.model.data.info.UserInfo;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.lang.reflect.Type;

import kotlin.text.Charsets;

@MessageTag(value = "CB:Chatroom:Welcome", flag = 3)
public final class ChatroomWelcome extends CustomContent<WelcomeContent> {

    public static final Companion Companion = new Companion();

    public static final Parcelable.Creator<ChatroomWelcome> CREATOR = new Parcelable.Creator<ChatroomWelcome>() {
        @Override
        public ChatroomWelcome createFromParcel(Parcel source) {
            return new ChatroomWelcome(source);
        }

        @Override
        public ChatroomWelcome[] newArray(int size) {
            return new ChatroomWelcome[size];
        }
    };

    /**
     * Reads the fields in the order writeToParcel writes them. A missing user throws
     * NullPointerException, whereas a null extra is passed through.
     */
    private static WelcomeContent readWelcomeContent(Parcel source) {
        final UserInfo user = source.readParcelable(UserInfo.class.getClassLoader());
        if (user == null) {
            throw new NullPointerException();
        }
        int counts = ParcelUtils.readIntFromParcel(source);
        int level = ParcelUtils.readIntFromParcel(source);
        String extra = ParcelUtils.readFromParcel(source);
        return new WelcomeContent(user, counts, level, extra);
    }

    /**
     * The static helper reads the fields first, since super must be called before anything else.
     * readFromParcel then fills in the sender, which the base class writes last.
     */
    public ChatroomWelcome(Parcel parcel) {
        super(readWelcomeContent(parcel));
        readFromParcel(parcel);
    }

    public ChatroomWelcome(WelcomeContent content) {
        super(content);
    }

    /**
     * JSON that Gson turns into null, such as the literal null, throws NullPointerException
     * instead of producing a message with no content.
     */
    private static WelcomeContent decodeWelcomeContent(byte[] data) {
        String str = new String(data, Charsets.UTF_8);
        Object json = IMExtKt.getMessageGson().fromJson(str, (Type) WelcomeContent.class);
        WelcomeContent content = Primitives.wrap(WelcomeContent.class).cast(json);
        if (content == null) {
            throw new NullPointerException();
        }
        LiveLogger.INSTANCE.debug("IMEngine", "==>DECODE:{" + str + '}', true);
        return content;
    }

    public ChatroomWelcome(byte[] data) {
        super(decodeWelcomeContent(data));
    }

    @Override
    public byte[] encode() {
        String jsonStr = IMExtKt.getMessageGson().toJson(getContent());
        LiveLogger.INSTANCE.debug("IMEngine", jsonStr, true);
        return jsonStr.getBytes(Charsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any added, removed or reordered write here needs the same change in readWelcomeContent,
        // or every later field is read from the wrong position.
        ParcelUtils.writeToParcel(dest, getContent().user);
        ParcelUtils.writeToParcel(dest, Integer.valueOf(getContent().counts));
        ParcelUtils.writeToParcel(dest, Integer.valueOf(getContent().level));
        ParcelUtils.writeToParcel(dest, getContent().extra);
        super.writeToParcel(dest, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
