/*
 * Content of type UNKNOWN with no sender; the constructor takes no arguments and sets nothing
 * else.
 */
package app.im.event.message;

import app.im.event.message.content.MessageContent2;

import fm.welvilin.live.model.event.im.message.ContentType;

/**
 * 不能被解析的消息内容
 *
 */
public final class UnknownContent extends MessageContent2 {

    public UnknownContent() {
        super(ContentType.UNKNOWN, null);
    }
}
