/*
 * Base for the typed message contents. It holds one final payload reference and owns the sender's
 * place in the parcel: subclasses write it after their own fields and read it back last through
 * readFromParcel.
 */
package fm.welvilin.imlib.message;

import android.os.Parcel;

import app.im.event.message.content.MessageContent2;

import fm.welvilin.live.model.data.info.UserInfo;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.MessageContent;

public abstract class CustomContent<T extends MessageContent2> extends MessageContent {
    public final T content;

    public CustomContent(T content) {
        this.content = content;
    }

    public final T getContent() {
        return this.content;
    }

    // Restores the sender that writeToParcel appends after the subclass fields.
    public final void readFromParcel(Parcel src) {
        this.content.sender = src.readParcelable(UserInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the sender, so subclasses call this after writing their own fields.
        ParcelUtils.writeToParcel(dest, this.content.sender);
    }
}
