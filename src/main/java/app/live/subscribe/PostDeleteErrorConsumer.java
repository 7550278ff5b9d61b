/*
 * Error consumer that ignores the Throwable and shows one fixed string-resource toast, through one
 * shared instance.
 */
package app.live.subscribe;

import fm.welvilin.audiobook.radio.podcastz.R;

import app.toast.ToastUtils;

import io.reactivex.functions.Consumer;

public final class PostDeleteErrorConsumer<T> implements Consumer<Throwable> {
    public static final PostDeleteErrorConsumer INSTANCE = new PostDeleteErrorConsumer();

    public final void accept(Throwable th) {
        ToastUtils.showToastResource(R.string.a40);
    }
}
