/*
 * Shows one fixed string-resource toast for any Throwable it receives, ignoring the error itself;
 * the shared instance is reusable because the class holds no state.
 */
package app.search.listener.post;

import fm.welvilin.audiobook.radio.podcastz.R;

import app.toast.ToastUtils;

import io.reactivex.functions.Consumer;

public final class DeletePostErrorConsumer<T> implements Consumer<Throwable> {

    public static final DeletePostErrorConsumer instance = new DeletePostErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
        ToastUtils.showToastResource(R.string.a40);
    }
}
