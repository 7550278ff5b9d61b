package fm.welvilin.imlib.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.internal.Primitives;

import fm.welvilin.imlib.IMExtKt;
import app.im.event.message.content.typed.CallContent;
import app.live.log.LiveLogger;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;

import java.lang.reflect.Type;
import java.nio.charset.Charset;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

@MessageTag(value = "CB:Chatroom:Call", flag = 3)
@Metadata(d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\u0012\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u0002\n\u0002\u0010\u0002\n\u0002\b\u0004\b\u0007\u0018\0 \u00122\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\u0012B\u000f\b\u0016\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0002\u0010\u0004B\u000f\b\u0016\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\u0002\u0010\u0007B\u000f\b\u0016\u0012\u0006\u0010\b\u001a\u00020\t\u00a2\u0006\u0002\u0010\nJ\b\u0010\u000b\u001a\u00020\fH\u0016J\n\u0010\r\u001a\u0004\u0018\u00010\u0006H\u0016J\u001a\u0010\u000e\u001a\u00020\u000f2\b\u0010\u0010\u001a\u0004\u0018\u00010\t2\u0006\u0010\u0011\u001a\u00020\fH\u0016\u00a8\u0006\u0013", d2 = {"Lfm/welvilin/imlib/message/ChatroomCall;", "Lfm/welvilin/imlib/message/CustomContent;", "Lfm/welvilin/live/model/event/im/message/content/network/CallContent;", "content", "(Lfm/welvilin/live/model/event/im/message/content/network/CallContent;)V", "data", "", "([B)V", "parcel", "Landroid/os/Parcel;", "(Landroid/os/Parcel;)V", "describeContents", "", "encode", "writeToParcel", "", "dest", "flags", "Companion", "imlib_release"}, mv = {1, 1, 16})
public final class ChatroomCall extends CustomContent<CallContent> {
    public static final Companion Companion = new Companion(null);
    public static final Parcelable.Creator<ChatroomCall> CREATOR = new Parcelable.Creator<ChatroomCall>() {
        @Override
        public ChatroomCall createFromParcel(Parcel source) {
            Intrinsics.checkParameterIsNotNull(source, "source");
            return new ChatroomCall(source);
        }

        @Override
        public ChatroomCall[] newArray(int size) {
            return new ChatroomCall[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        ParcelUtils.writeToParcel(parcel, Integer.valueOf(getContent().action));
        ParcelUtils.writeToParcel(parcel, getContent().roomId);
        ParcelUtils.writeToParcel(parcel, Long.valueOf(getContent().expireTime));
        ParcelUtils.writeToParcel(parcel, getContent().extra);
        super.writeToParcel(parcel, i);
    }

    public ChatroomCall(CallContent callContent) {
        super(requireContent(callContent));
    }

    public ChatroomCall(Parcel parcel) {
        super(readContent(parcel));
        readFromParcel(parcel);
    }

    public ChatroomCall(byte[] data) {
        super(decodeContent(data));
    }

    private static CallContent requireContent(CallContent callContent) {
        Intrinsics.checkParameterIsNotNull(callContent, "content");
        return callContent;
    }

    private static CallContent readContent(Parcel parcel) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        Integer readIntFromParcel = ParcelUtils.readIntFromParcel(parcel);
        Intrinsics.checkExpressionValueIsNotNull((Object) readIntFromParcel, "ParcelUtils.readIntFromParcel(parcel)");
        int intValue = readIntFromParcel.intValue();
        String readFromParcel = ParcelUtils.readFromParcel(parcel);
        Intrinsics.checkExpressionValueIsNotNull((Object) readFromParcel, "ParcelUtils.readFromParcel(parcel)");
        Long readLongFromParcel = ParcelUtils.readLongFromParcel(parcel);
        Intrinsics.checkExpressionValueIsNotNull((Object) readLongFromParcel, "ParcelUtils.readLongFromParcel(parcel)");
        long longValue = readLongFromParcel.longValue();
        String readFromParcel2 = ParcelUtils.readFromParcel(parcel);
        Intrinsics.checkExpressionValueIsNotNull((Object) readFromParcel2, "ParcelUtils.readFromParcel(parcel)");
        return new CallContent(intValue, readFromParcel, longValue, readFromParcel2);
    }

    private static CallContent decodeContent(byte[] data) {
        Intrinsics.checkParameterIsNotNull(data, "data");
        Charset charset = Charsets.UTF_8;
        String jsonStr = new String(data, charset);
        Object fromJson = IMExtKt.getMessageGson().fromJson(jsonStr, (Type) CallContent.class);
        Object content = Primitives.wrap(CallContent.class).cast(fromJson);
        if (content == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        LiveLogger.INSTANCE.debug("IMEngine", "==>DECODE:{" + jsonStr + '}', true);
        return (CallContent) content;
    }

    @Override
    public byte[] encode() {
        CallContent content = getContent();
        String jsonStr = IMExtKt.getMessageGson().toJson(content);
        LiveLogger liveLogger = LiveLogger.INSTANCE;
        Intrinsics.checkExpressionValueIsNotNull((Object) jsonStr, "jsonStr");
        liveLogger.debug("IMEngine", jsonStr, true);
        Charset charset = Charsets.UTF_8;
        byte[] bytes = jsonStr.getBytes(charset);
        Intrinsics.checkExpressionValueIsNotNull(bytes, "(this as java.lang.String).getBytes(charset)");
        return bytes;
    }
}
