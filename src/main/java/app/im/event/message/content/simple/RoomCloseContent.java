/*
 * Content of type ROOM_CLOSE holding only a mutable extra string, which toString prints as
 * [extra:...].
 */
package app.im.event.message.content.simple;

import app.im.event.message.content.MessageContent2;


import fm.welvilin.live.model.event.im.message.ContentType;

public final class RoomCloseContent extends MessageContent2 {

    public String extra;

    public RoomCloseContent(String extra, int mask) {
        super(ContentType.ROOM_CLOSE, null);
        // When bit 1 of mask is set, the passed extra is ignored and replaced by an empty string;
        // mask 1 gives extra "", while mask 0 keeps the argument.
        if ((mask & 1) != 0) {
            extra = "";
        }

        this.extra = extra;
    }

    @Override
    public String toString() {
        return new StringBuilder("[extra:").append(this.extra).append(']').toString();
    }
}
