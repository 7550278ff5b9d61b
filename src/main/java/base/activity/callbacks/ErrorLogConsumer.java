/*
 * Stateless RxJava consumer, shared via INSTANCE, that hands each Throwable to the static
 * BaseActivity.logError. A non-Throwable item fails the cast.
 */
package base.activity.callbacks;

import fm.welvilin.audio.radio.podcast.ui.base.BaseActivity;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer implements Consumer {
    public static final ErrorLogConsumer INSTANCE = new ErrorLogConsumer();

    private ErrorLogConsumer() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        BaseActivity.logError((Throwable) obj);
    }
}
