/*
 * Stateless error handler that ignores the throwable and only shows a toast from a fixed string
 * resource, so a single INSTANCE can be reused.
 */
package app.channel.episode.callbacks;

import app.toast.ToastUtils;
import fm.welvilin.audiobook.radio.podcastz.R;

public final class DeleteErrorSubscriber<T> implements io.reactivex.functions.Consumer<Throwable> {

    public static final DeleteErrorSubscriber INSTANCE = new DeleteErrorSubscriber<>();

    @Override
    public void accept(Throwable throwable) {
        ToastUtils.showToastResource(R.string.a40);
    }
}
