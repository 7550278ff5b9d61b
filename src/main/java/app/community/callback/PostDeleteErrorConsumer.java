/*
 * Stateless handler, shared through INSTANCE, for a failed post delete; it ignores the throwable
 * and only shows a toast resource.
 */
package app.community.callback;

import fm.welvilin.audiobook.radio.podcastz.R;

import app.toast.ToastUtils;
import io.reactivex.functions.Consumer;

public final class PostDeleteErrorConsumer<T> implements Consumer<Throwable> {
    public static final PostDeleteErrorConsumer INSTANCE = new PostDeleteErrorConsumer();

    @Override
    public void accept(Throwable it) {
        ToastUtils.showToastResource(R.string.a40);
    }
}
