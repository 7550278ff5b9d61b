/*
 * Filter for posted PostUriHolder events. It passes an event only when its post's reply-root
 * comment id is neither null nor blank, so events without one never reach the subscriber.
 */
package fm.welvilin.audio.radio.podcast.ui.community;

import app.playback.event.PostHolder;
import app.playback.event.PostUriHolder;

import io.reactivex.functions.Predicate;

import kotlin.text.StringsKt;

public final class ReplyRootFilter<T> implements Predicate {

    public static final ReplyRootFilter INSTANCE = new ReplyRootFilter<Object>();

    @Override
    public boolean test(Object o) {
        PostHolder it = (PostUriHolder) o;
        String replyRootCmtId = it.post.getReplyRootCmtId();
        return !(replyRootCmtId == null || StringsKt.isBlank((CharSequence) replyRootCmtId));
    }
}
