/*
 * Two shared consumers, LIKE with id 1 and UNLIKE with id 0, used as success callbacks. Each casts
 * the emitted value to ProcessedResult, which fails with ClassCastException for another type.
 */
package app.community.callback;

import fm.welvilin.audio.radio.podcast.data.model.account.ProcessedResult;

public final class LikeResultConsumer<T> implements io.reactivex.functions.Consumer {
    public static final LikeResultConsumer LIKE = new LikeResultConsumer(1);
    public static final LikeResultConsumer UNLIKE = new LikeResultConsumer(0);
    public final int id;

    public LikeResultConsumer(int i) {
        this.id = i;
    }

    // The result of a like or unlike request is not used
    @Override
    public final void accept(Object obj) {
        int i = this.id;
        if (i == 0) {
            ProcessedResult result = (ProcessedResult) obj;
        } else if (i == 1) {
            ProcessedResult result = (ProcessedResult) obj;
        } else {
            // Other ids throw a NullPointerException via throw null.
            throw null;
        }
    }
}
