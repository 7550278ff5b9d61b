/*
 * Shared error handler that shows one fixed toast for any throwable, whatever its type or message.
 */
package comment.posts;

import fm.welvilin.audiobook.radio.podcastz.R;

import app.toast.ToastUtils;
import io.reactivex.functions.Consumer;

public final class ErrorToastConsumer<T> implements Consumer<Throwable> {
    /**
     * One instance serves every subscriber, because the consumer keeps no state.
     */
    public static final ErrorToastConsumer INSTANCE;
    
    static {
        INSTANCE = new ErrorToastConsumer();
    }
    
    @Override
    public final void accept(final Throwable t) {
        ToastUtils.showToastResource(R.string.a40);
    }
}
