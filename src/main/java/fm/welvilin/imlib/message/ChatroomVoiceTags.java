/*
 * Carries a chat-room voice-tag payload (the tags and extra strings) as a Rong IM message content
 * with two serialized forms. encode and the byte[] constructor convert the content to and from
 * Gson JSON in UTF-8. writeToParcel and the Parcel constructor share a fixed field order: tags,
 * then extra, then the sender written by the base class.
 */
package fm.welvilin.imlib.message;

import android.os.Parcel;
import android.os.Parcelable;

import app.im.event.message.content.typed.VoiceTagContent;
import app.live.log.LiveLogger;

import com.google.gson.internal.Primitives;

import fm.welvilin.imlib.IMExtKt;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.lang.reflect.Type;

import kotlin.text.Charsets;

@MessageTag(value = "CB:Chatroom:VoiceTag", flag = 3)
public final class ChatroomVoiceTags extends CustomContent<VoiceTagContent> {

    public static final Companion Companion = new Companion();

    public static final Parcelable.Creator<ChatroomVoiceTags> CREATOR = new Parcelable.Creator<ChatroomVoiceTags>() {
        @Override
        public ChatroomVoiceTags createFromParcel(Parcel source) {
            return new ChatroomVoiceTags(source);
        }

        @Override
        public ChatroomVoiceTags[] newArray(int size) {
            return new ChatroomVoiceTags[size];
        }
    };

    /**
     * Reads the two strings in the order writeToParcel writes them. A null extra aborts with
     * NullPointerException, while a null tags value is passed through.
     */
    private static VoiceTagContent readVoiceTagContent(Parcel source) {
        String tags = ParcelUtils.readFromParcel(source);
        String extra = ParcelUtils.readFromParcel(source);
        if (extra == null) {
            throw new NullPointerException();
        }
        return new VoiceTagContent(tags, extra);
    }

    /**
     * A static helper must build the content because the super call has to come first. The sender
     * is read afterwards because it follows the subclass fields in the parcel.
     */
    public ChatroomVoiceTags(Parcel parcel) {
        super(readVoiceTagContent(parcel));
        readFromParcel(parcel);
    }

    public ChatroomVoiceTags(VoiceTagContent content) {
        super(content);
    }

    /**
     * If Gson yields null, as it does for the JSON literal null, construction fails with
     * NullPointerException before anything is logged.
     */
    private static VoiceTagContent decodeVoiceTagContent(byte[] data) {
        String str = new String(data, Charsets.UTF_8);
        Object json = IMExtKt.getMessageGson().fromJson(str, (Type) VoiceTagContent.class);
        VoiceTagContent content = Primitives.wrap(VoiceTagContent.class).cast(json);
        if (content == null) {
            throw new NullPointerException();
        }
        LiveLogger.INSTANCE.debug("IMEngine", "==>DECODE:{" + str + '}', true);
        return content;
    }

    public ChatroomVoiceTags(byte[] data) {
        super(decodeVoiceTagContent(data));
    }

    @Override
    public byte[] encode() {
        String jsonStr = IMExtKt.getMessageGson().toJson(getContent());
        LiveLogger.INSTANCE.debug("IMEngine", jsonStr, true);
        return jsonStr.getBytes(Charsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getContent().tags);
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
