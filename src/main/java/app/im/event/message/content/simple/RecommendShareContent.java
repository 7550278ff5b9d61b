/*
 * Content of type RECOMMEND_SHARE that has no fields of its own and starts with a null sender.
 */
package app.im.event.message.content.simple;

import app.im.event.message.content.MessageContent2;

import fm.welvilin.live.model.event.im.message.ContentType;

public final class RecommendShareContent extends MessageContent2 {

    public RecommendShareContent() {
        super(ContentType.RECOMMEND_SHARE, null);
    }
}
