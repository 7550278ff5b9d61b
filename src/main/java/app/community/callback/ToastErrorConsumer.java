/*
 * Shared error consumer that ignores the Throwable it receives and only shows a fixed string
 * resource as a toast.
 */
package app.community.callback;

import app.toast.ToastUtils;

import fm.welvilin.audiobook.radio.podcastz.R;

public final class ToastErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public static final ToastErrorConsumer INSTANCE = new ToastErrorConsumer();

    @Override
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        ToastUtils.showToastResource(R.string.a40);
    }
}
