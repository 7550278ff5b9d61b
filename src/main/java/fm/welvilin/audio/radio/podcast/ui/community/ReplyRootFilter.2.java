/*
 * Lets through only event-bus post holders whose post has a reply root comment id that is neither
 * null nor blank; the hot list applies it before updating reply counts.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import fm.welvilin.audio.radio.podcast.data.event.PostEvent;
import app.playback.event.PostUriHolder;

import io.reactivex.functions.Predicate;

import kotlin.text.StringsKt;

public final class ReplyRootFilter<T> implements Predicate {
    public static final ReplyRootFilter INSTANCE = new ReplyRootFilter<>();

    @Override
    public boolean test(Object o) {
        PostEvent postEvent = (PostUriHolder) o;
        String replyRootCmtId = postEvent.post.getReplyRootCmtId();
        return !(replyRootCmtId == null || StringsKt.isBlank((CharSequence) replyRootCmtId));
    }
}
